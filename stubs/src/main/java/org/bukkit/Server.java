// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// The server itself: one world, the online players, the plugins and their commands, and a tick
// scheduler (20 ticks a second when the console runs it; tests call tick()).
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final File root;
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Plugin> plugins = new ArrayList<>();
    private final List<BukkitTask> tasks = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final World world;
    private long currentTick;

    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
        world = new World("world", new File(root, "world"));
    }

    public Player getPlayer(UUID id) {
        return players.get(id);
    }

    public Player getPlayerExact(String name) {
        for (Player p : players.values()) {
            // Names are compared case-sensitively here, while Bukkit's getPlayerExact ignores
            // case, so "alice" finds no player called "Alice".
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    // The stand-in's own members, for the console, the tests and the other stand-in classes.

    public File getRoot() {
        return root;
    }

    public Map<String, PluginCommand> getCommands() {
        return commands;
    }

    public List<BukkitTask> getTasks() {
        return tasks;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /** Every line printed so far, colours stripped. */
    public List<String> getOutput() {
        return output;
    }

    public void print(String line) {
        line = ChatColor.stripColor(line);
        output.add(line);
        System.out.println(line);
    }

    /** Loads the plugin whose plugin.yml the loader holds, registers its commands and enables it. */
    @SuppressWarnings("unchecked")
    public Plugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Plugin plugin = (Plugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, (String) description.get("name"), loader);
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) description.get("commands");
        if (cmds != null) {
            // Only each command's name and usage are read here; aliases, permission and
            // description in plugin.yml are ignored, while Bukkit also registers the aliases.
            cmds.forEach((name, info) -> commands.put(name.toLowerCase(),
                    new PluginCommand(name, plugin, info == null ? null : (String) info.get("usage"))));
        }
        plugins.add(plugin);
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (!task.tick(currentTick)) {
                tasks.remove(task);
            }
        }
    }

    public Player join(String name, boolean op) {
        Player player = new Player(this, name, op, new Location(world, 0, 64, 0));
        players.put(player.getUniqueId(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        print(event.getJoinMessage());
        return player;
    }

    public void quit(Player player) {
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        print(event.getQuitMessage());
        players.remove(player.getUniqueId());
    }

    /** Disables the plugins, last loaded first, and saves the world. */
    public void stop() throws IOException {
        print("Stopping the server");
        for (int i = plugins.size() - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins.get(i));
        }
        world.save();
    }
}
