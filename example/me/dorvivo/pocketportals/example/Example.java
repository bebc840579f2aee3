// The example: one player's session on the stand-in server.
package me.dorvivo.pocketportals.example;

import java.io.File;
import java.util.Arrays;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;

public class Example {

	public static void main(String[] args) throws Exception{
		Server server = new Server(new File("plugins"));
		World world = server.createWorld("world");
		server.loadPlugin();
		Player player = new Player(new Location(world, 0.5, 65, 0.5), "PocketPortals.Activate", "PocketPortals.Travel");
		PlayerInventory inventory = player.getInventory();
		Material o = Material.OBSIDIAN, d = Material.DIAMOND_BLOCK;
		// The grid is read row by row: obsidian, diamond, obsidian over obsidian, star, obsidian
		// over obsidian, diamond, obsidian. The result lands in slot 1, after the pearls.
		inventory.addItem(new ItemStack(Material.ENDER_PEARL, 2), server.craft(o, d, o, o, Material.NETHER_STAR, o, o, d, o));
		server.rightClick(player, inventory.getContents()[1], world.getBlockAt(0, 64, 0));
		System.out.println("Crafted and bound: " + Arrays.toString(inventory.getContents()));
		// getContents builds a new array on each call, so slot 1 is looked up again after the bind
		// click.
		server.rightClick(player, inventory.getContents()[1], world.getBlockAt(20, 64, 2));
		System.out.println("Opened at world 20,65,2 in a frame of " + world.getBlockAt(19, 65, 2).getType());
		// The player steps into the lower opening cell, and the next tick carries them to the
		// bound spot.
		player.teleport(new Location(world, 20.5, 65, 2.5));
		server.tick();
		System.out.println("Stepped in, now at " + player.getLocation());
		// These are ticks 2 to 201, so the portal closes on the 201st tick after opening and hands
		// the item back.
		for(int tick = 2; tick <= 201; tick++)
			server.tick();
		System.out.println("Closed at tick 201: " + Arrays.toString(inventory.getContents()));
	}
}
