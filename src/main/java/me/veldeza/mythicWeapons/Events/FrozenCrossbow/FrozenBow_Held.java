/*
 * Gives frozencrossbow arrows a random freeze. It triggers when an arrow fired by a player hits a
 * non-allied player and the shooter holds the crossbow in the main hand. A ChanceM roll against
 * freeze_chance then decides the outcome. On success the target gets slowness and jump boost for
 * freeze_time, frost visuals from a repeating task, and a fixed direct health loss. This runs
 * alongside FrozenBow_AbOne, which handles the same hits with its guaranteed freezes.
 */
package me.veldeza.mythicWeapons.Events.FrozenCrossbow;

import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.ChanceM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FrozenBow_Held implements Listener {

    private final int freezeChance = Manager.GetConfigReader().getInt("items.frozencrossbow.freeze_chance");
    /**
     * Seconds times 20 gives ticks. All three values are read once when the listener is built.
     */
    private final int freezeTime = Manager.GetConfigReader().getInt("items.frozencrossbow.freeze_time") * 20;
    /**
     * The config value is doubled, so a setting of 3 takes 6 health points from the target.
     */
    private final double freezeDamage = Manager.GetConfigReader().getDouble("items.frozencrossbow.freeze_damage") * 2;


    /**
     * ignoreCancelled is set, so a hit that another listener cancelled neither freezes nor hurts.
     */
    @EventHandler(ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player target)) return;
        if (!(e.getDamager() instanceof Arrow arrow)) return;
        if (!(arrow.getShooter() instanceof Player shooter)) return;
        if (Alliance.isAlliancePlayer(shooter.getUniqueId(),target.getUniqueId())) return;
        ItemStack bow = shooter.getInventory().getItemInMainHand();

        if(bow == null) return;
        if(bow.getType() == Material.AIR) return;

        if(!ItemM.getType(bow).equalsIgnoreCase("frozencrossbow")) return;
        // One roll per hit decides both the freeze and the damage, so they happen together or not
        // at all.
        if (ChanceM.isChanceSuccessful(freezeChance)) {applyFreeze(target,freezeTime);applyFreezeDamage(target,shooter);}
    }

    private void applyFreeze(Player target, int duration) {
        // Uses the same slowness level as the guaranteed freeze in FrozenBow_AbOne, but this
        // freeze adds jump boost and its task leaves velocity alone.
        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, duration, 10, false, false));
        target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, duration, 128, false, false));
        target.getWorld().playSound(target.getLocation(), Sound.BLOCK_GLASS_BREAK, 1.0f, 0.8f);

        new BukkitRunnable() {
            int ticks = 0;
            final Particle.DustOptions blueDust = new Particle.DustOptions(Color.fromRGB(100, 175, 255), 1.5f);

            @Override
            public void run() {
                // Ends early once the target has no slowness at all. Slowness from any source
                // keeps the task running until the tick count is reached.
                if (!target.isOnline() || target.isDead() || !target.hasPotionEffect(PotionEffectType.SLOWNESS)) {
                    cancel();
                    return;
                }


                target.getWorld().playSound(target.getLocation(), Sound.BLOCK_SNOW_BREAK, 1.5f, 0.8f);
                target.getWorld().spawnParticle(Particle.DUST,
                        target.getLocation().add(0, 1, 0),
                        20, 0.4, 0.6, 0.4, 0,
                        blueDust);

                // With a freeze_time of 2 seconds, duration is 40. Runs happen at ticks 0, 10, 20
                // and 30, and the fourth run brings the count to 40 and cancels.
                ticks += 10;
                if (ticks >= duration) cancel();
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 10L);
    }

    private void applyFreezeDamage(Player target,Player shooter) {
        if (target.isDead()) return;
        // Clamped at 0 because setHealth rejects negative values. A result of 0 kills the target.
        double newHealth = Math.max(0,target.getHealth() - freezeDamage);
        // Health is set directly, so armour and resistance do not reduce this loss.
        target.setHealth(newHealth);
        target.getWorld().spawnParticle(Particle.DAMAGE_INDICATOR, target.getLocation().add(0, 1, 0), 10, 0.3, 0.3, 0.3, 0.05);
        target.playSound(target.getLocation(), Sound.ENTITY_PLAYER_HURT_FREEZE, 1.0f, 1.0f);
        shooter.playSound(shooter.getLocation(), Sound.ENTITY_ARROW_HIT_PLAYER, 1.0f, 1.2f);
    }

}
