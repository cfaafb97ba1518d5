// Stand-in for the Bukkit API: a player with an inventory, armor and the view open on the screen.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player {

    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Opens a view with the given inventory on top and the player's own below it. */
    public void openInventory(Inventory top) {
        openInventory = new InventoryView(this, top, inventory);
    }

    /** The open view, or null when none is open. */
    public InventoryView getOpenInventory() {
        // Bukkit gives the player's own view here, never null.
        return openInventory;
    }

    /** There is no client to resend the inventory to. */
    public void updateInventory() {
    }
}
