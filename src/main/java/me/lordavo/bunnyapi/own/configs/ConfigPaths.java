/*
 * Config keys of this plugin, each mapping a constant to its dotted YAML path.
 */
package me.lordavo.bunnyapi.own.configs;

import me.lordavo.bunnyapi.configs.ConfigPath;

public enum ConfigPaths implements ConfigPath {
    /**
     * Utils.hasPermission reads this key for the no-permission message.
     */
    MESSAGES_ERROR_PERMISSION("messages.error.permission");

    private final String path;

    ConfigPaths(final String val) {
        path = val;
    }

    @Override
    public String getPath() {
        return path;
    }
}
