// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Hands out copies of its place and velocity. Nothing moves by velocity: the stand-in has no physics,
 * so no fall distance builds up either.
 */
public abstract class StandInEntity implements Entity {
    protected final StandInServer server;
    private final UUID id;
    private Location location;
    private Vector velocity = new Vector();
    protected boolean dead;

    protected StandInEntity(StandInServer server, UUID id, Location location) {
        this.server = server;
        this.id = id;
        this.location = location.clone();
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public World getWorld() {
        return server.world;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    /**
     * Moves without a teleport, as walking does.
     */
    public void setLocation(Location location) {
        this.location = location.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public boolean teleport(Location location) {
        setLocation(location);
        server.log(this + " teleported to " + location);
        return true;
    }

    @Override
    public void setFallDistance(float distance) {
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>(getWorld().getNearbyEntities(location, x, y, z));
        nearby.remove(this);
        return nearby;
    }

    @Override
    public boolean isDead() {
        return dead;
    }
}
