// Stand-in for the Bukkit server API: thrown when a configuration cannot be read.
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception {
    public InvalidConfigurationException(final String message) {
        super(message);
    }
}
