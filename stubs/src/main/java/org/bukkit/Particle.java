// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit;

public enum Particle {
    CLOUD, CRIT, DAMAGE_INDICATOR, DUST, EXPLOSION, LARGE_SMOKE, PORTAL, SNOWFLAKE;

    public static class DustOptions {
        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }
    }
}
