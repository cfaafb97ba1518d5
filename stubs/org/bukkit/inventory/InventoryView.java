// Stand-in for the Bukkit API: an inventory open on top of the player's own, numbered by raw slot.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {

    private final Player player;
    private final Inventory top;
    private final Inventory bottom;

    public InventoryView(Player player, Inventory top, Inventory bottom) {
        this.player = player;
        this.top = top;
        this.bottom = bottom;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public String getTitle() {
        return top.getTitle();
    }

    /** Raw slots start at the top grid and go on into the player's inventory; negative is outside. */
    public ItemStack getItem(int rawSlot) {
        if (rawSlot < 0) {
            return null;
        }
        // Bottom goes from slot 0; Bukkit starts at 9, hotbar last.
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : bottom.getItem(rawSlot - top.getSize());
    }
}
