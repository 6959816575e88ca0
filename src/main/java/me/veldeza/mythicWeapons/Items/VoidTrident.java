/*
 * Builds the void trident as an unbreakable, glinting trident, with display name, lore and model
 * id looked up by keys under items.voidtrident, then tags it with the shared mythicweapons marker
 * and the voidtrident type.
 */
package me.veldeza.mythicWeapons.Items;

import me.veldeza.mythicWeapons.Scripts.PDCUtils;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class VoidTrident {
    public ItemStack voidtrident () {
        ItemStack item = new ItemStack(Material.TRIDENT);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Manager.GetConfigChanger().SimpleColorGrade("items.voidtrident.name"));
        meta.setLore(Manager.GetConfigChanger().SimpleListColorGrade("items.voidtrident.lore"));
        meta.setCustomModelData(Manager.GetConfigReader().getInt("items.voidtrident.custom-id"));
        meta.setUnbreakable(true);
        meta.setEnchantmentGlintOverride(true);
        item.setItemMeta(meta);

        PDCUtils.put(item,"item","mythicweapons");
        // ItemM.getType returns this type, and CooldownM uses it to pick this weapon's abilities.
        PDCUtils.put(item,"type","voidtrident");


        return item;
    }

    public static boolean isCustomItem(ItemStack item) {
        String data = PDCUtils.get(item,"item");
        return !data.isEmpty();
    }

 }
