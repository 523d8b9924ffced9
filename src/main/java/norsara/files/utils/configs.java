/*
 * Manages four YAML files in the plugin's data folder, each as a File paired with a
 * FileConfiguration: player data, GUI items, arena data and messages. createFiles must run first,
 * because it copies any missing file from the bundled resources and then loads all four. Until
 * then the getters return null. reloadConfigs re-reads the same files into the same objects, and
 * each save method writes one configuration back to its file. Load and save errors are printed and
 * not rethrown.
 */
package norsara.files.utils;

import java.io.File;
import java.io.IOException;

import norsara.files.DeadByDaylightMC;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class configs {

    private final DeadByDaylightMC main;

    private File pdconf;
    private File guiconf;
    private File arenaconf;
    private File messageconf;
    private FileConfiguration pdconfig;
    private FileConfiguration guiconfig;
    private FileConfiguration arenaconfig;
    private FileConfiguration messageconfig;


    public configs(DeadByDaylightMC main){
        this.main = main;
    }

    /**
     * These return the shared objects themselves, so edits made through them are what the matching
     * save method writes.
     */
    public FileConfiguration getPlayerDataConfig() { return pdconfig; }

    public FileConfiguration getGUIItemsConfig() { return guiconfig; }

    public FileConfiguration getArenaDataConfig() { return arenaconfig; }

    public FileConfiguration getMessagesConfig() { return messageconfig; }

    public void createFiles(){

        pdconf = new File(main.getDataFolder(), "playerdata.yml");
        guiconf = new File(main.getDataFolder(), "guiItems.yml");
        arenaconf = new File(main.getDataFolder(), "arenadata.yml");
        messageconf = new File(main.getDataFolder(), "messages.yml");

        if(!pdconf.exists()){
            // mkdirs creates the data folder on first run. saveResource with false never
            // overwrites an existing file, so user edits survive.
            pdconf.getParentFile().mkdirs();
            main.saveResource("playerdata.yml", false);
        }

        if(!guiconf.exists()){
            guiconf.getParentFile().mkdirs();
            main.saveResource("guiItems.yml", false);
        }

        if(!arenaconf.exists()){
            arenaconf.getParentFile().mkdirs();
            main.saveResource("arenadata.yml", false);
        }

        if(!messageconf.exists()){
            messageconf.getParentFile().mkdirs();
            main.saveResource("messages.yml", false);
        }

        pdconfig = new YamlConfiguration();
        guiconfig = new YamlConfiguration();
        arenaconfig = new YamlConfiguration();
        messageconfig = new YamlConfiguration();

        // Each file is loaded on its own: a failure leaves only that file as an empty
        // configuration, and the others still load.
        loadConfig(pdconfig, pdconf);
        loadConfig(guiconfig, guiconf);
        loadConfig(arenaconfig, arenaconf);
        loadConfig(messageconfig, messageconf);

    }

    /**
     * An IOException, such as an unreadable file, prints only its message. An
     * InvalidConfigurationException, such as malformed YAML, prints a stack trace. Neither stops
     * the caller.
     */
    private void loadConfig(FileConfiguration config, File file) {

        try {
            config.load(file);
        } catch (IOException e) {
            System.out.print(e.toString());
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads into the existing objects, so references handed out earlier by the getters see the new
     * values. The files are independent, so the order does not matter.
     */
    public void reloadConfigs(){

        loadConfig(guiconfig, guiconf);
        loadConfig(pdconfig, pdconf);
        loadConfig(arenaconfig, arenaconf);
        loadConfig(messageconfig, messageconf);

    }

    /**
     * Writes the in-memory state over the file's contents. An IOException is printed and leaves
     * the file as it was.
     */
    public void savePlayerDataConfig(){

        try{
            getPlayerDataConfig().save(pdconf);
        }
        catch(IOException e){
            e.printStackTrace();
        }

    }

    public void saveGUIItemsConfig(){

        try{
            getGUIItemsConfig().save(guiconf);
        }
        catch (IOException e){

            e.printStackTrace();

        }

    }

    public void saveArenaDataConfig(){

        try{
            getArenaDataConfig().save(arenaconf);
        }
        catch (IOException e){

            e.printStackTrace();

        }

    }

    public void saveMessagesConfig(){

        try{
            getMessagesConfig().save(messageconf);
        }
        catch (IOException e){

            e.printStackTrace();

        }

    }
}
