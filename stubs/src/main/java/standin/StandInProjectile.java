// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.util.UUID;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Trident;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;

/**
 * A projectile that exists only for the hit it deals, starting at its shooter.
 */
public abstract class StandInProjectile extends StandInEntity implements Projectile {
    private final StandInPlayer shooter;

    protected StandInProjectile(StandInPlayer shooter) {
        super(shooter.server, UUID.randomUUID(), shooter.getLocation());
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }

    public static class ShotArrow extends StandInProjectile implements Arrow {
        public ShotArrow(StandInPlayer shooter) {
            super(shooter);
        }
    }

    public static class ThrownTrident extends StandInProjectile implements Trident {
        private final ItemStack item;

        public ThrownTrident(StandInPlayer shooter, ItemStack item) {
            super(shooter);
            this.item = item;
        }

        @Override
        public ItemStack getItemStack() {
            return item;
        }
    }
}
