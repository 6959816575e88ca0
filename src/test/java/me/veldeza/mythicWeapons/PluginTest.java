/*
 * Checks the plug-in end to end: the written default config, the mace holder's fall immunity, the
 * action-bar countdown, the give command's replies, and alliances outlasting a restart.
 */
package me.veldeza.mythicWeapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.damage.DamageType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class PluginTest extends ServerTest {

    @Test
    void loadsOnDefaultConfigAndMaceHolderTakesNoFallDamage() throws Exception {
        start("dragonmace");
        Path config = folder.resolve("plugins/MythicWeapons/config.yml");
        // Matches the jar's config.yml exactly because start got no settings, so only
        // saveDefaultConfig wrote the file.
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config));

        alex.hurt(DamageType.FALL, 5);
        assertEquals(20, alex.getHealth());
        alex.hurt(DamageType.IN_FIRE, 5);
        assertEquals(15, alex.getHealth());
    }

    @Test
    void actionBarCountsCooldownDownToReady() throws Exception {
        start("bloodblade", "items.bloodblade.cooldown_ab2", 3);
        server.tick(1);
        assertTrue(log().contains("action bar to Alex: 1: Ready | 2: Ready"));

        alex.setSneaking(true);
        alex.click(Action.RIGHT_CLICK_AIR);
        // With cooldown_ab2 at 3, each 20-tick step takes a second off: 2s, 1s, then Ready.
        for (String left : new String[]{"2s", "1s", "Ready"}) {
            server.tick(20);
            assertTrue(log().contains("action bar to Alex: 1: Ready | 2: " + left), left);
        }
    }

    @Test
    void giveCommandPutsWeaponInHand() throws Exception {
        start(null);
        server.command(alex, "/mythicweapons frozencrossbow");
        // ItemM is fetched through the plug-in's class loader, because ServerTest loads plug-in
        // classes anew and the test's own ItemM would be a separate class with its own static
        // state.
        assertEquals("frozencrossbow", plugin.getClass().getClassLoader().loadClass("me.veldeza.mythicWeapons.Utils.ItemM")
                .getMethod("getType", ItemStack.class).invoke(null, alex.getItemInHand()));

        server.command(alex, "/mythicweapons stick");
        server.command(server.console, "/mythicweapons bloodblade");
        assertTrue(log().containsAll(List.of(
                "message to Alex: Usage: /mythicweapons <bloodblade|dragonmace|frozencrossbow|voidtrident>",
                "message to console: Only players can use this command.")));
    }

    @Test
    void allianceByCommandSparesAllyAcrossRestartUntilRemoved() throws Exception {
        start(null, "items.bloodblade.bleed_chance", 100);
        // Nothing re-adds Casey after the reboot, so sparing Casey shows the alliance was reloaded
        // from the plug-in's data folder.
        server.stop();
        boot();
        server.command(alex, "/mythicweapons bloodblade");

        for (Player target : List.of(casey, sam)) target.damage(1, alex);
        server.tick(1);
        // Casey loses only the hit's 1 while Sam also bleeds 2; once the alliance is removed,
        // Casey takes the hit and a bleed, going from 19 to 16.
        assertEquals(19, casey.getHealth());
        assertEquals(17, sam.getHealth());

        server.command(alex, "/alliance remove Casey");
        casey.damage(1, alex);
        server.tick(1);
        assertEquals(16, casey.getHealth());
    }
}
