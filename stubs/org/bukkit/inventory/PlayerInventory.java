// Stand-in for the Bukkit API: a player's 36 slots and the armor worn.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private ItemStack[] armor = new ItemStack[4];

    public PlayerInventory() {
        super(36, "Inventory");
    }

    /** The pieces in the order given: boots, leggings, chestplate, helmet. */
    public void setArmorContents(ItemStack[] items) {
        armor = items.clone();
    }

    public ItemStack[] getArmorContents() {
        return armor.clone();
    }
}
