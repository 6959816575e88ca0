/*
 * Turns a sneaking left click with the void trident into a short hidden dash. The handler hides
 * the user from every online player who is not an ally and schedules a single task that shows the
 * user again to all online players after the invisibility time. It gives an initial push, sets the
 * cooldown, and starts a per-tick task that steers the player along their current look direction
 * until the distance budget is used up.
 */
package me.veldeza.mythicWeapons.Events.VoidTrident;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.MythicWeapons;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class VoidTrident_AbTwo implements Listener {

    private final int maxDistance = Manager.GetConfigReader().getInt("items.voidtrident.max_block_dash");
    /**
     * Seconds converted to ticks for the delay of the reveal task.
     */
    private final int invisTime = Manager.GetConfigReader().getInt("items.voidtrident.invisibility_time") * 20;
    private final int cooldown = Manager.GetConfigReader().getInt("items.voidtrident.cooldown_ab2");

    @EventHandler
    public void onDash(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (!e.getAction().isLeftClick() || !player.isSneaking()) return;

        ItemStack item = e.getItem();
        if (item == null) return;
        // The custom-item check goes through BloodBlade. The type string check on the next line is
        // what limits this handler to the void trident.
        if (!BloodBlade.isCustomItem(item)) return;
        if (!ItemM.getType(item).equalsIgnoreCase("voidtrident")) return;
        if(CooldownM.isOnCooldown(player.getUniqueId(), "voidtrident", "AbTwo")) return;

        // Only players online at this moment are hidden from. The later reveal calls showPlayer
        // for whoever is online then.
        for (Player online : Bukkit.getOnlinePlayers()) {
            if (!online.equals(player) && !Alliance.isAlliancePlayer(player.getUniqueId(), online.getUniqueId())) {
                online.hidePlayer(MythicWeapons.instance(), player);
            }
        }

        new BukkitRunnable() {
            @Override
            public void run() {
                for (Player online : Bukkit.getOnlinePlayers()) {
                    online.showPlayer(MythicWeapons.instance(), player);
                }
            }
        }.runTaskLater(MythicWeapons.instance(), invisTime);


        // This push is replaced on the next tick, because the dash task sets the velocity again.
        Vector direction = player.getLocation().getDirection().normalize().multiply(2);
        player.setVelocity(direction);
        player.setFallDistance(0);
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDERMAN_SCREAM, 1.5f, 0.8f);
        player.getWorld().spawnParticle(Particle.CLOUD, player.getLocation(), 15, 0.2, 0.2, 0.2, 0.05);
        CooldownM.setCooldown(player.getUniqueId(), "voidtrident", "AbTwo", cooldown);

        new BukkitRunnable() {
            double traveled = 0;
            @Override
            public void run() {
                // Distance is counted as 1.5 per tick and not measured. A budget of 10 gives 7
                // runs (0, 1.5, ... 9) before the task is cancelled at 10.5. It also stops early
                // if the player logs out or dies.
                if (traveled >= maxDistance || !player.isOnline() || player.isDead()) {
                    cancel();
                    return;
                }

                // The direction is read again every tick, so the player can steer the dash by
                // looking around.
                Vector dashDirection = player.getLocation().getDirection().normalize();
                player.setVelocity(dashDirection.multiply(1.5));
                traveled += 1.5;
                // Fall distance is reset on every run, so fall damage does not build up while
                // dashing.
                player.setFallDistance(0);

                Particle.DustOptions greyDust = new Particle.DustOptions(Color.fromRGB(60, 60, 60), 2.0f);

                // Places 8 dust points from i=0 to 1.4 in steps of 0.2, running backwards along
                // the dash and 1 block above the feet.
                for (double i = 0; i < 1.5; i += 0.2) {
                    Vector trailPos = dashDirection.clone().multiply(-i);
                    player.getWorld().spawnParticle(Particle.DUST,
                            player.getLocation().add(trailPos).add(0, 1, 0),
                            1, 0.05, 0.05, 0.05, 0, greyDust);
                }
            }
        }.runTaskTimer(MythicWeapons.instance(), 0L, 1L);

    }
}
