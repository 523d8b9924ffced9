/*
 * Shows a player's stats inventory on the bare command and loads the stats from the dbdlmcstats
 * table when main.DPM holds none for them. Cached data goes straight to main.SI.createInvStats.
 * Otherwise a BukkitRunnable queries by UUID, stores the result or a zeroed Dplayer in main.DPM,
 * and then builds the inventory.
 */
package norsara.files.commands;

import java.sql.ResultSet;
import java.sql.SQLException;

import norsara.files.DeadByDaylightMC;
import norsara.files.objects.Dplayer;
import norsara.files.utils.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class statsCommands implements CommandExecutor {

    private final DeadByDaylightMC main;

    public statsCommands(DeadByDaylightMC main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Any arguments, or a non-player sender, do nothing but still return true, so no usage
        // text appears.
        if (args.length == 0) {
            if (sender instanceof Player) {
                Player p = (Player) sender;
                if (main.DPM.getData(p) != null) {
                    main.SI.createInvStats(p);
                } else {
                    p.sendMessage(main.ChatU.getGenericMessage("creatingStatsData"));
                    // runTask schedules the lookup on the server's main thread at a later tick, so
                    // the query runs there and not inside this call.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            ResultSet set = main.SQL.executeQuery("SELECT * FROM dbdlmcstats WHERE uuid ='" + p.getUniqueId() + "'");
                            // A null result set ends the task silently; the player has only seen
                            // the creatingStatsData message.
                            if (set != null) {
                                try {
                                    Dplayer DP = null;
                                    // If several rows share the UUID, each one overwrites DP and
                                    // the last row read wins.
                                    while (set.next()) {
                                        DP = new Dplayer(set.getInt("wins"), set.getInt("losses"), set.getInt("deaths"), set.getInt("kills"), set.getInt("hunted"), set.getInt("hunter"));
                                    }
                                    if (DP != null) { // If they have stats, we just want to retrieve that data and store it in the player manager
                                        main.DPM.addToPM(p, DP);
                                        main.SI.createInvStats(p);
                                    } else {
                                        p.sendMessage(main.ChatU.getGenericMessage("noStatsData"));
                                        // A player with no row gets zeros in memory and a new row
                                        // holding only the uuid, so the next open uses the cached
                                        // Dplayer and skips the query.
                                        DP = new Dplayer(0, 0, 0, 0, 0, 0);
                                        main.DPM.addToPM(p, DP);
                                        main.SQL.executeUpdate("INSERT INTO dbdlmcstats (uuid) VALUES ('" + p.getUniqueId() + "')");
                                        main.SI.createInvStats(p);
                                    }
                                } catch (SQLException e1) {
                                    Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
                                    Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
                                    // The flag is set before disablePlugin, so it already holds
                                    // when the plugin's disable handling runs.
                                    main.disableNoSave = true;
                                    main.getServer().getPluginManager().disablePlugin(main);
                                }
                            }
                        }
                    }.runTask(main);
                }
            }
        }
        return true;
    }
}
