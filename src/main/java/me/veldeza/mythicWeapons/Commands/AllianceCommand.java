/*
 * Lets a player add or remove another online player as an ally. It rejects non-players, any
 * argument count but two, a first word other than add or remove in any case, and a name with no
 * online player, each with a message. Otherwise it passes the sender's and the target's UUIDs to
 * Alliance and confirms.
 */
package me.veldeza.mythicWeapons.Commands;

import me.veldeza.mythicWeapons.Utils.Alliance;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /alliance add|remove PLAYER: one-way, so only the sender spares that player.
 */
public class AllianceCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Only players can use this command.");
            return true;
        }
        if (args.length != 2 || !(args[0].equalsIgnoreCase("add") || args[0].equalsIgnoreCase("remove"))) {
            player.sendMessage("Usage: /alliance <add|remove> <player>");
            return true;
        }

        // getPlayerExact needs the whole name, so "Cas" for Casey is reported as not online.
        Player target = Bukkit.getPlayerExact(args[1]);
        if (target == null) {
            player.sendMessage(args[1] + " is not online.");
            return true;
        }

        if (args[0].equalsIgnoreCase("add")) {
            Alliance.AddAlliance(player.getUniqueId(), target.getUniqueId());
            player.sendMessage(target.getName() + " is now your ally.");
        } else {
            Alliance.RmAlliance(player.getUniqueId(), target.getUniqueId());
            player.sendMessage(target.getName() + " is no longer your ally.");
        }
        return true;
    }
}
