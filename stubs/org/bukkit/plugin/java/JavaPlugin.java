// Stand-in for the Bukkit API: a plug-in with its server, its data folder and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final Server server = Bukkit.getServer();
    private final File configFile = new File(new File(server.getPluginsFolder(), (String) readYaml(getResource("plugin.yml")).get("name")), "config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try {
            // Broken YAML throws here; Bukkit logs it and loads empty.
            Map<String, Object> values = configFile.exists() ? readYaml(new FileInputStream(configFile)) : Collections.emptyMap();
            config = new FileConfiguration(values, readYaml(getResource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the bundled config.yml to the data folder unless a file is already there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream bundled = getResource("config.yml")) {
            configFile.getParentFile().mkdirs();
            Files.copy(bundled, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Private here, public in Bukkit, where it reads the plug-in's jar.
     */
    private InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    /** The mapping in a YAML stream, empty when there is none; closes the stream. */
    public static Map<String, Object> readYaml(InputStream in) {
        try (InputStream stream = in) {
            Map<String, Object> map = new Yaml().load(stream);
            return map == null ? Collections.emptyMap() : map;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
