// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.event.entity;

import org.bukkit.damage.DamageSource;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {
    private final Entity entity;
    private final DamageSource damageSource;
    /**
     * Fixed once the event is made; the Bukkit event also lets listeners change it with setDamage.
     */
    private final double damage;
    private boolean cancelled;

    public EntityDamageEvent(Entity entity, DamageSource damageSource, double damage) {
        this.entity = entity;
        this.damageSource = damageSource;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }

    public double getDamage() {
        return damage;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
