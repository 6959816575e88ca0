// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.util;

import org.bukkit.entity.Entity;

public class RayTraceResult {
    private final Entity hitEntity;

    public RayTraceResult(Entity hitEntity) {
        this.hitEntity = hitEntity;
    }

    public Entity getHitEntity() {
        return hitEntity;
    }
}
