/*
 * Keeps arenas in insertion order, keyed by ID, so list views come back in creation or load order.
 * loadArenas rebuilds each arena from its own section when the plugin is enabled. The admin
 * command adds and edits arenas in memory and then calls saveArenas. deleteArena removes an arena
 * only when no game uses it. Every save rewrites the whole section from the map, so memory is what
 * ends up in the file.
 */
package norsara.files.managers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import norsara.files.DeadByDaylightMC;
import norsara.files.enums.gameType;
import norsara.files.objects.Arena;

import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

/**
 * Holds the arenas by ID and keeps them in arenadata.yml under "arenas".
 */
public class arenaManager {

    private final DeadByDaylightMC main;

    private final Map<String, Arena> arenas = new LinkedHashMap<>();

    public arenaManager(DeadByDaylightMC main) {
        this.main = main;
    }

    /**
     * Returns null when no arena has this ID.
     */
    public Arena getArena(String id) {
        return arenas.get(id);
    }

    public List<Arena> getArenas() {
        // Both list views are new copies, so a caller can loop over them while arenas are added or
        // removed.
        return new ArrayList<>(arenas.values());
    }

    public List<String> getArenaList() {
        return new ArrayList<>(arenas.keySet());
    }

    public void addArena(Arena a) {
        // put replaces any arena already stored under the same ID; the create command checks for
        // this first.
        arenas.put(a.getID(), a);
    }

    /**
     * An arena that a registered game uses stays until the game is unregistered.
     */
    public void deleteArena(String id, Player p) {

        Arena a = arenas.get(id);

        if (a == null) {
            p.sendMessage("Sorry that arena doesn't exist!");
            return;
        }

        // This check runs before removal, so the map never drops an arena that a registered game
        // still refers to.
        if (a.isInUse()) {
            p.sendMessage("Arena: " + id + " is used by a game! Unregister it first with /a unregister " + id);
            return;
        }

        // The save happens at once, so the ID also leaves the data file and does not come back
        // after a restart.
        arenas.remove(id);
        saveArenas();
        p.sendMessage("Arena: " + id + " deleted!");

    }

    public void loadArenas() {

        FileConfiguration c = main.getArenaDataConfig();
        ConfigurationSection section = c.getConfigurationSection("arenas");

        // On a first run, or with no arenas stored, the map stays empty.
        if (section == null) {
            return;
        }

        for (String id : section.getKeys(false)) {

            String path = "arenas." + id + ".";
            // valueOf needs the exact enum name that saveArenas writes, such as NORMAL. Any other
            // text throws IllegalArgumentException and halts loading at this arena.
            Arena a = new Arena(id, gameType.valueOf(c.getString(path + "type")));

            // A new Arena starts disabled, so only a stored true enables it.
            if (c.getBoolean(path + "enabled")) {
                a.setEnabled();
            }

            // get gives null for a missing key, which leaves that location unset.
            a.setLobby((Location) c.get(path + "lobby"));
            a.setHunterSpawn((Location) c.get(path + "hunterSpawn"));
            a.setEndLocation((Location) c.get(path + "endLocation"));

            // The empty default means an arena saved without spawns loads with an empty list
            // instead of failing.
            for (Object loc : c.getList(path + "huntedSpawns", new ArrayList<>())) {
                a.getHuntedSpawns().add((Location) loc);
            }

            for (Object loc : c.getList(path + "generators", new ArrayList<>())) {
                a.getGenerators().add((Location) loc);
            }

            arenas.put(id, a);

        }

    }

    /**
     * Writes every arena over the "arenas" section, so deleted ones leave the file.
     */
    public void saveArenas() {

        FileConfiguration c = main.getArenaDataConfig();
        c.set("arenas", null);

        for (Arena a : arenas.values()) {

            String path = "arenas." + a.getID() + ".";

            // The type is written as the enum name so that valueOf in loadArenas can read it back.
            c.set(path + "type", a.getType().toString());
            c.set(path + "enabled", a.isEnabled());
            c.set(path + "lobby", a.getLobby());
            c.set(path + "hunterSpawn", a.getHunterSpawn());
            c.set(path + "endLocation", a.getEndLocation());
            c.set(path + "huntedSpawns", a.getHuntedSpawns());
            c.set(path + "generators", a.getGenerators());

        }

        // Only this call puts the rebuilt section on disk; before it, the changes exist in memory
        // only.
        main.saveArenaDataConfig();

    }

}
