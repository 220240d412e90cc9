package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's PluginManager: enables and disables the plug-in and passes each event to
 * the listener methods that take its type.
 */
public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<>();
	private final Set<JavaPlugin> enabled = new HashSet<>();
	
	public void enablePlugin(JavaPlugin plugin)
	{
		enabled.add(plugin);
		plugin.onEnable();
	}
	
	/**
	 * Calls onDisable once and drops the listeners; a plug-in already disabled is left alone.
	 */
	public void disablePlugin(JavaPlugin plugin)
	{
		if(enabled.remove(plugin))
		{
			listeners.clear();
			plugin.onDisable();
		}
	}
	
	public boolean isPluginEnabled(JavaPlugin plugin)
	{
		return enabled.contains(plugin);
	}
	
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		listeners.add(listener);
	}
	
	public void callEvent(Object event)
	{
		for(Listener listener : listeners)
		{
			for(Method method : listener.getClass().getMethods())
			{
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
				{
					try
					{
						method.invoke(listener, event);
					}
					catch(ReflectiveOperationException e)
					{
						// Bukkit logs a listener's exception and goes on; here it reaches the
						// caller.
						throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName(), e);
					}
				}
			}
		}
	}
}
