package me.lordavo.bunnyapi.utils;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * A builder to create a player head item.
 */
public class ItemSkullBuilder extends ItemStackBuilder {

    /**
     * Creates a new {@link ItemSkullBuilder} instance.
     */
    public ItemSkullBuilder() {
        // The material is fixed to PLAYER_HEAD so that the cast to SkullMeta in setSkin holds.
        super(Material.PLAYER_HEAD);
    }

    /**
     * set the skin of the skull.
     *
     * @param player the player to set the skin to.
     * @return the builder for chaining.
     */
    public ItemSkullBuilder setSkin(final OfflinePlayer player) {
        ((SkullMeta) getItemMeta()).setOwningPlayer(player);
        return this;
    }
}
