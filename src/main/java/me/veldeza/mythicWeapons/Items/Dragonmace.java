/*
 * Builds the dragon mace as an unbreakable, glinting mace, with name, lore and model id looked up
 * by keys under items.dragonmace, then stamps it with the shared mythicweapons marker and its own
 * type.
 */
package me.veldeza.mythicWeapons.Items;

import me.veldeza.mythicWeapons.Scripts.PDCUtils;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Dragonmace {
    public ItemStack dragonmace () {
        ItemStack item = new ItemStack(Material.MACE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Manager.GetConfigChanger().SimpleColorGrade("items.dragonmace.name"));
        meta.setLore(Manager.GetConfigChanger().SimpleListColorGrade("items.dragonmace.lore"));
        meta.setCustomModelData(Manager.GetConfigReader().getInt("items.dragonmace.custom-id"));
        meta.setUnbreakable(true);
        meta.setEnchantmentGlintOverride(true);
        item.setItemMeta(meta);

        PDCUtils.put(item,"item","mythicweapons");
        // ItemM.getType returns this value, and it must equal the dragonmace key in CooldownM's
        // ability table for the action bar to show.
        PDCUtils.put(item,"type","dragonmace");


        return item;
    }

    public static boolean isCustomItem(ItemStack item) {
        String data = PDCUtils.get(item,"item");
        return !data.isEmpty();
    }

 }
