// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: one world, its players, the scheduler and the plug-in, in a server folder. What the
 * plug-in sends (sounds, particles, messages, action bars) and what befalls players is recorded
 * until drained.
 */
public class StandInServer implements Server {
    final StandInWorld world = new StandInWorld(this);
    final StandInPluginManager pluginManager = new StandInPluginManager(this);
    private final StandInScheduler scheduler = new StandInScheduler();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final List<String> output = new ArrayList<>();
    private final Map<Particle, Integer> particles = new EnumMap<>(Particle.class);
    private final File folder;
    private JavaPlugin plugin;
    public final CommandSender console = message -> log("message to console: " + message);

    public StandInServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    /**
     * Loads a plug-in as a server does: plugin.yml names the main class, whose data folder is
     * plugins/NAME under the server folder; then it is enabled.
     */
    public JavaPlugin load(ClassLoader loader) throws IOException, ReflectiveOperationException {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IOException("no plugin.yml");
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(description, new File(folder, "plugins/" + description.get("name")));
        plugin.onEnable();
        log("enabled " + plugin.getName());
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
        log("disabled " + plugin.getName());
    }

    public StandInWorld getWorld() {
        return world;
    }

    public StandInPlayer join(String name, double x, double y, double z) {
        StandInPlayer player = new StandInPlayer(this, name, new Location(world, x, y, z));
        players.put(name, player);
        log(name + " joined at " + player.getLocation());
        return player;
    }

    public void quit(StandInPlayer player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        player.online = false;
        log(player.getName() + " left");
    }

    public StandInPlayer player(String name) {
        StandInPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException("no player " + name);
        return player;
    }

    /**
     * Each tick runs the due tasks, then counts down potion effects.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            new ArrayList<>(players.values()).forEach(StandInPlayer::tickEffects);
        }
    }

    /**
     * A typed line such as "/alliance add Sam", passed to the executor that the plug-in set.
     */
    public void command(CommandSender sender, String line) {
        String[] words = line.substring(1).trim().split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null || command.getExecutor() == null) {
            sender.sendMessage("Unknown command.");
            return;
        }
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void log(String line) {
        output.add(line);
    }

    void particles(Particle particle, int count) {
        particles.merge(particle, count, Integer::sum);
    }

    /**
     * What was recorded since the last call, the particles tallied by kind on the last line.
     */
    public List<String> drain() {
        List<String> lines = new ArrayList<>(output);
        if (!particles.isEmpty()) lines.add("particles " + particles);
        output.clear();
        particles.clear();
        return lines;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public Player getPlayerExact(String name) {
        return players.get(name);
    }
}
