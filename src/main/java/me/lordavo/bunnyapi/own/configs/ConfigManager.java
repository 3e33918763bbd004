/*
 * Manager for the plugin's own config.yml. Its coded default is used only when no bundled
 * config.yml resource exists and the file is new.
 */
package me.lordavo.bunnyapi.own.configs;

import java.io.IOException;

import me.lordavo.bunnyapi.BunnyAPI;
import me.lordavo.bunnyapi.configs.BasicFileManager;

import org.bukkit.configuration.InvalidConfigurationException;

public final class ConfigManager extends BasicFileManager<BunnyAPI> {

    public ConfigManager(final BunnyAPI plugin) throws IOException, InvalidConfigurationException {
        super(plugin, "config");
    }

    @Override
    protected void setDefaults() {
        // Stored with & color codes, which Utils.hasPermission converts before sending.
        this.getConfig().addDefault(ConfigPaths.MESSAGES_ERROR_PERMISSION.getPath(), "&4Keine Berechtigung");
    }
}
