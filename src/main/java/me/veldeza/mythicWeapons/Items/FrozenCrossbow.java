/*
 * Builds the frozen crossbow as an unbreakable, glinting crossbow, with name, lore and custom
 * model id looked up by keys under items.frozencrossbow, then tags it with the shared
 * mythicweapons marker and the frozencrossbow type.
 */
package me.veldeza.mythicWeapons.Items;

import me.veldeza.mythicWeapons.Scripts.PDCUtils;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FrozenCrossbow {
    public ItemStack frozencrossbow () {
        ItemStack item = new ItemStack(Material.CROSSBOW);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Manager.GetConfigChanger().SimpleColorGrade("items.frozencrossbow.name"));
        meta.setLore(Manager.GetConfigChanger().SimpleListColorGrade("items.frozencrossbow.lore"));
        meta.setCustomModelData(Manager.GetConfigReader().getInt("items.frozencrossbow.custom-id"));
        meta.setUnbreakable(true);
        meta.setEnchantmentGlintOverride(true);
        item.setItemMeta(meta);

        PDCUtils.put(item,"item","mythicweapons");
        PDCUtils.put(item,"type","frozencrossbow");


        return item;
    }

    public static boolean isCustomItem(ItemStack item) {
        String data = PDCUtils.get(item,"item");
        // Any non-empty marker passes, so this matches every plugin weapon, not only crossbows.
        return !data.isEmpty();
    }

 }
