/*
 * Tests BasicFileManager through OwnFile, whose only default is text: default, with Keys supplying
 * the dotted paths. The tests expect a new file to be written from setDefaults, or from a bundled
 * resource of the same name when there is one, and an existing file to be read as it is. They also
 * expect typed getters to convert values, every getter to throw PathNotExistsException for an
 * absent path, and setPath to save at once.
 */
package me.lordavo.bunnyapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.lordavo.bunnyapi.configs.BasicFileManager;
import me.lordavo.bunnyapi.configs.ConfigPath;
import me.lordavo.bunnyapi.utils.ItemStackBuilder;
import me.lordavo.bunnyapi.utils.exception.PathNotExistsException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ConfigFileTest extends ServerTest {

    enum Keys implements ConfigPath {
        /**
         * Nothing writes missing, so its getters throw; LOCATION and ITEM exist only after
         * setPath.
         */
        TEXT("text"), NUMBER("a.number"), FLAG("a.flag"), LIST("list"), LOCATION("location"), ITEM("item"), MISSING("missing");

        private final String path;

        Keys(final String val) {
            this.path = val;
        }

        @Override
        public String getPath() {
            return this.path;
        }
    }

    static final class OwnFile extends BasicFileManager<BunnyAPI> {
        OwnFile(final BunnyAPI plugin, final String name) throws Exception {
            super(plugin, name);
        }

        @Override
        protected void setDefaults() {
            this.getConfig().addDefault(Keys.TEXT.getPath(), "default");
        }
    }

    private File dataFile(final String name) {
        return new File(this.plugin.getDataFolder(), name + ".yml");
    }

    @Test
    void fileIsMadeFromDefaultsOrResourceAndExistingFileIsReadAsItIs() throws Exception {
        new OwnFile(this.plugin, "own");
        assertEquals("default", YamlConfiguration.loadConfiguration(this.dataFile("own")).getString("text"));

        // Name bundled has a resource holding text: bundled, and the test expects that value
        // rather than the default from setDefaults.
        assertEquals("bundled", new OwnFile(this.plugin, "bundled").getString(Keys.TEXT));
        assertEquals("bundled", YamlConfiguration.loadConfiguration(this.dataFile("bundled")).getString("text"));

        // Overwriting the file with only other checks that a file already on disk is taken as it
        // is: neither the resource's text nor the default shows up through isSet.
        Files.writeString(this.dataFile("bundled").toPath(), "other: 1\n");
        final OwnFile existing = new OwnFile(this.plugin, "bundled");
        assertTrue(existing.isSet("other"));
        assertFalse(existing.isSet("text"));
    }

    @Test
    void typedValuesAreRead() throws Exception {
        Files.createDirectories(this.plugin.getDataFolder().toPath());
        Files.writeString(this.dataFile("own").toPath(),
                "text: 7\na:\n  number: 3\n  flag: true\nlist:\n- '&aKey=Value'\n- '&bOther=x=y'\n");
        final OwnFile file = new OwnFile(this.plugin, "own");

        // text is the YAML integer 7, and getString still gives "7" by turning the value into a
        // string.
        assertEquals("7", file.getString(Keys.TEXT));
        assertEquals(3, file.getInt(Keys.NUMBER));
        assertTrue(file.getBoolean(Keys.FLAG));
        assertEquals(List.of("&aKey=Value", "&bOther=x=y"), file.getStringList(Keys.LIST));
        // Each entry is split on =: "&bOther=x=y" gives key "§bOther" and value "x", so text after
        // a second = is dropped, and & codes in keys become §.
        assertEquals(Map.of("§aKey", "Value", "§bOther", "x"), file.getStringMapFromStringList(Keys.LIST, "="));
        assertEquals(3, file.getConfigSection("a").getInt("number"));
        assertTrue(file.isSet("a.flag"));
        assertFalse(file.isSet("a.none"));
    }

    @Test
    void absentKeyThrowsNamingFileAndPath() throws Exception {
        final OwnFile file = new OwnFile(this.plugin, "own");
        for (final Executable getter : List.<Executable>of(() -> file.getString(Keys.MISSING), () -> file.getInt(Keys.MISSING),
                () -> file.getBoolean(Keys.MISSING), () -> file.getStringList(Keys.MISSING),
                () -> file.getLocation(Keys.MISSING), () -> file.getItemStack(Keys.MISSING))) {
            assertEquals("own.yml does not contain path: missing", assertThrows(PathNotExistsException.class, getter).getMessage());
        }
    }

    @Test
    void setPathSavesAtOnce() throws Exception {
        // Yaw 90 and pitch 10 make the round trip check all six fields of Location, not just the
        // coordinates.
        final Location location = new Location(this.world, 1.5, 64, -3, 90, 10);
        final ItemStack item = new ItemStackBuilder(Material.DIAMOND).setName("§bEdel").hideAttributes().getItemStack();
        final OwnFile file = new OwnFile(this.plugin, "own");
        file.setPath(Keys.TEXT, "set");
        file.setPath(Keys.LOCATION, location);
        file.setPath(Keys.ITEM, item);

        // A second OwnFile reads the file again, so these checks pass only if each setPath wrote
        // to disk.
        final OwnFile reloaded = new OwnFile(this.plugin, "own");
        assertEquals("set", reloaded.getString(Keys.TEXT));
        // Equality holds although the loaded Location has its own World object, because World
        // equals by name.
        assertEquals(location, reloaded.getLocation(Keys.LOCATION));
        assertEquals(item, reloaded.getItemStack(Keys.ITEM));
    }
}
