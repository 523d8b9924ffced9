/*
 * Turns the colour-coded texts of the messages config into ready-to-send chat strings and serves
 * them by key. loadPrefix must run before loadMessages, because each stored message is built as
 * the shared static prefix followed by the translated text. If the order is reversed, the text
 * "null" is put in front of every message. Lookups go through four maps, and an unknown key
 * returns a red notice that names the key rather than null.
 */
package norsara.files.utils;

import java.util.HashMap;
import java.util.Map;

import norsara.files.DeadByDaylightMC;

import org.bukkit.ChatColor;

public class ChatUtils {

    private DeadByDaylightMC main;

    public ChatUtils(DeadByDaylightMC main){

        this.main = main;

    }

    /**
     * Static, so every instance shares the prefixes last loaded; both stay null until loadPrefix
     * runs.
     */
    public static String prefix = null;
    public static String signPrefix = null;
    public Map<String, String> gameCMDMsg = new HashMap<>();
    public Map<String, String> errorMsg = new HashMap<>();
    public Map<String, String> successMsg = new HashMap<>();
    public Map<String, String> genericMsg = new HashMap<>();

    public void loadPrefix(){

        // Bukkit turns '&' codes into section-sign colour codes, so "&4" becomes dark red.
        prefix = ChatColor.translateAlternateColorCodes('&', main.getMessagesConfig().getString("prefix"));
        signPrefix = ChatColor.translateAlternateColorCodes('&', main.getMessagesConfig().getString("signprefix"));

    }

    public void loadMessages(){

        // getKeys(false) returns only the direct children of the section, so a nested key is not a
        // separate entry. The section must exist, since getConfigurationSection returns null
        // otherwise.
        for(String gKey : main.getMessagesConfig().getConfigurationSection("messages.gameCMDMessages").getKeys(false)){

            // Concatenating with a string turns any stored value, such as a number or a list, into
            // text before translation. Re-running this overwrites the keys found but keeps entries
            // no longer in the file.
            gameCMDMsg.put(gKey, prefix + ChatColor.translateAlternateColorCodes('&', "" + main.getMessagesConfig().get("messages.gameCMDMessages." + gKey)));

        }

        for(String eKey : main.getMessagesConfig().getConfigurationSection("messages.errorMessages").getKeys(false)){

            errorMsg.put(eKey, prefix + ChatColor.translateAlternateColorCodes('&', "" + main.getMessagesConfig().get("messages.errorMessages." + eKey)));

        }

        for(String sKey : main.getMessagesConfig().getConfigurationSection("messages.successMessages").getKeys(false)){

            successMsg.put(sKey, prefix + ChatColor.translateAlternateColorCodes('&', "" + main.getMessagesConfig().get("messages.successMessages." + sKey)));

        }

        for(String geKey : main.getMessagesConfig().getConfigurationSection("messages.genericMessages").getKeys(false)){

            genericMsg.put(geKey, prefix + ChatColor.translateAlternateColorCodes('&', "" + main.getMessagesConfig().get("messages.genericMessages." + geKey)));

        }

        // Game messages go into genericMsg, so getGenericMessage serves them. A key present in
        // both sections ends up with the game message, because it is put last.
        for(String geKey : main.getMessagesConfig().getConfigurationSection("messages.gameMessages").getKeys(false)){

            genericMsg.put(geKey, prefix + ChatColor.translateAlternateColorCodes('&', "" + main.getMessagesConfig().get("messages.gameMessages." + geKey)));

        }

    }

    /**
     * Each getter returns the stored prefixed message. For an unknown key it returns a red notice
     * including the key, so callers never receive null.
     */
    public String getGameCMDMessage(String key){

        if(gameCMDMsg.containsKey(key)){

            return gameCMDMsg.get(key);

        }

        return ChatColor.RED + "Incorrect message key! Please make sure you have not changed the message keys in the messages.yml and have only changed the actual messages! If so please nag DevAlex! Please tell him this: (Key: " + key + ")";

    }

    public String getErrorMessage(String key){

        if(errorMsg.containsKey(key)){

            return errorMsg.get(key);

        }

        return ChatColor.RED + "Incorrect message key! Please make sure you have not changed the message keys in the messages.yml and have only changed the actual messages! If so please nag DevAlex! Please tell him this: (Key: " + key + ")";

    }

    public String getSuccessMessage(String key){

        if(successMsg.containsKey(key)){

            return successMsg.get(key);

        }

        return ChatColor.RED + "Incorrect message key! Please make sure you have not changed the message keys in the messages.yml and have only changed the actual messages! If so please nag DevAlex! Please tell him this: (Key: " + key + ")";

    }

    public String getGenericMessage(String key){

        if(genericMsg.containsKey(key)){

            return genericMsg.get(key);

        }

        return ChatColor.RED + "Incorrect message key! Please make sure you have not changed the message keys in the messages.yml and have only changed the actual messages! If so please nag DevAlex! Please tell him this: (Key: " + key + ")";

    }

}
