// Stand-in for the Bukkit server API: a player closed an inventory.
package org.bukkit.event.inventory;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

@Getter
@RequiredArgsConstructor
public class InventoryCloseEvent extends Event {
    private final Player player;

    private final Inventory inventory;
}
