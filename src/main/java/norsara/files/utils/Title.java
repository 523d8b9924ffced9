package norsara.files.utils;

import org.bukkit.entity.Player;

/**
 * Sends a player a title and subtitle; the times are in ticks.
 */
public class Title {

    public void sendTitle(Player p, String title, String subtitle, int fadeIn, int stay, int fadeOut) {

        // The times go straight to Bukkit in ticks, at 20 per second. For example, 20, 60, 20
        // fades in for one second, stays three and fades out for one.
        p.sendTitle(title, subtitle, fadeIn, stay, fadeOut);

    }

}
