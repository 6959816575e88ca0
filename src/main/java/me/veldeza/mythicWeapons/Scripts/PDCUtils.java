/*
 * Writes and reads string tags in an item's persistent data container, each key namespaced by the
 * plug-in instance, so the plug-in must be enabled first and get finds only what put wrote under
 * the same key text.
 */
package me.veldeza.mythicWeapons.Scripts;

import me.veldeza.mythicWeapons.MythicWeapons;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class PDCUtils {

    public static void put(ItemStack item, String key, String value) {
        ItemMeta meta = item.getItemMeta();
        meta.getPersistentDataContainer().set(new NamespacedKey(MythicWeapons.instance(), key), PersistentDataType.STRING, value);
        // Needed because getItemMeta returns a copy.
        item.setItemMeta(meta);
    }

    /**
     * "" when the item has no meta or no such key.
     */
    public static String get(ItemStack item, String key) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return "";
        String value = meta.getPersistentDataContainer().get(new NamespacedKey(MythicWeapons.instance(), key), PersistentDataType.STRING);
        return value == null ? "" : value;
    }
}
