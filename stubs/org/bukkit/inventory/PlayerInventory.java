// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class PlayerInventory {
	private List<ItemStack> items = new ArrayList<>();

	public boolean contains(Material type){ return items.stream().anyMatch(i -> i.getType() == type); }
	/**
	 * Appends the given stacks without merging or a size limit, unlike Bukkit's addItem.
	 */
	public void addItem(ItemStack... stacks){ items.addAll(Arrays.asList(stacks)); }
	public void removeItem(ItemStack... stacks){
		for(ItemStack stack : stacks){
			int left = stack.getAmount();
			for(ItemStack i : items){
				int taken = Math.min(left, i.isSimilar(stack) ? i.getAmount() : 0);
				i.setAmount(i.getAmount() - taken);
				left -= taken;
			}
		}
		items.removeIf(i -> i.getAmount() == 0);
	}
	public void remove(ItemStack item){ items.removeIf(item::equals); }
	public ItemStack[] getContents(){ return items.toArray(new ItemStack[0]); }
}
