// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.potion;

public abstract class PotionEffectType {
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS") { };
    public static final PotionEffectType JUMP_BOOST = new PotionEffectType("JUMP_BOOST") { };
    public static final PotionEffectType SLOWNESS = new PotionEffectType("SLOWNESS") { };
    public static final PotionEffectType STRENGTH = new PotionEffectType("STRENGTH") { };

    private final String name;

    protected PotionEffectType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
