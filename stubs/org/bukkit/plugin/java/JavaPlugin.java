// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;

public abstract class JavaPlugin {
	private File dataFolder;

	public void init(File dataFolder){ this.dataFolder = dataFolder; }
	public void onEnable(){}
	public File getDataFolder(){ return dataFolder; }
	public void saveResource(String resourcePath, boolean replace){
		File out = new File(dataFolder, resourcePath);
		// Returns quietly, where Bukkit logs a warning that the file exists.
		if(out.exists() && !replace) return;
		out.getParentFile().mkdirs();
		try(InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)){
			Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}catch(IOException e){ throw new UncheckedIOException(e); }
	}
}
