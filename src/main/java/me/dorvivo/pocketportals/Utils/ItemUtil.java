/*
 * Builds an item from pipe-separated text: "NETHER_STAR|Portal|a|b" gives a nether star named
 * Portal with the lore lines a and b.
 */
package me.dorvivo.pocketportals.Utils;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemUtil {

	// Reads MATERIAL|Display name|lore line|lore line...
	public static ItemStack getItemStack(String item){
		// Text with fewer than two fields throws at parts[1], and split drops empty trailing
		// fields, so "STONE|Name|" gives empty lore.
		String[] parts = item.split("\\|");
		ItemStack itemStack = new ItemStack(Material.valueOf(parts[0]));
		ItemMeta im = itemStack.getItemMeta();
		im.setDisplayName(parts[1]);
		im.setLore(Arrays.asList(parts).subList(2, parts.length));
		itemStack.setItemMeta(im);
		return itemStack;
	}
}
