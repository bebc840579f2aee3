/*
 * Keeps the list of open portals, which PocketPortals reads for teleporting and frame protection.
 * openPortal makes a Portal: its constructor reads the target from the item's lore and fixes the
 * frame axis from the player's yaw. open takes the item from the player, builds a frame and starts
 * a once-per-second timer. After ten runs the timer calls close, which returns the item, clears
 * the frame to air and drops the portal from the list. canOpen checks that the same 3 by 3 area is
 * air before anything is built.
 */
package me.dorvivo.pocketportals;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.dorvivo.pocketportals.Utils.Coords;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class PortalManager {

	private int openTime;
	
	private PocketPortals pocketPortals;
	/**
	 * This list is returned directly, so openPortal, close and the plugin's loops all share the
	 * same list.
	 */
	private ArrayList<Portal> portals = new ArrayList<Portal>();
	
	public PortalManager(PocketPortals pocketPortals){
		this.pocketPortals = pocketPortals;
	}
	
	public ArrayList<Portal> getPortals(){
		return this.portals;
	}
	
	public void openPortal(Location location, ItemStack item, Player player){
		Portal portal = new Portal(location, item, player);
		portals.add(portal);
		portal.open();
	}
	
	/**
	 * Only lines with exactly three commas are tried. A line containing spaces is split and each
	 * word is parsed in turn. Parse exceptions are swallowed, the first success is returned, and
	 * the result is null if nothing parses.
	 */
	private Coords getCoordFromLore(List<String> lore){
		Coords coords = null;
		for(String line : lore){
			if(StringUtils.countMatches(line, ",") != 3)
				continue;
			if(line.contains(" ")){
				for(String s : line.split(" ")){
					try{
						coords = new Coords(s);
					}catch(Exception e){}
					if(coords != null)
							break;
				}
			}else{
				try{
					coords = new Coords(line);
				}catch(Exception e){}
			}
			if(coords != null)
					break;
			
		}
		return coords;
	}
	
	public boolean canOpen(Player player, Location location){
		boolean openArea = true;
		boolean useX = xAxis(player);
			
		// The area checked is 3 wide along the chosen axis (offsets -1, 0 and 1) and 3 high from
		// the location upward. Any non-air block fails it, and the outer check stops both loops.
		for(int x = -1; x != 2; x++){
			for(int y = 0; y != 3; y++){
				if(!location.getWorld().getBlockAt(
						location.getBlockX() + (  useX  ? x : 0), 
						location.getBlockY() + (y), 
						location.getBlockZ() + (! useX  ? x : 0) ).getType().equals(Material.AIR)){
					openArea = false;
					
					break;
				}
			}
			if(!openArea)
			break;
		}
		
		
		return openArea;
	}
	
	// Decides from the player's yaw whether the portal frame runs along the X axis
	private boolean xAxis(Player player){
		// For example, a yaw of 90 gives (90 + 270) % 360 = 0, so the frame runs along Z. A yaw of
		// -180 gives 90, which falls in the first range, so it runs along X.
		int degrees = (Math.round(player.getLocation().getYaw()) + 270) % 360;
		return (degrees > 67  && degrees <= 112) ||
			   (degrees > 247 && degrees <= 292);
	}
	public class Portal{
		private Location openingLocation;
		private Location targetLocation;
		private ItemStack item;
		private Player player;
		private boolean useX;
		
		private ArrayList<Location> blockLocations = new ArrayList<Location>();
		
		public Portal(Location openingLocation, ItemStack item, Player player){
			this.openingLocation = openingLocation;
			this.item = item;
			this.player = player;
			// The target is read once when the portal is made, from the item's current lore.
			this.targetLocation = getCoordFromLore(this.item.getItemMeta().getLore()).asLocationIgnoreYawAndPitch();
			// The axis is stored so that construct and deconstruct always use the same
			// orientation, even if the player turns later.
			this.useX = xAxis(player);
		}
		
		public Location getOpeningLocation(){
			return this.openingLocation;
		}
		public Location getTargetLocation(){
			return this.targetLocation;
		}
		
		private int getRandomEffectInt(){
			return getRandomEffectInt(5);
		}
		private int getRandomEffectInt(int i){
			// A new Random is seeded from the clock on each call, and the result lies from -i to
			// i-1, so -5 to 4 for the default.
			return new Random(System.currentTimeMillis()).nextInt(i * 2) - i;
		}
		
		
		private void playEffects(){
			openingLocation.getWorld().playEffect(openingLocation.clone().add(0 + getRandomEffectInt() / 10, 1, 0 + getRandomEffectInt() / 10), Effect.ENDER_SIGNAL , 1);
			openingLocation.getWorld().playEffect(openingLocation.clone().add(0 + getRandomEffectInt() / 10, 0, 0 + getRandomEffectInt() / 10), Effect.ENDER_SIGNAL , 1);
		}
		
		private void playEndEffects(){
			openingLocation.getWorld().playEffect(openingLocation.clone().add(0 + getRandomEffectInt() / 10, 1, 0 + getRandomEffectInt() / 10), Effect.EXPLOSION_LARGE , 1);
			openingLocation.getWorld().playEffect(openingLocation.clone().add(0 + getRandomEffectInt() / 10, 0, 0 + getRandomEffectInt() / 10), Effect.EXPLOSION_LARGE , 1);
		}
		
		/**
		 * All nine positions are recorded for isPortalItem checks. The side columns at heights 0
		 * and 1 become cobblestone walls, and the whole top row at height 2 becomes slabs. The
		 * centre column at heights 0 and 1 is left as the open gap.
		 */
		private void construct(){
			for(int x = -1; x != 2; x++){
				for(int y = 0; y != 3; y++){
					blockLocations.add(getOpeningLocation().getWorld().getBlockAt(
							getOpeningLocation().getBlockX() + (  useX  ? x : 0), 
							getOpeningLocation().getBlockY() + (y), 
							getOpeningLocation().getBlockZ() + (! useX  ? x : 0) ).getLocation());
					if(x != 0 && y != 2){
						getOpeningLocation().getWorld().getBlockAt(
								getOpeningLocation().getBlockX() + (  useX  ? x : 0), 
								getOpeningLocation().getBlockY() + (y), 
								getOpeningLocation().getBlockZ() + (! useX  ? x : 0) ).setType(Material.COBBLE_WALL);
					}else{
						if(y == 2){
							getOpeningLocation().getWorld().getBlockAt(
									getOpeningLocation().getBlockX() + (  useX  ? x : 0), 
									getOpeningLocation().getBlockY() + (y), 
									getOpeningLocation().getBlockZ() + (! useX  ? x : 0) ).setType(Material.STEP);
						}
					}
				}
			}
		}
		
		/**
		 * Both the block type and a recorded position must match, so walls or slabs elsewhere are
		 * not protected.
		 */
		public boolean isPortalPart(Block block){
			if(! (block.getType().equals(Material.STEP) || block.getType().equals(Material.COBBLE_WALL)) )
				return false;
			if(!blockLocations.contains(block.getLocation()))
				return false;
			return true;
		}
		
		/**
		 * All nine positions are set to air, including the opening and any block placed there
		 * since.
		 */
		private void deconstruct(){
			for(int x = -1; x != 2; x++){
				for(int y = 0; y != 3; y++){
					getOpeningLocation().getWorld().getBlockAt(
							getOpeningLocation().getBlockX() + (  useX  ? x : 0), 
							getOpeningLocation().getBlockY() + (y), 
							getOpeningLocation().getBlockZ() + (! useX  ? x : 0) ).setType(Material.AIR);
				}
			}
		}
		
		/**
		 * After close the fields are null, so a portal that has been closed must not be used
		 * again.
		 */
		public void close(){
			player.getInventory().addItem(item);
			
			deconstruct();
			
			portals.remove(this);
			
			blockLocations.clear();
			blockLocations = null;
			openingLocation = null;
			targetLocation = null;
			player = null;
			item = null;
		}
		
		public void open(){
			// The item is out of the inventory while the portal is open, and close gives it back.
			player.getInventory().remove(item);
			
			construct();
			
			BukkitRunnable br = new BukkitRunnable(){
				private int timeOpen = 0;
				@Override
				public void run() {
					// The timer first runs at once and then every 20 ticks. Ten runs play effects,
					// and the eleventh, about ten seconds after opening, plays the end effects,
					// cancels the timer and closes the portal.
					if(timeOpen == 10){
						
						playEndEffects();
						this.cancel();
						close();
					}else{
						timeOpen = timeOpen + 1;
						playEffects();
					}
				}
				
			};
			br.runTaskTimer(pocketPortals,0,20);
		}
	}
}
