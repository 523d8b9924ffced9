/*
 * Holds one arena's setup: an id, a game type, flags for ranked play, use and enablement, and the
 * spawn, generator, end and lobby locations. The boolean flags start false, so a new arena is
 * disabled, not in use and not ranked until a setter runs. Each single location starts null. The
 * list getters return the stored list itself, and the list setters keep the caller's list, so
 * changes made through either side show up in the arena.
 */
package norsara.files.objects;

import java.util.ArrayList;
import java.util.List;

import norsara.files.enums.gameType;

import org.bukkit.Location;

public class Arena {
    private String ID;
    private gameType Type;
    private boolean AllowRanked, inUse, Enabled;
    private List<Location> huntedSpawns = new ArrayList<>();
    private Location hunterSpawn;
    private List<Location> Generators = new ArrayList<Location>();
    private Location endLocation, lobby;

    public Arena(String id, gameType type) {
        this.ID = id;
        this.Type = type;

    }

    public String getID() {
        return ID;
    }

    public boolean isInUse() {
        return inUse;
    }

    public boolean isEnabled() {
        return Enabled;
    }

    public gameType getType() {
        return Type;
    }

    public List<Location> getHuntedSpawns() {
        return huntedSpawns;
    }

    public Location getHunterSpawn() {
        return hunterSpawn;
    }

    public List<Location> getGenerators() {
        return Generators;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    public Location getLobby() {
        return lobby;
    }

    public void setInUse() {
        this.inUse = true;
    }

    /**
     * Sets the ranked flag and returns its new value, so the result is always true; disallowRanked
     * does the same with false.
     */
    public boolean allowRanked() {
        this.AllowRanked = true;
        return true;
    }

    public boolean disallowRanked() {
        this.AllowRanked = false;
        return false;
    }

    public boolean isAllowRanked() {
        return this.AllowRanked;
    }

    public void setNotInUse() {
        this.inUse = false;
    }

    public void setEnabled() {
        Enabled = true;
    }

    public void setDisabled() {
        this.Enabled = false;
    }

    public void changeGameType(gameType Type) {
        this.Type = Type;
    }

    public void setHunterSpawn(Location loc) {
        this.hunterSpawn = loc;
    }

    public void setEndLocation(Location loc) {
        this.endLocation = loc;
    }

    public void setLobby(Location loc) {
        this.lobby = loc;
    }

    public void setHuntedSpawns(List<Location> sp) {
        this.huntedSpawns = sp;
    }

    public void setGenerators(List<Location> gen) {
        this.Generators = gen;
    }
}
