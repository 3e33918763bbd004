/*
 * Checks BunnyAPI's start and stop against config.yml in its data folder: the first start writes
 * the default permission message, and disabling keeps both the instance and the loaded values. A
 * later start on the same folder reads an edited file, and a file that is not valid YAML is logged
 * and leaves the plug-in disabled. A second Server on this.folder acts as a restart, since
 * ServerTest already enabled one there.
 */
package me.lordavo.bunnyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import me.lordavo.bunnyapi.own.configs.ConfigPaths;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class BunnyAPITest extends ServerTest {

    private File config() {
        return new File(this.folder, "plugins/BunnyAPI/config.yml");
    }

    @Test
    void startWritesConfigAndDisableKeepsIt() {
        assertSame(this.plugin, BunnyAPI.getInstance());
        // Read with a fresh YamlConfiguration so the value is checked on disk, not in the
        // plug-in's memory.
        assertEquals("&4Keine Berechtigung",
                YamlConfiguration.loadConfiguration(this.config()).getString("messages.error.permission"));

        this.server.getPluginManager().disablePlugin(this.plugin);
        assertSame(this.plugin, BunnyAPI.getInstance());
        assertEquals("&4Keine Berechtigung", this.plugin.getConfigManager().getString(ConfigPaths.MESSAGES_ERROR_PERMISSION));
    }

    @Test
    void secondStartReadsEditedConfig() throws Exception {
        Files.writeString(this.config().toPath(), "messages:\n  error:\n    permission: '&cNein'\n");
        final BunnyAPI restarted = (BunnyAPI) new Server(this.folder).enablePlugin();
        assertEquals("&cNein", restarted.getConfigManager().getString(ConfigPaths.MESSAGES_ERROR_PERMISSION));
    }

    @Test
    void brokenConfigIsLoggedAndDisablesPlugin() throws Exception {
        // The unclosed flow sequence makes SnakeYAML fail while loading.
        Files.writeString(this.config().toPath(), "messages: [unclosed\n");
        final ByteArrayOutputStream logged = new ByteArrayOutputStream();
        final StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
        Logger.getLogger("BunnyAPI").addHandler(handler);
        try {
            final BunnyAPI restarted = (BunnyAPI) new Server(this.folder).enablePlugin();
            // StreamHandler buffers its output, so it must be flushed before the stream is read.
            handler.flush();
            assertTrue(logged.toString().contains("Error loading config file"));
            assertFalse(restarted.isEnabled());
        } finally {
            // Loggers are shared across the JVM, so the handler is removed even when an assertion
            // fails.
            Logger.getLogger("BunnyAPI").removeHandler(handler);
        }
    }
}
