// Stand-in for the Bukkit server API: a world of blocks by position, AIR where none was set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.block.Block;

@RequiredArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class World {
    @Getter
    @EqualsAndHashCode.Include
    private final String name;

    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public Block getBlockAt(final int x, final int y, final int z) {
        return this.blocks.computeIfAbsent(List.of(x, y, z), key -> new Block(new Location(this, x, y, z)));
    }
}
