/*
 * Tests GUI through TestGUI, a nine-slot GUI whose createInventory puts a stone in slot 2 and
 * which records the slots given to doClick and the players given to onClose. Clicks and closes are
 * fired as events through the plugin manager. The tests expect doClick only for a filled slot of
 * the inventory the GUI opened, cancelling to follow the constructor flag, onClose only for that
 * inventory, and fill to add panes only to empty slots.
 */
package me.lordavo.bunnyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import me.lordavo.bunnyapi.gui.GUI;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class GUITest extends ServerTest {

    static final class TestGUI extends GUI<BunnyAPI> {
        final List<Integer> clicks = new ArrayList<>();

        final List<Player> closes = new ArrayList<>();

        TestGUI(final BunnyAPI plugin, final boolean cancel) {
            super(plugin, 9, "Test", cancel);
        }

        @Override
        protected Inventory createInventory() {
            final Inventory inventory = this.getPlugin().getServer().createInventory(null, this.getSize(), this.getName());
            inventory.setItem(2, new ItemStack(Material.STONE));
            return inventory;
        }

        @Override
        protected void initializeItems() {
            // The constructor does not call this, so only fillKeepsPlacedItems, which calls it,
            // gets panes; in the other tests slot 3 stays empty.
            this.fill();
        }

        @Override
        protected void doClick(final Player p, final int slot, final InventoryClickEvent event) {
            this.clicks.add(slot);
        }

        @Override
        protected void onClose(final Player p) {
            this.closes.add(p);
        }
    }

    /**
     * Returns the event so the caller can read isCancelled after every listener has run.
     */
    private InventoryClickEvent click(final Player player, final Inventory inventory, final int slot, final boolean shift) {
        final InventoryClickEvent event = new InventoryClickEvent(player, inventory, slot, shift);
        this.server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void openedGuiTakesClickAndClose() {
        final Player player = this.join("Alex");
        final TestGUI gui = new TestGUI(this.plugin, true);
        gui.openInventory(player);
        final Inventory inventory = player.getOpenInventory();

        assertTrue(this.click(player, inventory, 2, false).isCancelled());
        assertEquals(List.of(2), gui.clicks);
        this.server.getPluginManager().callEvent(new InventoryCloseEvent(player, inventory));
        assertEquals(List.of(player), gui.closes);
    }

    @Test
    void clicksThatDoNotReachDoClick() {
        final Player player = this.join("Alex");
        final TestGUI gui = new TestGUI(this.plugin, true);
        gui.openInventory(player);
        final Inventory other = this.server.createInventory(null, 9, "Other");
        other.setItem(2, new ItemStack(Material.STONE));

        // Slot 3 is empty because initializeItems never ran: the click is still cancelled but does
        // not reach doClick.
        assertTrue(this.click(player, player.getOpenInventory(), 3, false).isCancelled());
        assertFalse(this.click(player, other, 2, false).isCancelled());
        // Shift-clicking moves a stack into the other open inventory, here the GUI, so it is
        // expected to be cancelled even though the plain click on the same slot was not.
        assertTrue(this.click(player, other, 2, true).isCancelled());
        // Closing an inventory other than the GUI's must not reach onClose.
        this.server.getPluginManager().callEvent(new InventoryCloseEvent(player, other));
        assertEquals(List.of(), gui.clicks);
        assertEquals(List.of(), gui.closes);
    }

    @Test
    void clickWithCancelOffIsNotCancelled() {
        final Player player = this.join("Alex");
        final TestGUI gui = new TestGUI(this.plugin, false);
        gui.openInventory(player);

        // With the flag false, doClick still runs; only the cancelling is left out.
        assertFalse(this.click(player, player.getOpenInventory(), 2, false).isCancelled());
        assertEquals(List.of(2), gui.clicks);
    }

    @Test
    void fillKeepsPlacedItems() {
        final Player player = this.join("Alex");
        final TestGUI gui = new TestGUI(this.plugin, true);
        // Called before openInventory so the panes are in the inventory the player gets; the stone
        // from createInventory must survive fill.
        gui.initializeItems();
        gui.openInventory(player);
        final Inventory inventory = player.getOpenInventory();

        assertEquals(Material.STONE, inventory.getItem(2).getType());
        for (final int slot : new int[] {0, 8}) {
            assertEquals(Material.BLACK_STAINED_GLASS_PANE, inventory.getItem(slot).getType());
            assertEquals("", inventory.getItem(slot).getItemMeta().getDisplayName());
            assertEquals(Set.of(ItemFlag.HIDE_ATTRIBUTES), inventory.getItem(slot).getItemMeta().getItemFlags());
        }
    }
}
