// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    UUID getUniqueId();

    World getWorld();

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    void setFallDistance(float distance);

    List<Entity> getNearbyEntities(double x, double y, double z);

    boolean isDead();
}
