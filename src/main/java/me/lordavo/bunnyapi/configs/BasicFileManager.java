package me.lordavo.bunnyapi.configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * abstract class to manage configs dynamically
 */
public abstract class BasicFileManager<T extends JavaPlugin> extends ConfigPathFile<T> {
    private final String configName;

    /**
     * Constructor for BasicFileManager
     * @param pPlugin the plugin that calls this method
     * @param pConfigName the name of the config file (without .yml extension)
     * @throws IOException if an error occurs while loading or saving the config file
     * @throws InvalidConfigurationException if the config file is not valid
     */
    public BasicFileManager(final T pPlugin, final String pConfigName) throws IOException, InvalidConfigurationException {
        // The extension is added here, so callers pass the bare name: "config" becomes config.yml
        // both in the data folder and as the jar resource "/config.yml".
        this.configName = pConfigName + ".yml";

        // Plugin and file must be set before load(), which reads both.
        this.setPlugin(pPlugin);
        this.setFile(new File(pPlugin.getDataFolder(), this.configName));

        this.load();
    }

    /**
     * Loads the config file
     * @throws IOException if an error occurs while loading or saving the config file
     * @throws InvalidConfigurationException if the config file is not valid
     */
    @Override
    protected void load() throws IOException, InvalidConfigurationException {
        // Looks for a resource of the same name at the root of the plugin jar; try-with-resources
        // closes the stream on every path.
        try (final InputStream classStream = this.getPlugin().getClass().getResourceAsStream("/" + this.configName)) {
            if (classStream == null) {
                // no bundled resource: build the config from the file and the coded defaults
                this.setConfig(YamlConfiguration.loadConfiguration(this.getFile()));
                // check if file exists
                if (!this.getFile().exists()) {
                    // With copyDefaults on, the save below writes the values added by
                    // setDefaults() into the new file.
                    this.getConfig().options().copyDefaults(true);
                    // set defaults
                    this.setDefaults();

                    this.save();
                } else {
                    // load if file already exists
                    this.getConfig().load(this.getFile());
                }
            } else {
                // Here the bundled file supplies the values, and setDefaults() is not called in
                // this branch.
                try (final InputStreamReader streamReader = new InputStreamReader(classStream)) {
                    this.setConfig(YamlConfiguration.loadConfiguration(streamReader));
                    // check if file exists
                    if (!this.getFile().exists()) {
                        // On first start the bundled content is written out as the initial file.
                        this.getConfig().options().copyDefaults(true);

                        this.save();
                    } else {
                        // load if file already exists
                        this.getConfig().load(this.getFile());
                    }
                }
            }
        }
    }
    /**
     * Saves the config file
     * @throws IOException if an error occurs while saving the config file
     */
    @Override
    protected void save() throws IOException {
        // Writes the whole in-memory config over the file.
        this.getConfig().save(this.getFile());
    }

    /**
     * sets the defaults (abstract)
     */
    protected abstract void setDefaults();
}
