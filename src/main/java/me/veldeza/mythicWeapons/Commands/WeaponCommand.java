/*
 * Gives the sender one of the four weapons. The argument is lower-cased and matched against the
 * weapon names, and the matching item class builds a new stack. That stack overwrites whatever was
 * in the main hand without returning it to the inventory.
 */
package me.veldeza.mythicWeapons.Commands;

import me.veldeza.mythicWeapons.Items.BloodBlade;
import me.veldeza.mythicWeapons.Items.Dragonmace;
import me.veldeza.mythicWeapons.Items.FrozenCrossbow;
import me.veldeza.mythicWeapons.Items.VoidTrident;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * /mythicweapons NAME puts that weapon in the player's main hand; plugin.yml keeps it to operators.
 */
public class WeaponCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }

        // Any argument count but one becomes "" and falls to default like an unknown name, so
        // "/mythicweapons BloodBlade" works while "/mythicweapons blood blade" gets the usage
        // line.
        ItemStack item = switch (args.length == 1 ? args[0].toLowerCase() : "") {
            case "bloodblade" -> new BloodBlade().bloodblade();
            case "dragonmace" -> new Dragonmace().dragonmace();
            case "frozencrossbow" -> new FrozenCrossbow().frozencrossbow();
            case "voidtrident" -> new VoidTrident().voidtrident();
            default -> null;
        };
        if (item == null) {
            player.sendMessage("Usage: /mythicweapons <bloodblade|dragonmace|frozencrossbow|voidtrident>");
            return true;
        }

        player.getInventory().setItemInMainHand(item);
        player.sendMessage("You got the " + args[0].toLowerCase() + ".");
        return true;
    }
}
