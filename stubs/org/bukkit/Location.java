// Stand-in for the Bukkit server API: a position in a world, with the direction it faces.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;
    private final float yaw;
    private final float pitch;

    public Location(final World pWorld, final double pX, final double pY, final double pZ) {
        this(pWorld, pX, pY, pZ, 0, 0);
    }

    public Map<String, Object> serialize() {
        return new HashMap<>(Map.of("world", this.world.getName(), "x", this.x, "y", this.y, "z", this.z,
                "yaw", (double) this.yaw, "pitch", (double) this.pitch));
    }

    /**
     * Unlike Bukkit, which looks the world up and throws if it is unknown, this makes a new World
     * by name.
     */
    public static Location deserialize(final Map<?, ?> map) {
        return new Location(new World((String) map.get("world")), ((Number) map.get("x")).doubleValue(),
                ((Number) map.get("y")).doubleValue(), ((Number) map.get("z")).doubleValue(),
                ((Number) map.get("yaw")).floatValue(), ((Number) map.get("pitch")).floatValue());
    }
}
