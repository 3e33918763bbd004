// Stand-in for the Bukkit server API: an online player with permissions, a position and an open inventory.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import lombok.Getter;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer {
    private final Location location;

    private final Set<String> permissions;

    @Getter
    private final List<String> messages = new ArrayList<>();

    @Getter
    private Inventory openInventory;

    public Player(final String pName, final Location pLocation, final String... pPermissions) {
        super(pName);
        this.location = pLocation;
        this.permissions = Set.of(pPermissions);
    }

    public boolean hasPermission(final String permission) {
        // Only the names given to the constructor count, with no op or default permissions.
        return this.permissions.contains(permission);
    }

    public void sendMessage(final String message) {
        this.messages.add(message);
    }

    public void openInventory(final Inventory inventory) {
        this.openInventory = inventory;
    }

    /**
     * Steps from the player's location along the direction it faces, a tenth of a block at a time.
     */
    public Block getTargetBlockExact(final int range) {
        // Bukkit ray traces from the eyes against collision shapes and skips fluids; this samples
        // from the feet every 0.1 block for any non-AIR block.
        final double yaw = Math.toRadians(this.location.getYaw());
        final double pitch = Math.toRadians(this.location.getPitch());
        for (double distance = 0; distance <= range; distance += 0.1) {
            final Block block = this.location.getWorld().getBlockAt(
                    (int) Math.floor(this.location.getX() - Math.sin(yaw) * Math.cos(pitch) * distance),
                    (int) Math.floor(this.location.getY() - Math.sin(pitch) * distance),
                    (int) Math.floor(this.location.getZ() + Math.cos(yaw) * Math.cos(pitch) * distance));
            if (block.getType() != Material.AIR) {
                return block;
            }
        }
        return null;
    }
}
