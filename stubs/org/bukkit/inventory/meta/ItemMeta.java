// Bukkit stand-in.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
	private String displayName;
	private List<String> lore;

	public String getDisplayName(){ return displayName; }
	public void setDisplayName(String name){ displayName = name; }
	public List<String> getLore(){ return lore == null ? null : new ArrayList<>(lore); }
	public void setLore(List<String> lore){ this.lore = lore == null ? null : new ArrayList<>(lore); }
	@Override public ItemMeta clone(){ ItemMeta m = new ItemMeta(); m.displayName = displayName; m.lore = lore; return m; }
	/**
	 * Compares only name and lore; Bukkit's meta compares more fields.
	 */
	@Override public boolean equals(Object o){
		return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName) && Objects.equals(lore, ((ItemMeta) o).lore);
	}
}
