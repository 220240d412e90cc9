package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says of the plug-in.
 */
public class PluginDescriptionFile
{
	private final Map<String, Object> yaml;
	
	public PluginDescriptionFile(InputStream stream)
	{
		yaml = new Yaml().load(stream);
	}
	
	public String getMain()
	{
		return (String) yaml.get("main");
	}
	
	public String getVersion()
	{
		// A missing version gives "null" here; Bukkit rejects such a plugin.yml.
		return String.valueOf(yaml.get("version"));
	}
	
	/**
	 * Each command's name with its own keys (description, usage).
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands()
	{
		return (Map<String, Map<String, Object>>) yaml.get("commands");
	}
}
