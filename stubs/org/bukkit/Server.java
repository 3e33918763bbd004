// Stand-in for the Bukkit server API: a plain server that enables plug-ins, holds players and dispatches events.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import lombok.Getter;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;

    @Getter
    private final PluginManager pluginManager = new PluginManager();

    private final Map<String, Player> players = new HashMap<>();

    /**
     * @param pFolder the server's own folder; plug-ins get their data folder under plugins/ in it
     */
    public Server(final File pFolder) {
        this.folder = pFolder;
    }

    /**
     * Enables the plug-in that the plugin.yml on the class path describes, as a server does.
     */
    public JavaPlugin enablePlugin() throws IOException, ReflectiveOperationException {
        final Map<String, Object> description;
        try (InputStream stream = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(stream);
        }
        final String name = (String) description.get("name");
        final JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, Logger.getLogger(name), new File(this.folder, "plugins/" + name));
        plugin.setEnabled(true);
        return plugin;
    }

    public void join(final Player player) {
        this.players.put(player.getName().toLowerCase(Locale.ROOT), player);
    }

    public Player getPlayer(final String name) {
        return this.players.get(name.toLowerCase(Locale.ROOT));
    }

    public OfflinePlayer getOfflinePlayer(final String name) {
        final Player player = this.getPlayer(name);
        return player != null ? player : new OfflinePlayer(name);
    }

    public Inventory createInventory(final InventoryHolder holder, final int size, final String title) {
        return new Inventory(size);
    }
}
