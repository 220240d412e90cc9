package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's PlayerKickEvent: a player is kicked and leaves.
 */
public class PlayerKickEvent extends PlayerEvent
{
	public PlayerKickEvent(Player who)
	{
		super(who);
	}
}
