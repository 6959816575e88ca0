package me.veldeza.mythicWeapons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;
import standin.StandInServer;

/**
 * Runs the plug-in on the stand-in server: Alex holds the weapon, Sam stands beside him, Casey is
 * his ally by command.
 */
abstract class ServerTest {
    @TempDir
    Path folder;
    StandInServer server;
    JavaPlugin plugin;
    StandInPlayer alex;
    StandInPlayer sam;
    StandInPlayer casey;
    /**
     * Hits on these players are cancelled by a listener registered before the plug-in's, as a
     * protection plug-in does.
     */
    final List<Player> protectedPlayers = new ArrayList<>();

    public class Protection implements Listener {
        @EventHandler
        public void onHit(EntityDamageByEntityEvent e) {
            if (protectedPlayers.contains(e.getEntity())) e.setCancelled(true);
        }
    }

    /**
     * Settings are path, value pairs written over the default config.
     */
    void start(String weapon, Object... settings) throws Exception {
        if (settings.length > 0) {
            File config = folder.resolve("plugins/MythicWeapons/config.yml").toFile();
            config.getParentFile().mkdirs();
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.copy(in, config.toPath());
            }
            YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
            for (int i = 0; i < settings.length; i += 2) yaml.set((String) settings[i], settings[i + 1]);
            yaml.save(config);
        }
        boot();
        server.command(alex, "/alliance add Casey");
        if (weapon != null) server.command(alex, "/mythicweapons " + weapon);
        log();
    }

    /**
     * Each start loads the plug-in's classes anew, as a server does, so no static state outlasts it.
     */
    void boot() throws Exception {
        server = new StandInServer(folder.toFile());
        server.getPluginManager().registerEvents(new Protection(), null);
        URL classes = MythicWeapons.class.getProtectionDomain().getCodeSource().getLocation();
        plugin = server.load(new URLClassLoader(new URL[]{classes}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.startsWith("me.veldeza.mythicWeapons.")) return super.loadClass(name, resolve);
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    return loaded != null ? loaded : findClass(name);
                }
            }
        });
        alex = server.join("Alex", 0, 0, 0);
        sam = server.join("Sam", 1, 0, 0);
        casey = server.join("Casey", 0, 0, 1);
    }

    /**
     * What the server recorded since the last call; no listener may have thrown.
     */
    List<String> log() {
        List<String> lines = server.drain();
        assertEquals(List.of(), lines.stream().filter(line -> line.startsWith("error")).toList());
        return lines;
    }

    @AfterEach
    void noListenerErrors() {
        log();
    }
}
