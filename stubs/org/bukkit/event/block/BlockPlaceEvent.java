package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's BlockPlaceEvent: a player places a block.
 */
public class BlockPlaceEvent extends BlockEvent
{
	public BlockPlaceEvent(Block block, Player who)
	{
		super(block, who);
	}
}
