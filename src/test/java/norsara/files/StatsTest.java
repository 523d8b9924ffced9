/*
 * Checks each player's dbdlmcstats row: a missing row is created with zeros, the /stats menu shows
 * values read from the database at join, /stats before loading answers with a message and opens
 * the menu a tick later, and a lethal hit adds a kill and a hunter count to the hitter and a death
 * and a hunted count to the victim once they quit.
 */
package norsara.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StatsTest {

    /**
     * CONCAT_WS joins the six counters with spaces, "0 0 0 0 0 0" for a fresh row, and the tests
     * compare or split that string in this column order.
     */
    private static final String ROW = "SELECT CONCAT_WS(' ', wins, losses, deaths, kills, hunted, hunter) FROM dbdlmcstats WHERE uuid = ?";

    private static String stat(Harness h, int slot) {
        // Drops the first two characters of the item's display name, so slot 1 reads as "Wins: 0".
        return h.p("Carol").openedInventory().getItem(slot).getItemMeta().getDisplayName().substring(2);
    }

    @Test
    public void aNewPlayerGetsARowAndAStoredRowShowsInTheMenu() throws Exception {
        Harness h = new Harness();
        h.run("join Carol");
        String carol = h.p("Carol").getUniqueId().toString();
        Harness.sql("DELETE FROM dbdlmcstats WHERE uuid = ?", carol);
        h.tick(1);
        assertEquals("0 0 0 0 0 0", Harness.sql(ROW, carol));
        h.run("Carol /stats");
        assertEquals("Wins: 0", stat(h, 1));
        assertEquals("Hunter: 0", stat(h, 6));

        h.run("quit Carol");
        h.tick(1);
        // Changed between quit and rejoin, so seeing 3 in the menu shows the value is read from
        // the database again on join.
        Harness.sql("UPDATE dbdlmcstats SET wins = 3 WHERE uuid = ?", carol);
        h.run("join Carol");
        h.tick(1);
        h.run("Carol /stats");
        assertEquals("Wins: 3", stat(h, 1));
    }

    @Test
    public void statsBeforeTheDataIsLoadedQueriesTheDatabase() throws Exception {
        Harness h = new Harness();
        h.run("join Carol", "Carol /stats");
        assertTrue(h.got("Carol", "Loading your stats..."));
        assertNull(h.p("Carol").openedInventory());
        h.tick(1);
        assertEquals("Deaths: " + Harness.sql("SELECT deaths FROM dbdlmcstats WHERE uuid = ?", h.p("Carol").getUniqueId().toString()), stat(h, 3));
    }

    @Test
    public void aLethalHitAndTheRolesAreCountedAndWrittenOnQuit() throws Exception {
        Harness h = GameFlowTest.threeJoin();
        String bob = h.p("Bob").getUniqueId().toString(), carol = h.p("Carol").getUniqueId().toString();
        String[] bobBefore = ((String) Harness.sql(ROW, bob)).split(" "), carolBefore = ((String) Harness.sql(ROW, carol)).split(" ");
        h.tick(150);
        h.run("Bob hit Carol 25", "quit Carol", "quit Bob");
        h.tick(1);
        String[] bobAfter = ((String) Harness.sql(ROW, bob)).split(" "), carolAfter = ((String) Harness.sql(ROW, carol)).split(" ");
        // Added per column in ROW order: Bob gains one kill and one hunter, Carol one death and
        // one hunted; e.g. Bob at 2 kills before must read 3 after.
        int[] bobAdded = {0, 0, 0, 1, 0, 1}, carolAdded = {0, 0, 1, 0, 1, 0};
        for (int i = 0; i < 6; i++) {
            assertEquals(Integer.parseInt(bobBefore[i]) + bobAdded[i], Integer.parseInt(bobAfter[i]));
            assertEquals(Integer.parseInt(carolBefore[i]) + carolAdded[i], Integer.parseInt(carolAfter[i]));
        }
    }
}
