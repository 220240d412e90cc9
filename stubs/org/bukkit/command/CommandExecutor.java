package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandExecutor: runs a plug-in's command; false asks for the usage.
 */
public interface CommandExecutor
{
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
