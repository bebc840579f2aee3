/*
 * Runs the plugin: it loads two portal items from Config.yml, adds a crafting recipe for the
 * untargeted one, handles block and click events, and starts a repeating teleport scan.
 * Right-clicking a block with the untargeted item swaps it for a targeted copy whose lore holds
 * the position above the clicked block. Right-clicking with any other item that counts as a portal
 * item asks PortalManager to build a temporary portal there. The scan and the block handlers all
 * read PortalManager's shared portal list. onEnable creates the managers and items before
 * registering events, because the handlers use them.
 */
package me.dorvivo.pocketportals;

import java.util.List;

import me.dorvivo.pocketportals.Utils.Coords;
import me.dorvivo.pocketportals.Utils.FileManager;
import me.dorvivo.pocketportals.Utils.ItemUtil;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class PocketPortals extends JavaPlugin implements Listener{

	private FileManager fileManager;
	private PortalManager portalManager;

	private ItemStack portalItemNoTarget;
	private ItemStack portalItemTarget;


	// Main Methods
	@Override
	public void onEnable(){

		portalManager = new PortalManager(this);

		fileManager = new FileManager(this);


		// Load Config Stuff
		fileManager.getConfig("Config.yml").saveDefaultConfig();

		// Both items are parsed from config strings. The targeted item's lore is searched by
		// clickEvent for a "%target%" placeholder.
		portalItemNoTarget = ItemUtil.getItemStack(fileManager.getConfig("Config.yml").get().getString("Portal Item.No Target"));
		portalItemTarget = ItemUtil.getItemStack(fileManager.getConfig("Config.yml").get().getString("Portal Item.Target"));

		// The result is the untargeted item: obsidian fills both side columns, diamond blocks sit
		// above and below the centre, and a nether star is in the middle.
		Bukkit.getServer().addRecipe(new ShapedRecipe(portalItemNoTarget)
				.shape("!#!", "!%!", "!#!")
				.setIngredient('#', Material.DIAMOND_BLOCK)
				.setIngredient('!', Material.OBSIDIAN)
				.setIngredient('%', Material.NETHER_STAR));

		// This runs after the items are loaded, so no handler can see them unset.
		Bukkit.getPluginManager().registerEvents(this, this);

		checkLocations();

	}

	private void checkLocations(){
		// Every 10 ticks, starting at once, sends any entity standing at a portal's opening to
		// that portal's target, skipping players without PocketPortals.Travel. Only the opening's
		// chunk is scanned.
		BukkitRunnable br = new BukkitRunnable(){

			@Override
			public void run() {
				// With no open portals the scan does nothing on that run.
				if(portalManager.getPortals().size() >= 1){
					for(PortalManager.Portal portal : portalManager.getPortals()){
						for(Entity e : portal.getOpeningLocation().getChunk().getEntities()){
							if (e instanceof Player){
								if(!((Player) e).hasPermission("PocketPortals.Travel"))
									continue;
							}
							Location pLoc = portal.getOpeningLocation();
							Location eLoc = e.getLocation();
							if(Coords.compareLocations(pLoc, eLoc)){
								// Entities land 0.3 blocks above the stored target rather than
								// exactly on it.
								e.teleport(portal.getTargetLocation().clone().add(0, 0.3, 0));
							}
						}
					}
				}
			}

		};
		br.runTaskTimer(this, 0, 10);
	}

	/**
	 * The item matches if it equals either configured item, or if it has the same display name as
	 * either one. Matching by name lets a targeted item still count after its lore has been
	 * rewritten and no longer equals the config copy.
	 */
	private boolean isPortalItem(ItemStack item){
		boolean match = false;
		
		if(item.equals(portalItemNoTarget) || item.equals(portalItemTarget))
			match = true;
		else
			if(portalItemNoTarget.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName()) || 
			portalItemTarget.getItemMeta().getDisplayName().equals(item.getItemMeta().getDisplayName()))
			match = true;
		
		return match;
	}

	// Block Stuff
	@EventHandler
	public void breakEvent(BlockBreakEvent event){
		// The event is cancelled if the block is a recorded frame block of any open portal; every
		// portal is checked.
		if(portalManager.getPortals().size() >= 1){
			for(PortalManager.Portal portal : portalManager.getPortals()){
				if(portal.isPortalPart(event.getBlock()))
					event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void placeEvent(BlockPlaceEvent event){
		// This blocks placing into a frame position, using the same type and location test as
		// breaking.
		if(portalManager.getPortals().size() >= 1){
			for(PortalManager.Portal portal : portalManager.getPortals()){
				if(portal.isPortalPart(event.getBlock()))
					event.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void clickEvent(PlayerInteractEvent event){
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(event.getPlayer().hasPermission("PocketPortals.Activate") && 
					event.getItem() != null && 
					isPortalItem(event.getItem())){
				// When "Require Pearl" is set, one ender pearl is taken before either branch runs,
				// so linking an item costs a pearl too.
				if(fileManager.getConfig("Config.yml").get().getBoolean("Require Pearl")){
					if(!event.getPlayer().getInventory().contains(Material.ENDER_PEARL)){
						event.getPlayer().sendMessage(ChatColor.DARK_RED + "The portal requires an " + ChatColor.YELLOW + "enderpearl" + ChatColor.DARK_RED + " to be opened ");
							return;
					}else{
						event.getPlayer().getInventory().removeItem(new ItemStack(Material.ENDER_PEARL,1));
						
					}
				}
				// isSimilar ignores stack size, so any stack of the untargeted item takes this
				// linking path.
				if(event.getItem().isSimilar(portalItemNoTarget)){
					event.getPlayer().getInventory().removeItem(portalItemNoTarget);
					ItemStack portal = portalItemTarget.clone();
					ItemMeta im = portal.getItemMeta();
					List<String> lore = im.getLore();
					String line = "";
					int i;
					// This finds the first lore line that contains the placeholder; i keeps that
					// index so the filled line goes back in the same slot.
					for(i = 0; i != lore.size(); i++){
						if(lore.get(i).contains("%target%")){
							line = lore.get(i);
							break;
						}
					}
					lore.remove(i);
					// The target is the block above the one clicked. For example, clicking (10,
					// 64, -5) stores (10, 65, -5).
					lore.add(i, line.replaceAll("%target%", new Coords(event.getClickedBlock().getLocation().clone().add(0, 1, 0)).asStringIgnoreYawAndPitch()));
					im.setLore(lore);
					portal.setItemMeta(im);
					event.getPlayer().getInventory().addItem(portal);
				}else{
					// The portal opening also sits one block above the clicked block, which
					// matches what canOpen checks.
					if(portalManager.canOpen(event.getPlayer(), event.getClickedBlock().getLocation().clone().add(0, 1, 0))){
						portalManager.openPortal(event.getClickedBlock().getLocation().clone().add(0, 1, 0), event.getItem(), event.getPlayer());
					}else{
						event.getPlayer().sendMessage(ChatColor.DARK_RED + "Placing the portal here would cause it to be unstable...");
					}
				}
			}
		}
	}

}
