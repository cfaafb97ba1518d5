// Stand-in for the Bukkit API: the colours that ChestGUI uses, each a colour code in front of text.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), AQUA('b'), GRAY('7'), YELLOW('e'), GOLD('6');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
