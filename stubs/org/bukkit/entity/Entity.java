// Bukkit stand-in.
package org.bukkit.entity;

import org.bukkit.*;

public class Entity {
	private Location location;

	public Entity(Location location){ this.location = location.clone(); Bukkit.getServer().entities.add(this); }
	public Location getLocation(){ return location.clone(); }
	/**
	 * Always succeeds, where Bukkit's teleport can return false.
	 */
	public boolean teleport(Location location){ this.location = location.clone(); return true; }
}
