/*
 * Runs the life cycle of hunter-versus-hunted minigames on a Bukkit server, from arena
 * registration to lobby joins, the pre-game countdown, the timed match and the reset back to the
 * lobby. Games live in the ngames list, and the playersInGames map ties each player to at most one
 * game. The third player to join a lobby schedules startGameCountdown. When that countdown ends it
 * picks a hunter, spawns everyone and hands off to runningGameCountdown, whose end fires
 * DBDLGameEndEvent or kicks players and calls resetGame. Registered games are saved to and
 * reloaded from the arena data config under the regGames section.
 */
package norsara.files.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.ComponentBuilder;

import norsara.files.DeadByDaylightMC;
import norsara.files.enums.gameStatus;
import norsara.files.events.DBDLGameEndEvent;
import norsara.files.objects.Arena;
import norsara.files.objects.Dplayer;
import norsara.files.objects.normalGame;
import norsara.files.utils.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Every method works on ngames and playersInGames, plus the plugin's other managers reached
 * through main (MGI for inventories, ChatU for messages, AM for arenas, DPM for player stats, IE
 * for menus).
 */
public class gameManager {

    /**
     * Plugin instance that gives access to the server, the scheduler owner for every task started
     * here, and the shared managers and configs.
     */
    private final DeadByDaylightMC main;

    public gameManager(DeadByDaylightMC main) {
        this.main = main;
    }


    /**
     * Starts the timed match: the status becomes INGAME and a repeating task counts down from the
     * game length, ending the match through DBDLGameEndEvent or, if the status changes under it,
     * by sending everyone out and resetting.
     */
    public void runningGameCountdown(normalGame nG) {
        nG.setStatus(gameStatus.INGAME);

        for (UUID uuid : nG.getPlayersInGame()) {
            // Inventories were saved by MGI.saveCurrentInv when each player joined and are put
            // back by loadPlayerInv on leave, so clearing here loses nothing.
            main.MGI.clearInv(main.getServer().getPlayer(uuid));
        }

        BukkitRunnable runnable = new BukkitRunnable() {
            // Seconds left, reduced by 2 on each run because the task period is 40 ticks.
            int countDown = nG.getGameLengthInSeconds();
            @Override
            public void run() {

                // A force end is detected only on the next two-second run, not at the moment the
                // status is set.
                if (nG.getStatus() == gameStatus.FORCEEND) {
                    cancel();

                    // Players are gathered first and the leave command runs after the loop, so the
                    // command can change the in-game list without breaking the iteration.
                    List<Player> leaving = new ArrayList<>();

                    if (nG.getPlayersInGame() != null) {
                        for (UUID uuid : nG.getPlayersInGame()) {
                            main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("forceEnd"));
                            leaving.add(main.getServer().getPlayer(uuid));
                        }
                    }
                    for (Player p : leaving) {
                        p.performCommand("game leave");
                    }
                    leaving.clear();

                    nG.setStatus(gameStatus.RESTARTING);
                    resetGame(nG);



                }
                // Catches any other status change, such as ENDING set by
                // removePlayerFromInGamesList when someone leaves mid-match.
                if (nG.getStatus() != gameStatus.INGAME) {
                    cancel();

                    List<Player> leaving = new ArrayList<>();

                    if (nG.getPlayersInGame() != null) {
                        for (UUID uuid : nG.getPlayersInGame()) {
                            main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("endDueToPlayerLeave"));
                            leaving.add(main.getServer().getPlayer(uuid));
                        }
                    }
                    for (Player p : leaving) {
                        p.performCommand("game leave");
                    }

                    nG.setStatus(gameStatus.RESTARTING);
                    resetGame(nG);

                }

                // Ending only moves the status to ENDING and fires the event; what happens to the
                // players is left to the event's listeners.
                if (countDown <= 0) {
                    cancel();
                    nG.setStatus(gameStatus.ENDING);

                    DBDLGameEndEvent event = new DBDLGameEndEvent(nG);

                    main.getServer().getPluginManager().callEvent(event);

                }

                // With countDown dropping by 2, this matches every 20 seconds when the length is
                // even; e.g. a length of 60 sends messages at 60, 40, 20 and 0. An odd length
                // never reaches a multiple of 20.
                if (countDown % 20 == 0) {
                    for (UUID pID : nG.getPlayersInGame()) {
                        main.getServer().getPlayer(pID).sendMessage(main.ChatU.getGenericMessage("gameEndCountdownMessage").replace("%seconds%", countDown + ""));
                        main.getServer().getPlayer(pID).spigot()
                                .sendMessage(ChatMessageType.ACTION_BAR,
                                        new ComponentBuilder(main.ChatU.getGenericMessage("gameEndCountdownMessageACTIONBAR").replace("%seconds%", countDown + ""))
                                                .create());
                    }
                }
                // the task runs every 40 ticks, i.e. every two seconds
                countDown -= 2;
            }
        };
        // Delay 0 means the first run happens at once with the full length; at 20 ticks per
        // second, a period of 40 ticks is two seconds.
        runnable.runTaskTimer(main, 0, 40);

    }

    /**
     * Pre-game countdown: runs once a second from the configured countdown value, announces the
     * time left to the lobby, and at zero assigns roles and starts runningGameCountdown.
     */
    public void startGameCountdown(normalGame nG) {
        nG.setStatus(gameStatus.COUNTDOWN);
        System.out.print(nG.getStatus().toString());

        BukkitRunnable runnable = new BukkitRunnable() {
            // Seconds left before roles are assigned, reduced by 1 on each run.
            int countDown = nG.getCoundDownInSeconds();
            @Override
            public void run() {
                System.out.print(countDown + "");

                if (nG.getStatus() == gameStatus.FORCEEND) {

                    List<Player> leaving = new ArrayList<>();

                    if (nG.getPlayersInGame() != null) {
                        // The lobby here is the waiting list, since players are only added to the
                        // in-game list as well when they join.
                        for (UUID uuid : nG.getPlayerWaitingList()) {
                            main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("forceEnd"));
                            leaving.add(main.getServer().getPlayer(uuid));
                        }

                    }
                    for (Player p : leaving) {
                        p.performCommand("game leave");
                    }

                    leaving.clear();

                    cancel();
                    nG.setStatus(gameStatus.RESTARTING);
                    resetGame(nG);

                }

                // Any status other than COUNTDOWN, including RESTARTING set just above, sends the
                // waiting players out and resets the game.
                if (nG.getStatus() != gameStatus.COUNTDOWN) {
                    System.out.print(nG.getStatus().toString());
                    List<Player> leaving = new ArrayList<>();
                    for (UUID uuid : nG.getPlayerWaitingList()) {
                        main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("endDueToPlayerLeave"));
                        leaving.add(main.getServer().getPlayer(uuid));
                    }
                    for (Player p : leaving) {
                        p.performCommand("game leave");
                    }

                    cancel();
                    nG.setStatus(gameStatus.RESTARTING);

                    resetGame(nG);
                }




                // At zero the hunter is chosen, then the hunted are placed, then the timed match
                // begins; the task is cancelled before runningGameCountdown so only one timer
                // drives the game.
                if (countDown == 0) {
                    //making a random hunter
                    if (nG.getRequestedHunters().size() == 0) { // no hunters in queue
                        // nextInt(size) returns an index from 0 to size-1; with three waiting
                        // players, any of indices 0, 1 or 2 can become the hunter.
                        UUID hid = nG.getPlayerWaitingList().get(ThreadLocalRandom.current().nextInt(nG.getPlayerWaitingList().size()));
                        nG.getPlayerWaitingList().remove(hid);

                        Player hunter = main.getServer().getPlayer(hid);
                        hunter.sendMessage(main.ChatU.getGenericMessage("notifyHunter"));
                        hunter.teleport(nG.getAssignedArena().getHunterSpawn());
                        nG.setHunter(hunter.getUniqueId());
                        nG.getHunterTeam().addPlayer(hunter);

                    } else { // hunters in queue
                        // When players have asked to be the hunter, the pick is made only among
                        // them. They are still removed from the waiting list so the hunter is not
                        // also added to the hunted.
                        UUID hid = nG.getRequestedHunters().get(ThreadLocalRandom.current().nextInt(nG.getRequestedHunters().size()));
                        nG.getPlayerWaitingList().remove(hid);

                        Player hunter = main.getServer().getPlayer(hid);
                        hunter.sendMessage(main.ChatU.getGenericMessage("notifyHunter"));
                        hunter.teleport(nG.getAssignedArena().getHunterSpawn());
                        nG.setHunter(hunter.getUniqueId());
                        nG.getHunterTeam().addPlayer(hunter);
                    }

                    // Whoever is left in the waiting list becomes hunted, in list order, and that
                    // order sets which spawn each one gets.
                    nG.getHunted().addAll(nG.getPlayerWaitingList());
                    Dplayer hunterData = main.DPM.getData(main.getServer().getPlayer(nG.getHunter()));
                    // Adds one to the hunter's stored count of games played as hunter.
                    hunterData.setHunter(hunterData.getHunter() + 1);


                    for (int i = 0; i < nG.getHunted().size(); i++) {
                        Player p = main.getServer().getPlayer(nG.getHunted().get(i));
                        // The arena check requires exactly four hunted spawns, so index i is valid
                        // for up to four hunted players.
                        p.teleport(nG.getAssignedArena().getHuntedSpawns().get(i));
                        p.sendMessage(main.ChatU.getGenericMessage("notifyHunted"));
                        nG.getHuntedTeam().addPlayer(p);
                        Dplayer huntedData = main.DPM.getData(p);
                        // Adds one to each hunted player's stored count of games played as hunted.
                        huntedData.setHunted(huntedData.getHunted() + 1);
                    }

                    cancel();
                    nG.sendSBtoPlayers();
                    runningGameCountdown(nG);

                }

                // After role assignment the waiting list still holds the hunted, so at zero they
                // receive the leaveLobbyToGame action bar.
                for (UUID s : nG.getPlayerWaitingList()) {
                    if (countDown == 0) {
                        main.getServer().getPlayer(s).spigot()
                                .sendMessage(ChatMessageType.ACTION_BAR,
                                        new ComponentBuilder(main.ChatU.getGenericMessage("leaveLobbyToGame"))
                                                .create());
                    } else {
                        // Together with the multiple-of-10 check, a 30-second countdown announces
                        // at 30, 20, 10 and then every second from 9 down to 1.
                        if (countDown < 10) {
                            main.getServer().getPlayer(s).sendMessage(main.ChatU.getGenericMessage("leaveLobbyCountdown").replace("%seconds%", countDown + ""));
                            main.getServer().getPlayer(s).spigot()
                                    .sendMessage(ChatMessageType.ACTION_BAR,
                                            new ComponentBuilder(main.ChatU.getGenericMessage("leaveLobbyCountdownACTIONBAR").replace("%seconds%", countDown + ""))
                                                    .create());
                        }
                        if (countDown % 10 == 0) {
                            main.getServer().getPlayer(s).sendMessage(main.ChatU.getGenericMessage("leaveLobbyCountdown").replace("%seconds%", countDown + ""));
                            main.getServer().getPlayer(s).spigot()
                                    .sendMessage(ChatMessageType.ACTION_BAR,
                                            new ComponentBuilder(main.ChatU.getGenericMessage("leaveLobbyCountdownACTIONBAR").replace("%seconds%", countDown + ""))
                                                    .create());
                        }

                    }
                }


                // Runs even after cancel at zero, but the task does not run again, so the negative
                // value is never used.
                countDown--;


            }
        };
        // Period 20 ticks is one second, matching the single-step decrement.
        runnable.runTaskTimer(main, 0, 20);

    }

    /**
     * Returns a game to an empty LOBBY state by clearing the hunter, hunted, waiting, in-game and
     * requested-hunter lists and zeroing the player count.
     */
    public void resetGame(normalGame nG) {

        nG.getHunted().clear();
        nG.setHunter(null);
        nG.getPlayerWaitingList().clear();
        nG.getPlayersInGame().clear();
        nG.setStatus(gameStatus.LOBBY);
        nG.setTotalPlayers(0);
        nG.getRequestedHunters().clear();

    }

    /**
     * Resets every game and writes "0/max" on the fourth line (index 3) of its join sign; games
     * without a saved sign location are only reset.
     */
    public void resetGamesAfterReload() {
        for (normalGame nG : ngames) {
            resetGame(nG);

            if (nG.getSignLoc() == null) {
                continue;
            }

            Sign s = (Sign) nG.getSignLoc().getBlock().getState();
            s.setLine(3, "0/" + nG.getMaxPlayers());
            s.update(true);
        }
    }

    /**
     * Sets the length on games in list order and stops at the first game not in LOBBY, returning
     * false; games earlier in the list keep the new length.
     */
    public boolean changeGameLength(int length, Player p) {
        for (normalGame nG : ngames) {
            if (nG.getStatus() == gameStatus.LOBBY) {
                nG.setGameLengthInSeconds(length);
            } else {
                p.sendMessage(main.ChatU.getGameCMDMessage("changeLengthErr"));
                return false;
            }
        }
        return true;
    }
    /**
     * Same rule as changeGameLength, applied to the pre-game countdown length.
     */
    public boolean changeGameCountdown(int count, Player p) {
        for (normalGame nG : ngames) {
            if (nG.getStatus() == gameStatus.LOBBY) {
                nG.setCoundDownInSeconds(count);
            } else {
                p.sendMessage(main.ChatU.getGameCMDMessage("changeCountdownErr"));
                return false;
            }
        }
        return true;
    }

    /**
     * Linear search by game ID; returns null when nothing matches. Registered games use their
     * arena ID as game ID.
     */
    public normalGame getNGame(String sID) {
        for (normalGame g : ngames) {
            if (g.getGameId().equals(sID)) {

                return g;

            }
        }
        return null;
    }

    /**
     * Removes a player from the map and from every list of the given game, updates the sign and
     * scoreboard, notifies the rest and restores the player's inventory; returns false without
     * changes if the player is in no game.
     */
    public boolean removePlayerFromInGamesList(Player p, normalGame nG) {

        if (playersInGames.containsKey(p.getUniqueId())) {
            playersInGames.remove(p.getUniqueId());
            nG.getPlayerWaitingList().remove(p.getUniqueId());
            nG.getPlayersInGame().remove(p.getUniqueId());
            if (nG.getHunted().contains(p.getUniqueId())) {
                nG.getHunted().remove(p.getUniqueId());
            }

            nG.setTotalPlayers(nG.getTotalPlayers() - 1);
            nG.getRequestedHunters().remove(p.getUniqueId());

            // A player not on the hunter team is removed from the hunted team, which covers both
            // hunted players and lobby players who have no team yet.
            if (nG.getHunterTeam().getPlayers().contains(p)) {
                nG.getHunterTeam().removePlayer(p);
            } else {
                nG.getHuntedTeam().removePlayer(p);
            }


            // A fresh empty scoreboard replaces the game's board for the leaving player.
            p.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());

            Sign sign = (Sign) nG.getSignLoc().getBlock().getState();
            sign.setLine(3, nG.getTotalPlayers() + "/" + nG.getMaxPlayers());
            sign.update(true);

            // Moving to ENDING makes the running match task send everyone out and reset the game
            // on its next run.
            if (nG.getStatus() == gameStatus.INGAME) {
                nG.setStatus(gameStatus.ENDING);
            }

            // The leaver has already been removed from the waiting list, so only the remaining
            // players are notified, with the lowered count.
            for (UUID uuid : nG.getPlayerWaitingList()) {



                main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("playerLeaveGameNotification").replace("%player%", p.getDisplayName()).replace("%players%", nG.getTotalPlayers() + "").replace("%maxplayers%", nG.getMaxPlayers() + ""));
                main.getServer().getPlayer(uuid).spigot()
                        .sendMessage(ChatMessageType.ACTION_BAR,
                                new ComponentBuilder(main.ChatU.getGenericMessage("actionBarPlayerCount").replace("%players%", nG.getTotalPlayers() + "").replace("%maxplayers%", nG.getMaxPlayers() + ""))
                                        .create());

                // Refreshes each remaining player's options menu to match the new state.
                main.IE.updateOptionsInventory(main.getServer().getPlayer(uuid));

            }

            main.MGI.loadPlayerInv(p);
            return true;
        }

        return false;
    }

    /**
     * Adds a player to a game's lobby: registers them in the map, counts them, notifies those
     * already waiting, updates the sign, saves their inventory and may schedule the countdown.
     * Returns false if they are already in a game.
     */
    public boolean addPlayerToInGamesList(Player p, normalGame nG) {

        if (playersInGames.containsKey(p.getUniqueId())) {
            return false;
        }

        // The count is raised before notifying, so the messages already show the new total; e.g. a
        // second joiner makes them read 2/max.
        nG.setTotalPlayers(nG.getTotalPlayers()+1);


        playersInGames.put(p.getUniqueId(), nG);

        // The joining player is added to the waiting list only after this loop, so they get no
        // join notice about themselves.
        for (UUID uuid : nG.getPlayerWaitingList()) {

            main.getServer().getPlayer(uuid).sendMessage(main.ChatU.getGenericMessage("playerJoinGameNotification").replace("%player%", p.getDisplayName()).replace("%players%", nG.getTotalPlayers() + "").replace("%maxplayers%", nG.getMaxPlayers() + ""));
            main.getServer().getPlayer(uuid).spigot()
                    .sendMessage(ChatMessageType.ACTION_BAR,
                            new ComponentBuilder(main.ChatU.getGenericMessage("actionBarPlayerCount").replace("%players%", nG.getTotalPlayers() + "").replace("%maxplayers%", nG.getMaxPlayers() + ""))
                                    .create());
        }

        nG.getPlayerWaitingList().add(p.getUniqueId());
        nG.getPlayersInGame().add(p.getUniqueId());

        Sign sign = (Sign) nG.getSignLoc().getBlock().getState();
        sign.setLine(3, nG.getTotalPlayers() + "/" + nG.getMaxPlayers());
        sign.update(true);

        p.setHealth(20);
        p.setFoodLevel(20);
        // Saved so that removePlayerFromInGamesList can give it back through loadPlayerInv.
        main.MGI.saveCurrentInv(p);

        // Only the join that brings the total to exactly 3 schedules a countdown, so a fourth or
        // fifth join does not start a second one.
        if (nG.getTotalPlayers() == 3) {


            BukkitRunnable runnable = new BukkitRunnable() {
                @Override
                public void run() {
                    startGameCountdown(nG);
                }
            };
            // 40 ticks is a two-second delay before startGameCountdown runs.
            runnable.runTaskLater(main, 40);

        }




        return true;
    }



    /**
     * Maps each player's UUID to the one game they are in; the add and remove methods use key
     * presence to decide whether to act.
     */
    private Map<UUID, normalGame> playersInGames = new HashMap<>();

    public normalGame getGamePlayerIsIn(Player p) {

        return playersInGames.get(p.getUniqueId());

    }

    //intances of game
    private final List<normalGame> ngames = new ArrayList<>();

    private List<Integer> runnables = new ArrayList<>();
    private int taskId;

    //Game Init stuff///
    public void initialiseNormalGame(String arenaID, String gameID) {

        // Builds a LOBBY game for an arena from the configured game length and countdown, marks
        // the arena in use and gives the game its own scoreboard; logs and does nothing if the
        // arena is missing or incomplete.
        Arena a = main.AM.getArena(arenaID);

        if (a == null) {
            main.getLogger().warning("Arena failed to initialise, ID was not found: " + arenaID);
            return;
        }

        if (checkArenaIsFullySetup(a)) {


            normalGame nG = new normalGame(a, main.CU.gameLength, main.CU.countDownInSeconds, 5, gameID);
            nG.setStatus(gameStatus.LOBBY);
            ngames.add(nG);
            a.setInUse();

            // The scoreboard is set before registerTeams and createSBDisplay are called.
            nG.setSB(Bukkit.getScoreboardManager().getNewScoreboard());
            nG.registerTeams();
            nG.createSBDisplay();

        } else {

            main.getLogger().warning("Arena: " + arenaID + " is not fully set up so it was not registered!");
            return;

        }

    }

    /**
     * Removes the first game with this ID and frees its arena.
     */
    public void unInitialiseNormalGame(String gameID) {
        for (normalGame nG : ngames) {
            if (nG.getGameId().equals(gameID)) {

                ngames.remove(nG);
                nG.getAssignedArena().setNotInUse();
                // Stopping right after remove keeps the for-each loop from continuing over a list
                // it has just changed, which would throw ConcurrentModificationException.
                break;

            }
        }

    }

    /**
     * Registration by a player needs a hub and an existing arena; the arena ID is used as the game
     * ID, so each arena holds at most one game under its own ID.
     */
    public void attemptRegister(String arenaIDplayerGave, Player p) {

        if (main.CU.hub == null) {
            p.sendMessage(main.ChatU.getErrorMessage("noHub"));
            return;
        }

        if (main.AM.getArena(arenaIDplayerGave) == null) {
            p.sendMessage(main.ChatU.getErrorMessage("noArenaGiven"));
            return;
        }

        if (checkArenaIsFullySetup(arenaIDplayerGave)) {


            initialiseNormalGame(arenaIDplayerGave, arenaIDplayerGave);
            // Rebuilds the game selection menus so the new game appears.
            main.IE.setInventoriesToGames();

            p.sendMessage("Arena registered! ");

        } else {

            p.sendMessage("Arena: " + arenaIDplayerGave + "is not set up fully!");

        }

    }

    /**
     * Only checks that the arena exists; if no game is registered under that ID, the unregister
     * step changes nothing and the success message is still sent.
     */
    public void attemptUnRegister(String arenaIDplayerGave, Player p) {

        if (main.AM.getArena(arenaIDplayerGave) == null) {
            p.sendMessage("Sorry that arena doesn't exist!");
            return;
        }

        unInitialiseNormalGame(arenaIDplayerGave);

        p.sendMessage("Arena unRegistered!");

    }



    /**
     * Registers a game for every NORMAL arena that passes the setup check, then logs how many
     * arenas exist and how many games were created; nothing loads without a hub.
     */
    public void startUpInitAvailableArenas() {

        if (main.CU.hub == null){
            Logger.impWarn("Could not load arenas as the hub is not set! Please set it!");
            return;
        }

        int totalArenas = main.AM.getArenas().size();
        int regArenas = 0;

        //Loop arenas
        for (Arena a : main.AM.getArenas()) {

            //Check game mode
            switch (String.valueOf(a.getType())) {
                // Only NORMAL arenas create games; RANKED and CUSTOM are accepted and skipped, and so
                // is an arena whose type is not set yet.
                case "NORMAL":


                    if (checkArenaIsFullySetup(a)) {

                        initialiseNormalGame(a.getID(), a.getID());

                        regArenas++;

                    }



                    break;

                case "RANKED":
                    break;

                case "CUSTOM":
                    break;

            }


        }
        main.getLogger().info("Total arenas found:" + totalArenas + " Arenas created:" + regArenas + " All regarenas names:" + ngames.toString() + " All arena names:"
        + main.AM.getArenas().toString());

    }

    /**
     * Looks up the arena by ID and runs the same checks as the Arena overload; the arena must
     * exist, which attemptRegister checks before calling.
     */
    private boolean checkArenaIsFullySetup(String arenaIDplayerGave) {
        Arena a = main.AM.getArena(arenaIDplayerGave);


        //top priority
        if (a.isEnabled() == false) {

            main.getLogger().warning("DISABLED aID: " + a.getID());

            return false;
        }

        //checking gens
        if (a.getGenerators().size() != 4) {

            main.getLogger().warning("GEN " + a.getGenerators().size() + " aID: " + a.getID());

            return false;

        } else {
            for (int i = 0; i < a.getGenerators().size(); i++) {
                if (a.getGenerators().get(i) == null) {
                    main.getLogger().warning("GEN " + (i + 1) + " is null, please reset it! aID: " + a.getID());
                }

            }
        }



        //checking spawn
        if (a.getHuntedSpawns().size() != 4) {

            main.getLogger().warning("HUNTEDSPAWN aID: " + a.getID());

            return false;

        } else {
            for (int i = 0; i < a.getHuntedSpawns().size(); i++) {
                if (a.getHuntedSpawns().get(i) == null) {
                    main.getLogger().warning("HUNTEDSPAWN " + (i + 1) + " is null, please reset it! aID: " + a.getID());
                }

            }
        }




        if (a.getLobby() == null) {

            main.getLogger().warning("LOBBY aID: " + a.getID());

            return false;
        }

        if (a.getHunterSpawn() == null) {
            main.getLogger().warning("HUNTERSPAWN aID: " + a.getID());

            return false;
        }

        if (a.getEndLocation() == null) {
            main.getLogger().warning("END aID: " + a.getID());

            return false;
        }
        if (a.getType() == null) {
            main.getLogger().warning("TYPE aID: " + a.getID());

            return false;
        }




        return true;

    }

    /**
     * Checks, in order, that the arena is enabled, has four generators and four hunted spawns, and
     * has a lobby, hunter spawn, end location and type. The first failure logs a warning naming
     * the arena and returns false.
     */
    private boolean checkArenaIsFullySetup(Arena a) {

        //top priority
        if (a.isEnabled() == false) {

            main.getLogger().warning("DISABLED aID: " + a.getID());

            return false;
        }

        //checking gens
        if (a.getGenerators().size() != 4) {

            main.getLogger().warning("GEN " + a.getGenerators().size() + " aID: " + a.getID());

            return false;

        } else {
            for (int i = 0; i < a.getGenerators().size(); i++) {
                if (a.getGenerators().get(i) == null) {
                    main.getLogger().warning("GEN " + (i + 1) + " is null, please reset it! aID: " + a.getID());
                }

            }
        }



        //checking spawns
        if (a.getHuntedSpawns().size() != 4) {

            main.getLogger().warning("HUNTEDSPAWN aID: " + a.getID());

            return false;

        } else {
            for (int i = 0; i < a.getHuntedSpawns().size(); i++) {
                if (a.getHuntedSpawns().get(i) == null) {
                    main.getLogger().warning("HUNTEDSPAWN " + (i + 1) + " is null, please reset it! aID: " + a.getID());
                }

            }
        }




        if (a.getLobby() == null) {

            main.getLogger().warning("LOBBY aID: " + a.getID());

            return false;
        }

        if (a.getHunterSpawn() == null) {
            main.getLogger().warning("HUNTERSPAWN aID: " + a.getID());

            return false;
        }

        if (a.getEndLocation() == null) {
            main.getLogger().warning("END aID: " + a.getID());

            return false;
        }
        if (a.getType() == null) {
            main.getLogger().warning("TYPE aID: " + a.getID());

            return false;
        }




        return true;

    }

    //Getters///
    public List<normalGame> getNgames() {
        // Returns the live list itself, so callers see and can change the registered games.
        return ngames;
    }

    //Loading stuff
    public void loadGamesFromFile() {

        // Each saved entry is re-registered from its arena ID and then looked up by its game ID.
        // An entry whose arena fails the checks is not found and is skipped. A file without the
        // section has no games to load.
        if (main.getArenaDataConfig().getConfigurationSection("regGames") == null) {
            return;
        }
        for (String key : main.getArenaDataConfig().getConfigurationSection("regGames").getKeys(false)) {

            initialiseNormalGame(main.getArenaDataConfig().getString("regGames." + key + ".arenaID"), main.getArenaDataConfig().getString("regGames." + key + ".gameID"));

            // Looked up again by game ID, because initialiseNormalGame returns nothing and adds a
            // game only when the arena passes the checks.
            normalGame nG = getNGame(main.getArenaDataConfig().getString("regGames." + key + ".gameID"));

            if (nG == null) {



                unInitialiseNormalGame(main.getArenaDataConfig().getString("regGames." + key + ".gameID"));

                Logger.impWarn("Game:" + main.getArenaDataConfig().getString("regGames." + key + ".gameID") + "was unregistered as it does not exist!");
                continue;

            }

            // The join sign location is read back as a Location, as Bukkit's configuration stores
            // it; add, remove and reset use it to update the sign's player count.
            nG.setSignLoc((Location) main.getArenaDataConfig().get("regGames." + key + ".joinSign"));

        }

    }


    /**
     * The section is emptied first, so an unregistered game is not left behind. Entries are written
     * under indices 0 to n-1, with the same gameID, arenaID and joinSign keys that
     * loadGamesFromFile reads, and the file is saved after each game.
     */
    public void saveGamesToFile() {

        main.getArenaDataConfig().createSection("regGames");

        int count = 0;

        for (normalGame nG : ngames) {

            // Each game gets its own numbered key, e.g. the first game is written under
            // regGames.0.
            String location = "regGames." + count + ".";

            main.getArenaDataConfig().set(location + "gameID", nG.getGameId());
            main.getArenaDataConfig().set(location + "arenaID", nG.getAssignedArena().getID());
            main.getArenaDataConfig().set(location + "joinSign", nG.getSignLoc());

            // Saving inside the loop writes the file once per game, so with no games the emptied
            // section is never saved here.
            main.saveArenaDataConfig();


            count++;
        }

    }
}
