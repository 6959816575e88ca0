/*
 * Turns a non-sneaking left click with the void trident into a black hole at the first solid block
 * along the player's line of sight. The handler checks the item and cooldown, finds the spawn
 * point, plays sounds and particles, and starts the cooldown. A repeating task then runs until the
 * configured duration ends. On each run it pulls non-allied living entities near the center toward
 * it, and it damages them at a fixed tick interval.
 */
package me.veldeza.mythicWeapons.Events.VoidTrident;

import me.veldeza.mythicWeapons.Items.VoidTrident;
import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class VoidTrident_AbOne implements Listener {

    /**
     * Config values are in seconds and are multiplied by 20 to get server ticks; for example, 5
     * becomes 100 ticks.
     */
    private final int BLACK_HOLE_DURATION = Manager.GetConfigReader().getInt("items.voidtrident.blackhole_duration") * 20;
    private final double BLACK_HOLE_RADIUS = Manager.GetConfigReader().getDouble("items.voidtrident.blackhole_radius");
    private final double BLACK_HOLE_STRENGTH = Manager.GetConfigReader().getDouble("items.voidtrident.blackhole_strength");
    private final double MAX_DISTANCE = Manager.GetConfigReader().getDouble("items.voidtrident.blackhole_max_distance");
    /**
     * The configured damage is doubled once here, before the per-hit distance scaling is applied.
     */
    private final double BLACK_HOLE_DAMAGE = Manager.GetConfigReader().getDouble("items.voidtrident.blackhole_damage") * 2;
    /**
     * Used as a modulus against the tick counter, so a config value of 0 makes the task throw
     * ArithmeticException.
     */
    private final int DAMAGE_TICK_INTERVAL = Manager.GetConfigReader().getInt("items.voidtrident.damage_interval") * 20;
    private final int cooldown = Manager.GetConfigReader().getInt("items.voidtrident.cooldown_ab1");

    @EventHandler
    public void onBlackHole(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        // Ability activated on left click without sneaking
        if (!e.getAction().isLeftClick() || player.isSneaking()) {
            return;
        }

        ItemStack item = e.getItem();
        if (item == null) return;
        if (!VoidTrident.isCustomItem(item))   return;
        if (!ItemM.getType(item).equalsIgnoreCase("voidtrident")) return;
        if(CooldownM.isOnCooldown(player.getUniqueId(), "voidtrident", "AbOne")) return;

        // Find where the player is facing
        Location eyeLoc = player.getEyeLocation();
        Vector direction = eyeLoc.getDirection();

        // Find distance where the ray hits a block
        Location spawnLoc = null;
        // Steps one block at a time from 1 up to the whole part of MAX_DISTANCE and stops at the
        // first solid block. For example, with a distance of 8.5 it checks offsets 1 to 8, so the
        // center may land inside that block.
        for (int i = 1; i <= MAX_DISTANCE; i++) {
            Location check = eyeLoc.clone().add(direction.clone().multiply(i));
            if (check.getBlock().getType().isSolid()) {
                spawnLoc = check;
                break;
            }
        }

        // If nothing solid is hit, the hole goes at the full MAX_DISTANCE, including any fraction
        // the loop skipped.
        if (spawnLoc == null)
            spawnLoc = eyeLoc.clone().add(direction.clone().multiply(MAX_DISTANCE));

        // Play summoning sound
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_SCREAM, 1.5f, 0.8f);

        // Black hole center
        Location blackHoleCenter = spawnLoc.clone();
        World world = player.getWorld();

        world.playSound(blackHoleCenter, Sound.ENTITY_ENDERMAN_SCREAM, 1.0f, 0.6f);
        world.spawnParticle(Particle.PORTAL, blackHoleCenter, 400, 2.5, 2.5, 2.5, 0.1);
        // The cooldown is set only after every check has passed, so clicks that are rejected
        // earlier cost nothing.
        CooldownM.setCooldown(player.getUniqueId(), "voidtrident", "AbOne", cooldown);


        // Task to simulate gravitational pull and smoke particles
        new BukkitRunnable() {
            // Counts server ticks: the task starts on the next tick and repeats every 2 server ticks.
            int ticks = 0;
            final double innerSafeRadius = 1.0;

            @Override
            public void run() {
                // The counter grows by 2 per run to match the 2-tick period, so it is compared
                // directly with the duration in ticks. A 100-tick duration gives 50 active runs.
                if (ticks >= BLACK_HOLE_DURATION) {
                    cancel();
                    world.spawnParticle(Particle.EXPLOSION, blackHoleCenter, 3, 0.0, 0.0, 0.0, 0.0);
                    world.playSound(blackHoleCenter, Sound.ENTITY_GENERIC_EXPLODE, 1.0f, 0.8f);
                    return;
                }

                // Large swirling smoke particles
                world.spawnParticle(Particle.LARGE_SMOKE, blackHoleCenter, 150, 3.0, 3.0, 3.0, 0.05);

                // Portal swirl for visual effect
                world.spawnParticle(Particle.PORTAL, blackHoleCenter, 250, 2.5, 2.5, 2.5, 0.05);

                // Apply pull and damage to nearby entities every 2 ticks
                for (Entity entity : world.getNearbyEntities(blackHoleCenter, BLACK_HOLE_RADIUS + 1, BLACK_HOLE_RADIUS + 1, BLACK_HOLE_RADIUS + 1)) {
                    // The caster is always skipped, and allied players are skipped as well.
                    if (entity instanceof LivingEntity target && !target.equals(player)) {
                        if (target instanceof Player p) {
                            if (Alliance.isAlliancePlayer(player.getUniqueId(), p.getUniqueId()))
                                continue;
                        }

                        // Attract entity to the hole center unless too close
                        Vector pull = blackHoleCenter.toVector().subtract(target.getLocation().toVector());
                        double distance = pull.length();

                        if (distance < 0.5) // Prevent division by zero or instant zip-in
                            distance = 0.5;

                        // Only entities more than 1 block from the center get a pull. With
                        // strength 1, an entity 4 blocks away gets 1/max(1,2)=0.5 added to its
                        // velocity, and one 1.5 blocks away gets 1.0.
                        if (distance > innerSafeRadius) {// Don't pull super close entities
                            double pullStrength = BLACK_HOLE_STRENGTH / Math.max(1.0, (distance * 0.5));
                            pull.normalize().multiply(pullStrength);
                            target.setVelocity(target.getVelocity().add(pull));
                        }

                        // Damage logic: based on distance (closer = more damage)
                        if (ticks % DAMAGE_TICK_INTERVAL == 0) {
                            // With radius 5, an entity 2 blocks away gets a factor of 0.6.
                            // Anything at 4 blocks or more, including entities beyond the radius,
                            // is raised to the 0.2 floor.
                            double distanceFactor = Math.max(0.2, 1 - (distance / BLACK_HOLE_RADIUS));
                            double damage = BLACK_HOLE_DAMAGE * distanceFactor;
                            target.damage(damage, player);
                            world.spawnParticle(Particle.DAMAGE_INDICATOR, target.getLocation().add(0, 1, 0), 10, 0.3, 0.3, 0.3, 0.1);
                        }
                    }
                }

                ticks += 2;
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 2L);
    }
}
