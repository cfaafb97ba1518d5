// Stand-in for the Bukkit API: a stack of items with a data value, a name and enchantments.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private Material type;
    private final int amount;
    private final short durability;
    private ItemMeta meta = new ItemMeta();
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short durability) {
        this.type = type;
        this.amount = amount;
        this.durability = durability;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Returns the stack's own meta, so changes stick without setItemMeta; Bukkit returns a copy
     * that must be set back.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    /**
     * The live map, where Bukkit returns one that cannot be changed.
     */
    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    /** Refuses a level outside 1 to the enchantment's top level, and an item the enchantment does not fit. */
    public void addEnchantment(Enchantment enchantment, int level) {
        if (level < 1 || level > enchantment.getMaxLevel() || !enchantment.canEnchantItem(this)) {
            throw new IllegalArgumentException(enchantment + " level " + level + " does not fit " + type);
        }
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        String name = meta.getDisplayName() == null ? "" : " \"" + meta.getDisplayName() + "\"";
        return type + " x" + amount + (durability == 0 ? "" : " data " + durability) + name
                + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
