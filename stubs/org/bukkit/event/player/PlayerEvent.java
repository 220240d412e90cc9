package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerEvent: the base of the events that a player causes.
 */
public abstract class PlayerEvent
{
	private final Player player;
	
	protected PlayerEvent(Player who)
	{
		player = who;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	/**
	 * Nothing cancels an event on this server: no other plug-in runs beside the loaded one.
	 */
	public boolean isCancelled()
	{
		// Bukkit's PlayerEvent has no isCancelled; only Cancellable events do.
		return false;
	}
}
