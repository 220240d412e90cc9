package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command and PluginCommand: a command that plugin.yml declares, run by
 * the executor that the plug-in sets; the usage line is sent when the executor returns false.
 */
public class Command
{
	private final String name;
	private final String usage;
	private CommandExecutor executor;
	
	public Command(String name, String usage)
	{
		this.name = name;
		this.usage = usage;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
	
	public void execute(CommandSender sender, String label, String[] args)
	{
		// With no executor set this throws, unlike Bukkit's PluginCommand, which falls back to its
		// plugin.
		if(!executor.onCommand(sender, this, label, args)) sender.sendMessage(usage);
	}
}
