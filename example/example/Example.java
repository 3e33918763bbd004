/*
 * Runs the library outside a real server: main makes a temporary server folder, lets Server enable
 * the plug-in that plugin.yml names, prints the config.yml that enabling wrote, and joins a
 * player. As a dependent plug-in would, it then checks a permission, prints what the player was
 * sent and opens LobbyGUI, a nine-slot GUI with a named diamond in slot 4. Last it fires a click
 * on that slot and a close through the plugin manager, which reach LobbyGUI's doClick and onClose.
 */
package example;

import java.io.File;
import java.nio.file.Files;

import me.lordavo.bunnyapi.BunnyAPI;
import me.lordavo.bunnyapi.gui.GUI;
import me.lordavo.bunnyapi.utils.Const;
import me.lordavo.bunnyapi.utils.ItemStackBuilder;
import me.lordavo.bunnyapi.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

/**
 * Does the server's part on the stand-in of stubs/, then uses BunnyAPI as a plug-in that depends on it would.
 */
public final class Example {

    private Example() {
    }

    public static void main(final String[] args) throws Exception {
        // The server's part: its own folder, BunnyAPI enabled by its plugin.yml, a player who joins.
        final File folder = Files.createTempDirectory("bunnyapi-server").toFile();
        final Server server = new Server(folder);
        server.enablePlugin();
        final File config = new File(folder, "plugins/BunnyAPI/config.yml");
        // The folder is new, so this file exists only because enablePlugin wrote it; reading it
        // before that call would throw NoSuchFileException.
        System.out.println(config.getName() + ":\n" + Files.readString(config.toPath()));
        final Player player = new Player("Alex", new Location(new World("world"), 0, 64, 0));
        server.join(player);

        // A dependent plug-in's part.
        System.out.println("has " + Const.Lobby.PERM_EDITOR + ": " + Utils.hasPermission(player, Const.Lobby.PERM_EDITOR));
        // The player holds no permissions, so the check above is denied and, as UtilsTest expects,
        // sends the permission message that shows here.
        System.out.println("message: " + player.getMessages());
        new LobbyGUI(BunnyAPI.getInstance()).openInventory(player);

        // The server fires a click and a close in the open GUI.
        final InventoryClickEvent click = new InventoryClickEvent(player, player.getOpenInventory(), 4, false);
        server.getPluginManager().callEvent(click);
        System.out.println("click cancelled: " + click.isCancelled());
        server.getPluginManager().callEvent(new InventoryCloseEvent(player, player.getOpenInventory()));
    }

    private static final class LobbyGUI extends GUI<BunnyAPI> {

        LobbyGUI(final BunnyAPI plugin) {
            super(plugin, 9, "Lobby", true);
            // GUITest expects super not to run initializeItems, so without this call the inventory
            // would open without the diamond and the panes.
            this.initializeItems();
        }

        @Override
        protected Inventory createInventory() {
            return this.getPlugin().getServer().createInventory(null, this.getSize(), this.getName());
        }

        @Override
        protected void initializeItems() {
            // The diamond goes in before fill, which GUITest expects to leave filled slots as they
            // are.
            this.getInv().setItem(4, new ItemStackBuilder(Material.DIAMOND).setName("Editor").hideAttributes().getItemStack());
            this.fill();
        }

        @Override
        protected void doClick(final Player p, final int slot, final InventoryClickEvent event) {
            System.out.println(p.getName() + " clicked slot " + slot);
        }

        @Override
        protected void onClose(final Player p) {
            System.out.println(p.getName() + " closed the GUI");
        }
    }
}
