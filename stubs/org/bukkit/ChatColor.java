package org.bukkit;

/**
 * Stand-in for Bukkit's ChatColor: each value prints as its formatting code behind '§'.
 */
public enum ChatColor
{
	DARK_BLUE('1'), DARK_GREEN('2'), DARK_GRAY('8'), BLUE('9'), RED('c'), ITALIC('o'), RESET('r');
	
	private final char code;
	
	ChatColor(char code)
	{
		this.code = code;
	}
	
	@Override
	public String toString()
	{
		return "\u00a7" + code;
	}
}
