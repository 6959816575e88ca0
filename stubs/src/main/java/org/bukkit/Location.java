// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * Keeps the look direction as a vector where the server keeps yaw and pitch; a new one looks along +X.
 */
public class Location implements Cloneable {
    private final World world;
    private double x;
    private double y;
    private double z;
    private Vector direction = new Vector(1, 0, 0);

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Vector getDirection() {
        return direction.clone();
    }

    public Location setDirection(Vector vector) {
        direction = vector.clone().normalize();
        return this;
    }

    public Location add(double x, double y, double z) {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location add(Vector vector) {
        return add(vector.getX(), vector.getY(), vector.getZ());
    }

    /**
     * Ignores the worlds, whereas Bukkit's distance throws for two different worlds.
     */
    public double distance(Location other) {
        return toVector().subtract(other.toVector()).length();
    }

    public Vector toVector() {
        return new Vector(x, y, z);
    }

    @Override
    public Location clone() {
        try {
            Location copy = (Location) super.clone();
            copy.direction = direction.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // Bukkit's Location prints the world, coordinates, yaw and pitch instead.
        return String.format("%.2f %.2f %.2f", x, y, z);
    }
}
