/*
 * Gives each test a fresh temporary folder and a Server on it with BunnyAPI already enabled, plus
 * a shared world and a join helper. Players made by join stand at 0.5, 64, 0.5 in that world and
 * hold only the permissions passed.
 */
package me.lordavo.bunnyapi;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts BunnyAPI by its plugin.yml on the stand-in server, in a fresh server folder per test.
 */
abstract class ServerTest {
    @TempDir
    File folder;

    Server server;

    BunnyAPI plugin;

    final World world = new World("world");

    @BeforeEach
    void start() throws Exception {
        this.server = new Server(this.folder);
        this.plugin = (BunnyAPI) this.server.enablePlugin();
    }

    Player join(final String name, final String... permissions) {
        final Player player = new Player(name, new Location(this.world, 0.5, 64, 0.5), permissions);
        this.server.join(player);
        return player;
    }
}
