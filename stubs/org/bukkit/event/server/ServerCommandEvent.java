package org.bukkit.event.server;

/**
 * Stand-in for Bukkit's ServerCommandEvent: the console sends a command, fired before it runs.
 */
public class ServerCommandEvent
{
	private final String command;
	
	public ServerCommandEvent(String command)
	{
		this.command = command;
	}
	
	public String getCommand()
	{
		return command;
	}
}
