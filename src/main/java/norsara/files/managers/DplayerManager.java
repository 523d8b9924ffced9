package norsara.files.managers;

import java.util.HashMap;
import java.util.Map;

import norsara.files.objects.Dplayer;

import org.bukkit.entity.Player;

/**
 * Holds the stats of online players, loaded on join and written back on quit.
 */
public class DplayerManager {

    /**
     * Keyed by the Player object, so the stats are found only for that same online player.
     */
    public Map<Player, Dplayer> playerMap = new HashMap<>();

    /**
     * Returns null while the player's stats are not loaded.
     */
    public Dplayer getData(Player p) {
        return playerMap.get(p);
    }

    public void addToPM(Player p, Dplayer DP) {
        // A second call for the same player replaces the stats held before.
        playerMap.put(p, DP);
    }

}
