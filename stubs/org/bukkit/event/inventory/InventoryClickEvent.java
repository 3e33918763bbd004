// Stand-in for the Bukkit server API: a player clicked a slot of an inventory.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

@Getter
@RequiredArgsConstructor
public class InventoryClickEvent extends Event {
    private final Player whoClicked;

    private final Inventory clickedInventory;

    private final int slot;

    private final boolean shiftClick;

    @Setter
    private boolean cancelled;

    /**
     * The inventory open above the player's own.
     */
    public Inventory getInventory() {
        return this.whoClicked.getOpenInventory();
    }

    public ItemStack getCurrentItem() {
        return this.clickedInventory.getItem(this.slot);
    }
}
