// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.inventory;

public interface PlayerInventory {
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);
}
