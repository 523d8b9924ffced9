/*
 * Handles the player-only game command. args[0] picks the subcommand, without regard to case:
 * join, leave, info, start, stop, length or countdown. Each one replies through main.ChatU's
 * message lookups or changes a normalGame through main.GM. Joining records the player in a game
 * and teleports them to the assigned arena's lobby, while leaving removes them and sends them to
 * main.CU.hub. The join and start paths refuse to run while main.CU.hub is null. The admin
 * subcommands write main.CU.gameLength and main.CU.countDownInSeconds before handing the new value
 * to main.GM.
 */
package norsara.files.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import norsara.files.DeadByDaylightMC;
import norsara.files.enums.gameStatus;
import norsara.files.objects.normalGame;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class gameCommands implements CommandExecutor {

    private final DeadByDaylightMC main;

    /**
     * Filled only by setHub from main.CU.hub; onCommand reads main.CU.hub directly, not this
     * field.
     */
    public Location hub;

    public gameCommands(DeadByDaylightMC main) {
        this.main = main;
    }

    /**
     * Draws games at random until one is in LOBBY with a free place, which is returned, or until
     * every game has been seen, which returns null. An empty game list returns null at once
     * because both sizes are 0. For example, with three games where two are INGAME and one is in
     * LOBBY but full, each is added to checked on its first draw, and the loop ends after the
     * third distinct one.
     */
    private normalGame pickRandomGame() {
        normalGame picked = null;
        List<normalGame> checked = new ArrayList<>();
        while (true) {
            // Every game has been checked and none is in the lobby with room for another player
            if (checked.size() == main.GM.getNgames().size()) {
                break;
            }
            normalGame nG = main.GM.getNgames().get(ThreadLocalRandom.current().nextInt(main.GM.getNgames().size()));
            // A repeat draw is skipped without being counted, so the loop ends only after each
            // distinct game has been drawn at least once.
            if (checked.contains(nG)) continue;
            if (nG.getStatus() == gameStatus.LOBBY && nG.getTotalPlayers() < nG.getMaxPlayers()) {
              picked = nG;
              break;
            }
            checked.add(nG);
        }
        return picked;
    }

    public void setHub() {
        hub = main.CU.hub;
    }

    private String replaceJoinLeave(String input, normalGame nG) {
        // Fills %players% and %maxplayers% with counts read when the message is built, which is
        // after the join or leave has been applied.
        return input.replace("%players%", nG.getTotalPlayers() + "").replace("%maxplayers%", nG.getMaxPlayers() + "");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (args.length == 0) {
                // With no arguments the reply lists the options, and holders of dbdl.admin.higher
                // get the admin list.
                if (p.hasPermission("dbdl.admin.higher")) {
                    sender.sendMessage(main.ChatU.getGameCMDMessage("gameCMD_Options_Admin"));
                } else {
                    sender.sendMessage(main.ChatU.getGameCMDMessage("gameCMD_Options"));
                }
                return true;
            }
            // Join game
            if (args[0].equalsIgnoreCase("join")) {
                if (main.CU.hub == null) {
                    p.sendMessage(main.ChatU.getErrorMessage("noHub"));
                    return true;
                }
                // With only "join" a random open game is chosen; with a second argument that game
                // id is looked up instead.
                if (args.length == 1) {
                    normalGame nG = pickRandomGame();
                    if (nG == null) {
                        p.sendMessage(main.ChatU.getErrorMessage("noGames"));
                        return true;
                    }
                    if (nG.getSignLoc() == null) { // Prevents joining a game whose sign isn't set up
                        p.sendMessage(main.ChatU.getErrorMessage("noSignSetup"));
                        return true;
                    }
                    // A false result is what reports that the player is already in a game, so this
                    // call has to come before the teleport.
                    if (!main.GM.addPlayerToInGamesList(p, nG)) {
                        p.sendMessage(main.ChatU.getErrorMessage("alreadyInGame"));
                        return true;
                    }
                    nG.setStatus(gameStatus.LOBBY);
                    p.teleport(nG.getAssignedArena().getLobby());
                    p.sendMessage(replaceJoinLeave(main.ChatU.getSuccessMessage("gameJoined"), nG));
                    return true;
                } else if (args.length > 1) {
                    normalGame nG = main.GM.getNGame(args[1]);
                    if (nG != null) {
                        if (nG.getStatus() != gameStatus.LOBBY) {
                            p.sendMessage(main.ChatU.getErrorMessage("gameRunning"));
                            return true;
                        }
                        // A game counts as full only when its count equals its maximum; the random
                        // path instead requires the count to be below it.
                        if (nG.getTotalPlayers() == nG.getMaxPlayers()) {
                            p.sendMessage(main.ChatU.getErrorMessage("gameFull"));
                            return true;
                        }
                        if (nG.getSignLoc() == null ) {
                            p.sendMessage(main.ChatU.getErrorMessage("noSignSetup"));
                            return true;
                        }
                        if (!main.GM.addPlayerToInGamesList(p, nG)) {
                            p.sendMessage(main.ChatU.getErrorMessage("alreadyInGame"));
                            return true;
                        }
                        nG.setStatus(gameStatus.LOBBY);
                        p.teleport(nG.getAssignedArena().getLobby());
                        p.sendMessage(replaceJoinLeave(main.ChatU.getSuccessMessage("gameJoined"), nG));
                        return true;
                    }
                    // An unknown id sends this message and then runs through the later subcommand
                    // checks, none of which match "join", ending at return false.
                    p.sendMessage(main.ChatU.getErrorMessage("noGameExists"));
                }
            }
            // Leave game
            if (args[0].equalsIgnoreCase("leave")) {
                normalGame nG = main.GM.getGamePlayerIsIn(p);
                // Only when this removal returns true does execution go on to read nG's status and
                // counts below.
                if (!main.GM.removePlayerFromInGamesList(p, nG)) {
                    p.sendMessage(main.ChatU.getErrorMessage("notInGame"));
                    return true;
                }
                // A leave during the countdown ends it for everyone, as removePlayerFromInGamesList
                // does for a leave during the game; a running game never goes back to LOBBY here.
                if (nG.getStatus() == gameStatus.COUNTDOWN) {
                    nG.setStatus(gameStatus.ENDING);
                }
                p.sendMessage(replaceJoinLeave(main.ChatU.getSuccessMessage("gameLeft"), nG));
                // The leave still stands without a hub; the player is only told and stays where
                // they are.
                if (main.CU.hub == null) {
                    p.sendMessage(main.ChatU.getErrorMessage("noHub"));
                } else {
                    p.teleport(main.CU.hub);
                }
                return true;
            }
            // Get game info
            if (args[0].equalsIgnoreCase("info")) {
                // Sends one line per game with %gameID%, %totalplayers% and %status% filled in,
                // and getStatusAsColoredString supplies the status text.
                for(normalGame nG : main.GM.getNgames()) {
                    p.sendMessage(main.ChatU.getGenericMessage("gameInfo").replace("%gameID%", nG.getGameId()).replace("%totalplayers%", nG.getTotalPlayers() + "").replace("%status%", getStatusAsColoredString(nG.getStatus())));
                }
                return true;
            }
            // Start game
            if (args[0].equalsIgnoreCase("start")) {
                // Returning false lets Bukkit send the command's usage text rather than a
                // permission message; length and countdown do the same.
                if (!p.hasPermission("dbdl.admin.higher")) {
                    return false;
                }
                if (main.CU.hub == null) {
                    p.sendMessage(main.ChatU.getErrorMessage("noHub"));
                    return true;
                }
                if (args.length <= 1) {
                    p.sendMessage(main.ChatU.getErrorMessage("noGameGiven"));
                    return true;
                }
                normalGame nG = main.GM.getNGame(args[1]);
                if (nG == null) {
                    p.sendMessage(main.ChatU.getErrorMessage("noGameExists"));
                    return true;
                }
                // An empty game cannot be started, and only a LOBBY game reaches
                // startGameCountdown; COUNTDOWN, INGAME and every other state get gameRunning.
                if (nG.getTotalPlayers() == 0) {
                    p.sendMessage(main.ChatU.getErrorMessage("emptyGame"));
                    return true;
                }
                if (nG.getStatus() == gameStatus.LOBBY) {
                    main.GM.startGameCountdown(nG);
                    return true;
                } else {
                    p.sendMessage(main.ChatU.getErrorMessage("gameRunning"));
                    return true;
                }
            }
            // Stop the game here
            if (args[0].equalsIgnoreCase("stop")) {
                // Without dbdl.game.stop, or with an unknown game id, nothing is sent here and
                // control runs on to the return false at the end.
                if (p.hasPermission("dbdl.game.stop")) {
                    if (args.length <= 1) {
                        p.sendMessage(main.ChatU.getErrorMessage("noGameGiven"));
                        return true;
                    }
                    normalGame nG = main.GM.getNGame(args[1]);
                    if (nG != null) {
                        // Any status other than LOBBY, including COUNTDOWN or ENDING, is
                        // overwritten with FORCEEND.
                        if (nG.getStatus() == gameStatus.LOBBY) {
                            p.sendMessage(main.ChatU.getErrorMessage("forceEndGameAlreadyEnded"));
                            return true;
                        }
                        nG.setStatus(gameStatus.FORCEEND);
                        p.sendMessage(main.ChatU.getSuccessMessage("forceEndSenderReply"));
                        return true;
                    }
                }
            }
            // Changes the length of the game
            if (args[0].equalsIgnoreCase("length")) {
                if (!p.hasPermission("dbdl.admin.higher")) {
                    return false;
                }
                if (args.length <= 1) {
                    p.sendMessage(main.ChatU.getGenericMessage("currentGameLength").replace("%length%", main.CU.gameLength + ""));
                    return true;
                }
                // For "length 600", 600 is stored in main.CU.gameLength before changeGameLength
                // runs, so the stored value changes even when that call returns false and no
                // confirmation is sent. "abc" throws before the assignment and leaves the old
                // value, and zero or negative numbers parse without complaint.
                try {
                    int length = Integer.parseInt(args[1]);
                    main.CU.gameLength = length;
                    if (main.GM.changeGameLength(length, p)) {
                        p.sendMessage(main.ChatU.getGenericMessage("newGameLength").replace("%length%", main.CU.gameLength + ""));
                    }
                } catch (NumberFormatException e) {
                    p.sendMessage(main.ChatU.getSuccessMessage("numberFormatError"));
                }
                return true;
            }
            // This changes the countdown time
            if (args[0].equalsIgnoreCase("countdown")) {
                if (!p.hasPermission("dbdl.admin.higher")) {
                    return false;
                }
                if (args.length <= 1) {
                    p.sendMessage(main.ChatU.getGenericMessage("currentGameCountdown").replace("%countdown%", main.CU.countDownInSeconds + ""));
                    return true;
                }
                // Follows the same order as length: main.CU.countDownInSeconds is written first,
                // and only a true result from changeGameCountdown sends the new value.
                try {
                    int countdown = Integer.parseInt(args[1]);
                    main.CU.countDownInSeconds = countdown;
                    if (main.GM.changeGameCountdown(countdown, p)) {
                        p.sendMessage(main.ChatU.getGenericMessage("newGameCountdown").replace("%countdown%", main.CU.countDownInSeconds + ""));
                    }
                } catch (NumberFormatException e) {
                    p.sendMessage(main.ChatU.getSuccessMessage("numberFormatError"));
                }
                return true;
            }
            // Unknown subcommands return false, so Bukkit shows the usage text.
            return false;

        } else {
            // Non-player senders get a reply and true, so no usage text follows it.
            sender.sendMessage(main.ChatU.getErrorMessage("onlyPlayers"));
            return true;
        }
    }

    /**
     * Matches on the constant's name, so WAITING, STARTING and FORCEEND have no case and fall to
     * the default.
     */
    private String getStatusAsColoredString(gameStatus gS) {
        switch(gS.toString()) {
            case "LOBBY":
                return ChatColor.GREEN + "Waiting";
            case "COUNTDOWN":
                return ChatColor.GOLD + "Starting";
            case "INGAME":
                return ChatColor.AQUA + "In-game";
            case "RESTARTING":
                return ChatColor.DARK_RED + "Restarting";
            case "ENDING":
                return ChatColor.DARK_RED + "Ending";
            default:
                return "No Status"; // Status without a display name
        }
    }

}
