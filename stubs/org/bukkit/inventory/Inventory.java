// Stand-in for the Bukkit API: a titled grid of item slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public String getTitle() {
        return title;
    }

    public void setItem(int slot, ItemStack item) {
        // Keeps this very stack; Bukkit stores a copy.
        items[slot] = item;
    }

    /** The stack in the slot, or null when it is empty or holds AIR. */
    public ItemStack getItem(int slot) {
        ItemStack item = items[slot];
        return item == null || item.getType() == Material.AIR ? null : item;
    }
}
