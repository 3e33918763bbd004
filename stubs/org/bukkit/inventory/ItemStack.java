// Stand-in for the Bukkit server API: an item of a material with its meta.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

@EqualsAndHashCode
public class ItemStack {
    @Getter
    private final Material type;

    private ItemMeta meta;

    public ItemStack(final Material pType) {
        this.type = pType;
        // Even AIR gets a meta here, where Bukkit's getItemMeta gives null; no amount is kept.
        this.meta = pType == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
    }

    /**
     * A copy, as on a server: changes reach the item through setItemMeta.
     */
    public ItemMeta getItemMeta() {
        return this.meta.clone();
    }

    public void setItemMeta(final ItemMeta pMeta) {
        this.meta = pMeta.clone();
    }

    /**
     * A flat map, not Bukkit's layout with a nested meta.
     */
    public Map<String, Object> serialize() {
        final Map<String, Object> map = new HashMap<>(Map.of("type", this.type.name(),
                "flags", this.meta.getItemFlags().stream().map(ItemFlag::name).toList()));
        map.put("name", this.meta.getDisplayName());
        if (this.meta instanceof SkullMeta skull && skull.getOwningPlayer() != null) {
            map.put("owner", skull.getOwningPlayer().getName());
        }
        return map;
    }

    public static ItemStack deserialize(final Map<?, ?> map) {
        final ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")));
        item.meta.setDisplayName((String) map.get("name"));
        ((List<?>) map.get("flags")).forEach(flag -> item.meta.addItemFlags(ItemFlag.valueOf((String) flag)));
        if (map.get("owner") != null) {
            ((SkullMeta) item.meta).setOwningPlayer(new OfflinePlayer((String) map.get("owner")));
        }
        return item;
    }
}
