// Stand-in for the Bukkit server API: numbered slots, null where a slot is empty.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;

    public Inventory(final int size) {
        this.items = new ItemStack[size];
    }

    public int getSize() {
        return this.items.length;
    }

    public ItemStack getItem(final int slot) {
        return this.items[slot];
    }

    public void setItem(final int slot, final ItemStack item) {
        this.items[slot] = item;
    }
}
