// Stand-in for the Bukkit server API: a configuration read from and written to YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class FileConfiguration extends ConfigurationSection {
    private boolean copyDefaults;

    public FileConfiguration() {
        this.defaults = new ConfigurationSection();
    }

    public Options options() {
        return new Options();
    }

    public void addDefault(final String path, final Object value) {
        this.defaults.set(path, value);
    }

    public void load(final File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            this.load(reader);
        }
    }

    public void load(final Reader reader) throws InvalidConfigurationException {
        final Object root;
        try {
            root = new Yaml().load(reader);
        } catch (final YAMLException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
        if (root != null && !(root instanceof Map)) {
            throw new InvalidConfigurationException("The top level is not a map");
        }
        this.getValues().clear();
        if (root != null) {
            ((Map<?, ?>) root).forEach((key, value) -> this.set(String.valueOf(key), fromYaml(value)));
        }
    }

    /**
     * Writes the values, and with copyDefaults on the defaults that no value hides, making the folder.
     */
    public void save(final File file) throws IOException {
        final Map<String, Object> yaml = toYaml(this);
        if (this.copyDefaults) {
            merge(yaml, toYaml(this.defaults));
        }
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml.isEmpty() ? "" : new Yaml(options).dump(yaml));
    }

    private static Map<String, Object> toYaml(final ConfigurationSection section) {
        final Map<String, Object> yaml = new LinkedHashMap<>();
        section.getValues().forEach((key, value) -> yaml.put(key, toYaml(value)));
        return yaml;
    }

    private static Object toYaml(final Object value) {
        if (value instanceof ConfigurationSection child) {
            return toYaml(child);
        }
        // Only Location and ItemStack are tagged with == here, using the simple class name; Bukkit
        // serializes any ConfigurationSerializable under its registered alias.
        final Map<String, Object> tagged = value instanceof Location location ? location.serialize()
                : value instanceof ItemStack item ? item.serialize() : null;
        if (tagged == null) {
            return value;
        }
        tagged.put("==", value.getClass().getSimpleName());
        return tagged;
    }

    private static Object fromYaml(final Object value) {
        if (!(value instanceof Map<?, ?> map)) {
            return value;
        }
        // Other tagged maps turn into sections here, while Bukkit deserializes any registered
        // type.
        if ("Location".equals(map.get("=="))) {
            return Location.deserialize(map);
        }
        if ("ItemStack".equals(map.get("=="))) {
            return ItemStack.deserialize(map);
        }
        final ConfigurationSection section = new ConfigurationSection();
        map.forEach((key, child) -> section.set(String.valueOf(key), fromYaml(child)));
        return section;
    }

    @SuppressWarnings("unchecked")
    private static void merge(final Map<String, Object> into, final Map<String, Object> from) {
        from.forEach((key, value) -> {
            if (into.get(key) instanceof Map<?, ?> map && value instanceof Map<?, ?>) {
                merge((Map<String, Object>) map, (Map<String, Object>) value);
            } else {
                into.putIfAbsent(key, value);
            }
        });
    }

    public final class Options {
        public Options copyDefaults(final boolean value) {
            FileConfiguration.this.copyDefaults = value;
            return this;
        }
    }
}
