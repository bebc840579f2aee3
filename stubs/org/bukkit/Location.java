// Bukkit stand-in.
package org.bukkit;

import java.util.Objects;

public class Location {
	private World world;
	private double x, y, z;
	private float yaw;

	public Location(World world, double x, double y, double z){ this(world, x, y, z, 0); }
	/**
	 * No pitch is held, so equality and clone ignore it. Bukkit's Location has no constructor that
	 * takes yaw alone.
	 */
	public Location(World world, double x, double y, double z, float yaw){ this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; }
	public World getWorld(){ return world; }
	public double getX(){ return x; }
	public double getY(){ return y; }
	public double getZ(){ return z; }
	public float getYaw(){ return yaw; }
	public int getBlockX(){ return (int) Math.floor(x); }
	public int getBlockY(){ return (int) Math.floor(y); }
	public int getBlockZ(){ return (int) Math.floor(z); }
	public Location add(double x, double y, double z){ this.x += x; this.y += y; this.z += z; return this; }
	public Chunk getChunk(){ return new Chunk(world, getBlockX() >> 4, getBlockZ() >> 4); }
	@Override public Location clone(){ return new Location(world, x, y, z, yaw); }
	@Override public boolean equals(Object o){
		if(!(o instanceof Location)) return false;
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z && yaw == l.yaw;
	}
	@Override public int hashCode(){ return Objects.hash(world, x, y, z, yaw); }
	@Override public String toString(){ return world.getName() + " " + x + "," + y + "," + z; }
}
