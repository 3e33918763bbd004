// Stand-in for the Bukkit server API: values by dotted path, where each dot steps into a nested section.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    private final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * Read where this section holds no value; only the root of a file has defaults.
     */
    protected ConfigurationSection defaults;

    public Map<String, Object> getValues() {
        return this.values;
    }

    /**
     * Nested sections have no defaults here, so a default is seen only through the root; Bukkit's
     * sections also read the root's defaults for their paths.
     */
    public Object get(final String path) {
        final int dot = path.indexOf('.');
        final Object value = dot < 0 ? this.values.get(path)
                : this.values.get(path.substring(0, dot)) instanceof ConfigurationSection section
                ? section.get(path.substring(dot + 1)) : null;
        return value == null && this.defaults != null ? this.defaults.get(path) : value;
    }

    public void set(final String path, final Object value) {
        final int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) {
                this.values.remove(path);
            } else {
                this.values.put(path, value);
            }
            return;
        }
        final String key = path.substring(0, dot);
        // Setting null on a nested path still creates the section here; Bukkit returns without
        // creating it.
        if (!(this.values.get(key) instanceof ConfigurationSection)) {
            this.values.put(key, new ConfigurationSection());
        }
        ((ConfigurationSection) this.values.get(key)).set(path.substring(dot + 1), value);
    }

    public boolean contains(final String path) {
        return this.get(path) != null;
    }

    public String getString(final String path) {
        final Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(final String path) {
        return this.get(path) instanceof Number number ? number.intValue() : 0;
    }

    public boolean getBoolean(final String path) {
        return this.get(path) instanceof Boolean bool && bool;
    }

    public List<String> getStringList(final String path) {
        return this.get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    public Location getLocation(final String path) {
        return this.get(path) instanceof Location location ? location : null;
    }

    public ItemStack getItemStack(final String path) {
        return this.get(path) instanceof ItemStack item ? item : null;
    }

    public ConfigurationSection getConfigurationSection(final String path) {
        return this.get(path) instanceof ConfigurationSection section ? section : null;
    }
}
