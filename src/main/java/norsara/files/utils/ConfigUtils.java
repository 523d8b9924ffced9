/*
 * Mirrors four values of the main config in public fields. loadConfigValues copies them in, and
 * saveConfigValues writes the fields back and saves the file, so changes made to the fields
 * persist only after that call.
 */
package norsara.files.utils;

import norsara.files.DeadByDaylightMC;

import org.bukkit.Location;

public class ConfigUtils {


    private final DeadByDaylightMC main;

    public int countDownInSeconds;
    public int gameLength;
    public Location hub;
    public boolean debug;

    public ConfigUtils(DeadByDaylightMC main){

        this.main = main;

    }

    public void loadConfigValues(){

        // The cast needs hubLocation stored as a serialized Location. An absent key gives null
        // here, and 0 or false for the values below.
        hub = (Location) main.getConfig().get("hubLocation");
        gameLength = main.getConfig().getInt("gameLength");
        countDownInSeconds = main.getConfig().getInt("countDownTimeInSeconds");
        debug = main.getConfig().getBoolean("debug");

    }

    public void saveConfigValues(){

        main.getConfig().set("hubLocation", hub);
        main.getConfig().set("gameLength", gameLength);
        main.getConfig().set("countDownTimeInSeconds", countDownInSeconds);
        main.getConfig().set("debug", debug);

        main.saveConfig();

    }

}
