package org.bukkit;

/**
 * Stand-in for Bukkit's Material of the item-id days: a few blocks (ids below 256) and items
 * (ids from 256).
 */
public enum Material
{
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), SAND(12), LOG(17), TORCH(50),
	IRON_PICKAXE(257), FLINT_AND_STEEL(259), DIAMOND_SWORD(276), DIAMOND_PICKAXE(278), BUCKET(325);
	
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
