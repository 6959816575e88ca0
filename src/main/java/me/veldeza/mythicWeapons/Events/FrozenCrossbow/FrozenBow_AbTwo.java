/*
 * Gives a frozencrossbow holder a period of damage immunity. A sneaking left click, while off
 * cooldown, adds the player to immortalPlayers, slows them lightly and starts the AbTwo cooldown.
 * A task running every 10 ticks shows frost visuals and removes the player from the list when time
 * runs out or when they log off or die. While a player is listed, both damage handlers cancel any
 * damage to them.
 */
package me.veldeza.mythicWeapons.Events.FrozenCrossbow;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class FrozenBow_AbTwo implements Listener {

    /**
     * Seconds times 20 gives ticks. The value is read once when the listener is built.
     */
    private final int immortalTime = Manager.GetConfigReader().getInt("items.frozencrossbow.invulnerability_time") * 20;
    private final int cooldown = Manager.GetConfigReader().getInt("items.frozencrossbow.cooldown_ab2");
    /**
     * Membership in this list is the immunity itself, and only the repeating task removes entries.
     */
    private final List<UUID> immortalPlayers = new ArrayList<>();

    @EventHandler
    public void onActivate(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        if (!e.getAction().isLeftClick() || !player.isSneaking()) return;

        // Takes the item from the event rather than reading the main-hand slot the way
        // FrozenBow_AbOne does.
        ItemStack item = e.getItem();
        if (item == null) return;
        if(!BloodBlade.isCustomItem(item))
            return;
        if (!ItemM.getType(item).equalsIgnoreCase("frozencrossbow"))
            return;
        if (CooldownM.isOnCooldown(player.getUniqueId(), "frozencrossbow", "AbTwo"))
            return;

        // The click is cancelled as soon as the cooldown check passes, even when the player is
        // already immune and nothing else happens.
        e.setCancelled(true);
        UUID id = player.getUniqueId();
        // Prevents a second task from starting while one is already running for the same player.
        if (immortalPlayers.contains(id)) return;

        immortalPlayers.add(id);
        // Amplifier 0 is the lowest slowness level, and it lasts exactly as long as the immunity.
        player.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, immortalTime, 0, false, false));
        player.getWorld().playSound(player.getLocation(), Sound.BLOCK_GLASS_BREAK, 1f, 1.2f);
        CooldownM.setCooldown(id, "frozencrossbow","AbTwo", cooldown);
        new BukkitRunnable() {
            int ticks = 0;
            final Particle.DustOptions frostEffect = new Particle.DustOptions(Color.fromRGB(230, 230, 255), 1.5f); // Very light blue

            @Override
            public void run() {
                // Also ends when the id is no longer listed, which keeps each list entry paired
                // with one running task.
                if (!player.isOnline() || player.isDead() || !immortalPlayers.contains(id)) {
                    immortalPlayers.remove(id);
                    cancel();
                    return;
                }

                player.getWorld().playSound(player.getLocation(), Sound.BLOCK_SNOW_BREAK, 1.5f, 0.8f);
                player.getWorld().spawnParticle(Particle.DUST,
                        player.getLocation().add(0, 1, 0),
                        25, 0.5, 0.7, 0.5, 0,
                        frostEffect);

                ticks += 10;
                // Counts 10 per run and the first run is at tick 0. With 60 ticks the id is
                // removed on the seventh run, 60 ticks in.
                if (ticks > immortalTime) {
                    immortalPlayers.remove(id);
                    cancel();
                }
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 10L);
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        // Cancels damage of any cause to a listed player, not only damage from entities.
        if (immortalPlayers.contains(p.getUniqueId())) e.setCancelled(true);
    }

    @EventHandler
    public void onEntityDamageByEntity(EntityDamageByEntityEvent e) {
        if (!(e.getEntity() instanceof Player p)) return;
        if (immortalPlayers.contains(p.getUniqueId())) e.setCancelled(true);
    }
}
