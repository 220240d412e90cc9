package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Stand-in for Bukkit's ItemStack: the material held and its numeric id.
 */
public class ItemStack
{
	private final Material type;
	
	public ItemStack(Material type)
	{
		this.type = type;
	}
	
	public Material getType()
	{
		return type;
	}
	
	public int getTypeId()
	{
		return type.getId();
	}
}
