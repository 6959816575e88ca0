// Stand-in for the Paper server API (stubs/): only what MythicWeapons and the stand-in host call.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface Trident extends Projectile {
    ItemStack getItemStack();
}
