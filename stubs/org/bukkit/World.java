// Bukkit stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;

public class World {
	private String name;
	private Map<Location, Block> blocks = new HashMap<>();

	public World(String name){ this.name = name; }
	public String getName(){ return name; }
	public Block getBlockAt(int x, int y, int z){ return blocks.computeIfAbsent(new Location(this, x, y, z), Block::new); }
	/**
	 * Prints the effect instead of showing it to players.
	 */
	public void playEffect(Location location, Effect effect, int data){ System.out.println(effect + " at " + location); }
}
