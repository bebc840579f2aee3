// Bukkit stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.Location;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
	private List<String> permissions;
	private PlayerInventory inventory = new PlayerInventory();
	public List<String> messages = new ArrayList<>();

	// Host: the permissions granted
	public Player(Location location, String... permissions){ super(location); this.permissions = Arrays.asList(permissions); }
	/**
	 * Only the listed names count, without Bukkit's defaults or op status.
	 */
	public boolean hasPermission(String name){ return permissions.contains(name); }
	public PlayerInventory getInventory(){ return inventory; }
	public void sendMessage(String message){ messages.add(message); }
}
