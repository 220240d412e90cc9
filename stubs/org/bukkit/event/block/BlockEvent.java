package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Stand-in for Bukkit's BlockEvent: a block that a player changes.
 */
public abstract class BlockEvent extends PlayerEvent
{
	private final Block block;
	
	/**
	 * In Bukkit a BlockEvent is not a PlayerEvent; here getPlayer comes from it.
	 */
	protected BlockEvent(Block block, Player who)
	{
		super(who);
		this.block = block;
	}
	
	public Block getBlock()
	{
		return block;
	}
}
