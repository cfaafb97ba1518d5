// Stand-in for the Minecraft server, which no registry serves. Its main does the server's part in
// starting a plug-in: it builds the class that plugin.yml names, enables it, then plays one player.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import org.bukkit.block.Block;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender consoleSender = new ConsoleCommandSender();

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return consoleSender;
    }

    /** Makes this Bukkit's server, builds the plug-in that plugin.yml names and enables it. */
    public JavaPlugin enablePlugin() throws Exception {
        // This stub's Bukkit.setServer replaces the server on every call, whereas Bukkit refuses
        // to set its server a second time.
        Bukkit.setServer(this);
        String main = (String) JavaPlugin.readYaml(Server.class.getClassLoader().getResourceAsStream("plugin.yml")).get("main");
        // Bukkit's JavaPlugin constructor refuses to run outside its plugin class loader; here the
        // public no-argument constructor is called directly and onEnable follows with no onLoad.
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    /** Arguments: an Action and a block Material for the player's interaction, then raw slots to click. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.enablePlugin();
        Player player = new Player();
        PlayerInteractEvent interact = new PlayerInteractEvent(player, Action.valueOf(args[0]), new Block(Material.valueOf(args[1])));
        server.getPluginManager().callEvent(interact);
        print(args[0] + " on " + args[1], interact.isCancelled(), player);
        for (int i = 2; i < args.length && player.getOpenInventory() != null; i++) {
            InventoryClickEvent click = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(args[i]));
            server.getPluginManager().callEvent(click);
            print("click on raw slot " + args[i], click.isCancelled(), player);
        }
    }

    private static void print(String step, boolean cancelled, Player player) {
        System.out.println("== " + step + (cancelled ? ": cancelled" : ": not cancelled"));
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            System.out.println("no view open");
        } else {
            System.out.println("view \"" + view.getTitle() + "\", " + view.getTopInventory().getSize() + " slots:");
            for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
                ItemStack item = view.getItem(slot);
                if (item != null) {
                    System.out.println("  " + slot + ": " + item);
                }
            }
        }
        System.out.println("armor (boots first): " + Arrays.toString(player.getInventory().getArmorContents()));
    }
}
