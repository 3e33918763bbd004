package me.lordavo.bunnyapi.utils;

import lombok.AccessLevel;
import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A builder to create an item.
 */
public class ItemStackBuilder {

    private final ItemStack itemStack;

    /**
     * The meta that the chained calls change; subclasses cast it to the meta of their material.
     */
    @Getter(AccessLevel.PROTECTED)
    private final ItemMeta itemMeta;

    /**
     * Creates a new {@link ItemStackBuilder} instance.
     *
     * @param material the material of the item.
     */
    public ItemStackBuilder(final Material material) {
        this.itemStack = new ItemStack(material);
        this.itemMeta = this.itemStack.getItemMeta();
    }

    /**
     * set the display name of the item.
     *
     * @param name the display name.
     * @return the builder for chaining.
     */
    public ItemStackBuilder setName(final String name) {
        this.itemMeta.setDisplayName(name);
        return this;
    }

    /**
     * hide the attributes of the item.
     *
     * @return the builder for chaining.
     */
    public ItemStackBuilder hideAttributes() {
        this.itemMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        return this;
    }

    /**
     * Gets the item with all that was set.
     *
     * @return the item.
     */
    public ItemStack getItemStack() {
        this.itemStack.setItemMeta(this.itemMeta);
        return this.itemStack;
    }
}
