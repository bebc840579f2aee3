// Bukkit stand-in.
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;

public class ShapedRecipe {
	private ItemStack result;
	private Map<Character, Material> ingredients = new HashMap<>();
	private String[] rows;

	public ShapedRecipe(ItemStack result){ this.result = result; }
	public ShapedRecipe shape(String... rows){ this.rows = rows; return this; }
	public ShapedRecipe setIngredient(char key, Material ingredient){ ingredients.put(key, ingredient); return this; }
	public ItemStack getResult(){ return result.clone(); }
	// Host: a 3 by 3 grid, row by row, null where empty
	public boolean matches(Material... grid){
		// Needs a full 3 by 3 shape, while Bukkit also fits smaller shapes anywhere in the grid.
		for(int i = 0; i < 9; i++)
			if(ingredients.get(rows[i / 3].charAt(i % 3)) != grid[i]) return false;
		return true;
	}
}
