// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * One flat world: every block is air until set, and the online players are its only entities.
 */
public class StandInWorld implements World {
    private final StandInServer server;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

    StandInWorld(StandInServer server) {
        this.server = server;
    }

    public void setBlock(int x, int y, int z, Material type) {
        blocks.put(List.of(x, y, z), type);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return () -> blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    @Override
    public List<Player> getPlayers() {
        return new ArrayList<>(server.getOnlinePlayers());
    }

    /**
     * Entities whose feet are within x, y and z of the location on each axis.
     */
    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (Player player : getPlayers()) {
            Location at = player.getLocation();
            // Only each player's feet are tested here, not the bounding-box overlap Bukkit uses,
            // and only players count as entities.
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(player);
            }
        }
        return nearby;
    }

    /**
     * The nearest accepted entity whose box (0.6 wide, 1.8 high, grown by raySize) the ray enters.
     */
    @Override
    public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, double raySize,
                                           Predicate<? super Entity> filter) {
        Vector ray = direction.clone().normalize();
        double[] from = {start.getX(), start.getY(), start.getZ()};
        double[] step = {ray.getX(), ray.getY(), ray.getZ()};
        Entity nearest = null;
        double nearestDistance = maxDistance;
        for (Player player : getPlayers()) {
            // A null filter throws here, though Bukkit treats null as accepting every entity.
            if (!filter.test(player)) continue;
            Location at = player.getLocation();
            double[] low = {at.getX() - 0.3 - raySize, at.getY() - raySize, at.getZ() - 0.3 - raySize};
            double[] high = {at.getX() + 0.3 + raySize, at.getY() + 1.8 + raySize, at.getZ() + 0.3 + raySize};
            double enter = 0;
            double exit = nearestDistance;
            for (int axis = 0; axis < 3; axis++) {
                double a = (low[axis] - from[axis]) / step[axis];
                double b = (high[axis] - from[axis]) / step[axis];
                if (step[axis] == 0) {
                    a = from[axis] < low[axis] || from[axis] > high[axis] ? Double.POSITIVE_INFINITY : 0;
                    b = Double.POSITIVE_INFINITY;
                }
                enter = Math.max(enter, Math.min(a, b));
                exit = Math.min(exit, Math.max(a, b));
            }
            if (enter <= exit) {
                nearest = player;
                nearestDistance = enter;
            }
        }
        // Bukkit's result also carries the hit position and block face; this one holds only the
        // entity.
        return nearest == null ? null : new RayTraceResult(nearest);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log("sound " + sound + " at " + location);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ, double extra) {
        // The location, offsets and extra are ignored; only the count is tallied by kind.
        server.particles(particle, count);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                                  double offsetZ, double extra, T data) {
        server.particles(particle, count);
    }
}
