package org.bukkit.event.block;

/**
 * Stand-in for Bukkit's Action: the click of a PlayerInteractEvent.
 */
public enum Action
{
	/**
	 * LEFT_CLICK_BLOCK and PHYSICAL, both in Bukkit, are absent.
	 */
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
