// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * No defaults or saving, unlike Bukkit's FileConfiguration.
 */
public class YamlConfiguration {
	private Object root;

	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		try(Reader reader = new FileReader(file)){ config.root = new Yaml().load(reader); }catch(IOException e){ System.err.println(e); }
		return config;
	}
	private Object get(String path){
		Object value = root;
		for(String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}
	public String getString(String path){ Object value = get(path); return value == null ? null : value.toString(); }
	public boolean getBoolean(String path){ return Boolean.TRUE.equals(get(path)); }
}
