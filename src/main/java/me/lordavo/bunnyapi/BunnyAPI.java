/*
 * Plugin entry point: on enable it stores itself as the static instance and builds the config
 * manager, and it disables itself if the config cannot be loaded.
 */
package me.lordavo.bunnyapi;

import java.io.IOException;

import lombok.Getter;

import me.lordavo.bunnyapi.own.configs.ConfigManager;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.plugin.java.JavaPlugin;

public final class BunnyAPI extends JavaPlugin {

    @Getter
    private ConfigManager configManager;

    @Getter
    private static BunnyAPI instance;

    @Override
    public void onEnable() {
        // Set before loadConfig so that static callers such as Utils.hasPermission can reach the
        // instance; configManager stays null if loading fails.
        instance = this;

        loadConfig();
    }

    @Override
    public void onDisable() {

    }

    private void loadConfig() {
        try {
            configManager = new ConfigManager(this);
        } catch (IOException | InvalidConfigurationException e) {
            // Without a config the plugin cannot serve its callers, so it is disabled.
            this.getLogger().severe("Error loading config file");
            this.getServer().getPluginManager().disablePlugin(this);
        }
    }
}
