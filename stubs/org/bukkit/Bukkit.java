// Bukkit stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	/**
	 * Each new Server overwrites this, unlike Bukkit, whose server can be set only once.
	 */
	static Server server;
	public static Server getServer(){ return server; }
	public static PluginManager getPluginManager(){ return server.getPluginManager(); }
	public static World getWorld(String name){ return server.getWorld(name); }
}
