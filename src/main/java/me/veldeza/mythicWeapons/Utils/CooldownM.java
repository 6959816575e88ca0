/*
 * Tracks per-player ability cooldowns in seconds and shows them on the action bar. setCooldown
 * stores a count under a lowercase item:ability key. startTask schedules one timer that counts
 * every entry down each second and drops spent ones. A second timer reads the counts for each
 * online player holding a tracked weapon. The display shows nothing until initAbilities fills the
 * ability table.
 */
package me.veldeza.mythicWeapons.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CooldownM {

    /**
     * Maps each player UUID to its item:ability keys and the seconds left on each; the countdown
     * removes emptied inner maps.
     */
    private static final Map<UUID, Map<String, Integer>> cooldowns = new HashMap<>();
    /**
     * Maps a weapon type, as returned by ItemM.getType, to its ability ids, which are labelled 1,
     * 2 in order on the action bar.
     */
    private static final Map<String, String[]> itemAbilities = new HashMap<>();

    public static void initAbilities() {
        itemAbilities.put("bloodblade", new String[]{"AbOne", "AbTwo"});
        itemAbilities.put("dragonmace", new String[]{"AbOne", "AbTwo"});
        itemAbilities.put("frozencrossbow", new String[]{"AbOne", "AbTwo"});
        itemAbilities.put("voidtrident", new String[]{"AbOne", "AbTwo"});
    }

    public static void startTask(JavaPlugin plugin) {
        // 1. Logic Task: Decrement cooldowns every second
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            cooldowns.forEach((playerUUID, map) -> {
                map.forEach((key, value) -> {
                    if (value > 0) {
                        map.put(key, value - 1);
                    }
                });

                // For example, a cooldown set to 3 reads 2, then 1, then 0 over three runs, and is
                // removed on the third.
                map.entrySet().removeIf(entry -> entry.getValue() <= 0);
            });

            // Dropping emptied player maps sends players with no active cooldowns down the null
            // path in the lookup methods.
            cooldowns.entrySet().removeIf(entry -> entry.getValue().isEmpty());
        }, 20L, 20L);

        // 2. Visual Task: Send Action Bar updates every second (20 ticks)
        Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            for (Player player : Bukkit.getOnlinePlayers()) {

                if(player.getInventory().getItemInMainHand() == null) continue;
                // A non-weapon gives an empty string, which is not a key in the table, so that
                // player is skipped.
                String item = ItemM.getType(player.getInventory().getItemInMainHand());

                // If the player isn't holding a tracked item, skip them
                if (!itemAbilities.containsKey(item)) {
                    continue;
                }

                // Get the abilities for that specific item
                String[] abilities = itemAbilities.get(item);
                StringBuilder actionBar = new StringBuilder();

                for (int i = 0; i < abilities.length; i++) {
                    String ability = abilities[i];
                    int remaining = getRemainingCooldown(player.getUniqueId(), item, ability);

                    // For example, a blood blade with AbOne at 4 and AbTwo expired builds "&e1:
                    // &c4s &f&l| &e2: &aReady".
                    if (remaining > 0) {
                        actionBar.append("&e")
                                .append(i + 1)
                                .append(": &c")
                                .append(remaining)
                                .append("s");
                    } else {
                        actionBar.append("&e")
                                .append(i + 1)
                                .append(": &aReady");
                    }

                    // Add separator if there is another ability following
                    if (i < abilities.length - 1) {
                        actionBar.append(" &f&l| ");
                    }
                }

                // Send the colored action bar text
                player.spigot().sendMessage(
                        ChatMessageType.ACTION_BAR,
                        TextComponent.fromLegacyText(colorize(actionBar.toString()))
                );
            }
        }, 0L, 20L);
    }

    /**
     * This replaces any running cooldown for the same key instead of adding to it. A duration of 0
     * or less is removed on the next countdown run.
     */
    public static void setCooldown(UUID playerUUID, String itemName, String abilityId, int durationSec) {
        cooldowns.computeIfAbsent(playerUUID, k -> new HashMap<>())
                .put(getKey(itemName, abilityId), durationSec);
    }

    public static boolean isOnCooldown(UUID playerUUID, String itemName, String abilityId) {
        Map<String, Integer> playerCooldowns = cooldowns.get(playerUUID);
        if (playerCooldowns == null) return false;
        Integer remaining = playerCooldowns.get(getKey(itemName, abilityId));
        return remaining != null && remaining > 0;
    }

    public static int getRemainingCooldown(UUID playerUUID, String itemName, String abilityId) {
        Map<String, Integer> playerCooldowns = cooldowns.get(playerUUID);
        if (playerCooldowns == null) return 0;
        return playerCooldowns.getOrDefault(getKey(itemName, abilityId), 0);
    }

    private static String getKey(String itemName, String abilityId) {
        // Lowercasing both parts makes keys case-insensitive, so the display's "AbOne" finds a
        // cooldown set as "abone".
        return itemName.toLowerCase() + ":" + abilityId.toLowerCase();
    }

    // Turns '&' color codes into section-sign (§) codes for TextComponent.fromLegacyText
    private static String colorize(String text) {
        return text.replaceAll("&", "§");
    }
}
