/*
 * Starts the plugin through Harness and checks how enabling behaves: its five data files appear,
 * /game answers an op and a plain player differently, a deleted MySQL stats row is written again,
 * a broken guiItems.yml or a missing regGames section leaves arenas loaded and registration
 * working, and a wrong MySQL password disables it. Each test builds its own Harness, drives it
 * with lines passed to run, and restarts the plugin with "stop" and start.
 */
package norsara.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class PluginStartTest {

    @Test
    public void enablesWithItsFilesAndMySQLAndAnswersCommands() throws Exception {
        Harness h = new Harness();
        for (String file : new String[] {"config.yml", "playerdata.yml", "guiItems.yml", "arenadata.yml", "messages.yml"}) {
            assertTrue(file, h.data(file).exists());
        }
        assertTrue(h.plugin.isEnabled());
        h.run("join Alice op", "Alice /game info", "Alice /game", "join Bob", "Bob /game");
        // Bob's row is removed after his join and /game, so the non-null check below passes only
        // if a row for him is written again within the two ticks that follow.
        Harness.sql("DELETE FROM dbdlmcstats WHERE uuid = ?", h.p("Bob").getUniqueId().toString());
        h.tick(2);
        assertTrue(h.plugin.isEnabled());
        assertFalse(h.got("Alice", "internal error"));
        assertTrue(h.got("Alice", "/game stop ID"));
        assertTrue(h.got("Bob", "/game join [ID]"));
        assertFalse(h.got("Bob", "/game stop ID"));
        assertNotNull(Harness.sql("SELECT uuid FROM dbdlmcstats WHERE uuid = ?", h.p("Bob").getUniqueId().toString()));
        h.run("stop");
        assertFalse(h.plugin.isEnabled());
    }

    @Test
    public void aBrokenDataFileOrAMissingGamesSectionLeavesTheRestLoaded() throws Exception {
        Harness h = new Harness();
        h.game("arena1");
        h.run("stop");
        // An unclosed flow list makes guiItems.yml fail to parse; the size check below expects the
        // arena made earlier to be loaded anyway.
        Files.write(h.data("guiItems.yml").toPath(), "items: [".getBytes("UTF-8"));
        h.start();
        assertEquals(1, h.plugin.GM.getNgames().size());

        h.run("stop");
        YamlConfiguration arenas = YamlConfiguration.loadConfiguration(h.data("arenadata.yml"));
        arenas.set("regGames", null);
        arenas.save(h.data("arenadata.yml"));
        h.start();
        h.run("join Admin op", "Admin /a register arena1");
        assertTrue(h.got("Admin", "Arena registered!"));
    }

    @Test
    public void aWrongMySQLPasswordDisablesThePlugin() throws Exception {
        Harness h = new Harness();
        h.run("stop");
        String pd = new String(Files.readAllBytes(h.data("playerdata.yml").toPath()), "UTF-8");
        // This only takes effect if playerdata.yml holds the text "password: dbdl"; otherwise
        // replace changes nothing, the plugin stays enabled and the test fails.
        Files.write(h.data("playerdata.yml").toPath(), pd.replace("password: dbdl", "password: wrong").getBytes("UTF-8"));
        h.start();
        assertFalse(h.plugin.isEnabled());
        assertTrue(h.server.getOutput().contains("[DeadByDaylightMC] Due to this the plugin will be disabled as it requires a MySQL connection!"));
    }
}
