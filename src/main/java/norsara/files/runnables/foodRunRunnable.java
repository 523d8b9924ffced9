package norsara.files.runnables;

import java.util.UUID;

import norsara.files.DeadByDaylightMC;
import norsara.files.objects.normalGame;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

/**
 * Repeating task that tops up food for hunted players in every running game.
 */
public class foodRunRunnable {
    private final DeadByDaylightMC main;
    BukkitTask task;
    public foodRunRunnable(DeadByDaylightMC main) {
        this.main = main;
    }

    public void startRunnable() {
        main.getLogger().info("Started food runnable");

        // Every 200 ticks, give hunted players below full hunger some food back
        task = new BukkitRunnable(){
            // Runs on the main thread, since it reads game lists and calls player methods.
            public void run(){
                if(main.GM.getNgames()!= null)
                for(normalGame nG: main.GM.getNgames()) {
                    // An offline UUID gives a null player, and p.getFoodLevel() would throw.
                    for (UUID id: nG.getHunted()) {
                        Player p = main.getServer().getPlayer(id);
                        if(p.getFoodLevel() < 20) {
                            // Below 20, adds 3 up to the cap of 20. For example, 19 becomes 20.
                            p.setFoodLevel(Math.min(20, p.getFoodLevel()+3));
                        }
                    }
                }
                }
        }.runTaskTimer(main, 0L, 200L);
    }

    /**
     * Must follow startRunnable; otherwise task is null and this throws.
     */
    public void EndRunnable() {
        task.cancel();
    }
}
