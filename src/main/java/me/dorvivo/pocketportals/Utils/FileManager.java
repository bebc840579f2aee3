/*
 * Names files inside the plugin's data folder. A Config copies the jar resource of the same name
 * out only when the file is absent, and get parses the file afresh on every call, so edits made on
 * disk are seen without any cached copy.
 */
package me.dorvivo.pocketportals.Utils;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class FileManager {

	private JavaPlugin plugin;

	public FileManager(JavaPlugin plugin){
		this.plugin = plugin;
	}

	public Config getConfig(String name){
		return new Config(name);
	}

	public class Config{
		private File file;
		private String name;

		public Config(String name){
			this.name = name;
			this.file = new File(plugin.getDataFolder(), name);
		}

		// Copies the default out of the jar unless the file is there
		public void saveDefaultConfig(){
			if(!file.exists())
				plugin.saveResource(name, false);
		}

		// Read from disk on each call
		public YamlConfiguration get(){
			return YamlConfiguration.loadConfiguration(file);
		}
	}
}
