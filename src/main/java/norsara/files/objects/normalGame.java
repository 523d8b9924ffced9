/*
 * Keeps the state of one game: its arena, timings, the waiting, in-game, hunted and
 * requested-hunter lists, the single hunter, the status, the join sign location, a lobby inventory
 * and a scoreboard with hunter and hunted teams. The scoreboard calls need an order: setSB first,
 * because registerTeams and createSBDisplay use the board, then createSBDisplay and setHunter
 * before sendSBtoPlayers, which reads the objective and the hunter. setStatus also rewrites the
 * join sign whenever a sign location is recorded. List getters return the live lists.
 */
package norsara.files.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import norsara.files.enums.gameStatus;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class normalGame {
    private List<UUID> waitingPlayers = new ArrayList<>(), hunted = new ArrayList<>();
    private UUID hunter;
    private int gameLengthInSeconds, coundDownInSeconds;
    private Arena assignedArena;
    /**
     * maxPlayers is fixed at 5 and has no setter; totalCurrentPlayers changes only through
     * setTotalPlayers, never from the list sizes.
     */
    private int maxPlayers = 5, minPlayers, totalCurrentPlayers, totalHunted;
    private String gameId;
    private gameStatus status;
    private Location signLoc;
    private Inventory lobbyOptions;
    private Scoreboard SB;
    private Team Hunter, Hunted;
    private List<UUID> requestedHunter = new ArrayList<>(), playersInGame = new ArrayList<>();
    Objective ob;

    public normalGame(Arena setArena, int gameLengthInSeconds, int coundDownInSeconds, int minPlayers, String gameId) {
        this.assignedArena = setArena;
        this.gameLengthInSeconds = gameLengthInSeconds;
        this.coundDownInSeconds = coundDownInSeconds;
        this.minPlayers = minPlayers;
        this.gameId = gameId;
    }

    public Scoreboard getSB() {
        return this.SB;
    }

    public void setSB(Scoreboard board) { this.SB = board; }

    /**
     * Bukkit rejects a team name already registered on the same scoreboard, so this runs once per
     * board. Hunted players cannot hurt each other, and each team's name tags are hidden from the
     * other team.
     */
    public void registerTeams() {
        Hunter = this.SB.registerNewTeam("hunter");
        Hunted = this.SB.registerNewTeam("hunted");
        Hunter.setNameTagVisibility(NameTagVisibility.HIDE_FOR_OTHER_TEAMS);
        Hunted.setNameTagVisibility(NameTagVisibility.HIDE_FOR_OTHER_TEAMS);
        Hunted.setAllowFriendlyFire(false);
        Hunted.setColor(ChatColor.RED);
        Hunter.setColor(ChatColor.DARK_RED);

    }

    public void createSBDisplay() {
        // With a dummy criterion, scores change only when code sets them, which sendSBtoPlayers
        // does.
        ob = SB.registerNewObjective("SideBar", "dummy");
        ob.setDisplaySlot(DisplaySlot.SIDEBAR);
    }


    /**
     * The sidebar sorts by score, highest first, so the lines read Hunter:, the hunter's name, a
     * spacer entry, Hunted:, and then the hunted names from 6 downward; with three hunted players
     * they get 6, 5 and 4.
     */
    public void sendSBtoPlayers() {
        ob.getScore("Hunter:").setScore(10);
        ob.getScore(Bukkit.getServer().getPlayer(this.hunter).getName()).setScore(9);
        ob.getScore("§2").setScore(8);
        ob.getScore("Hunted:").setScore(7);
        int count =6;
        for (UUID huntedId: hunted) {
            ob.getScore(Bukkit.getServer().getPlayer(huntedId).getName()).setScore(count);
            count--;
        }


        // The board goes to everyone in playersInGame, not to the hunted list, so that list
        // decides who sees it.
        for (UUID id: this.getPlayersInGame()) {
            Bukkit.getServer().getPlayer(id).setScoreboard(SB);
        }
    }

    public Team getHuntedTeam() { return this.Hunted; }
    public Team getHunterTeam() { return this.Hunter; }


    public void setInventory(Inventory inv) {
        this.lobbyOptions = inv;
    }

    public Inventory getInventory() {
        return this.lobbyOptions;
    }

    public String getGameId() {
        return gameId;
    }

    public List<UUID> getPlayerWaitingList() {
        return waitingPlayers;
    }

    public int getTotalPlayersInLobby() {
        return totalCurrentPlayers;
    }

    public List<UUID> getPlayersInGame() {
        return playersInGame;
    }

    public UUID getHunter() {
        return hunter;
    }

    public List<UUID> getHunted() {
        return hunted;
    }

    public UUID setHunter(UUID id) {
        this.hunter = id;
        return id;
    }

    /**
     * Counted from the hunted list rather than from a stored number.
     */
    public int getTotalHuntedPlayers() {
        return hunted.size();
    }

    public int getGameLengthInSeconds() {
        return gameLengthInSeconds;
    }

    public int getCoundDownInSeconds() {
        return coundDownInSeconds;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public Arena getAssignedArena() {
        return assignedArena;
    }

    public int getTotalPlayers() {
        return totalCurrentPlayers;
    }

    public int setTotalPlayers(int players) {
        this.totalCurrentPlayers = players;
        return players;
    }

    public gameStatus getStatus() {
        return status;
    }

    public void setStatus(gameStatus status) {
        this.status = status;
        if(this.getSignLoc() != null) {
            // The block at the recorded location must still be a sign for this cast to work. Line
            // index 1 is the sign's second line, the same line signEvents fills with the status
            // when the sign is placed.
            Sign sign = (Sign) this.getSignLoc().getBlock().getState();
            sign.setLine(1, getStatusAsColoredString(status));
            sign.update(true);
        }

    }

    public void setGameLengthInSeconds(int length) {
        this.gameLengthInSeconds = length;
    }

    public void setCoundDownInSeconds(int coundDownInSeconds) {
        this.coundDownInSeconds = coundDownInSeconds;
    }


    public Location setSignLoc(Location loc) {
        this.signLoc = loc;
        return loc;
    }

    public Location getSignLoc() { return signLoc; }

    public List<UUID> getRequestedHunters() {
        return this.requestedHunter;
    }

    //Private methods
    private String getStatusAsColoredString(gameStatus gS) {
        switch (gS.toString()){
            case("LOBBY"):
                return ChatColor.GREEN + "Waiting";
            case ("COUNTDOWN"):
                return ChatColor.GOLD + "Starting";
            case ("INGAME"):
                return ChatColor.AQUA + "In-game";
            case ("RESTARTING"):
                return ChatColor.DARK_RED + "Restarting";
            case("ENDING"):
                return ChatColor.DARK_RED + "Ending";
            default:
                return "No Status";
        }
    }
}
