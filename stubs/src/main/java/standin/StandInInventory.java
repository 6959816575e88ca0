// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    private ItemStack mainHand = new ItemStack(Material.AIR);

    @Override
    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        mainHand = item == null ? new ItemStack(Material.AIR) : item;
    }
}
