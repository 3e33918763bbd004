// Stand-in for the Bukkit server API: an item's display name and flags.
package org.bukkit.inventory.meta;

import java.util.EnumSet;
import java.util.Set;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

import org.bukkit.inventory.ItemFlag;

/**
 * In Bukkit, ItemMeta is an interface that server code implements.
 */
@Getter
@EqualsAndHashCode
public class ItemMeta implements Cloneable {
    @Setter
    private String displayName;

    private Set<ItemFlag> itemFlags = EnumSet.noneOf(ItemFlag.class);

    public void addItemFlags(final ItemFlag... flags) {
        this.itemFlags.addAll(Set.of(flags));
    }

    @Override
    public ItemMeta clone() {
        try {
            final ItemMeta copy = (ItemMeta) super.clone();
            copy.itemFlags = EnumSet.copyOf(this.itemFlags);
            return copy;
        } catch (final CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
