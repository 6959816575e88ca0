/*
 * Starts the plug-in: onEnable records the instance, reads the configuration through Manager, sets
 * up CooldownM, binds the mythicweapons and alliance commands, and registers twelve weapon
 * listeners, three for each of the four weapons. The order matters because item tags are keyed on
 * the stored instance and the listeners need the config loaded when they are constructed.
 * getCommand gives null for a name not declared in plugin.yml, so both commands must be listed
 * there.
 */
package me.veldeza.mythicWeapons;

import me.veldeza.mythicWeapons.Commands.AllianceCommand;
import me.veldeza.mythicWeapons.Commands.WeaponCommand;
import me.veldeza.mythicWeapons.Events.BloodBlade.BloodBlade_AbOne;
import me.veldeza.mythicWeapons.Events.BloodBlade.BloodBlade_AbTwo;
import me.veldeza.mythicWeapons.Events.BloodBlade.BloodBlade_Held;
import me.veldeza.mythicWeapons.Events.DragonMace.DragonMace_AbOne;
import me.veldeza.mythicWeapons.Events.DragonMace.DragonMace_AbTwo;
import me.veldeza.mythicWeapons.Events.DragonMace.DragonMace_Held;
import me.veldeza.mythicWeapons.Events.FrozenCrossbow.FrozenBow_AbOne;
import me.veldeza.mythicWeapons.Events.FrozenCrossbow.FrozenBow_AbTwo;
import me.veldeza.mythicWeapons.Events.FrozenCrossbow.FrozenBow_Held;
import me.veldeza.mythicWeapons.Events.VoidTrident.VoidTrident_AbOne;
import me.veldeza.mythicWeapons.Events.VoidTrident.VoidTrident_AbTwo;
import me.veldeza.mythicWeapons.Events.VoidTrident.VoidTrident_Held;
import me.veldeza.mythicWeapons.Utils.CooldownM;
import me.veldeza.mythicWeapons.Utils.Manager;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class MythicWeapons extends JavaPlugin {
    /**
     * Null until onEnable runs; read through instance() by code that needs the plug-in, such as
     * PDCUtils.
     */
    private static MythicWeapons instance;

    public static MythicWeapons instance() {
        return instance;
    }

    /**
     * Manager is set up first: the listeners read the config in their field initialisers.
     */
    @Override
    public void onEnable() {
        instance = this;
        Manager.setup(this);
        CooldownM.initAbilities();
        CooldownM.startTask(this);

        getCommand("mythicweapons").setExecutor(new WeaponCommand());
        getCommand("alliance").setExecutor(new AllianceCommand());

        Listener[] listeners = {
                new BloodBlade_AbOne(), new BloodBlade_AbTwo(), new BloodBlade_Held(),
                new DragonMace_AbOne(), new DragonMace_AbTwo(), new DragonMace_Held(),
                new FrozenBow_AbOne(), new FrozenBow_AbTwo(), new FrozenBow_Held(),
                new VoidTrident_AbOne(), new VoidTrident_AbTwo(), new VoidTrident_Held()
        };
        for (Listener listener : listeners) {
            Bukkit.getPluginManager().registerEvents(listener, this);
        }
    }
}
