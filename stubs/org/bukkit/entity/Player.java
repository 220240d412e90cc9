package org.bukkit.entity;

import java.io.PrintStream;
import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for Bukkit's Player: a name, a place, an address, the item in hand and the op flag;
 * messages sent to the player are printed with its name.
 */
public class Player implements CommandSender
{
	private final String name;
	private final Location location;
	private final InetSocketAddress address;
	private final PrintStream out;
	private ItemStack itemInHand = new ItemStack(Material.AIR);
	private boolean op;
	
	public Player(String name, Location location, InetSocketAddress address, PrintStream out)
	{
		this.name = name;
		this.location = location;
		this.address = address;
		this.out = out;
	}
	
	public String getName()
	{
		return name;
	}
	
	public World getWorld()
	{
		return location.getWorld();
	}
	
	public Location getLocation()
	{
		return location;
	}
	
	public InetSocketAddress getAddress()
	{
		return address;
	}
	
	public ItemStack getItemInHand()
	{
		return itemInHand;
	}
	
	public void setItemInHand(ItemStack item)
	{
		itemInHand = item;
	}
	
	public boolean isOp()
	{
		return op;
	}
	
	public void setOp(boolean value)
	{
		op = value;
	}
	
	public void sendMessage(String message)
	{
		out.println("[to " + name + "] " + message);
	}
}
