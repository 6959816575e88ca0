/*
 * Dashes a player forward with a dragon growl and a purple-and-white dust burst when they
 * right-click without sneaking while holding a custom "dragonmace" item whose "AbOne" cooldown is
 * not running. After the launch and the cooldown start, a task runs every tick and reapplies a
 * push of 1.6 along the player's look direction. Each run draws a trail and adds 1.6 to a distance
 * counter. The task ends when the counter reaches the configured limit, or when the player leaves
 * or dies.
 */
package me.veldeza.mythicWeapons.Events.DragonMace;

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

public class DragonMace_AbOne implements Listener {
    /**
     * Compared with a counter that grows by 1.6 per tick. A limit of 6 gives runs at 0, 1.6, 3.2
     * and 4.8 and stops when the counter reaches 6.4.
     */
    private final int maxDistance = Manager.GetConfigReader().getInt("items.dragonmace.max_block_dash");
    private final int cooldown = Manager.GetConfigReader().getInt("items.dragonmace.cooldown_ab1");

    @EventHandler
    public void onDash(PlayerInteractEvent e) {
        final Player player = e.getPlayer();

        // Sneaking right-clicks belong to the swap ability in DragonMace_AbTwo, so this dash
        // ignores them.
        if (!e.getAction().isRightClick() || player.isSneaking()) return;

        final ItemStack item = e.getItem();
        if (item == null) return;
        // The same custom-item check used by the blood blade listeners gates this weapon too. The
        // type string then tells the weapons apart.
        if (!BloodBlade.isCustomItem(item)) return;
        if (!ItemM.getType(item).equalsIgnoreCase("dragonmace")) return;
        if (CooldownM.isOnCooldown(player.getUniqueId(), "dragonmace", "AbOne")) return;

        // Dragon growl sound
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.5f, 0.8f);

        // Purple + white smoke dash burst
        Particle.DustOptions purpleDust = new Particle.DustOptions(Color.fromRGB(160, 0, 255), 2.2f); // deep purple
        // Both dust options are built once and reused by the trail task below.
        Particle.DustOptions whiteDust = new Particle.DustOptions(Color.fromRGB(255, 255, 255), 2.0f); // white for smoke

        // Spawns twenty purple and twenty white dust particles scattered around chest height.
        for (int i = 0; i < 20; i++) {
            player.getWorld().spawnParticle(Particle.DUST, player.getLocation().add(0, 1, 0), 1, 0.5, 0.5, 0.5, 0.01, purpleDust);
            player.getWorld().spawnParticle(Particle.DUST, player.getLocation().add(0, 1, 0), 1, 0.5, 0.5, 0.5, 0.01, whiteDust);
        }

        // Dash
        Vector direction = player.getLocation().getDirection().normalize().multiply(2);
        // The first burst has magnitude 2. Each later tick resets the speed to 1.6.
        player.setVelocity(direction);
        player.setFallDistance(0f);

        // Cooldown
        CooldownM.setCooldown(player.getUniqueId(), "dragonmace", "AbOne", cooldown);

        // Dash trail
        new BukkitRunnable() {
            // Counts per tick, not measured movement, so a dash that is blocked by terrain still
            // runs out after the same number of ticks.
            double traveled = 0;

            @Override
            public void run() {
                if (traveled >= maxDistance || !player.isOnline() || player.isDead()) {
                    cancel();
                    return;
                }

                // The direction is read again on every run, so the player can steer by looking.
                Vector dashDirection = player.getLocation().getDirection().normalize();
                player.setVelocity(dashDirection.multiply(1.6));
                traveled += 1.6;

                player.setFallDistance(0f);

                // Draw the purple/white smoke trail
                for (double i = 0; i < 1.6; i += 0.2) {
                    // The offset points backward along the dash. Each step places one purple and
                    // one white particle at chest height.
                    Vector offset = dashDirection.clone().multiply(-i);
                    player.getWorld().spawnParticle(Particle.DUST, player.getLocation().add(offset).add(0, 1, 0), 1, 0.05, 0.05, 0.05, 0, purpleDust);
                    player.getWorld().spawnParticle(Particle.DUST, player.getLocation().add(offset).add(0, 1, 0), 1, 0.05, 0.05, 0.05, 0, whiteDust);
                }

                // Ignore allied players
                for (Entity entity : player.getNearbyEntities(1.5, 1.5, 1.5)) {
                    if (entity instanceof LivingEntity target && entity != player) {
                        if (target instanceof Player targetPlayer &&
                                Alliance.isAlliancePlayer(player.getUniqueId(), targetPlayer.getUniqueId())) continue;
                    }
                }
            }
        }.runTaskTimer(MythicWeapons.instance(), 0, 1);
    }
}
