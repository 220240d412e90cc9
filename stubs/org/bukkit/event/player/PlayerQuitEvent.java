package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerQuitEvent: a player leaves.
 */
public class PlayerQuitEvent extends PlayerEvent
{
	public PlayerQuitEvent(Player who)
	{
		super(who);
	}
}
