/*
 * Turns a right-click on any chest block into a fixed 54-slot kit menu and handles clicks inside
 * that menu. Three enchantment levels come from the config into fields that both handlers read.
 * openChest builds fresh items on each call and places them by slot. onClickThings recognises the
 * menu only by its title "Kit Armor" and reacts to four marker materials: it replaces the
 * clicker's worn armor with the matching enchanted set and empties the clicked stack. Clicks on
 * any other item in the menu are not cancelled, so those items can be taken out normally.
 */
package me.telvevan.chestgui;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One instance acts as both the plugin and the event listener, so the config-derived fields below
 * are shared by the menu builder and the click handler.
 */
public class Main extends JavaPlugin implements Listener {

    /**
     * Protection level applied to every armor piece, in both the menu and the click handler.
     * FileConfiguration.getInt returns 0 when the key is absent.
     */
    int prot = getConfig().getInt("Protection level");
    /**
     * Sharpness level, used only on the diamond sword in the menu.
     */
    int sharp = getConfig().getInt("Sharpness level");
    /**
     * Power level, used only on the bow in the menu. The key text, parentheses included, must
     * match the config file exactly.
     */
    int power = getConfig().getInt("Power level(bow)");

    @Override
    public void onEnable(){
        getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "ChestGUI by Alex Carter has been activated.");
        // Passing this twice registers the class's own @EventHandler methods under this plugin, so
        // both handlers below go live here.
        getServer().getPluginManager().registerEvents(this, this);
        // Runs after listener registration. Events only arrive once the server is ticking, so the
        // config is ready before any handler fires.
        setupConfig();
    }

    public void setupConfig(){
        // Lets defaults from the bundled config.yml fill any keys missing from the file on disk.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml out only if no file exists yet. It must run before
        // reloadConfig so there is a file to read.
        saveDefaultConfig();
        reloadConfig();
    }

    /**
     * Builds a new inventory on every call, so edits a player makes to one copy never affect the
     * next player. Slot n sits in row n / 9 and column n % 9; for example, slot 23 is row 2,
     * column 5.
     */
    public void openChest(Player player){
        // The title passed here is the exact string onClickThings compares against. Changing it in
        // one place only would stop the click handling.
        Inventory chest = Bukkit.createInventory(player, 54, "Kit Armor");

        //Items that equip a full armor set when clicked.
        ItemStack diamond = new ItemStack(Material.DIAMOND, 1);
        // Display names need the meta copy to be edited and then written back with setItemMeta, or
        // the name is lost.
        ItemMeta diamondMeta = diamond.getItemMeta();
        diamondMeta.setDisplayName(ChatColor.AQUA + "Equip Diamond Armor.");
        diamond.setItemMeta(diamondMeta);

        // Iron fence is the marker for the chainmail set. onClickThings matches on this material,
        // not on the display name.
        ItemStack rogue = new ItemStack(Material.IRON_FENCE, 1);
        ItemMeta rogueMeta = rogue.getItemMeta();
        rogueMeta.setDisplayName(ChatColor.GRAY + "Equip Rogue Armor.");
        rogue.setItemMeta(rogueMeta);

        ItemStack archer = new ItemStack(Material.LEATHER, 1);
        ItemMeta archerMeta = archer.getItemMeta();
        archerMeta.setDisplayName(ChatColor.YELLOW + "Equip Archer Armor.");
        archer.setItemMeta(archerMeta);

        ItemStack bard = new ItemStack(Material.GOLD_INGOT, 1);
        ItemMeta bardMeta = bard.getItemMeta();
        bardMeta.setDisplayName(ChatColor.GOLD + "Equip Bard Armor.");
        bard.setItemMeta(bardMeta);

        //Diamond armor with enchantments.
        ItemStack dhelmet = new ItemStack(Material.DIAMOND_HELMET, 1);
        // addEnchantment throws IllegalArgumentException when the level is outside the
        // enchantment's normal range. The configured protection level must therefore fit that
        // range for every armor type.
        dhelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack dchestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
        dchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack dleggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
        dleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS, 1);
        dboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        //Chainmail armor with enchantments.
        ItemStack chelmet = new ItemStack(Material.CHAINMAIL_HELMET, 1);
        chelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack cchestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
        cchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack cleggings = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
        cleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack cboots = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
        cboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        //Leather armor with enchantments.
        ItemStack ahelmet = new ItemStack(Material.LEATHER_HELMET, 1);
        ahelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack achestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        achestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack aleggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
        aleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack aboots = new ItemStack(Material.LEATHER_BOOTS, 1);
        aboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        //Gold armor with enchantments.
        ItemStack ghelmet = new ItemStack(Material.GOLD_HELMET, 1);
        ghelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack gchestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
        gchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack gleggings = new ItemStack(Material.GOLD_LEGGINGS, 1);
        gleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        ItemStack gboots = new ItemStack(Material.GOLD_BOOTS, 1);
        gboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

        //Diamond tools with enchantments.
        ItemStack pickaxe = new ItemStack(Material.DIAMOND_PICKAXE, 1);
        // A fixed level 5 rather than a config value, unlike the armor and weapons.
        pickaxe.addEnchantment(Enchantment.DIG_SPEED, 5);

        ItemStack axe = new ItemStack(Material.DIAMOND_AXE, 1);
        axe.addEnchantment(Enchantment.DIG_SPEED, 5);

        //Swords
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        // Uses the configured sharpness, so the same level limit as protection applies.
        sword.addEnchantment(Enchantment.DAMAGE_ALL, sharp);
        // A single stack object reused in twelve slots below. setItem stores whatever it is given.
        ItemStack gsword = new ItemStack(Material.GOLD_SWORD, 1);

        //Bow
        ItemStack bow = new ItemStack(Material.BOW, 1);
        // Uses the configured power level. An out-of-range value throws here and aborts opening
        // the menu.
        bow.addEnchantment(Enchantment.ARROW_DAMAGE, power);

        //Set all categories of armor and tools.
        //Diamond
        chest.setItem(0, diamond);
        // Row 0 holds the diamond marker in column 0 and helmet to boots in columns 1 to 4. Rows 1
        // to 3 repeat this pattern for rogue, archer and bard.
        chest.setItem(1, dhelmet);
        chest.setItem(2, dchestplate);
        chest.setItem(3, dleggings);
        chest.setItem(4, dboots);
        chest.setItem(23, pickaxe);
        chest.setItem(32, axe);
        chest.setItem(41, sword);
        // Column 5 of rows 0 to 4 holds extras: pearls, sugar, the pickaxe at 23, the axe at 32
        // and the sword at 41.
        chest.setItem(5, new ItemStack(Material.ENDER_PEARL, 16));
        chest.setItem(14, new ItemStack(Material.SUGAR, 64));

        //Rogue
        chest.setItem(9, rogue);
        // Row 1, slots 9 to 13: chainmail set next to the iron fence marker at slot 9.
        chest.setItem(10, chelmet);
        chest.setItem(11, cchestplate);
        chest.setItem(12, cleggings);
        chest.setItem(13, cboots);

        //Archer
        chest.setItem(18, archer);
        // Row 2, slots 18 to 22: leather set next to the leather marker at slot 18.
        chest.setItem(19, ahelmet);
        chest.setItem(20, achestplate);
        chest.setItem(21, aleggings);
        chest.setItem(22, aboots);

        //Bard
        chest.setItem(27, bard);
        // Row 3, slots 27 to 31: gold set next to the gold ingot marker at slot 27.
        chest.setItem(28, ghelmet);
        chest.setItem(29, gchestplate);
        chest.setItem(30, gleggings);
        chest.setItem(31, gboots);
        // Columns 6 to 8 of rows 0 to 3 are all filled with the gold sword: slots 6–8, 15–17,
        // 24–26 and 33–35.
        chest.setItem(6, gsword);
        chest.setItem(7, gsword);
        chest.setItem(8, gsword);
        chest.setItem(15, gsword);
        chest.setItem(16, gsword);
        chest.setItem(17, gsword);
        chest.setItem(24, gsword);
        chest.setItem(25, gsword);
        chest.setItem(26, gsword);
        chest.setItem(33, gsword);
        chest.setItem(34, gsword);
        chest.setItem(35, gsword);

        //Misc
        chest.setItem(36, new ItemStack(Material.GOLDEN_CARROT, 64));
        // Rows 4 and 5, slots 36 to 53, hold the miscellaneous stacks. The bow at 40 and sword at
        // 41 sit among them.
        chest.setItem(37, new ItemStack(Material.COOKED_BEEF, 64));
        chest.setItem(38, new ItemStack(Material.AIR));
        chest.setItem(39, new ItemStack(Material.ARROW, 64));
        chest.setItem(40, bow);
        // The third constructor argument is the data value that picks the clay variant. Slots 42,
        // 43, 51 and 52 each use a different one.
        chest.setItem(42, new ItemStack(Material.STAINED_CLAY, 64, (short) 4));
        chest.setItem(43, new ItemStack(Material.STAINED_CLAY, 64, (short) 10));
        chest.setItem(44, new ItemStack(Material.QUARTZ_BLOCK, 64));
        chest.setItem(45, new ItemStack(Material.FEATHER, 64));
        chest.setItem(46, new ItemStack(Material.GHAST_TEAR, 64));
        chest.setItem(47, new ItemStack(Material.BLAZE_ROD, 64));
        chest.setItem(48, new ItemStack(Material.IRON_INGOT, 64));
        chest.setItem(49, new ItemStack(Material.MAGMA_CREAM, 64));
        chest.setItem(50, new ItemStack(Material.SPIDER_EYE, 64));
        chest.setItem(51, new ItemStack(Material.STAINED_CLAY, 64, (short) 5));
        chest.setItem(52, new ItemStack(Material.STAINED_CLAY, 64, (short) 9));
        chest.setItem(53, new ItemStack(Material.HARD_CLAY, 64));

        // The player sees the menu as soon as this returns. Nothing is held in a field, so each
        // open is independent.
        player.openInventory(chest);
    }

    @EventHandler
    public void onOpenChest(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // Only right-clicks on a block pass, so getClickedBlock below is not null.
        if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
            Block block = event.getClickedBlock();
            if(block.getType().equals(Material.CHEST)){
                // Cancelling stops the real chest from opening and shows the kit menu in its
                // place. This applies to every chest block, whatever it contains.
                event.setCancelled(true);
                openChest(player);
            }
        }
    }

    @EventHandler
    public void onClickThings(InventoryClickEvent event){
        // getWhoClicked returns a HumanEntity, which is cast to Player to reach updateInventory.
        Player player = (Player) event.getWhoClicked();
        ItemStack clicked = event.getCurrentItem();
        if(clicked == null){
            return;
        }
        // The menu is identified only by its title. Raw slots from 0 up to the top inventory size
        // (54 here) belong to the menu. Negative slots, such as clicks outside the window, and the
        // player's own inventory below are ignored.
        if(!"Kit Armor".equals(event.getView().getTitle()) || event.getRawSlot() < 0 || event.getRawSlot() >= event.getView().getTopInventory().getSize()){
            return;
        }
        // Only the four marker materials are handled. Every other item in the menu falls through
        // uncancelled and can be taken freely.
        if(clicked.getType().equals(Material.LEATHER) || clicked.getType().equals(Material.DIAMOND) || clicked.getType().equals(Material.GOLD_INGOT) || clicked.getType().equals(Material.IRON_FENCE)){
            event.setCancelled(true);
            if(clicked.getType().equals(Material.LEATHER)){
                event.setCancelled(true);
                ItemStack ahelmet = new ItemStack(Material.LEATHER_HELMET, 1);
                ahelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack achestplate = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
                achestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack aleggings = new ItemStack(Material.LEATHER_LEGGINGS, 1);
                aleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack aboots = new ItemStack(Material.LEATHER_BOOTS, 1);
                aboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                // PlayerInventory armor arrays run boots, leggings, chestplate, helmet, so index 0
                // is the boots.
                ItemStack[] leather = { aboots, aleggings, achestplate, ahelmet };
                // Overwrites all four armor slots at once. Whatever the player wore before is
                // replaced, not returned.
                player.getInventory().setArmorContents(leather);
                // Empties the marker in the menu, so each marker works once per opened menu.
                clicked.setType(Material.AIR);
                // Re-sends the inventory so the client shows the new armor and the emptied slot.
                player.updateInventory();
            }
            if(clicked.getType().equals(Material.DIAMOND)){
                event.setCancelled(true);
                // After the type becomes AIR, the checks below for the other markers cannot match
                // this stack again.
                clicked.setType(Material.AIR);
                player.updateInventory();
                ItemStack dhelmet = new ItemStack(Material.DIAMOND_HELMET, 1);
                dhelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack dchestplate = new ItemStack(Material.DIAMOND_CHESTPLATE, 1);
                dchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack dleggings = new ItemStack(Material.DIAMOND_LEGGINGS, 1);
                dleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack dboots = new ItemStack(Material.DIAMOND_BOOTS, 1);
                dboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                // The same boots-first order as the leather set.
                ItemStack[] diamond = { dboots, dleggings, dchestplate, dhelmet };

                player.getInventory().setArmorContents(diamond);
            }
            if(clicked.getType().equals(Material.GOLD_INGOT)){
                event.setCancelled(true);
                clicked.setType(Material.AIR);
                player.updateInventory();
                ItemStack ghelmet = new ItemStack(Material.GOLD_HELMET, 1);
                ghelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack gchestplate = new ItemStack(Material.GOLD_CHESTPLATE, 1);
                gchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack gleggings = new ItemStack(Material.GOLD_LEGGINGS, 1);
                gleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack gboots = new ItemStack(Material.GOLD_BOOTS, 1);
                gboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                // The gold set uses the same boots-first order and the same configured protection
                // level.
                ItemStack[] gold = {gboots, gleggings, gchestplate, ghelmet};

                player.getInventory().setArmorContents(gold);
            }
            if(clicked.getType().equals(Material.IRON_FENCE)){
                event.setCancelled(true);
                clicked.setType(Material.AIR);
                player.updateInventory();
                ItemStack chelmet = new ItemStack(Material.CHAINMAIL_HELMET, 1);
                chelmet.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack cchestplate = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
                cchestplate.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack cleggings = new ItemStack(Material.CHAINMAIL_LEGGINGS, 1);
                cleggings.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                ItemStack cboots = new ItemStack(Material.CHAINMAIL_BOOTS, 1);
                cboots.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, prot);

                // The chainmail set, chosen by the iron fence marker, is equipped in the same
                // boots-first order.
                ItemStack[] chain = {cboots, cleggings, cchestplate, chelmet};

                player.getInventory().setArmorContents(chain);
            }
        }
    }
}
