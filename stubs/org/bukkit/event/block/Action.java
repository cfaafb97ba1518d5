// Stand-in for the Bukkit API: what a player does to a block.
package org.bukkit.event.block;

public enum Action {
    /**
     * Bukkit also has the air clicks and PHYSICAL.
     */
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK
}
