/*
 * Cancels fall damage for a player whose main-hand item is of type "dragonmace" and plays a dragon
 * growl at their location.
 */
package me.veldeza.mythicWeapons.Events.DragonMace;

import me.veldeza.mythicWeapons.Utils.ItemM;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class DragonMace_Held implements Listener {

    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
        if(!(e.getEntity() instanceof Player p)) return;
        // Only fall damage is handled, identified by its damage type. All other damage passes
        // through untouched.
        if(e.getDamageSource().getDamageType() != DamageType.FALL) return;

        ItemStack item = p.getItemInHand();
        if(item == null) return;
        if(item.getType() == Material.AIR) return;
        if(!(ItemM.getType(item).equalsIgnoreCase("dragonmace"))) return;

        // Sound, then cancel the fall damage
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ENDER_DRAGON_GROWL, 1.5f, 0.8f);
        // Cancelling removes the whole fall damage, not just part of it.
        e.setCancelled(true);

    }

}
