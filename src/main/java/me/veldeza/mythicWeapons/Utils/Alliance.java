/*
 * Keeps a one-way ally list per player, stored in Manager.DataWriter under the player's UUID
 * string as a list of UUID strings. The add and remove methods load the list, change it, and write
 * the whole list back, while isAlliancePlayer only reads it. Adding B to A's list leaves A out of
 * B's list.
 */
package me.veldeza.mythicWeapons.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Alliance {

    public static void AddAlliance(UUID uuid1, UUID uuid2) {
        List<UUID> players = loadAlliance(uuid1);

        if (players == null) {
            players = new ArrayList<>();
        }

        // An existing entry is skipped, so each ally appears once and repeated adds change
        // nothing.
        if (!players.contains(uuid2)) {
            players.add(uuid2);
        }

        // Convert UUIDs to String before saving
        List<String> allianceStr = new ArrayList<>();
        for (UUID u : players) {
            allianceStr.add(u.toString());
        }

        Manager.DataWriter.Add(uuid1.toString(), allianceStr);
    }

    public static boolean isAlliancePlayer(UUID uuid, UUID uuid2) {
        List<UUID> players = loadAlliance(uuid);

        if (players == null) return false;

        return players.contains(uuid2);
    }

    public static void RmAlliance(UUID uuid1, UUID uuid2) {
        List<UUID> players = loadAlliance(uuid1);
        if (players == null) return;

        players.remove(uuid2);

        List<String> allianceStr = new ArrayList<>();
        for (UUID u : players) {
            allianceStr.add(u.toString());
        }

        Manager.DataWriter.Add(uuid1.toString(), allianceStr);
    }

    public static List<UUID> loadAlliance(UUID uuid) {
        Object data = Manager.DataWriter.Get(uuid.toString());
        // No stored entry yields null rather than an empty list, and the callers treat that as
        // having no allies.
        if (data == null) return null;

        @SuppressWarnings("unchecked")
        List<String> alliances = (List<String>) data;

        List<UUID> players = new ArrayList<>();
        for (String id : alliances) {
            players.add(UUID.fromString(id));
        }

        return players;
    }
}
