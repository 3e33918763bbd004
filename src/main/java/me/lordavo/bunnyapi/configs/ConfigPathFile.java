package me.lordavo.bunnyapi.configs;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

import me.lordavo.bunnyapi.utils.Utils;
import me.lordavo.bunnyapi.utils.exception.PathNotExistsException;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * abstract class for config files with paths
 */
public abstract class ConfigPathFile<T extends JavaPlugin> {
    /**
     * Must be set before load() or save(); the getters below use it only for the file name in
     * error messages.
     */
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private File file;

    /**
     * Null until load() runs; every accessor below dereferences it.
     */
    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private FileConfiguration config;

    @Getter(AccessLevel.PROTECTED)
    @Setter(AccessLevel.PROTECTED)
    private T plugin;

    /**
     * Setzt einen Wert in der Konfigurationsdatei
     * @param path der Pfad mit dem gewünschten Wert
     * @param value der zu setzende Wert
     */
    public void setPath(final ConfigPath path, final Object value) {
        // The value goes to memory and then the whole file is saved, so each call costs one full
        // disk write.
        this.config.set(path.getPath(), value);
        try {
            this.save();
        } catch (final IOException e) {
            // A failed save is rethrown as the unchecked PathNotExistsException; the value remains
            // set in memory.
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
    }

    /**
     * Ruft einen String aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return der String
     */
    public String getString(final ConfigPath path) {
        // A missing key throws instead of returning the library fallback, so a mistyped path fails
        // at once. The same check guards every typed getter below.
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        return this.config.getString(path.getPath());
    }

    /**
     * Ruft eine Zahl aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return die Zahl
     */
    public int getInt(final ConfigPath path) {
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        // A present key that holds no number still passes the check and yields 0.
        return this.config.getInt(path.getPath());
    }

    /**
     * Ruft einen Wahrheitswert aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return der Wahrheitswert
     */
    public boolean getBoolean(final ConfigPath path) {
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        // A present key that holds no boolean yields false.
        return this.config.getBoolean(path.getPath());
    }

    /**
     * Ruft eine Location aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return die Location
     */
    public Location getLocation(final ConfigPath path) {
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        return this.config.getLocation(path.getPath());
    }

    /**
     * Ruft einen ItemStack aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return der ItemStack
     */
    public ItemStack getItemStack(final ConfigPath path) {
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        return this.config.getItemStack(path.getPath());
    }

    /**
     * Ruft eine Anzahl an Strings aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @return die Liste an Strings
     */
    public List<String> getStringList(final ConfigPath path) {
        if (!this.config.contains(path.getPath())) {
            throw new PathNotExistsException(this.file.getName() + " does not contain path: " + path.getPath());
        }
        // A present key that is not a list yields an empty list.
        return this.config.getStringList(path.getPath());
    }

    /**
     * Ruft eine Map an Strings aus der Konfigurationsdatei ab
     * @param path der Pfad mit der gewünschten ID
     * @param delimiter der Trenner zwischen Key und Value
     * @return die Map an Strings
     */
    public Map<String, String> getStringMapFromStringList(final ConfigPath path, final String delimiter) {
        // Entries are colour-converted before splitting, and the delimiter is a regex. E.g.
        // "&aKey=Value" with "=" gives key "§aKey", value "Value". An entry without the delimiter
        // throws ArrayIndexOutOfBoundsException, parts after the second are dropped, and a
        // repeated key throws IllegalStateException.
        return this.getStringList(path)
                .stream()
                .map(Utils::replaceColorCodes)
                .map(value -> value.split(delimiter))
                .collect(Collectors.toMap(pair -> pair[0], pair -> pair[1]));
    }

    /**
     * Ruft eine ConfigurationSection aus der Konfigurationsdatei ab
     * @param path der Pfad
     * @return die ConfigurationSection
     */
    public ConfigurationSection getConfigSection(final String path) {
        // Takes a raw path with no existence check and returns null when the path is not a
        // section.
        return this.config.getConfigurationSection(path);
    }

    /**
     * Überprüft, ob ein Pfad in der Konfigurationsdatei vorhanden ist
     * @param path der Pfad
     * @return true, wenn der Pfad vorhanden ist, sonst false
     */
    public boolean isSet(final String path) {
        // Raw-string counterpart of the existence check used by the typed getters.
        return this.config.contains(path);
    }

    /**
     * Speichert die Konfigurationsdatei
     * @throws IOException wenn ein Fehler beim Speichern der Konfigurationsdatei auftritt
     */
    protected abstract void save() throws IOException;

    /**
     * Lädt die Konfigurationsdatei
     * @throws IOException wenn ein Fehler beim Laden der Konfigurationsdatei auftritt
     * @throws InvalidConfigurationException wenn die Konfigurationsdatei ungültig ist
     */
    protected abstract void load() throws IOException, InvalidConfigurationException;
}
