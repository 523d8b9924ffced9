/*
 * Tests joining, leaving and the lobby controls through Harness. The cases cover sign formatting
 * and clicks, the saving and restoring of inventory and food, each refusal that /game join gives,
 * and the admin /game subcommands with their permission checks. They also cover the lobby items:
 * the options menu, the hunter request toggle, leaving and the drop block. The game limit is five
 * players, shown by sign lines such as 1/5 and by the full-game case.
 */
package norsara.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import norsara.files.enums.gameStatus;
import norsara.files.objects.normalGame;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class JoinLeaveTest {

    @Test
    public void signsAreFormattedLinkedAndUsed() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        // The new signs are a leave sign, a random-join sign, and a join sign with an unknown ID,
        // which is refused with a message.
        h.run("Admin sign 6 64 5 [dbdl]|leave||", "Admin sign 7 64 5 [dbdl]|random||", "Admin sign 8 64 5 [dbdl]|join|nowhere|");
        // Join sign lines read: header, status, arena ID, and players over the maximum.
        assertArrayEquals(new String[] {"§8[§4DBDL§8]", "§aWaiting", "§0arena1", "0/5"}, h.sign(5));
        assertArrayEquals(new String[] {"§8[§4DBDL§8]", "§cClick to leave", "", ""}, h.sign(6));
        assertArrayEquals(new String[] {"§8[§4DBDL§8]", "§aClick to Join", "§aa random game", ""}, h.sign(7));
        // The expected text runs the ID straight into the message with no space.
        assertTrue(h.got("Admin", "nowhereIs not a valid arena!"));

        h.run("join Bob", "join Carl", "Bob click 5 64 5");
        assertEquals("1/5", h.sign(5)[3]);
        // The random sign puts the second player into the only game, so the count rises to 2/5.
        h.run("Carl click 7 64 5");
        assertEquals("2/5", h.sign(5)[3]);
        h.run("Bob click 6 64 5");
        assertEquals("1/5", h.sign(5)[3]);
        assertNull(h.plugin.GM.getGamePlayerIsIn(h.p("Bob")));
        // Setting the status directly shows that the sign's second line follows the game status.
        h.plugin.GM.getNGame("arena1").setStatus(gameStatus.INGAME);
        assertEquals("§bIn-game", h.sign(5)[1]);
    }

    @Test
    public void joinSavesTheInventoryAndLeaveGivesItBack() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        // Another player joins first with no ID, so the tested join is the second (2/5). Food is
        // set to 5 so the refill on join can be seen.
        h.run("join Bob", "join Carl", "Carl /game join", "Bob food 5");
        h.p("Bob").getInventory().setItem(3, new ItemStack(Material.PAPER));
        h.run("Bob /game join arena1");
        // After joining: the player is at the lobby (x 100), food is full at 20, slot 3 is
        // cleared, and the leave item is in slot 8.
        assertEquals(100, h.p("Bob").getLocation().getX(), 0);
        assertEquals(20, h.p("Bob").getFoodLevel());
        assertNull(h.p("Bob").getInventory().getItem(3));
        assertEquals(Material.REDSTONE_BLOCK, h.p("Bob").getInventory().getItem(8).getType());
        assertTrue(h.got("Carl", "Bob joined the game (2/5)"));
        assertTrue(h.got("Bob", "You joined the game! (2/5)"));

        h.run("Bob /game leave");
        // Leaving gives slot 3 back, takes the leave item, returns the player to the hub at x 0
        // and lowers the count to 1/5.
        assertEquals(Material.PAPER, h.p("Bob").getInventory().getItem(3).getType());
        assertNull(h.p("Bob").getInventory().getItem(8));
        assertEquals(0, h.p("Bob").getLocation().getX(), 0);
        assertTrue(h.got("Carl", "Bob left the game (1/5)"));
        assertEquals("1/5", h.sign(5)[3]);
        // After 41 ticks the player is no longer tracked as holding lobby items.
        h.tick(41);
        assertFalse(h.plugin.MGI.playersWithItems.contains(h.p("Bob").getUniqueId()));
        // A second leave is refused, since the player is no longer in a game.
        h.run("Bob /game leave");
        assertTrue(h.got("Bob", "You are not in a game!"));
    }

    @Test
    public void joinIsRefusedForEachReason() throws Exception {
        Harness h = new Harness();
        // Refusals come in setup order: no hub, then no registered game, then no join sign, an
        // unknown ID, already in a game, a full game, and finally a running game.
        h.run("join Bob", "Bob /game join");
        assertTrue(h.got("Bob", "The hub is not set!"));
        h.arena("arena1");
        h.run("Bob /game join");
        assertTrue(h.got("Bob", "There are no games to join!"));
        h.run("Admin /a register arena1", "Bob /game join arena1");
        assertTrue(h.got("Bob", "That game has no join sign yet!"));
        h.run("Admin sign 5 64 5 [dbdl]|join|arena1|", "Bob /game join nowhere");
        assertTrue(h.got("Bob", "That game does not exist!"));
        h.run("Bob /game join arena1", "Bob /game join arena1");
        assertTrue(h.got("Bob", "You are already in a game!"));
        // Five more players join. The first four bring the game to five players, and the fifth is
        // refused as full; random join then finds nothing open.
        for (String name : new String[] {"P2", "P3", "P4", "P5", "P6"}) {
            h.run("join " + name, name + " /game join arena1");
        }
        assertTrue(h.got("P6", "That game is full!"));
        h.run("P6 /game join");
        assertTrue(h.got("P6", "There are no games to join!"));
        assertEquals(5, h.plugin.GM.getNGame("arena1").getTotalPlayers());
        // After 45 ticks the full game counts as running, so a join by ID is refused for that
        // reason.
        h.tick(45);
        h.run("P6 /game join arena1");
        assertTrue(h.got("P6", "That game is already running!"));
    }

    @Test
    public void infoStartStopLengthAndCountdownAnswerAsMessagesSay() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        // info lists each game with its player count and status.
        h.run("join Bob", "Bob /game join arena1", "Admin /game info");
        assertTrue(h.got("Admin", "arena1: 1 players, Waiting"));

        // This covers start with no ID, start with an unknown ID, stop on a waiting game, and a
        // stop from a player without rights, which is answered with the usage text.
        h.run("Admin /game start", "Admin /game start nowhere", "Admin /game stop arena1", "Bob /game stop arena1");
        assertTrue(h.got("Admin", "Please give a game ID!"));
        assertTrue(h.got("Admin", "That game does not exist!"));
        assertTrue(h.got("Admin", "That game is not running!"));
        assertTrue(h.got("Bob", "/game [join [ID]|leave"));
        // Without rights, length, countdown and start change nothing: the defaults of 300 and 30
        // stay, and the game stays in LOBBY.
        h.run("Bob /game length 1", "Bob /game countdown 1", "Bob /game start arena1");
        assertEquals(300, h.plugin.CU.gameLength);
        assertEquals(30, h.plugin.CU.countDownInSeconds);
        assertEquals(gameStatus.LOBBY, h.plugin.GM.getNGame("arena1").getStatus());

        // length with no value reports the current length, with a number sets it, and with a
        // non-number is refused. The registered game picks up the new 20 s.
        h.run("Admin /game length", "Admin /game length 20", "Admin /game countdown 5", "Admin /game length x");
        assertTrue(h.got("Admin", "The game length is 300 seconds"));
        assertTrue(h.got("Admin", "The game length is now 20 seconds"));
        assertTrue(h.got("Admin", "The countdown is now 5 seconds"));
        assertTrue(h.got("Admin", "Please give a whole number!"));
        normalGame nG = h.plugin.GM.getNGame("arena1");
        assertEquals(20, nG.getGameLengthInSeconds());

        // Once a game is counting down, a second start, length and countdown are each refused.
        h.run("Admin /game start arena1", "Admin /game start arena1", "Admin /game length 30", "Admin /game countdown 9");
        assertEquals(gameStatus.COUNTDOWN, nG.getStatus());
        assertTrue(h.got("Admin", "That game is already running!"));
        assertTrue(h.got("Admin", "The length can only be changed while every game is waiting!"));
        assertTrue(h.got("Admin", "The countdown can only be changed while every game is waiting!"));

        h.run("Admin /game stop arena1");
        // The admin stop ends the counting-down game within 21 ticks and empties it.
        h.tick(21);
        assertTrue(h.got("Bob", "An admin forced the game to end!"));
        assertEquals(gameStatus.LOBBY, nG.getStatus());
        assertEquals(0, nG.getTotalPlayers());

        // The restart reads length and countdown back from the saved config. Start is then refused
        // on a game with no players.
        h.restart();
        assertEquals(30, h.plugin.CU.gameLength);
        assertEquals(9, h.plugin.CU.countDownInSeconds);
        h.run("join Admin op", "Admin /game start arena1");
        assertTrue(h.got("Admin", "That game has no players!"));
        assertEquals(gameStatus.LOBBY, h.plugin.GM.getNGame("arena1").getStatus());
    }

    @Test
    public void lobbyItemsOpenOptionsToggleTheRequestLeaveAndCannotBeDropped() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        h.run("join Bob", "Bob /game join arena1");
        h.tick(41);
        // use opens Options, and slot 13 toggles the hunter request. The lore lists the
        // requesters, and colour codes are removed before the comparison.
        h.run("Bob use", "Bob slot 13");
        assertEquals("[Current requests, Bob]", h.p("Bob").openedInventory().getItem(13).getItemMeta().getLore().toString().replace("§c", "").replace("§7", ""));
        assertTrue(h.plugin.GM.getNGame("arena1").getRequestedHunters().contains(h.p("Bob").getUniqueId()));
        h.run("Bob slot 13");
        assertFalse(h.plugin.GM.getNGame("arena1").getRequestedHunters().contains(h.p("Bob").getUniqueId()));
        // Clicking slot 15 and then slot 0 must not make a listener throw; Bukkit logs such a
        // throw as "Could not pass event".
        h.run("Bob slot 15", "Bob slot 0");
        assertNotNull(h.p("Bob").openedInventory().getItem(15));
        assertFalse(h.server.getOutput().stream().anyMatch(line -> line.contains("Could not pass event")));
        // Dropping is blocked, so the emerald stays in slot 0.
        h.run("Bob drop");
        assertEquals(Material.EMERALD, h.p("Bob").getInventory().getItem(0).getType());
        // Using the item held in slot 8 takes the player out of the game.
        h.run("Bob hold 8", "Bob use");
        assertNull(h.plugin.GM.getGamePlayerIsIn(h.p("Bob")));
    }
}
