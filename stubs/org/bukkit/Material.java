package org.bukkit;

/**
 * Stand-in for Bukkit's Material of the item-id days: a few blocks (ids below 256) and items
 * (ids from 256).
 */
public enum Material
{
	AIR(0);
	
	private final int id;
	
	Material(int id)
	{
		this.id = id;
	}
	
	public int getId()
	{
		return id;
	}
}
