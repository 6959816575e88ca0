/*
 * Dashes a player forward when they right-click without sneaking while holding a custom item of
 * type "bloodblade" whose "AbOne" cooldown is not running. After the launch and the cooldown
 * start, a task runs every tick and keeps pushing the player along their current look direction.
 * Each run adds 1.5 to a distance counter. The task stops when the counter reaches the configured
 * limit, when the player leaves or dies, or once it has struck non-allied living entities within
 * 1.5 blocks. Strike damage is written straight into health and shrinks the further the dash has
 * gone.
 */
package me.veldeza.mythicWeapons.Events.BloodBlade;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class BloodBlade_AbOne implements Listener {
    /**
     * Read once when the listener is built. Each tick adds 1.5 to traveled, so a limit of 6 gives
     * runs at 0, 1.5, 3 and 4.5 and stops on the fifth run, for four ticks of pushing.
     */
    private final int maxDistance = Manager.GetConfigReader().getInt("items.bloodblade.max_block_dash");
    /**
     * The configured value is doubled and later taken straight off the target's health points.
     */
    private final double maxDamage = Manager.GetConfigReader().getDouble("items.bloodblade.max_damage") * 2;
    private final int cooldown = Manager.GetConfigReader().getInt("items.bloodblade.cooldown_ab1");


    @EventHandler
    public void onDash(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        // Sneak plus right-click is the trigger for BloodBlade_AbTwo, so this sneaking check keeps
        // the two abilities apart.
        if (!e.getAction().isRightClick() || player.isSneaking()) return;

        ItemStack item = e.getItem();
        if(item == null) return;
        if(!BloodBlade.isCustomItem(item)) return;
        if(!(ItemM.getType(item).equalsIgnoreCase("bloodblade"))) return;
        if(CooldownM.isOnCooldown(player.getUniqueId(), "bloodblade", "AbOne")) return;

        // Dash direction & power
        Vector direction = player.getLocation().getDirection().normalize().multiply(2);
        // The first burst has magnitude 2, stronger than the 1.5 that the task reapplies each
        // tick.
        player.setVelocity(direction);
        player.setFallDistance(0f);

        // Effects: sound + particles
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_HURT, 1.5f, 0.8f);
        player.getWorld().spawnParticle(Particle.CLOUD, player.getLocation(), 15, 0.2, 0.2, 0.2, 0.05);

        // The cooldown starts only after every check has passed and the launch has happened, so a
        // failed check costs no cooldown.
        CooldownM.setCooldown(player.getUniqueId(), "bloodblade", "AbOne", cooldown);

        // Glide and apply continuous velocity control
        new BukkitRunnable() {
            double traveled = 0;

            @Override
            public void run() {
                // With a start delay of 0, this check also runs on the first run, while traveled
                // is still 0.
                if (traveled >= maxDistance || !player.isOnline() || player.isDead()) {
                    cancel();
                    return;
                }

                // The direction is read again on every run, so the player steers the dash by
                // turning their view.
                Vector dashDirection = player.getLocation().getDirection().normalize();
                player.setVelocity(dashDirection.multiply(1.5)); // keep forward boost
                // Distance is counted per tick, not measured, so blocking terrain still uses up
                // the dash.
                traveled += 1.5;

                player.setFallDistance(0f); // avoid fall damage

                Particle.DustOptions redDust = new Particle.DustOptions(Color.fromRGB(200, 0, 0), 2.0f);

                // Places eight dust points, i = 0, 0.2 … 1.4, trailing behind the player at chest
                // height.
                for (double i = 0; i < 1.5; i += 0.2) {
                    Vector trailPos = dashDirection.clone().multiply(-i);
                    player.getWorld().spawnParticle(
                            Particle.DUST,
                            player.getLocation().add(trailPos).add(0, 1, 0),
                            1, 0.05, 0.05, 0.05, 0.0,
                            redDust
                    );
                }

                // Scalable damage to nearby enemies
                for (Entity entity : player.getNearbyEntities(1.5, 1.5, 1.5)) {
                    if (entity instanceof LivingEntity target && entity != player) {
                        if (target instanceof Player targetPlayer && Alliance.isAlliancePlayer(player.getUniqueId(), targetPlayer.getUniqueId()))
                            continue;

                        // Damage decreases by how far we've dashed
                        double distanceRatio = Math.max(0, 1.0 - (traveled / maxDistance));
                        // Traveled has already been raised for this tick, so even the first hit is
                        // scaled down. With limit 6 and traveled 3, the ratio is 0.5, and a
                        // doubled max of 10 gives 5. The result never goes below 1.
                        double damage = Math.max(1.0, maxDamage * distanceRatio);

                        // The 0.5 floor means this strike can never kill. Health is set directly
                        // rather than passed through a damage event.
                        double newHealth = Math.max(0.5, target.getHealth() - damage);
                        target.setHealth(newHealth);

                        // Effects
                        target.getWorld().spawnParticle(Particle.CRIT, target.getLocation().add(0, 1, 0), 20, 0.3, 0.3, 0.3, 0.1);
                        // cancel() only stops later runs and does not leave this loop, so every
                        // eligible entity in range during this tick is struck.
                        target.getWorld().playSound(target.getLocation(), Sound.ENTITY_PLAYER_ATTACK_STRONG, 1f, 1f);

                        cancel(); // stop dash after hit
                    }
                }
            }
        }.runTaskTimer(MythicWeapons.instance(), 0, 1);
    }
}
