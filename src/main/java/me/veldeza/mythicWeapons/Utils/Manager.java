/*
 * Gives the plug-in's code static access to two YAML stores: config.yml, read raw through
 * GetConfigReader or with colour codes translated through ConfigChanger, and data.yml, set and
 * read through DataWriter. setup has to run before any of these, since config, file and data stay
 * null until it does. Each DataWriter.Add rewrites the whole data.yml, and a failed write reaches
 * the caller as an UncheckedIOException.
 */
package me.veldeza.mythicWeapons.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Manager {
    private static FileConfiguration config;
    private static final ConfigChanger configChanger = new ConfigChanger();

    /**
     * Writes the default config.yml on first start, then reads it and data.yml from the data folder.
     */
    public static void setup(JavaPlugin plugin) {
        // Leaves an existing config.yml alone, so edits made on the server survive restarts.
        plugin.saveDefaultConfig();
        config = plugin.getConfig();
        DataWriter.file = new File(plugin.getDataFolder(), "data.yml");
        // A missing data.yml loads as empty; the file first appears on the first Add.
        DataWriter.data = YamlConfiguration.loadConfiguration(DataWriter.file);
    }

    public static FileConfiguration GetConfigReader() {
        return config;
    }

    public static ConfigChanger GetConfigChanger() {
        return configChanger;
    }

    /**
     * Config strings with '&' colour codes turned into colours.
     */
    public static class ConfigChanger {
        /**
         * e.g. "&cBlood" comes back as "Blood" in red.
         */
        public String SimpleColorGrade(String path) {
            return ChatColor.translateAlternateColorCodes('&', config.getString(path));
        }

        public List<String> SimpleListColorGrade(String path) {
            List<String> lines = new ArrayList<>();
            for (String line : config.getStringList(path)) {
                lines.add(ChatColor.translateAlternateColorCodes('&', line));
            }
            return lines;
        }
    }

    /**
     * Values kept in data.yml, saved on every change so they outlast a restart.
     */
    public static class DataWriter {
        private static File file;
        private static YamlConfiguration data;

        public static void Add(String key, Object value) {
            data.set(key, value);
            try {
                data.save(file);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public static Object Get(String key) {
            return data.get(key);
        }
    }
}
