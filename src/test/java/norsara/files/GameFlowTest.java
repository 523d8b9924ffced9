/*
 * Follows a three-player game from the lobby through the countdown to its end, and covers each way
 * it can end early: a leave, a quit and an admin stop. threeJoin builds the lobby, and inGame runs
 * the countdown until the game is INGAME. Each test then drives hits, food, leaves and ticks, and
 * checks messages, locations, teams, the sidebar and the sign. Timings assume 20 ticks per second,
 * so the 5 s countdown is 100 ticks and the 20 s game is 400 ticks.
 */
package norsara.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import norsara.files.enums.gameStatus;
import norsara.files.objects.normalGame;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.Test;

public class GameFlowTest {

    /** arena1 with a 5 s countdown and 20 s games; Bob asks to be the hunter, Carol and Dave join. */
    static Harness threeJoin() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        // The 5 s countdown and 20 s length are set before anyone joins. The player who will ask
        // to hunt joins first, alone.
        h.run("Admin /game countdown 5", "Admin /game length 20", "join Bob", "join Carol", "join Dave", "Bob /game join arena1");
        h.tick(41);
        // A paper in slot 4, placed before joining, lets the test later check that the saved
        // inventory comes back when the game ends.
        h.p("Carol").getInventory().setItem(4, new ItemStack(Material.PAPER));
        // use opens Options, and slot 13 toggles the hunter request, so this player should be
        // picked as hunter.
        h.run("Bob use", "Bob slot 13", "Carol /game join arena1", "Dave /game join arena1");
        return h;
    }

    static Harness inGame() throws Exception {
        Harness h = threeJoin();
        // 150 ticks covers the 100-tick countdown with time to spare.
        h.tick(150);
        assertEquals(gameStatus.INGAME, h.plugin.GM.getNGame("arena1").getStatus());
        return h;
    }

    @Test
    public void aGameRunsFromCountdownToTheEndAndIsJoinableAgain() throws Exception {
        Harness h = threeJoin();
        h.tick(150);
        normalGame nG = h.plugin.GM.getNGame("arena1");
        assertTrue(h.got("Dave", "The game starts in 5 seconds"));
        assertTrue(h.got("Dave", "(action bar) [DBDL] Starting in 1s"));
        assertEquals(h.p("Bob").getUniqueId(), nG.getHunter());
        // The hunter goes to the hunter spawn at x 110. The two hunted players take the first two
        // hunted spawns, 120 and 121, in join order.
        assertEquals(110, h.p("Bob").getLocation().getX(), 0);
        assertEquals(120, h.p("Carol").getLocation().getX(), 0);
        assertEquals(121, h.p("Dave").getLocation().getX(), 0);
        assertTrue(nG.getHunterTeam().getPlayers().contains(h.p("Bob")));
        assertTrue(nG.getHuntedTeam().getPlayers().contains(h.p("Dave")));
        // Sidebar scores count down from 10. A colour-only entry at score 8 separates the hunter
        // block from the hunted block.
        assertEquals("[Hunter: 10, Bob 9, §2 8, Hunted: 7, Carol 6, Dave 5]",
                h.p("Carol").getScoreboard().getObjective(DisplaySlot.SIDEBAR).describe().toString());
        assertTrue(h.got("Carol", "The game ends in 20 seconds"));

        // 420 ticks passes the 400-tick game. With no winner it ends as a draw: each player goes
        // to the hub at x 0 and is out of the game.
        h.tick(420);
        for (String name : new String[] {"Bob", "Carol", "Dave"}) {
            assertTrue(h.got(name, "(title) Game has ended! / Draw!"));
            assertEquals(0, h.p(name).getLocation().getX(), 0);
            assertNull(h.plugin.GM.getGamePlayerIsIn(h.p(name)));
        }
        // The paper is back in slot 4, so the pre-join inventory was restored.
        assertEquals(Material.PAPER, h.p("Carol").getInventory().getItem(4).getType());
        assertEquals(gameStatus.LOBBY, nG.getStatus());
        // The sign is back to Waiting and 0/5, and three new joins start the countdown again.
        assertEquals("§aWaiting", h.sign(5)[1]);
        assertEquals("0/5", h.sign(5)[3]);

        h.run("Bob /game join arena1", "Carol /game join arena1", "Dave /game join arena1");
        h.tick(41);
        assertEquals(gameStatus.COUNTDOWN, nG.getStatus());
    }

    @Test
    public void aLeaveDuringTheGameTakesTheOthersOut() throws Exception {
        Harness h = inGame();
        // One leave mid-game ends the game for the rest; 41 ticks lets the end step run.
        h.run("Carol /game leave");
        h.tick(41);
        for (String name : new String[] {"Bob", "Dave"}) {
            assertTrue(h.got(name, "The game ended because a player left!"));
            assertNull(h.plugin.GM.getGamePlayerIsIn(h.p(name)));
            assertEquals(0, h.p(name).getLocation().getX(), 0);
        }
        assertEquals(gameStatus.LOBBY, h.plugin.GM.getNGame("arena1").getStatus());
        assertEquals(0, h.plugin.GM.getNGame("arena1").getTotalPlayers());
    }

    @Test
    public void aLeaveDuringTheCountdownTakesTheOthersOut() throws Exception {
        Harness h = threeJoin();
        h.tick(60);
        // Rejoining right after a leave during the countdown is refused, because the game still
        // counts as running until the end step runs.
        h.run("Carol /game leave", "Carol /game join arena1");
        assertTrue(h.got("Carol", "That game is already running!"));
        h.tick(21);
        assertTrue(h.got("Dave", "The game ended because a player left!"));
        assertNull(h.plugin.GM.getGamePlayerIsIn(h.p("Bob")));
        // The end also takes the lobby items, so the other player's hand is empty.
        assertEquals(Material.AIR, h.p("Dave").getItemInHand().getType());
        assertEquals("0/5", h.sign(5)[3]);
        h.run("Bob /game join arena1", "Carol /game join arena1", "Dave /game join arena1");
        h.tick(41);
        assertEquals(gameStatus.COUNTDOWN, h.plugin.GM.getNGame("arena1").getStatus());
    }

    @Test
    public void theHunterTakesNoDamageAndALethalHitMakesASpectator() throws Exception {
        Harness h = inGame();
        // The hunted player's 30-point hit on the hunter is cancelled. The hunter's 5-point hit
        // takes the hunted player from 20 to 15.
        h.run("Carol hit Bob 30", "Bob hit Dave 5");
        assertTrue(h.got("Bob", "You can't be damaged!"));
        assertEquals(20, h.p("Bob").getHealth(), 0);
        assertEquals(15, h.p("Dave").getHealth(), 0);
        // A 15-point hit equals the remaining health. Instead of dying, the player becomes a
        // spectator with health left at 15, and the others get the death message.
        h.run("Bob hit Dave 15");
        assertEquals(GameMode.SPECTATOR, h.p("Dave").getGameMode());
        assertEquals(15, h.p("Dave").getHealth(), 0);
        assertTrue(h.got("Carol", "Dave has BLED to death on a rusty HOOK by a MURDERER  named: Bob"));
        assertEquals(GameMode.SURVIVAL, h.p("Carol").getGameMode());
    }

    @Test
    public void sprintingCostsFoodAndOnlyHuntedPlayersGetFoodBack() throws Exception {
        Harness h = inGame();
        // Turning sprint on at food 18 takes 2 at once, which gives 16.
        h.run("Carol sprint on", "Carol food 18", "Dave food 10", "Bob food 10");
        assertEquals(16, h.p("Carol").getFoodLevel());
        assertEquals(10, h.p("Dave").getFoodLevel());
        // Over 200 ticks (10 s), each hunted player gains 3 food, 16 to 19 and 10 to 13, while the
        // hunter stays at 10.
        h.tick(200);
        assertEquals(19, h.p("Carol").getFoodLevel());
        assertEquals(13, h.p("Dave").getFoodLevel());
        assertEquals(10, h.p("Bob").getFoodLevel());
    }

    @Test
    public void quittingMidGameLeavesTheGameWithItsOwnQuitMessage() throws Exception {
        Harness h = inGame();
        // The UUID is read before the quit, because getPlayerExact finds only online players.
        java.util.UUID dave = h.p("Dave").getUniqueId();
        h.run("quit Dave");
        assertTrue(h.server.getOutput().contains("Player: Dave has left during a match! They are banned from games for the next Day!"));
        assertFalse(h.plugin.GM.getNGame("arena1").getPlayersInGame().contains(dave));
        // The console log shows the quitting player was sent to the hub at 0 64 0.
        assertTrue(h.server.getOutput().contains("[Dave] -> world 0.0 64.0 0.0"));
    }

    @Test
    public void aForcedStopDuringTheGameTakesEveryoneOut() throws Exception {
        Harness h = inGame();
        // stop answers the admin at once. 41 ticks later every player has been told and removed,
        // and the game is back in LOBBY.
        h.run("Admin /game stop arena1");
        assertTrue(h.got("Admin", "The game was forced to end!"));
        h.tick(41);
        for (String name : new String[] {"Bob", "Carol", "Dave"}) {
            assertTrue(h.got(name, "An admin forced the game to end!"));
            assertNull(h.plugin.GM.getGamePlayerIsIn(h.p(name)));
        }
        assertEquals(gameStatus.LOBBY, h.plugin.GM.getNGame("arena1").getStatus());
    }
}
