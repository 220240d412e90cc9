/*
 * set creates or replaces non-map sections along the path; a lookup that meets a missing or
 * non-map segment gives null, false or 0.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's FileConfiguration: values under dotted paths, each dot a nested section.
 */
public abstract class FileConfiguration
{
	protected Map<String, Object> root = new LinkedHashMap<>();
	
	@SuppressWarnings("unchecked")
	public void set(String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for(int i = 0; i < keys.length - 1; i++)
		{
			if(!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
			section = (Map<String, Object>) section.get(keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}
	
	private Object get(String path)
	{
		Object value = root;
		for(String key : path.split("\\."))
		{
			if(!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}
	
	public boolean contains(String path)
	{
		return get(path) != null;
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	
	public abstract void save(File file) throws IOException;
}
