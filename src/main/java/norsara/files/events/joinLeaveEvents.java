/*
 * Keeps each online player's stats in DPM, backed by the dbdlmcstats MySQL table. On join, a
 * background task reads the player's row into a Dplayer, or stores zero stats and inserts a new
 * row if there is none. On quit, the player is taken out of any running game. A background task
 * then writes the in-memory stats back and removes the player from DPM's map.
 */
package norsara.files.events;

import java.sql.ResultSet;
import java.sql.SQLException;

import norsara.files.DeadByDaylightMC;
import norsara.files.objects.Dplayer;
import norsara.files.objects.normalGame;
import norsara.files.utils.Logger;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class joinLeaveEvents implements Listener {


	private final DeadByDaylightMC main;

	public joinLeaveEvents(DeadByDaylightMC main) {

		this.main = main;

	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {

		// The query runs off the main server thread, so addToPM is also called from that
		// background thread.
		new BukkitRunnable() {

			@Override
			public void run() {
				ResultSet set = main.SQL.executeQuery(
						"SELECT * FROM dbdlmcstats WHERE uuid ='"+e.getPlayer().getUniqueId()+"'");

				// If the query returns null, nothing is stored in DPM for this player.
				if(set != null) {
					try {
						Dplayer DP = null;
						// If several rows share the UUID, only the last one read is kept.
						while(set.next()) {

							DP = new Dplayer(
									set.getInt("wins"), 
									set.getInt("losses"), 
									set.getInt("deaths"), 
									set.getInt("kills"), 
									set.getInt("hunted"), 
									set.getInt("hunter"));

						} 
						if(DP != null) {
							main.DPM.addToPM(e.getPlayer(), DP);
						} else {
							DP = new Dplayer(0, 0, 0, 0, 0, 0);
							main.DPM.addToPM(e.getPlayer(), DP);
							// The new row only sets uuid, and the other columns get whatever the
							// table gives them.
							main.SQL.executeUpdate("INSERT INTO dbdlmcstats (uuid) VALUES ('"+e.getPlayer().getUniqueId()+"')");
						}
					} catch (SQLException e1) {
						/*
						 * Warnings
						 */
						Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
						Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
						main.disableNoSave = true;
						main.getServer().getPluginManager().disablePlugin(main);
					}
				}
			}
		}.runTaskAsynchronously(main);
	}
	
	@EventHandler
    public void onLeave(PlayerQuitEvent e) {
        normalGame nG = main.GM.getGamePlayerIsIn(e.getPlayer());
        if(nG != null) {
            main.GM.removePlayerFromInGamesList(e.getPlayer(), nG);
            e.getPlayer().teleport(main.CU.hub);
            e.setQuitMessage("Player: "+ e.getPlayer().getDisplayName() + " has left during a match! They are banned from games for the next Day!");
        }
        // The stats are read on the main thread at quit time, before the background task writes
        // them.
        Dplayer DP = main.DPM.getData(e.getPlayer());
        new BukkitRunnable() {
            @Override
            public void run() {
                main.SQL.executeUpdate("UPDATE dbdlmcstats SET wins="+DP.getWins()+", losses="+DP.getLosses()+", kills="+DP.getKills()+", deaths="+DP.getDeaths()+", hunted="+DP.getHunted()+", hunter="+DP.getHunter()+" WHERE uuid='"+e.getPlayer().getUniqueId()+"'");
		        // The map entry is removed only after the update has been issued.
		        main.DPM.playerMap.remove(e.getPlayer());
            }
        }.runTaskAsynchronously(main);

    }

}
