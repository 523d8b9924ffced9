/*
 * Prints a tagged dark-red line to the server console, translating any '&' colour codes in the
 * message.
 */
package norsara.files.utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Logger { //Sends plugin warnings to the console

    public static void impWarn(String msg){

        msg = ChatColor.translateAlternateColorCodes('&', "&4[DeadByDaylightMC] " + msg);
        Bukkit.getConsoleSender().sendMessage(msg);

    }

}
