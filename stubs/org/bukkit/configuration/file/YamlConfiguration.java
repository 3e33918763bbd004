// Stand-in for the Bukkit server API: builds a configuration from a YAML file or stream.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.configuration.InvalidConfigurationException;

public class YamlConfiguration extends FileConfiguration {

    /**
     * An empty configuration for a missing file; one that cannot be read is logged and left empty.
     */
    public static YamlConfiguration loadConfiguration(final File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return loadConfiguration(reader);
        } catch (final IOException e) {
            Logger.getLogger("YamlConfiguration").warning("Cannot load " + file + ": " + e.getMessage());
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(final Reader reader) {
        final YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (final InvalidConfigurationException e) {
            Logger.getLogger("YamlConfiguration").warning("Cannot load configuration: " + e.getMessage());
        }
        return config;
    }
}
