// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// A player driven from the console: messages, action bars, titles and teleports are recorded in
// received() and printed; op players have every permission, others none.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            String text = BaseComponent.toPlainText(components);
            record(position == ChatMessageType.ACTION_BAR ? "(action bar) " + text : text);
        }
    }

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Spigot spigot = new Spigot();
    private final List<String> received = new ArrayList<>();
    private Location location;
    private double health = 20;
    private int food = 20;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean sprinting;
    private Inventory openInventory;
    private Scoreboard scoreboard;

    public Player(Server server, String name, boolean op, Location location) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.location = location;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private void record(String text) {
        received.add(ChatColor.stripColor(text));
        server.print("[" + name + "] " + text);
    }

    /** What this player was sent, colours stripped (stand-in only). */
    public List<String> received() {
        return received;
    }

    @Override
    public void sendMessage(String message) {
        record(message);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // Timings are ignored here; Bukkit sends them to the client.
        record("(title) " + title + " / " + subtitle);
    }

    public Spigot spigot() {
        return spigot;
    }

    public boolean hasPermission(String name) {
        // Any name gives the op flag here; Bukkit checks attachments and each permission's
        // default, so results can differ per permission.
        return op;
    }

    public boolean performCommand(String command) {
        server.print(name + " issued server command: /" + command);
        String[] words = command.trim().split(" +");
        String[] args = new String[words.length - 1];
        System.arraycopy(words, 1, args, 0, args.length);
        PluginCommand target = server.getCommands().get(words[0].toLowerCase());
        if (target == null) {
            sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return target.execute(this, words[0], args);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location.clone();
    }

    public boolean teleport(Location location) {
        // Always succeeds and fires no PlayerTeleportEvent here; on a server a cancelled teleport
        // event makes it return false.
        this.location = location.clone();
        record("-> " + location.getWorld().getName() + " " + location.getX() + " " + location.getY() + " " + location.getZ());
        return true;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        // No range check here; Bukkit throws IllegalArgumentException for health below 0 or above
        // the maximum.
        this.health = health;
    }

    public int getFoodLevel() {
        return food;
    }

    public void setFoodLevel(int value) {
        food = value;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        record("opens \"" + inventory.getName() + "\"");
        for (String slot : inventory.describe()) {
            record("  " + slot);
        }
    }

    /** The inventory open on this player's screen, or null (stand-in only). */
    public Inventory openedInventory() {
        return openInventory;
    }

    /**
     * Empty here; on a server it resends the player's inventory to the client.
     */
    public void updateInventory() {
    }

    public Scoreboard getScoreboard() {
        // Null until set here, while a server player starts on the main scoreboard.
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /** The console's look line. */
    public void look() {
        server.print("[" + name + "] at " + location.getX() + " " + location.getY() + " " + location.getZ() + ", health " + health
                + ", food " + food + ", " + gameMode + (sprinting ? ", sprinting" : "") + ", holding slot " + inventory.getHeldItemSlot());
        server.print("[" + name + "] inventory: " + inventory.describe());
        if (openInventory != null) {
            server.print("[" + name + "] open \"" + openInventory.getName() + "\": " + openInventory.describe());
        }
        if (scoreboard != null && scoreboard.getObjective(DisplaySlot.SIDEBAR) != null) {
            server.print("[" + name + "] sidebar: " + scoreboard.getObjective(DisplaySlot.SIDEBAR).describe());
        }
    }
}
