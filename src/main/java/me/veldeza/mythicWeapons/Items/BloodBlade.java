/*
 * Builds the blood blade as an unbreakable, glinting netherite sword whose name, lore and model id
 * are looked up by keys under items.bloodblade. It then tags the stack with an item marker and a
 * type string, and isCustomItem reads the marker back to tell plugin weapons apart.
 */
package me.veldeza.mythicWeapons.Items;

import me.veldeza.mythicWeapons.Scripts.PDCUtils;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BloodBlade {
    public ItemStack bloodblade () {
        ItemStack item = new ItemStack(Material.NETHERITE_SWORD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(Manager.GetConfigChanger().SimpleColorGrade("items.bloodblade.name"));
        meta.setLore(Manager.GetConfigChanger().SimpleListColorGrade("items.bloodblade.lore"));
        meta.setCustomModelData(Manager.GetConfigReader().getInt("items.bloodblade.custom-id"));
        meta.setUnbreakable(true);
        meta.setEnchantmentGlintOverride(true);
        item.setItemMeta(meta);

        PDCUtils.put(item,"item","mythicweapons");
        PDCUtils.put(item,"type","bloodblade");


        return item;
    }

    public static boolean isCustomItem(ItemStack item) {
        String data = PDCUtils.get(item,"item");
        // A missing marker counts as not custom, and an empty marker is rejected on the next line.
        if(data == null) return false;
        return !data.isEmpty();
    }

 }
