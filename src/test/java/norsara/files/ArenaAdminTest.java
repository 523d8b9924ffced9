/*
 * Tests the admin side against a full server that Harness runs. The cases cover building and
 * registering an arena, each refusal when /a is used too early or without permission, the arena
 * list and edit menus, and what survives a restart. Each test starts from a fresh temp folder, so
 * nothing carries over between tests. A restart keeps the folder, so the checks after it show what
 * was written to disk.
 */
package norsara.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class ArenaAdminTest {

    @Test
    public void aBuiltArenaIsRegisteredJoinableAtOnceAndKeptAcrossARestart() throws Exception {
        Harness h = new Harness();
        // game builds the arena with the lobby at x 100, the hunter spawn at 110, four hunted
        // spawns, and the end at 130. It then registers the arena and places the join sign at 5 64
        // 5.
        h.game("arena1");
        assertTrue(h.got("Admin", "Arena registered!"));
        h.run("join Bob", "Bob /game join arena1");
        // Joining sends the player to the lobby at x 100 and gives the emerald lobby item in slot
        // 0.
        assertEquals(100, h.p("Bob").getLocation().getX(), 0);
        assertEquals(Material.EMERALD, h.p("Bob").getInventory().getItem(0).getType());
        // After 45 ticks the emerald is used, which opens the Options menu. substring(2) drops the
        // two-character colour prefix from its title.
        h.tick(45);
        h.run("Bob use", "Bob /game leave");
        assertEquals("Options:", h.p("Bob").openedInventory().getName().substring(2));
        assertTrue(h.got("Bob", "You left the game!"));

        // After the restart, the hub, the four hunted spawns, the end at x 130 and the single
        // registered game must all come back from disk.
        h.restart();
        assertEquals(0, h.plugin.CU.hub.getX(), 0);
        assertEquals(4, h.plugin.AM.getArena("arena1").getHuntedSpawns().size());
        assertEquals(130, h.plugin.AM.getArena("arena1").getEndLocation().getX(), 0);
        assertEquals(1, h.plugin.GM.getNgames().size());
        // A sign click after the restart shows the sign is still linked, and its fourth line reads
        // players over the maximum, 1/5.
        h.run("join Bob", "Bob click 5 64 5");
        assertEquals(1, h.plugin.GM.getNGame("arena1").getTotalPlayers());
        assertEquals("1/5", h.sign(5)[3]);
    }

    @Test
    public void registerAndEditsAreRefusedUntilTheArenaIsReady() throws Exception {
        Harness h = new Harness();
        // With no hub set, register is refused before anything else is checked.
        h.run("join Admin op", "Admin /a register arena1");
        assertTrue(h.got("Admin", "The hub is not set!"));
        // Each line triggers one refusal in turn: an unknown arena for register and for an edit, a
        // duplicate create, a bare /a that shows usage, and a player without permission.
        h.run("Admin /a sethub", "Admin /a register nowhere", "Admin /a setlobby nowhere", "Admin /a create arena1",
                "Admin /a create arena1", "Admin /a", "join Bob", "Bob /a sethub");
        assertTrue(h.got("Admin", "That arena does not exist!"));
        assertTrue(h.got("Admin", "Sorry that arena doesn't exist!"));
        assertTrue(h.got("Admin", "Arena: arena1 already exists!"));
        assertTrue(h.got("Admin", "/a sethub|list|create ID"));
        assertTrue(h.got("Bob", "You don't have permission"));

        // arena builds without registering. Removing one of the four hunted spawns leaves the
        // arena incomplete, so register refuses it and no game is created.
        h.arena("arena2");
        h.plugin.AM.getArena("arena2").getHuntedSpawns().remove(0);
        h.run("Admin /a register arena2");
        assertTrue(h.got("Admin", "is not set up fully!"));
        assertTrue(h.plugin.GM.getNgames().isEmpty());
    }

    @Test
    public void theArenaMenusOpenGoBackAndDeleteOnlyUnusedArenas() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        h.run("Admin /a list");
        assertEquals("arena1", h.p("Admin").openedInventory().getItem(0).getItemMeta().getDisplayName());
        Inventory list = h.p("Admin").openedInventory();
        // Slot 0 in the list opens that arena's menu. In the menu, slot 0 is Back, which reopens
        // the list, and slot 8 is Delete.
        h.run("Admin slot 0");
        assertEquals("Arena: arena1", h.p("Admin").openedInventory().getName());
        assertNotNull(list.getItem(0));
        h.run("Admin slot 0");
        assertEquals("Arenas:", h.p("Admin").openedInventory().getName());
        // Delete is refused while the game is registered, and the arena stays.
        h.run("Admin slot 0", "Admin slot 8");
        assertTrue(h.got("Admin", "Unregister it first"));
        assertNotNull(h.plugin.AM.getArena("arena1"));

        // After unregister, the same clicks delete the arena. The file then lacks the ID because
        // saveArenas rewrites the whole section.
        h.run("Admin /a unregister arena1", "Admin /a list", "Admin slot 0", "Admin slot 8");
        assertTrue(h.got("Admin", "Arena: arena1 deleted!"));
        assertNull(h.plugin.AM.getArena("arena1"));
        assertFalse(new String(Files.readAllBytes(h.data("arenadata.yml").toPath()), "UTF-8").contains("arena1"));
    }

    @Test
    public void anUnregisteredGameStaysGoneAfterARestart() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        // The game is saved at the first restart and unregistered afterwards. The second restart
        // must load without it and without failing, and the arena itself stays.
        h.restart();
        h.run("join Admin op", "Admin /a unregister arena1");
        h.restart();
        assertTrue(h.plugin.isEnabled());
        assertTrue(h.plugin.GM.getNgames().isEmpty());
        assertNotNull(h.plugin.AM.getArena("arena1"));
    }
}
