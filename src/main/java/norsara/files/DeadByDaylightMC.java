/*
 * Starts and stops the plugin in a fixed order. Field initializers build the managers when the
 * plugin object is constructed, before any file is read. onEnable then creates the data files,
 * loads config values and chat text, and connects to MySQL. Next it loads arenas, then saved
 * games, then rebuilds the game items, and only after all that registers listeners, commands and
 * the food runnable. onDisable writes games, arenas and config values unless disableNoSave is set,
 * and in every case closes the SQL connection and ends the runnable. Each listener and command
 * gets this plugin and reaches the shared managers through its public fields.
 */
package norsara.files;

import norsara.files.commands.arenaCommands;
import norsara.files.commands.gameCommands;
import norsara.files.commands.statsCommands;
import norsara.files.events.InvEvents.ManageInvEvents;
import norsara.files.events.gameEvents;
import norsara.files.events.joinLeaveEvents;
import norsara.files.gameItems.itemEvents;
import norsara.files.gameItems.manageGameInvs;
import norsara.files.inventories.StatsInv;
import norsara.files.managers.DplayerManager;
import norsara.files.managers.arenaManager;
import norsara.files.managers.gameManager;
import norsara.files.runnables.foodRunRunnable;
import norsara.files.signs.signEvents;
import norsara.files.utils.ChatUtils;
import norsara.files.utils.ConfigUtils;
import norsara.files.utils.MySQL;
import norsara.files.utils.Title;
import norsara.files.utils.configs;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: builds the managers, loads files, arenas and games on enable, and
 * saves them on disable unless a MySQL failure asked for no save.
 */
public class DeadByDaylightMC extends JavaPlugin {

    /**
     * These initializers run when the plugin object is constructed, before onEnable has created or
     * read any file. Each manager can only keep the plugin reference here, and any config reading
     * must wait for onEnable.
     */
    public gameManager GM = new gameManager(this);
    public ConfigUtils CU = new ConfigUtils(this);
    public ChatUtils ChatU = new ChatUtils(this);
    public manageGameInvs MGI = new manageGameInvs(this);
    public itemEvents IE = new itemEvents(this);
    public MySQL SQL = new MySQL(this);
    public arenaManager AM = new arenaManager(this);
    public DplayerManager DPM = new DplayerManager();
    public StatsInv SI = new StatsInv(this);
    /**
     * Only onDisable reads this flag. When it is true, the three saves are skipped, but the SQL
     * connection is still closed and the runnable is still ended.
     */
    public boolean disableNoSave = false;

    private final configs configs = new configs(this);
    private final Title title = new Title();
    private final foodRunRunnable foodRun = new foodRunRunnable(this);

    @Override
    public void onEnable() {

        // The data files must exist before any get...Config reader below runs. saveDefaultConfig
        // then writes config.yml only when it is absent, so it never overwrites an admin's edits.
        configs.createFiles();
        saveDefaultConfig();
        CU.loadConfigValues();
        ChatU.loadPrefix();
        ChatU.loadMessages();
        SQL.connectToMySQL();

        // Arenas and games are fully loaded before any listener or command is registered further
        // down. Because of that, no event or command during startup meets an empty manager.
        AM.loadArenas();
        GM.loadGamesFromFile();
        GM.resetGamesAfterReload();

        MGI.loadLeaveItem();
        MGI.loadOptionItem();
        IE.createHuntedItem();
        IE.createHunterSkins();
        IE.setInventoriesToGames();

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new gameEvents(this), this);
        pm.registerEvents(new joinLeaveEvents(this), this);
        pm.registerEvents(new ManageInvEvents(this), this);
        // The same itemEvents instance that built the items above is registered. Its handlers
        // therefore see the items it created.
        pm.registerEvents(IE, this);
        pm.registerEvents(new signEvents(this), this);

        // Each of these names must be declared as a command for the plugin, because getCommand
        // gives null for an undeclared name.
        getCommand("game").setExecutor(new gameCommands(this));
        getCommand("stats").setExecutor(new statsCommands(this));
        getCommand("a").setExecutor(new arenaCommands(this));

        foodRun.startRunnable();

    }

    @Override
    public void onDisable() {

        // Skipping is all or nothing. Games, arenas and config values then keep whatever was last
        // written, for example by arenaCommands, which saves arenas after each edit.
        if (!disableNoSave) {
            GM.saveGamesToFile();
            AM.saveArenas();
            CU.saveConfigValues();
        }

        SQL.closeConnection();
        foodRun.EndRunnable();

    }

    public Title getTitle() {
        return title;
    }

    /**
     * arenaManager.saveArenas sets keys on the object returned by getArenaDataConfig and then
     * calls saveArenaDataConfig. Both therefore go through the one configs helper.
     */
    public FileConfiguration getPlayerDataConfig() {
        return configs.getPlayerDataConfig();
    }

    public FileConfiguration getArenaDataConfig() {
        return configs.getArenaDataConfig();
    }

    public FileConfiguration getMessagesConfig() {
        return configs.getMessagesConfig();
    }

    public void saveArenaDataConfig() {
        configs.saveArenaDataConfig();
    }

}
