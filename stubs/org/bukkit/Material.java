// Bukkit stand-in.
package org.bukkit;

/**
 * Far fewer constants than Bukkit.
 */
public enum Material { AIR, STONE, OBSIDIAN, DIAMOND_BLOCK, NETHER_STAR, ENDER_PEARL, EYE_OF_ENDER, COBBLE_WALL, STEP }
