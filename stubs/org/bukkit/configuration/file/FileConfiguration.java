// Stand-in for the Bukkit API: a plug-in's config, read from its file with the bundled values as defaults.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<String, Object> values;
    private final Map<String, Object> defaults;

    public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
        this.values = values;
        this.defaults = defaults;
    }

    /** The value from the file, else the bundled one, else 0. */
    public int getInt(String path) {
        // Paths are looked up whole; Bukkit splits them at dots.
        Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public Options options() {
        return new Options();
    }

    public static class Options {

        /** Accepted: nothing here saves the config back, so there is nothing to copy into. */
        public Options copyDefaults(boolean copyDefaults) {
            return this;
        }
    }
}
