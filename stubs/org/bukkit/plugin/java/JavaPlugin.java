package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for Bukkit's JavaPlugin: the no-argument constructor does nothing, so the plug-in may
 * build instances of itself; all else comes from the running server.
 */
public abstract class JavaPlugin
{
	public void onEnable()
	{
	}
	
	public void onDisable()
	{
	}
	
	public boolean isEnabled()
	{
		return getServer().getPluginManager().isPluginEnabled(this);
	}
	
	public Server getServer()
	{
		return Server.current();
	}
	
	public Logger getLogger()
	{
		// Returns the server logger, unlike Bukkit's per-plugin logger.
		return getServer().getLogger();
	}
	
	public PluginDescriptionFile getDescription()
	{
		return getServer().getDescription();
	}
	
	public Command getCommand(String name)
	{
		return getServer().getCommand(name);
	}
}
