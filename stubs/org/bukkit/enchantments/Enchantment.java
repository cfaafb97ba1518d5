// Stand-in for the Bukkit API: the enchantments that ChestGUI uses, their top levels and the items they fit.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum Enchantment {
    PROTECTION_ENVIRONMENTAL(4, ".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)"),
    /**
     * Leaves out shovels, which Bukkit's efficiency fits.
     */
    DIG_SPEED(5, ".*_(PICKAXE|AXE)"),
    DAMAGE_ALL(5, ".*_SWORD"),
    ARROW_DAMAGE(5, "BOW");

    private final int maxLevel;
    private final String items;

    Enchantment(int maxLevel, String items) {
        this.maxLevel = maxLevel;
        this.items = items;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        return item.getType().name().matches(items);
    }
}
