/*
 * Gives each test its own server. The constructor makes a temp folder and start boots a server and
 * the plugin in it. restart sends the console stop command and then boots again on the same
 * folder, so saved files are read back. Tests act through console lines and move time forward with
 * tick. They read players, received messages, sign lines, data files and MySQL rows.
 */
package norsara.files;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Server;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

import standin.Console;

/**
 * Runs the stand-in server with the plugin from the build's classes in a fresh folder, and
 * drives it with console lines.
 */
public class Harness {

    public final File dir;
    public Server server;
    /**
     * These fields are replaced on every start, so a test must read them again after restart
     * rather than keep old references.
     */
    public DeadByDaylightMC plugin;
    private Console console;

    public Harness() throws Exception {
        dir = Files.createTempDirectory("dbdl").toFile();
        start();
    }

    public void start() throws Exception {
        server = new Server(dir);
        console = new Console(server);
        // The plugin is loaded through the test's own class loader, so the cast matches the class
        // these tests compile against.
        plugin = (DeadByDaylightMC) server.loadPlugin(getClass().getClassLoader());
        // Two ticks let startup tasks run before the first test line.
        tick(2);
    }

    public void restart() throws Exception {
        // The console stop disables the plugin, so its saves reach the folder that start then
        // reuses.
        run("stop");
        start();
    }

    public void run(String... lines) throws Exception {
        for (String line : lines) {
            console.run(line);
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    public Player p(String name) {
        return server.getPlayerExact(name);
    }

    public boolean got(String name, String text) {
        // True if any message received so far contains the text, not only the latest one. A
        // fragment such as "Unregister it first" is enough.
        return p(name).received().stream().anyMatch(m -> m.contains(text));
    }

    public File data(String file) {
        return new File(dir, "plugins/DeadByDaylightMC/" + file);
    }

    public String[] sign(int x) {
        // Sign rows are always read at y 64 and z 5; only x varies, matching where the tests place
        // signs.
        return ((Sign) server.getWorld("world").getBlockAt(x, 64, 5).getState()).getLines();
    }

    /** Admin (op) sets the hub at 0 64 0 and builds the arena; hunted spawns and generators at x 120-123. */
    public void arena(String id) throws Exception {
        if (p("Admin") == null) {
            run("join Admin op");
        }
        run("Admin tp 0 64 0", "Admin /a sethub", "Admin /a create " + id, "Admin tp 100 64 100",
                "Admin /a setlobby " + id, "Admin tp 110 64 100", "Admin /a sethunter " + id);
        for (int i = 0; i < 4; i++) {
            run("Admin tp " + (120 + i) + " 64 100", "Admin /a addhunted " + id, "Admin /a addgen " + id);
        }
        run("Admin tp 130 64 100", "Admin /a setend " + id, "Admin /a enable " + id);
    }

    /** The arena, registered, with its join sign at 5 64 5. */
    public void game(String id) throws Exception {
        arena(id);
        run("Admin /a register " + id, "Admin sign 5 64 5 [dbdl]|join|" + id + "|");
    }

    /** The first column of the first row a query gives, or null. */
    public static Object sql(String query, Object... params) throws Exception {
        // Each call opens and closes its own connection. Parameters bind in order, starting at
        // index 1.
        try (Connection c = DriverManager.getConnection("jdbc:mysql://localhost:3306/dbdlmc", "dbdl", "dbdl");
                PreparedStatement st = c.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            // execute returns false for an update or delete, and this method then gives null.
            if (!st.execute()) {
                return null;
            }
            ResultSet set = st.getResultSet();
            return set.next() ? set.getObject(1) : null;
        }
    }
}
