package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration: a FileConfiguration read from and written to a YAML
 * file with SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration
{
	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		if(!file.isFile()) return config;
		try(Reader reader = Files.newBufferedReader(file.toPath()))
		{
			Map<String, Object> values = new Yaml().load(reader);
			if(values != null) config.root = values;
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return config;
	}
	
	@Override
	public void save(File file) throws IOException
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Unlike Bukkit, parent folders are not created first.
		try(Writer writer = Files.newBufferedWriter(file.toPath()))
		{
			new Yaml(options).dump(root, writer);
		}
	}
}
