/*
 * Runs game-wide reactions. When a DBDLGameEndEvent fires, every player in the game gets a title,
 * is sent to the hub and runs "game leave", and then GM resets the game. Sprinting drains extra
 * hunger. In player-on-player hits the game's hunter takes no damage, and a lethal hit on anyone
 * else turns them into a spectator and updates kill and death counts in DPM.
 */
package norsara.files.events;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import norsara.files.DeadByDaylightMC;
import norsara.files.objects.Dplayer;
import norsara.files.objects.normalGame;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class gameEvents implements Listener{

	private final DeadByDaylightMC main;

	public gameEvents(DeadByDaylightMC main) {

		this.main = main;

	}
	
	@EventHandler
    public void onGameEnd(DBDLGameEndEvent e) {
        // All players are gathered first, so the game's player list is fully walked before anyone
        // is teleported or runs the leave command.
        List<Player> players = new ArrayList<>();
        main.getLogger().info(e.getAllPlayers().toString());
        for (UUID id : e.getAllPlayers()) {
            Player p = main.getServer().getPlayer(id);

            main.getTitle().sendTitle(p, "Game has ended!", "Draw!", 2, 5, 2);
            
            players.add(p);
        }

        for(Player player : players) {
            player.teleport(main.CU.hub);
            player.performCommand("game leave");
        }
        players.clear();
        // The reset comes only after every player has run "game leave".
        main.GM.resetGame(e.getGame());
        main.getLogger().info("event finished");
    }
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {

		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(p.isSprinting()) {
				// getFoodLevel is the new level, so a sprinting player whose hunger drops to 19
				// ends at 17. This applies to every player, in a game or not.
				e.setFoodLevel(e.getFoodLevel()-2);
			}
		}
		
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		
		if(e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
		Player damaged = (Player) e.getEntity();
		// The game is looked up for the player being hit, not for the attacker.
		normalGame nG = main.GM.getGamePlayerIsIn(damaged);
		if(nG != null) {
			
			if(main.getServer().getPlayer(nG.getHunter()).equals(damaged)) {
					
				e.setCancelled(true);
				damaged.sendMessage("You can't be damaged!");
					
			} else {
				// Intercept the lethal hit and turn the player into a spectator instead
				if(damaged.getHealth() - e.getDamage() <= 0) {
					
					// The raw damage from getDamage is compared, before any reductions. At 4
					// health, a 5-damage hit gives 4 - 5 = -1, which is 0 or less, so the hit is
					// cancelled.
					e.setCancelled(true);
					
					damaged.setGameMode(GameMode.SPECTATOR);
					damaged.sendMessage("You have died! To leave the game type /game leave!");
					
					for(UUID id : nG.getPlayersInGame()) {
						main.getServer().getPlayer(id).sendMessage(ChatColor.translateAlternateColorCodes('&', damaged.getName()
								+ " has &4&lBLED &7to death on a rusty &0&lHOOK &7by a &4&lMURDERER &7 named: &4&l"
								+ main.getServer().getPlayer(nG.getHunter()).getName()));
					}

					// The kill always goes to the game's hunter, whoever dealt the hit. These
					// counts stay in memory until onLeave writes them to the database.
					Dplayer dead = main.DPM.getData(damaged), killer = main.DPM.getData(main.getServer().getPlayer(nG.getHunter()));
					dead.setDeaths(dead.getDeaths() + 1);
					killer.setKills(killer.getKills() + 1);
					
				}
			}
			
		}
		}
		
	}
	
}
