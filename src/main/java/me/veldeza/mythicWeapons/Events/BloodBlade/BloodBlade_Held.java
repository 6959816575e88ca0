/*
 * Starts a bleed on a player who is hit by a non-allied player holding an item of type
 * "bloodblade", when a configured percent-style chance roll succeeds. A bleed is a repeating task
 * that runs every 40 ticks. Each run takes 2 health, pushes the victim slightly away from the
 * attacker and shows blood effects. A static map holds at most one bleed task per victim, so a
 * player who is already bleeding is not bled again. The task removes its own entry when it ends,
 * and the death and quit handlers cancel and remove it early.
 */
package me.veldeza.mythicWeapons.Events.BloodBlade;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.ChanceM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class BloodBlade_Held implements Listener {
    private final int bleed_chance = Manager.GetConfigReader().getInt("items.bloodblade.bleed_chance");
    private final int bleed_time = Manager.GetConfigReader().getInt("items.bloodblade.bleed_time");

    /**
     * Static, so it is shared by all listener instances. It is keyed by the victim's UUID, and an
     * entry exists only while that victim's bleed task is scheduled.
     */
    private static final Map<UUID, BukkitTask> activeBleeds = new ConcurrentHashMap<>();

    /**
     * Removes the entry first, then cancels the task. It does nothing when the player is not
     * bleeding.
     */
    public static void cancelBleed(UUID playerId) {
        BukkitTask task = activeBleeds.remove(playerId);
        if (task != null) {
            task.cancel();
        }
    }

    public static boolean isBleeding(UUID playerId) {
        return activeBleeds.containsKey(playerId);
    }

    /**
     * Hits already cancelled by another listener are skipped, so a blocked hit cannot start a
     * bleed.
     */
    @EventHandler(ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if(!(e.getDamager() instanceof Player attacker)) return;
        if (!(e.getEntity() instanceof Player p)) return;

        // Only the attacker's main-hand item counts.
        ItemStack item = attacker.getItemInHand();
        if(item == null) return;
        if(item.getType() == Material.AIR) return;
        if(!(ItemM.getType(item).equalsIgnoreCase("bloodblade"))) return;
        if(Alliance.isAlliancePlayer(attacker.getUniqueId(), p.getUniqueId())) return;

        if(!ChanceM.isChanceSuccessful(bleed_chance)) return;
        // An ongoing bleed is neither refreshed nor stacked by new hits.
        if(isBleeding(p.getUniqueId())) return;

        // Sound
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_GENERIC_HURT, 1.5f, 0.8f);

        int durationTicks = bleed_time * 20; // convert seconds to ticks
        int damageInterval = 40; // every 2 seconds = 40 ticks
        // Timer advances by 40 per damaging run. With bleed_time 5 (100 ticks), runs at ticks 0,
        // 40 and 80 deal damage, and the run at 120 sees timer 120 ≥ 100 and ends the bleed. A
        // bleed_time of 0 ends the bleed on the first run with no damage.
        BukkitRunnable runnable = new BukkitRunnable() {
            int timer = 0;

            @Override
            public void run() {
                if (!p.isOnline() || p.isDead() || p.getHealth() <= 0) {
                    activeBleeds.remove(p.getUniqueId());
                    cancel();
                    return;
                }

                if (timer >= durationTicks) {
                    activeBleeds.remove(p.getUniqueId());
                    cancel();
                    return;
                }

                double health = p.getHealth();
                // Bleeding never kills. Above 2 health it subtracts 2 with a floor of 1, so 2.5
                // becomes 1. At 2 or below, the bleed ends.
                if (health > 2) {
                    p.setHealth(Math.max(1, health - 2));

                    // Push away from the attacker
                    Vector knockback = p.getLocation().toVector()
                            .subtract(attacker.getLocation().toVector())
                            .normalize()
                            .multiply(0.2); // light push

                    // The push is added to the victim's current motion instead of replacing it.
                    p.setVelocity(p.getVelocity().add(knockback));

                    // Blood particles
                    p.getWorld().spawnParticle(
                            Particle.DAMAGE_INDICATOR,
                            p.getLocation().add(0, 1, 0),
                            10, 0.3, 0.5, 0.3, 0.1
                    );

                    // Dark red dust cloud
                    p.getWorld().spawnParticle(
                            Particle.DUST,
                            p.getLocation().add(0, 1, 0),
                            15, 0.3, 0.5, 0.3, 0.1,
                            new Particle.DustOptions(Color.fromRGB(150, 0, 0), 1.5f)
                    );

                    p.playSound(p.getLocation(), Sound.ENTITY_PLAYER_HURT, 1f, 0.9f);
                    timer += damageInterval;
                } else {
                    activeBleeds.remove(p.getUniqueId());
                    cancel();
                }
            }
        };

        // The map entry is written right after scheduling. The task runs on the server thread no
        // earlier than the next tick, so the entry already exists when the task first checks or
        // removes it.
        BukkitTask task = runnable.runTaskTimer(MythicWeapons.instance(), 0, damageInterval);
        activeBleeds.put(p.getUniqueId(), task);

    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        cancelBleed(p.getUniqueId());
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        cancelBleed(p.getUniqueId());
    }
}
