// Bukkit stand-in, and the host.
package org.bukkit;

import java.io.File;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.block.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private File pluginsFolder;
	private Map<String, World> worlds = new HashMap<>();
	private List<ShapedRecipe> recipes = new ArrayList<>();
	public List<Entity> entities = new ArrayList<>();
	public List<BukkitRunnable> tasks = new ArrayList<>();
	private PluginManager pluginManager = new PluginManager();

	public Server(File pluginsFolder){ this.pluginsFolder = pluginsFolder; Bukkit.server = this; }
	/**
	 * Takes a bare name and makes an all-air world, where Bukkit's createWorld takes a
	 * WorldCreator.
	 */
	public World createWorld(String name){ World w = new World(name); worlds.put(name, w); return w; }
	public World getWorld(String name){ return worlds.get(name); }
	public PluginManager getPluginManager(){ return pluginManager; }
	public boolean addRecipe(ShapedRecipe recipe){ return recipes.add(recipe); }

	// Loads and enables the plugin that plugin.yml names
	public void loadPlugin() throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onEnable();
	}

	/**
	 * Runs due tasks once, in the order they were scheduled. Bukkit's server ticks by itself and
	 * has no such method.
	 */
	public void tick(){
		for(BukkitRunnable task : new ArrayList<>(tasks))
			if(task.tick()) tasks.remove(task);
	}

	public ItemStack craft(Material... grid){
		for(ShapedRecipe recipe : recipes)
			if(recipe.matches(grid)) return recipe.getResult();
		return null;
	}

	public void rightClick(Player player, ItemStack item, Block block){
		pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, item, block));
	}
	public boolean breakBlock(Block block){
		if(pluginManager.callEvent(new BlockBreakEvent(block)).isCancelled()) return false;
		block.setType(Material.AIR);
		return true;
	}
	public boolean placeBlock(Block block, Material type){
		Material old = block.getType();
		block.setType(type);
		if(!pluginManager.callEvent(new BlockPlaceEvent(block)).isCancelled()) return true;
		block.setType(old);
		return false;
	}
}
