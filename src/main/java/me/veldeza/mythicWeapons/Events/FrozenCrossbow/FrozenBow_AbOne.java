/*
 * Grants a frozencrossbow holder two guaranteed freezes. A left click without sneaking, while off
 * cooldown, stores two charges for that player in freezeGuarantee and starts the AbOne cooldown.
 * Each later arrow hit on a non-allied player spends one charge, as long as the shooter still
 * holds the crossbow in the main hand. Each spent charge applies strong slowness and starts a
 * repeating task that keeps the target grounded. The charge map is the only state shared between
 * the two handlers.
 */
package me.veldeza.mythicWeapons.Events.FrozenCrossbow;

import java.util.HashMap;
import java.util.UUID;

import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.CooldownM;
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
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FrozenBow_AbOne implements Listener {
    /**
     * Config gives seconds, and times 20 turns that into ticks, so 3 becomes 60. Both fields are
     * read once when the listener is built, so later config changes are not seen.
     */
    private final int guaranteeFreezeTime = (Manager.GetConfigReader().getInt("items.frozencrossbow.freeze_time_2") * 20);
    private final int cooldown = (Manager.GetConfigReader().getInt("items.frozencrossbow.cooldown_ab1"));

    private final HashMap<UUID , Integer> freezeGuarantee = new HashMap<>();

    @EventHandler
    public void onActivate(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        Action action = e.getAction();
        if (action != Action.LEFT_CLICK_AIR && action != Action.LEFT_CLICK_BLOCK) return;
        // Sneaking left clicks are left to FrozenBow_AbTwo, which requires sneaking, so the two
        // abilities never trigger on the same click.
        if (p.isSneaking()) return;
        ItemStack item = p.getInventory().getItemInMainHand();
        if (item == null) return;
        if(item.getType() == Material.AIR) return;
        if(!ItemM.getType(item).equalsIgnoreCase("frozencrossbow")) return;

        UUID id = p.getUniqueId();
        if (CooldownM.isOnCooldown(id,"frozencrossbow","AbOne")) return;
        // Overwrites any unspent charges, so activating again resets the count to two instead of
        // adding to it.
        freezeGuarantee.put(id , 2);

        //Accepting Activation
        CooldownM.setCooldown(id,"frozencrossbow","AbOne",cooldown);
        p.getWorld().playSound(p.getLocation(), Sound.BLOCK_AMETHYST_BLOCK_CHIME, 1.3F, 1F);
        p.spawnParticle(Particle.SNOWFLAKE, p.getLocation().add(0, 1, 0), 30, 0.5, 0.5, 0.5, 0.05);
    }


    @EventHandler(ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player target)) return;
        if (!(e.getDamager() instanceof Arrow arrow)) return;
        if (!(arrow.getShooter() instanceof Player shooter)) return;
        if (Alliance.isAlliancePlayer(shooter.getUniqueId(),target.getUniqueId())) return;
        // The bow checked is whatever the shooter holds when the arrow lands, not necessarily the
        // item that fired it.
        ItemStack bow = shooter.getInventory().getItemInMainHand();

        if(bow == null) return;
        if(bow.getType() == Material.AIR) return;

        if (!ItemM.getType(bow).equalsIgnoreCase("frozencrossbow")) return;
        UUID shooterId = shooter.getUniqueId();

        if(!freezeGuarantee.containsKey(shooterId)) return;

        // Example: with 2 charges, remaining is 1, which is stored, and the target freezes. The
        // next hit gives 0, removes the entry and still freezes. A third hit finds no entry and
        // returns early.
        int remaining = freezeGuarantee.get(shooterId) - 1;
        if (remaining <= 0) freezeGuarantee.remove(shooterId);
        else freezeGuarantee.put(shooterId, remaining);

        if (remaining >= 0)applyFreeze(target,guaranteeFreezeTime);
    }


    private void applyFreeze(Player target, int duration) {
        // Amplifier 10 is slowness level 11, and the two false flags turn off the ambient and
        // particle display of the effect.
        target.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, duration, 10, false, false));
        target.getWorld().playSound(target.getLocation(), Sound.BLOCK_GLASS_BREAK, 1.0f, 0.8f);

        new BukkitRunnable() {
            int ticks = 0;
            final Particle.DustOptions blueDust = new Particle.DustOptions(Color.fromRGB(0, 150, 255), 1.5f);

            @Override
            public void run() {
                // Stops early once the slowness is gone, for example after death or a cleared
                // effect, so the visuals end with the effect.
                if (!target.isOnline() || target.isDead() || !target.hasPotionEffect(PotionEffectType.SLOWNESS)) {
                    cancel();
                    return;
                }
                // Zeroing only upward velocity and resetting fall distance on every run blocks
                // jumping without letting fall damage build up.
                if (target.getVelocity().getY() > 0)target.setVelocity(target.getVelocity().setY(0));
                target.setFallDistance(0);

                target.getWorld().playSound(target.getLocation(), Sound.BLOCK_SNOW_BREAK, 1.2f, 0.9f);
                target.getWorld().spawnParticle(Particle.DUST,
                        target.getLocation().add(0, 1, 0),
                        20, 0.4, 0.6, 0.4, 0,
                        blueDust);

                // Runs happen at ticks 0, 10, 20 and so on. With duration 60, the sixth run brings
                // the count to 60 and cancels, so the last visuals play 50 ticks after the first.
                ticks += 10;
                if (ticks >= duration) cancel();
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 10L);
    }
}
