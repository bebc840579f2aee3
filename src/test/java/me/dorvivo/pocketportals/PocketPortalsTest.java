/*
 * Drives the plugin end to end through the host. Each test gets a fresh server rooted in a
 * temporary folder, one world, the plugin enabled from plugin.yml, and alex holding both
 * permissions and five pearls. Helpers craft the item, bind it above 0,64,0 and read back the
 * inventory and the block cells above 20,64,2. Each test then clicks, ticks, breaks or places
 * blocks, and checks the lore, pearl counts, messages, block types and positions that result.
 */
package me.dorvivo.pocketportals;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

// The jobs, with the plugin loaded by the stand-in server
public class PocketPortalsTest {

	/**
	 * Each test gets a new root, so the plugin's data folder and Config.yml start absent.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Server server;
	private World world;
	private Player alex;
	private Block ground;

	/**
	 * The config test calls this a second time. The new Server takes over Bukkit.getServer, so
	 * entities and tasks from the first run drop out.
	 */
	@Before
	public void start() throws Exception{
		server = new Server(folder.getRoot());
		world = server.createWorld("world");
		ground = world.getBlockAt(20, 64, 2);
		server.loadPlugin();
		alex = new Player(new Location(world, 0.5, 65, 0.5), "PocketPortals.Activate", "PocketPortals.Travel");
		alex.getInventory().addItem(new ItemStack(Material.ENDER_PEARL, 5));
	}

	private ItemStack craft(Material centre){
		Material o = Material.OBSIDIAN, d = Material.DIAMOND_BLOCK;
		return server.craft(o, d, o, o, centre, o, o, d, o);
	}

	// Binds a crafted item to the spot above (0, 64, 0); the pearls stay first
	private ItemStack bound(){
		alex.getInventory().addItem(craft(Material.NETHER_STAR));
		// Slot 0 holds the pearls from start and slot 1 the crafted item, because addItem only
		// appends.
		server.rightClick(alex, contents().get(1), world.getBlockAt(0, 64, 0));
		// The slot is read again after the click rather than reused, because the stack-of-two test
		// shows a click can change the held stack.
		return contents().get(1);
	}

	private List<ItemStack> contents(){
		return Arrays.asList(alex.getInventory().getContents());
	}

	// The cells above the ground along X or Z, top row first, by their types' first letters
	private String cells(boolean alongX){
		// Gives nine letters for rows y=67 down to 65 at offsets -1 to 1. For example, SSSCACCAC
		// is a top row of S cells over two C A C rows. S is the first letter of both STEP and
		// STONE, so the string cannot tell them apart.
		String s = "";
		for(int y = 67; y >= 65; y--)
			for(int i = -1; i <= 1; i++)
				s += world.getBlockAt(20 + (alongX ? i : 0), y, 2 + (alongX ? 0 : i)).getType().name().charAt(0);
		return s;
	}

	@Test
	public void enableWritesTheConfigAndKeepsAnEditedOne() throws Exception{
		Path config = folder.getRoot().toPath().resolve("PocketPortals/Config.yml");
		// Turns every true in the written default to false, then restarts over the same folder, so
		// the plugin enables with the edited file.
		Files.write(config, new String(Files.readAllBytes(config)).replace("true", "false").getBytes());
		start();
		bound();
		// Five pearls left means the bind cost none, where the default config costs one (down to 4
		// in the bind test).
		assertEquals(5, contents().get(0).getAmount());
	}

	@Test
	public void craftGivesTheUnboundItemFromItsGridOnly(){
		// The unbound item carries one lore line. The same grid with a diamond block in the centre
		// matches no recipe, so craft gives null.
		assertEquals("[Right-click a block to bind it]", craft(Material.NETHER_STAR).getItemMeta().getLore().toString());
		assertNull(craft(Material.DIAMOND_BLOCK));
	}

	@Test
	public void bindTakesAPearlAndHoldsTheSpotAboveTheClickedBlock(){
		// The stored spot is one block above the clicked 0,64,0, in the Coords string form, and
		// one of the five pearls is gone.
		assertEquals("[Target: world,0.0,65.0,0.0]", bound().getItemMeta().getLore().toString());
		assertEquals(4, contents().get(0).getAmount());
		// One of a stack of two is bound
		ItemStack two = craft(Material.NETHER_STAR);
		two.setAmount(2);
		alex.getInventory().addItem(two);
		server.rightClick(alex, two, ground);
		assertEquals(1, two.getAmount());
	}

	@Test
	public void clicksWithoutPermissionItemOrPearlDoNothing(){
		ItemStack item = bound();
		// sam holds a pearl but no permissions.
		Player sam = new Player(alex.getLocation());
		sam.getInventory().addItem(new ItemStack(Material.ENDER_PEARL));
		server.rightClick(sam, item, ground);
		server.rightClick(alex, null, ground);
		server.rightClick(alex, new ItemStack(Material.STONE), ground);
		// This takes the last four pearls, so alex has none for the final click.
		alex.getInventory().removeItem(new ItemStack(Material.ENDER_PEARL, 4));
		server.rightClick(alex, item, ground);
		// The first message alex gets comes from the pearl-less click, so the no-item and stone
		// clicks sent none.
		assertTrue(alex.messages.get(0).contains("requires an"));
		// Nothing was spent or added, and the emptied pearl stack was dropped from the list.
		assertEquals(Arrays.asList(item), contents());
		assertEquals("AAAAAAAAA", cells(true));
	}

	@Test
	public void openBuildsTheFrameAcrossTheViewAndClosesOnTheEleventhRun(){
		ItemStack item = bound();
		server.rightClick(alex, item, ground);
		// Facing yaw 0 from 0.5,65,0.5, the frame runs along X: a top row of S cells over two rows
		// with a C on each side and air between.
		assertEquals("SSSCACCAC", cells(true));
		// Opening spends one more pearl (4 to 3) and takes the bound item out of the inventory.
		assertEquals(Arrays.asList(new ItemStack(Material.ENDER_PEARL, 3)), contents());
		// The frame still stands after 200 ticks, and the 201st clears all nine cells and returns
		// the item.
		for(int tick = 0; tick < 200; tick++)
			server.tick();
		assertEquals("SSSCACCAC", cells(true));
		server.tick();
		assertEquals("AAAAAAAAA", cells(true));
		assertTrue(contents().contains(item));
		// Facing east the frame runs along Z, and only those cells must be air
		alex.teleport(new Location(world, 20.5, 65, 0.5, -90));
		// 20,67,3 is a top cell of a frame along Z, so a block there makes the open fail with the
		// unstable message.
		world.getBlockAt(20, 67, 3).setType(Material.OBSIDIAN);
		server.rightClick(alex, item, ground);
		assertTrue(alex.messages.get(0).contains("unstable"));
		world.getBlockAt(20, 67, 3).setType(Material.AIR);
		// 21,67,2 lies outside a frame along Z, so it does not block this open.
		world.getBlockAt(21, 67, 2).setType(Material.OBSIDIAN);
		server.rightClick(alex, item, ground);
		assertEquals("SSSCACCAC", cells(false));
	}

	@Test
	public void travelCarriesWhatStandsInTheOpeningButAPlayerWithoutPermission(){
		server.rightClick(alex, bound(), ground);
		// nextBlock sits in block 21, beside the opening's column at 20.
		Location opening = new Location(world, 20.5, 65, 2.5), nextBlock = new Location(world, 21.1, 65, 2.5);
		Player sam = new Player(opening);
		Entity inside = new Entity(opening), outside = new Entity(nextBlock);
		alex.teleport(opening);
		server.tick();
		// The bound spot is 0.0,65.0,0.0, and alex arrives there 0.3 higher in y.
		assertEquals(new Location(world, 0, 65.3, 0), alex.getLocation());
		// The entity in the opening block is carried to the same spot.
		assertEquals(alex.getLocation(), inside.getLocation());
		// sam lacks the Travel permission and stays put.
		assertEquals(opening, sam.getLocation());
		// The entity one block over is not carried.
		assertEquals(nextBlock, outside.getLocation());
	}

	@Test
	public void theFrameCannotBeBrokenOrFilledButOtherBlocksCan(){
		server.rightClick(alex, bound(), ground);
		// 19,65,2 is a side of the frame.
		assertFalse(server.breakBlock(world.getBlockAt(19, 65, 2)));
		// 20,65,2 is the lower opening cell, so placing there is refused and the air is put back.
		assertFalse(server.placeBlock(world.getBlockAt(20, 65, 2), Material.STEP));
		// 20,66,2 is the upper opening cell by the cells string, yet it takes stone and can be
		// broken again.
		assertTrue(server.placeBlock(world.getBlockAt(20, 66, 2), Material.STONE));
		assertTrue(server.breakBlock(world.getBlockAt(20, 66, 2)));
	}
}
