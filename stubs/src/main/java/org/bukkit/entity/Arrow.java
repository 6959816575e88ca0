// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.entity;

public interface Arrow extends Projectile {
}
