// Stand-in for the Bukkit API (no registry serves it): holds the running server and makes inventories.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Inventory createInventory(Player owner, int size, String title) {
        // Any size is taken and the owner dropped; Bukkit wants a multiple of 9.
        return new Inventory(size, title);
    }
}
