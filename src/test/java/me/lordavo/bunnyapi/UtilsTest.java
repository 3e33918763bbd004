/*
 * Tests the helpers in Utils and the item builders with players joined through ServerTest. It
 * covers permission checks that message the player only on denial, lookup by name, colour and text
 * formatting, the first empty inventory slot and the block a player looks at.
 */
package me.lordavo.bunnyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.util.List;
import java.util.Set;

import me.lordavo.bunnyapi.utils.Const;
import me.lordavo.bunnyapi.utils.ItemSkullBuilder;
import me.lordavo.bunnyapi.utils.ItemStackBuilder;
import me.lordavo.bunnyapi.utils.Utils;
import me.lordavo.bunnyapi.utils.exception.PlayerNotFoundException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;

class UtilsTest extends ServerTest {

    @Test
    void buildersCarryWhatWasSet() {
        final ItemStack item = new ItemStackBuilder(Material.DIAMOND).setName("Edel").hideAttributes().getItemStack();
        assertEquals("Edel", item.getItemMeta().getDisplayName());
        assertEquals(Set.of(ItemFlag.HIDE_ATTRIBUTES), item.getItemMeta().getItemFlags());

        final Player player = this.join("Alex");
        final ItemStack head = new ItemSkullBuilder().setSkin(player).getItemStack();
        assertEquals(Material.PLAYER_HEAD, head.getType());
        // setSkin is expected to store the player object itself as owner, so identity is checked.
        assertSame(player, ((SkullMeta) head.getItemMeta()).getOwningPlayer());
    }

    @Test
    void permissionCheckSendsMessageOnlyWhenDenied() {
        final Player denied = this.join("Alex");
        assertFalse(Utils.hasPermission(denied, Const.Lobby.PERM_EDITOR));
        assertFalse(Utils.hasPermission(denied, Const.PERM_ADMIN, "nope"));
        // The default message comes from config.yml with & turned into §; a message passed as
        // third argument replaces it and is sent as given.
        assertEquals(List.of("§4Keine Berechtigung", "nope"), denied.getMessages());

        final Player granted = this.join("Steve", Const.Lobby.PERM_EDITOR);
        assertTrue(Utils.hasPermission(granted, Const.Lobby.PERM_EDITOR));
        assertEquals(List.of(), granted.getMessages());
    }

    @Test
    void playersAreFoundByName() throws Exception {
        final Player player = this.join("Alex");
        // Lookup ignores case, because Server keys players by lower-cased name.
        assertSame(player, Utils.getPlayer("alex"));
        assertThrows(PlayerNotFoundException.class, () -> Utils.getPlayer("nobody"));
        assertSame(player, Utils.getOfflinePlayer("Alex"));
        // A name nobody joined with still gives an OfflinePlayer carrying that name.
        assertEquals("Steve", Utils.getOfflinePlayer("Steve").getName());
    }

    @Test
    void textHelpers() {
        assertEquals("§aHi", Utils.replaceColorCodes("&aHi"));
        assertEquals(List.of("§a1", "§b2"), Utils.replaceColorCodes(List.of("&a1", "&b2")));
        // The colour steps by i/(n-1): with three letters, b is halfway, and 255/2 = 127.5 is cut
        // to 127 = 7f for both red and blue; each hex digit follows its own § after §x.
        assertEquals("§x§f§f§0§0§0§0a§x§7§f§0§0§7§fb§x§0§0§0§0§f§fc",
                Utils.applyGradient("abc", new Color(255, 0, 0), new Color(0, 0, 255)));
        // A one-letter gradient gets only the start colour, and text outside the tags is kept.
        assertEquals("pre §x§f§f§0§0§0§0$ post", Utils.parseGradient("pre <gradient:#FF0000:#0000FF>$</gradient> post"));
        assertEquals("§x§f§f§8§0§0§0Hi", Utils.applyColor("Hi", new Color(255, 128, 0)));
        // Letters become small capitals, the space stays, and the letter after § comes out in
        // upper case.
        assertEquals("§Aʜɪ ᴀʟʟᴇ", Utils.toSmallCaps("§aHi alle"));
        // The decimal separator depends on the default locale, so a comma is turned into a point
        // before comparing; 2/3 gives two decimals.
        assertEquals("0.67", Utils.round(2.0 / 3).replace(',', '.'));
    }

    @Test
    void firstEmptySlot() {
        final Inventory inventory = this.server.createInventory(null, 2, "Test");
        inventory.setItem(0, new ItemStack(Material.STONE));
        assertEquals(1, Utils.firstEmpty(inventory));
        inventory.setItem(0, new ItemStack(Material.AIR));
        assertEquals(0, Utils.firstEmpty(inventory));
        inventory.setItem(0, new ItemStack(Material.STONE));
        inventory.setItem(1, new ItemStack(Material.STONE));
        assertEquals(-1, Utils.firstEmpty(inventory));
    }

    @Test
    void targetBlockWithinRange() {
        final Player player = this.join("Alex");
        this.world.getBlockAt(0, 64, 6).setType(Material.STONE);
        // The player stands at 0.5, 64, 0.5 with yaw and pitch 0, which the test expects to look
        // along +z; the stone is 5.5 blocks away, within the default range but past 4.
        assertEquals(new Location(this.world, 0, 64, 6), Utils.getTargetBlockLocation(player));
        assertNull(Utils.getTargetBlockLocation(player, 4));
    }
}
