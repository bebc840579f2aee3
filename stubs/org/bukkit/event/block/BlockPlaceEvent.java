// Bukkit stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	private Block block;

	/**
	 * Carries no player or replaced state, unlike Bukkit's BlockPlaceEvent.
	 */
	public BlockPlaceEvent(Block block){ this.block = block; }
	public Block getBlock(){ return block; }
}
