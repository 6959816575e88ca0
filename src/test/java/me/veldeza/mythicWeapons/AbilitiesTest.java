/*
 * Drives each weapon's two click abilities and its hit effect on ServerTest's server, where Alex
 * holds the named weapon and Casey is his ally. Each test then checks health, potion effects,
 * velocity, position or log lines after server.tick moves time on. Hits on protectedPlayers are
 * cancelled by a listener that runs first, which shows that no effect follows a cancelled hit.
 */
package me.veldeza.mythicWeapons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import me.veldeza.mythicWeapons.Utils.ChanceM;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.damage.DamageType;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;
import standin.StandInProjectile.ShotArrow;
import standin.StandInProjectile.ThrownTrident;

class AbilitiesTest extends ServerTest {

    /**
     * log() drains the record, so each count covers only events since the previous call.
     */
    private long count(List<String> lines, String start) {
        return lines.stream().filter(line -> line.startsWith(start)).count();
    }

    @Test
    void bloodBladeDashStrikesFoeToHalfHeartSparesAllyAndWaitsForCooldown() throws Exception {
        start("bloodblade");
        sam.setHealth(5);
        alex.click(Action.RIGHT_CLICK_AIR);
        server.tick(1);
        assertEquals(0.5, sam.getHealth());
        assertEquals(20, casey.getHealth());

        // Reset to full so that an unchanged 20 proves the second click was refused by the
        // cooldown rather than merely harmless.
        sam.setHealth(20);
        alex.click(Action.RIGHT_CLICK_AIR);
        server.tick(1);
        assertEquals(20, sam.getHealth());
    }

    @Test
    void bloodBladeSneakClickGivesStrength() throws Exception {
        start("bloodblade");
        alex.setSneaking(true);
        alex.click(Action.RIGHT_CLICK_BLOCK);
        assertEquals(1, alex.getPotionEffect(PotionEffectType.STRENGTH).getAmplifier());
        assertEquals(200, alex.getPotionEffect(PotionEffectType.STRENGTH).getDuration());
    }

    @Test
    void bloodBladeBleedsThreeTimesOnceAtATimeNotOnACancelledHit() throws Exception {
        // Two hits take Sam to 18, so the rest down to 12 is three bleeds of 2, the second hit
        // adding none; the cancelled hit then costs nothing.
        start("bloodblade", "items.bloodblade.bleed_chance", 100);
        sam.damage(1, alex);
        sam.damage(1, alex);
        server.tick(200);
        assertEquals(12, sam.getHealth());

        protectedPlayers.add(sam);
        sam.damage(1, alex);
        server.tick(200);
        assertEquals(12, sam.getHealth());
    }

    @Test
    void dragonMaceGlideFollowsTheLook() throws Exception {
        start("dragonmace");
        alex.click(Action.RIGHT_CLICK_AIR);
        server.tick(1);
        // A new Location here looks along +X, hence 1.6 on X; after turning to +Z the next tick
        // follows, so the glide tracks the current look.
        assertEquals("1.60 0.00 0.00", alex.getVelocity().toString());
        alex.setLocation(alex.getLocation().setDirection(new Vector(0, 0, 1)));
        server.tick(1);
        assertEquals("0.00 0.00 1.60", alex.getVelocity().toString());
    }

    @Test
    void dragonMaceSwapsWithFoeInViewButNotWithAlly() throws Exception {
        // Casey at x=1 stands between Alex and Sam at x=3, so no swap happens. With Casey moved
        // aside, the second click, not held back by a cooldown, swaps their places and gives Alex
        // the 0,1,0 velocity Sam had.
        start("dragonmace");
        casey.setLocation(new Location(server.getWorld(), 1, 0, 0));
        sam.setLocation(new Location(server.getWorld(), 3, 0, 0));
        sam.setVelocity(new Vector(0, 1, 0));
        alex.setSneaking(true);
        alex.click(Action.RIGHT_CLICK_AIR);
        assertEquals("0.00 0.00 0.00", alex.getLocation().toString());

        casey.setLocation(new Location(server.getWorld(), 0, 0, 5));
        alex.click(Action.RIGHT_CLICK_AIR);
        assertEquals("3.00 0.00 0.00", alex.getLocation().toString());
        assertEquals("0.00 0.00 0.00", sam.getLocation().toString());
        assertEquals("0.00 1.00 0.00", alex.getVelocity().toString());
    }

    @Test
    void frozenBowClickFreezesTheNextTwoFoesHitNotCancelledHits() throws Exception {
        // freeze_chance 0 leaves the click as the only source of slowness; the ally and the
        // cancelled hit use no charge, so the two charges go to Sam and Eli.
        start("frozencrossbow", "items.frozencrossbow.freeze_chance", 0);
        StandInPlayer dana = server.join("Dana", 2, 0, 0);
        StandInPlayer eli = server.join("Eli", 3, 0, 0);
        protectedPlayers.add(dana);
        alex.click(Action.LEFT_CLICK_AIR);
        Stream.of(casey, sam, dana, eli).forEach(target -> target.damage(1, new ShotArrow(alex)));
        assertEquals(List.of(false, true, false, true),
                Stream.of(casey, sam, dana, eli).map(p -> p.hasPotionEffect(PotionEffectType.SLOWNESS)).toList());
        assertEquals(60, sam.getPotionEffect(PotionEffectType.SLOWNESS).getDuration());
    }

    @Test
    void frozenBowSneakClickMakesImmuneForTheWholeTime() throws Exception {
        // Fall and melee still do nothing at tick 60; at tick 61 fire takes the full 4.
        start("frozencrossbow");
        alex.setSneaking(true);
        alex.click(Action.LEFT_CLICK_AIR);
        server.tick(60);
        alex.hurt(DamageType.FALL, 4);
        alex.damage(4, sam);
        assertEquals(20, alex.getHealth());
        server.tick(1);
        alex.hurt(DamageType.IN_FIRE, 4);
        assertEquals(16, alex.getHealth());
    }

    @Test
    void frozenBowHitFreezesAndHurtsFoeNotAllyNorOnACancelledHit() throws Exception {
        // A 1-point arrow takes Sam to 16, so a frozen hit totals 4; Casey takes only the arrow's
        // 1.
        start("frozencrossbow", "items.frozencrossbow.freeze_chance", 100);
        StandInPlayer dana = server.join("Dana", 2, 0, 0);
        protectedPlayers.add(dana);
        dana.damage(1, new ShotArrow(alex));
        assertEquals(20, dana.getHealth());
        assertFalse(dana.hasPotionEffect(PotionEffectType.SLOWNESS));
        sam.damage(1, new ShotArrow(alex));
        casey.damage(1, new ShotArrow(alex));
        assertEquals(16, sam.getHealth());
        assertEquals(60, sam.getPotionEffect(PotionEffectType.SLOWNESS).getDuration());
        assertEquals(128, sam.getPotionEffect(PotionEffectType.JUMP_BOOST).getAmplifier());
        assertEquals(19, casey.getHealth());
        assertFalse(casey.hasPotionEffect(PotionEffectType.SLOWNESS));
    }

    @Test
    void voidTridentBlackHoleStrikesEachIntervalAndEndsOnTime() throws Exception {
        // The counts fit a 20-tick interval and a 40-tick duration: one strike in the first 20
        // ticks, none on tick 21, and the explosion on tick 41, not by tick 40.
        start("voidtrident", "items.voidtrident.blackhole_duration", 2, "items.voidtrident.damage_interval", 1);
        server.getWorld().setBlock(3, 1, 0, Material.STONE);
        alex.click(Action.LEFT_CLICK_AIR);
        server.tick(20);
        assertEquals(1, count(log(), "damage to Sam"));
        server.tick(1);
        assertEquals(1, count(log(), "damage to Sam"));
        server.tick(19);
        assertEquals(0, count(log(), "sound ENTITY_GENERIC_EXPLODE at 3.00 1.62 0.00"));
        server.tick(1);
        assertEquals(1, count(log(), "sound ENTITY_GENERIC_EXPLODE at 3.00 1.62 0.00"));
        assertEquals(20, casey.getHealth());
    }

    @Test
    void voidTridentSneakClickHidesFromFoesForTheTimeAndDashes() throws Exception {
        // The dash shows after one tick, and Sam sees Alex again on tick 100 (1 + 98 + 1), not on
        // tick 99.
        start("voidtrident");
        alex.setSneaking(true);
        alex.click(Action.LEFT_CLICK_AIR);
        assertFalse(sam.canSee(alex));
        assertTrue(casey.canSee(alex));
        server.tick(1);
        assertEquals("1.50 0.00 0.00", alex.getVelocity().toString());
        server.tick(98);
        assertFalse(sam.canSee(alex));
        server.tick(1);
        assertTrue(sam.canSee(alex));
    }

    @Test
    void voidTridentThrowBlindsFoeNotAllyNorOnACancelledHit() throws Exception {
        start("voidtrident", "items.voidtrident.blind_chance", 100);
        sam.damage(1, new ThrownTrident(alex, alex.getItemInHand()));
        casey.damage(1, new ThrownTrident(alex, alex.getItemInHand()));
        assertEquals(60, sam.getPotionEffect(PotionEffectType.BLINDNESS).getDuration());
        assertFalse(casey.hasPotionEffect(PotionEffectType.BLINDNESS));
        StandInPlayer dana = server.join("Dana", 2, 0, 0);
        protectedPlayers.add(dana);
        dana.damage(1, new ThrownTrident(alex, alex.getItemInHand()));
        assertFalse(dana.hasPotionEffect(PotionEffectType.BLINDNESS));
    }

    @Test
    void ordinaryItemsPassQuietlyAndChancesOfNoneAndAllHold() throws Exception {
        // Three 1-point hits leave Sam at 17 and the fall leaves Alex at 19, so a plain trident
        // adds nothing; the chance checks repeat because one random draw could pass by luck.
        start(null);
        alex.getInventory().setItemInMainHand(new ItemStack(Material.TRIDENT));
        sam.damage(1, alex);
        sam.damage(1, new ShotArrow(alex));
        sam.damage(1, new ThrownTrident(alex, alex.getItemInHand()));
        alex.hurt(DamageType.FALL, 1);
        alex.click(Action.LEFT_CLICK_AIR);
        assertEquals(17, sam.getHealth());
        assertEquals(19, alex.getHealth());

        for (int i = 0; i < 10000; i++) {
            assertFalse(ChanceM.isChanceSuccessful(0));
            assertTrue(ChanceM.isChanceSuccessful(100));
        }
    }
}
