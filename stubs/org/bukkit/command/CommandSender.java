package org.bukkit.command;

/**
 * Stand-in for Bukkit's CommandSender: the console or a player.
 */
public interface CommandSender
{
	boolean isOp();
	
	void sendMessage(String message);
	
	default void sendMessage(String[] messages)
	{
		for(String message : messages) sendMessage(message);
	}
}
