/*
 * Turns a location into a world,x,y,z string and back, dropping yaw and pitch, so a location can
 * be kept as text. compareLocations matches two locations by world and by block rather than by
 * exact coordinates.
 */
package me.dorvivo.pocketportals.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

public class Coords {

	private String world;
	private double x, y, z;

	public Coords(Location location){
		this.world = location.getWorld().getName();
		this.x = location.getX();
		this.y = location.getY();
		this.z = location.getZ();
	}

	// Reads world,x,y,z as asStringIgnoreYawAndPitch writes it, and throws on anything else
	public Coords(String coords){
		// The -1 limit keeps empty trailing fields, so "world,1,2," gives four parts and then
		// fails in parseDouble. A world name holding a comma gives five parts and throws here.
		String[] parts = coords.split(",", -1);
		if(parts.length != 4)
			throw new IllegalArgumentException(coords);
		this.world = parts[0];
		this.x = Double.parseDouble(parts[1]);
		this.y = Double.parseDouble(parts[2]);
		this.z = Double.parseDouble(parts[3]);
	}

	public String asStringIgnoreYawAndPitch(){
		return world + "," + x + "," + y + "," + z;
	}

	public Location asLocationIgnoreYawAndPitch(){
		return new Location(Bukkit.getWorld(world), x, y, z);
	}

	// True when both locations are in the same block of the same world
	public static boolean compareLocations(Location a, Location b){
		// Compares floored coordinates, so 20.1 and 20.9 share a block, but -0.5 falls in block
		// -1, not 0.
		return a.getWorld().equals(b.getWorld()) &&
				a.getBlockX() == b.getBlockX() &&
				a.getBlockY() == b.getBlockY() &&
				a.getBlockZ() == b.getBlockZ();
	}
}
