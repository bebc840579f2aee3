// Bukkit stand-in.
package org.bukkit;

import org.bukkit.entity.Entity;

public class Chunk {
	private World world;
	private int x, z;

	public Chunk(World world, int x, int z){ this.world = world; this.x = x; this.z = z; }
	public Entity[] getEntities(){
		return Bukkit.getServer().entities.stream().filter(e -> e.getLocation().getWorld() == world
				&& e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
	}
}
