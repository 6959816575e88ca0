package me.veldeza.mythicWeapons.Utils;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.Scripts.PDCUtils;

import org.bukkit.inventory.ItemStack;

public class ItemM {

    public static String getType(ItemStack item) {

        // Any plugin weapon passes this shared check; others yield "", which matches no weapon.
        if (!BloodBlade.isCustomItem(item)) return "";

        return PDCUtils.get(item, "type");



    }


}
