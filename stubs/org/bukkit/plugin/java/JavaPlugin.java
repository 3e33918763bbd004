// Stand-in for the Bukkit server API: the base of a plug-in, given its server, logger and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import lombok.Getter;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

@Getter
public abstract class JavaPlugin implements Plugin {
    private Server server;

    private Logger logger;

    private File dataFolder;

    private boolean enabled;

    public final void init(final Server pServer, final Logger pLogger, final File pDataFolder) {
        this.server = pServer;
        this.logger = pLogger;
        this.dataFolder = pDataFolder;
    }

    /**
     * Runs onEnable or onDisable when the state changes.
     */
    public final void setEnabled(final boolean pEnabled) {
        if (this.enabled != pEnabled) {
            this.enabled = pEnabled;
            if (pEnabled) {
                this.onEnable();
            } else {
                this.onDisable();
            }
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
