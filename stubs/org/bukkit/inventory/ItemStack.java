// Bukkit stand-in.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type){ this(type, 1); }
	public ItemStack(Material type, int amount){ this.type = type; this.amount = amount; }
	public Material getType(){ return type; }
	public int getAmount(){ return amount; }
	public void setAmount(int amount){ this.amount = amount; }
	/**
	 * Never null, even for AIR, unlike Bukkit.
	 */
	public ItemMeta getItemMeta(){ return meta.clone(); }
	public boolean setItemMeta(ItemMeta meta){ this.meta = meta.clone(); return true; }
	@Override public ItemStack clone(){ ItemStack c = new ItemStack(type, amount); c.meta = meta; return c; }
	/**
	 * A null argument throws here, while Bukkit's isSimilar gives false.
	 */
	public boolean isSimilar(ItemStack i){ return type == i.type && meta.equals(i.meta); }
	@Override public boolean equals(Object o){ return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount; }
	@Override public String toString(){ return amount + " " + type + " " + meta.getLore(); }
}
