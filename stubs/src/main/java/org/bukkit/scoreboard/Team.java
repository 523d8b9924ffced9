// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Team {

    private final Set<OfflinePlayer> players = new LinkedHashSet<>();
    private NameTagVisibility visibility;
    private boolean friendlyFire = true;
    private ChatColor color;

    public void setNameTagVisibility(NameTagVisibility visibility) {
        this.visibility = visibility;
    }

    public void setAllowFriendlyFire(boolean enabled) {
        friendlyFire = enabled;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    public void addPlayer(OfflinePlayer player) {
        // Unlike Bukkit, the player is not removed from another team of the same scoreboard.
        players.add(player);
    }

    public boolean removePlayer(OfflinePlayer player) {
        return players.remove(player);
    }

    public Set<OfflinePlayer> getPlayers() {
        return new LinkedHashSet<>(players);
    }
}
