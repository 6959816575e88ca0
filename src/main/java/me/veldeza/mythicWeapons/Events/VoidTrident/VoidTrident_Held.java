/*
 * When a thrown void trident hits a player who is not allied with its thrower, a chance roll may
 * blind the target. Passing the roll applies blindness, plays a sound, and starts a task that puts
 * dark dust on the target every 10 ticks. The task stops when the blindness time is reached or
 * when the effect is gone.
 */
package me.veldeza.mythicWeapons.Events.VoidTrident;

import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.ChanceM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class VoidTrident_Held implements Listener {

    private final int blind_chance = Manager.GetConfigReader().getInt("items.voidtrident.blind_chance");
    private final int blind_time = Manager.GetConfigReader().getInt("items.voidtrident.blind_time") * 20; // Duration in ticks

    /**
     * Damage events cancelled by other handlers are ignored, so no blindness is applied for
     * blocked hits.
     */
    @EventHandler(ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player target)) return;
        if (!(e.getDamager() instanceof Trident trident)) return;
        if (!ItemM.getType(trident.getItemStack()).equalsIgnoreCase("voidtrident")) return;
        if (!(trident.getShooter() instanceof Player shooter)) return;
        if (Alliance.isAlliancePlayer(shooter.getUniqueId(), target.getUniqueId())) return;
        if (!ChanceM.isChanceSuccessful(blind_chance)) return;

        // Apply blindness
        target.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, blind_time, 0, false, true));
        // The sound plays at the thrower's location, not at the target's.
        target.getWorld().playSound(shooter.getLocation(), Sound.ENTITY_ENDERMAN_SCREAM, 1.5f, 0.8f);

        // Dark particle trail for duration of blindness
        new BukkitRunnable() {
            int ticks = 0;
            final Particle.DustOptions blackDust = new Particle.DustOptions(Color.fromRGB(10, 10, 10), 2.0f);

            @Override
            public void run() {
                // The counter goes up by 10 per run to match the period. A 3-second setting (60
                // ticks) gives 6 bursts. Removing the effect early, for example with milk, ends
                // the trail on the next run.
                if (ticks >= blind_time || !target.hasPotionEffect(PotionEffectType.BLINDNESS)) {
                    cancel();
                    return;
                }

                target.getWorld().spawnParticle(Particle.DUST,
                        target.getLocation().add(0, 1, 0),
                        20, 0.5, 0.8, 0.5, 0.01, blackDust);

                ticks += 10;
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 10L);
    }
}
