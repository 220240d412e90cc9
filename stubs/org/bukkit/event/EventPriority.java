package org.bukkit.event;

/**
 * Stand-in for Bukkit's EventPriority; this server has one listener a plug-in, so order never
 * matters.
 */
public enum EventPriority
{
	/**
	 * Only NORMAL; Bukkit also has LOWEST, LOW, HIGH, HIGHEST and MONITOR.
	 */
	NORMAL
}
