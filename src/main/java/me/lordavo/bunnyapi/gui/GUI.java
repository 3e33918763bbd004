/*
 * Base for chest-style menus. The constructor registers each instance as a listener and then asks
 * the subclass for its inventory. Clicks in that inventory are passed to doClick, and closing it
 * calls onClose. When cancel is set, clicks in the menu, and shift-clicks from below while it is
 * open, are cancelled.
 */
package me.lordavo.bunnyapi.gui;

import java.util.Objects;

import lombok.AccessLevel;
import lombok.Getter;

import me.lordavo.bunnyapi.utils.ItemStackBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class GUI<T extends JavaPlugin> implements Listener {

    @Getter(AccessLevel.PROTECTED)
    private final Inventory inv;

    @Getter(AccessLevel.PROTECTED)
    private final T plugin;

    @Getter(AccessLevel.PROTECTED)
    private final int size;

    @Getter(AccessLevel.PROTECTED)
    private final String name;

    private final boolean cancel;

    public GUI(final T pPlugin, final int pSize, final String pName, final boolean pCancel) {

        this.plugin = pPlugin;
        this.cancel = pCancel;
        this.size = pSize;
        this.name = pName;

        // Registration comes before inv is assigned, and createInventory runs inside this super
        // constructor, so subclass fields set in the subclass's own constructor are still unset
        // there.
        this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
        this.inv = this.createInventory();
    }

    protected abstract Inventory createInventory();

    protected abstract void initializeItems();

    public void openInventory(final Player player) {
        player.openInventory(this.inv);
    }

    @EventHandler
    public void onPlayerClick(final InventoryClickEvent event) {

        // Every GUI instance receives every click event, so the identity check keeps clicks in
        // other inventories out.
        if (!Objects.equals(event.getClickedInventory(), this.inv)) {
            // A shift-click below this open inventory would move the item into it.
            if (this.cancel && event.isShiftClick() && Objects.equals(event.getInventory(), this.inv)) {
                event.setCancelled(true);
            }
            return;
        }
        // Cancelling comes before the empty-slot check, so clicks on empty or air slots are
        // blocked as well, but they never reach doClick.
        if (this.cancel) {
            event.setCancelled(true);
        }

        // The cast assumes the clicker is always a Player.
        final Player player = (Player) event.getWhoClicked();
        final ItemStack item = event.getCurrentItem();
        if (item == null || item.getType() == Material.AIR) {
            return;
        }

        this.doClick(player, event.getSlot(), event);
    }

    @EventHandler
    public void onInventoryClose(final InventoryCloseEvent event) {
        if (!Objects.equals(event.getInventory(), this.inv)) {
            return;
        }
        this.onClose((Player) event.getPlayer());
    }

    protected abstract void doClick(Player p, int slot, InventoryClickEvent event);

    protected abstract void onClose(Player p);

    protected void fill() {
        this.fill(Material.BLACK_STAINED_GLASS_PANE);
    }

    /**
     * Fills only slots that are null, so items already placed keep their places; call it after
     * setting the real items.
     */
    protected void fill(final Material material) {
        final ItemStack fillItem = new ItemStackBuilder(material).setName("").hideAttributes().getItemStack();
        for (int i = 0; i < this.inv.getSize(); i++) {
            if (this.inv.getItem(i) == null) {
                this.inv.setItem(i, fillItem);
            }
        }
    }
}
