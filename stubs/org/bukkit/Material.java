// Stand-in for the Bukkit server API: the materials that the project uses.
package org.bukkit;

public enum Material {
    AIR, STONE, DIAMOND, PLAYER_HEAD, BLACK_STAINED_GLASS_PANE
}
