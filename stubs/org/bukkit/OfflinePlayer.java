// Stand-in for the Bukkit server API: a player known by name, online or not.
package org.bukkit;

import lombok.Getter;

public class OfflinePlayer {
    @Getter
    private final String name;

    public OfflinePlayer(final String pName) {
        this.name = pName;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof OfflinePlayer player && this.name.equals(player.name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
