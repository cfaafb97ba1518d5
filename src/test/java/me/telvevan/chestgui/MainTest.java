package me.telvevan.chestgui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    /**
     * A new folder for each test stands in for the plugins folder, so a config written in one test
     * never reaches another.
     */
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    /**
     * JUnit builds a new test object for each test, so each test starts with a player who has no
     * open view and no armor.
     */
    private final Player player = new Player();
    private Server server;

    /** A server start: builds the plug-in that plugin.yml names and enables it. */
    private Main start() throws Exception {
        // A second start replaces this field, so later events go through the new server's plugin
        // manager.
        server = new Server(plugins.getRoot());
        return (Main) server.enablePlugin();
    }

    private PlayerInteractEvent interact(Action action, Material block) {
        PlayerInteractEvent event = new PlayerInteractEvent(player, action, new Block(block));
        server.getPluginManager().callEvent(event);
        return event;
    }

    private Inventory openMenu() {
        // A cancelled interaction shows the listener opened the menu; this assertion fails before
        // a null view could be read below.
        assertTrue(interact(Action.RIGHT_CLICK_BLOCK, Material.CHEST).isCancelled());
        return player.getOpenInventory().getTopInventory();
    }

    private boolean clickCancelled(int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), rawSlot);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    private File writeConfig(String text) throws Exception {
        // The stub JavaPlugin looks for its config here too: the plugins folder, then the name
        // from plugin.yml, then config.yml.
        File config = new File(plugins.getRoot(), "ChestGUI/config.yml");
        config.getParentFile().mkdirs();
        return Files.write(config.toPath(), text.getBytes()).toFile();
    }

    private static int level(ItemStack item, Enchantment enchantment) {
        // Unboxing throws NullPointerException when the item lacks the enchantment, so a missing
        // enchantment also fails the test.
        return item.getEnchantments().get(enchantment);
    }

    @Test
    public void enablingAnnouncesItselfWritesTheBundledConfigAndListens() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stub console sender prints to standard output with colour codes removed, so the
        // announcement is caught as plain text; finally restores the console even if start throws.
        System.setOut(new PrintStream(out, true));
        try {
            start();
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("ChestGUI by Alex Carter has been activated."));
        byte[] bundled = Files.readAllBytes(new File(getClass().getResource("/config.yml").toURI()).toPath());
        assertArrayEquals(bundled, Files.readAllBytes(new File(plugins.getRoot(), "ChestGUI/config.yml").toPath()));
        // Opening the menu shows that enabling also registered the listener.
        openMenu();
    }

    @Test
    public void rightClickOnAChestOpensTheKitMenuWithTheConfiguredLevels() throws Exception {
        start();
        Inventory menu = openMenu();
        assertEquals("Kit Armor", player.getOpenInventory().getTitle());
        assertEquals(54, menu.getSize());
        assertEquals(Material.DIAMOND, menu.getItem(0).getType());
        assertEquals(2, level(menu.getItem(1), Enchantment.PROTECTION_ENVIRONMENTAL));
        assertEquals(2, level(menu.getItem(41), Enchantment.DAMAGE_ALL));
        assertEquals(3, level(menu.getItem(40), Enchantment.ARROW_DAMAGE));
    }

    @Test
    public void eachTokenEquipsItsSetBootsFirstAndEmptiesItsSlot() throws Exception {
        start();
        Inventory menu = openMenu();
        String[] sets = {"DIAMOND", "CHAINMAIL", "LEATHER", "GOLD"};
        String[] pieces = {"BOOTS", "LEGGINGS", "CHESTPLATE", "HELMET"};
        for (int row = 0; row < sets.length; row++) {
            // Token rows are nine slots apart: row 2 clicks raw slot 18 and expects LEATHER_BOOTS
            // in armor[0] through LEATHER_HELMET in armor[3], replacing row 1's chainmail set.
            assertTrue(clickCancelled(9 * row));
            assertNull(menu.getItem(9 * row));
            ItemStack[] armor = player.getInventory().getArmorContents();
            for (int i = 0; i < pieces.length; i++) {
                assertEquals(Material.valueOf(sets[row] + "_" + pieces[i]), armor[i].getType());
                assertEquals(2, level(armor[i], Enchantment.PROTECTION_ENVIRONMENTAL));
            }
        }
    }

    @Test
    public void editedLevelsCountFromTheNextStartAndAMissingKeyTakesTheBundledValue() throws Exception {
        start();
        // The first start already wrote the bundled file, so the second start reads this text;
        // with no ARROW_DAMAGE key, that level must come from the bundled config.
        File config = writeConfig("Protection level: 4\nSharpness level: 5\n");
        start();
        Inventory menu = openMenu();
        assertEquals(4, level(menu.getItem(1), Enchantment.PROTECTION_ENVIRONMENTAL));
        assertEquals(5, level(menu.getItem(41), Enchantment.DAMAGE_ALL));
        assertEquals(3, level(menu.getItem(40), Enchantment.ARROW_DAMAGE));
        // Starting again did not add the missing key back to the file.
        assertEquals("Protection level: 4\nSharpness level: 5\n", new String(Files.readAllBytes(config.toPath())));
    }

    @Test
    public void aLevelOutOfRangeThrowsWhenTheMenuIsBuilt() throws Exception {
        // Written before start, so saveDefaultConfig keeps it; 5 is above
        // PROTECTION_ENVIRONMENTAL's top level of 4 in the stub Enchantment.
        writeConfig("Protection level: 5\n");
        Main plugin = start();
        // openChest is called directly because the stub plugin manager catches a handler's
        // exception and only prints it, so an event would hide it.
        assertThrows(IllegalArgumentException.class, () -> plugin.openChest(player));
    }

    @Test
    public void otherActionsAndBlocksOpenNothing() throws Exception {
        start();
        assertFalse(interact(Action.LEFT_CLICK_BLOCK, Material.CHEST).isCancelled());
        assertFalse(interact(Action.RIGHT_CLICK_BLOCK, Material.QUARTZ_BLOCK).isCancelled());
        assertNull(player.getOpenInventory());
    }

    @Test
    public void clicksOffTheTokensPassUntouched() throws Exception {
        start();
        Inventory menu = openMenu();
        ItemStack ownDiamond = new ItemStack(Material.DIAMOND);
        player.getInventory().setItem(0, ownDiamond);
        // Another item, the player's own inventory below the grid, outside the window, an empty slot.
        for (int rawSlot : new int[] {5, 54, -999, 38}) {
            // Raw slot 54 is slot 0 of the player's inventory, which holds ownDiamond, the same
            // material as the token in slot 0.
            assertFalse(clickCancelled(rawSlot));
        }
        assertEquals(Material.ENDER_PEARL, menu.getItem(5).getType());
        assertSame(ownDiamond, player.getInventory().getItem(0));

        Inventory other = Bukkit.createInventory(player, 9, "Other");
        other.setItem(0, ownDiamond);
        // The open view now shows a non-menu inventory with a diamond in slot 0, where the first
        // token sits in the menu.
        player.openInventory(other);
        assertFalse(clickCancelled(0));
        assertSame(ownDiamond, other.getItem(0));
        assertArrayEquals(new ItemStack[4], player.getInventory().getArmorContents());
    }
}
