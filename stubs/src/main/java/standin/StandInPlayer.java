// Stand-in server (stubs/): a plain host for MythicWeapons, not the Paper server.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.damage.DamageType;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StandInPlayer extends StandInEntity implements Player {
    private final String name;
    private final StandInInventory inventory = new StandInInventory();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private double health = 20;
    private boolean sneaking;
    boolean online = true;

    /**
     * The id comes from the name, as on a server in offline mode, so a player keeps it across restarts.
     */
    StandInPlayer(StandInServer server, String name, Location location) {
        super(server, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInMainHand();
    }

    @Override
    public double getHealth() {
        return health;
    }

    /**
     * Health at 0 or below kills the player.
     */
    @Override
    public void setHealth(double health) {
        // Any value is stored here; Bukkit throws IllegalArgumentException for health below 0 or
        // above the maximum.
        this.health = health;
        if (health <= 0 && !dead) {
            dead = true;
            server.log(name + " died");
            server.pluginManager.callEvent(new PlayerDeathEvent(this));
        }
    }

    @Override
    public void damage(double amount, Entity source) {
        hurt(new EntityDamageByEntityEvent(source, this, () -> DamageType.GENERIC, amount));
    }

    /**
     * Damage with no entity behind it, such as a fall or fire.
     */
    public void hurt(DamageType type, double amount) {
        hurt(new EntityDamageEvent(this, () -> type, amount));
    }

    /**
     * Fires the damage event and lowers health unless a listener cancels it.
     */
    private void hurt(EntityDamageEvent event) {
        server.pluginManager.callEvent(event);
        if (!event.isCancelled()) setHealth(Math.max(0, health - event.getDamage()));
        server.log("damage to " + name + ": " + (event.isCancelled() ? "cancelled" : "health " + String.format("%.2f", health)));
    }

    /**
     * A click with the main hand; an empty hand gives the event no item.
     */
    public void click(Action action) {
        ItemStack item = getItemInHand();
        server.pluginManager.callEvent(new PlayerInteractEvent(this, action, item.getType() == Material.AIR ? null : item));
    }

    @Override
    public Location getEyeLocation() {
        // A fixed standing eye height, where a real server lowers it while the player sneaks.
        return getLocation().add(0, 1.62, 0);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        // Always replaces the effect of that type, where the server follows vanilla rules and a
        // weaker effect does not replace a stronger one.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    void tickEffects() {
        effects.replaceAll((type, effect) ->
                new PotionEffect(type, effect.getDuration() - 1, effect.getAmplifier(), false, false));
        effects.values().removeIf(effect -> effect.getDuration() <= 0);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        if (hidden.add(player)) server.log(name + " can no longer see " + player.getName());
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player)) server.log(name + " can see " + player.getName() + " again");
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log("sound " + sound + " at " + location + " for " + name);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
                              double offsetZ, double extra) {
        // Only the particle and count reach the server's log; the place, offsets and extra value
        // are dropped, and nothing is drawn.
        server.particles(particle, count);
    }

    @Override
    public void sendMessage(String message) {
        server.log("message to " + name + ": " + message);
    }

    @Override
    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                String kind = position == ChatMessageType.ACTION_BAR ? "action bar to " : "message to ";
                server.log(kind + name + ": " + BaseComponent.toPlainText(components));
            }
        };
    }

    /**
     * Health, place, velocity, effects, main-hand item and who cannot see this player, on one line.
     */
    public String status() {
        StringBuilder line = new StringBuilder(name + ": health " + String.format("%.2f", health) + ", at " + getLocation()
                + ", velocity " + getVelocity() + ", effects [");
        effects.values().forEach(effect -> line.append(' ').append(effect.getType()).append(' ')
                .append(effect.getAmplifier() + 1).append(' ').append(effect.getDuration()).append(" ticks"));
        ItemStack item = getItemInHand();
        ItemMeta meta = item.getItemMeta();
        line.append(" ], hand ").append(item.getType());
        if (meta != null) {
            line.append(" \"").append(meta.getDisplayName()).append("\" lore ").append(meta.getLore())
                    .append(", model ").append(meta.getCustomModelData()).append(meta.isUnbreakable() ? ", unbreakable" : "");
        }
        line.append(", unseen by [");
        server.getOnlinePlayers().stream().filter(viewer -> !((StandInPlayer) viewer).canSee(this))
                .forEach(viewer -> line.append(' ').append(viewer.getName()));
        return line.append(" ]").toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
