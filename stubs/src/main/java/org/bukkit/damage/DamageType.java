// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.damage;

public interface DamageType {
    DamageType FALL = new DamageType() { };
    DamageType IN_FIRE = new DamageType() { };
    DamageType GENERIC = new DamageType() { };
}
