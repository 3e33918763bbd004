// Stand-in for the Bukkit server API: one block of a world.
package org.bukkit.block;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bukkit.Location;
import org.bukkit.Material;

@Getter
@RequiredArgsConstructor
public class Block {
    private final Location location;

    @Setter
    private Material type = Material.AIR;
}
