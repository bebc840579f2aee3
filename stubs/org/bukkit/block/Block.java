// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private Location location;
	private Material type = Material.AIR;

	public Block(Location location){ this.location = location; }
	public Material getType(){ return type; }
	/**
	 * Only records the type, while Bukkit's setType also applies physics.
	 */
	public void setType(Material type){ this.type = type; }
	public Location getLocation(){ return location.clone(); }
}
