/*
 * Swaps places with another player when the user sneaks and right-clicks the air with a custom
 * "dragonmace" item whose "AbTwo" cooldown is not running. The target is the player a ray from the
 * user's eyes hits first, provided that player is within the configured radius and is not an ally.
 * Positions and velocities are both exchanged, with particles at both spots. The cooldown starts
 * only after a swap, so a click with no valid target costs nothing.
 */
package me.veldeza.mythicWeapons.Events.DragonMace;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.Utils.Alliance;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

public class DragonMace_AbTwo implements Listener {
    private final double switchRadius = Manager.GetConfigReader().getDouble("items.dragonmace.switch_radius");
    private final int cooldown = Manager.GetConfigReader().getInt("items.dragonmace.cooldown_ab2");

    @EventHandler
    public void onSwitchPlace(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        // Only RIGHT_CLICK_AIR counts, so a sneaking right-click on a block does not trigger the
        // swap.
        if (e.getAction() != Action.RIGHT_CLICK_AIR || !player.isSneaking()) return;

        ItemStack item = e.getItem();
        if (item == null) return;
        if (!BloodBlade.isCustomItem(item)) return;
        if (!ItemM.getType(item).equalsIgnoreCase("dragonmace")) return;
        if (CooldownM.isOnCooldown(player.getUniqueId(), "dragonmace", "AbTwo")) return;

        Player target = getNearestVisiblePlayer(player, switchRadius);
        // Null when no player is in range or when the ray hits nobody within it.
        if (target == null) return;
        if (Alliance.isAlliancePlayer(player.getUniqueId(), target.getUniqueId())) return;

        // Swap positions
        Location playerLoc = player.getLocation();
        // Both locations are read before anyone moves. The second teleport sends the target to the
        // user's starting spot.
        Location targetLoc = target.getLocation();
        final World world = player.getWorld();

        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.5f, 0.8f);

        Particle.DustOptions purpleDust = new Particle.DustOptions(Color.fromRGB(160, 0, 255), 2.0f); // deep purple
        Particle.DustOptions whiteDust = new Particle.DustOptions(Color.fromRGB(255, 255, 255), 2.0f); // white for smoke


        for(int i=0; i<40; i++) {
            world.spawnParticle(Particle.DUST, playerLoc, 1, 0.5, 1, 0.5, 0, purpleDust);
            world.spawnParticle(Particle.DUST, targetLoc, 1, 0.5, 1, 0.5, 0, whiteDust);
        }

        // Velocities are captured before the teleports, so each player takes on the other's
        // earlier motion.
        Vector playerVelocity = player.getVelocity();
        Vector targetVelocity = target.getVelocity();


        // Teleports the user first, to the target's spot, then sends the target to the user's
        // saved spot.
        player.teleport(targetLoc);
        target.teleport(playerLoc);

        player.setVelocity(targetVelocity);
        target.setVelocity(playerVelocity);

        // These particles are placed after the teleports, at the players' new positions.
        world.spawnParticle(Particle.PORTAL, player.getLocation(), 100, 1, 1, 1, 0.1);
        world.spawnParticle(Particle.PORTAL, target.getLocation(), 100, 1, 1, 1, 0.1);


        CooldownM.setCooldown(player.getUniqueId(), "dragonmace", "AbTwo", cooldown);
    }

    /**
     * Returns the player that a ray from the caller's eye, along their look direction, hits first,
     * but only if that player is within the given straight-line distance. Otherwise it returns
     * null. Every candidate is compared against the same trace, so at most one can match.
     */
    private Player getNearestVisiblePlayer(Player player, double radius) {
        Player nearest = null;
        double closestDistance = Double.MAX_VALUE;

        Location eye = player.getEyeLocation();
        Vector direction = eye.getDirection();

        for (Player p : player.getWorld().getPlayers()) {
            if (p.equals(player) || p.getWorld() != player.getWorld()) continue;

            // Distance is measured between the two players' foot locations, not from the eye.
            double distance = p.getLocation().distance(player.getLocation());
            if (distance > radius) continue;

            // Raytrace to see if player is visible
            RayTraceResult result = player.getWorld().rayTraceEntities(
                    eye, direction, radius, 0.5, entity -> entity instanceof Player && !entity.equals(player)
            );

            // A candidate counts only if the closest player along the ray is this candidate. The
            // 0.5 ray size widens each hitbox, and this trace looks at entities only, not blocks.
            if (result != null && result.getHitEntity() instanceof Player hit && hit.equals(p)) {
                if (distance < closestDistance) {
                    closestDistance = distance;
                    nearest = p;
                }
            }
        }

        return nearest;
    }
}
