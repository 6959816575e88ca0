/*
 * Grants the player a Strength potion effect from config when they sneak and right-click with a
 * custom "bloodblade" item, provided its "AbTwo" cooldown is not running, then starts that
 * cooldown.
 */
package me.veldeza.mythicWeapons.Events.BloodBlade;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.ItemM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BloodBlade_AbTwo implements Listener {
    /**
     * Config holds the level counting from 1, but the potion amplifier counts from 0, so a
     * configured 2 becomes amplifier 1, which is Strength II.
     */
    private final int strengthLvl = Manager.GetConfigReader().getInt("items.bloodblade.strength") - 1;
    /**
     * Seconds become ticks at 20 per second, so 10 gives 200.
     */
    private final int strengthTime = Manager.GetConfigReader().getInt("items.bloodblade.strength_time") * 20;
    private final int cooldown = Manager.GetConfigReader().getInt("items.bloodblade.cooldown_ab2");

    @EventHandler
    public void onStrength(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        if (!e.getAction().isRightClick() || !player.isSneaking()) return;

        ItemStack item = e.getItem();
        if(item == null) return;
        if(!BloodBlade.isCustomItem(item)) return;
        if(!(ItemM.getType(item).equalsIgnoreCase("bloodblade"))) return;
        if(CooldownM.isOnCooldown(player.getUniqueId(), "bloodblade", "AbTwo")) return;

        // Sound
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_GENERIC_HURT, 1.5f, 0.8f);

        // The effect is not ambient and does show particles. The cooldown is set only after it has
        // been applied.
        PotionEffect effect = new PotionEffect(PotionEffectType.STRENGTH, strengthTime, strengthLvl, false, true);
        player.addPotionEffect(effect);
        CooldownM.setCooldown(player.getUniqueId(), "bloodblade", "AbTwo", cooldown);
    }
}
