// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), NETHERITE_SWORD(false), MACE(false), CROSSBOW(false), TRIDENT(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
