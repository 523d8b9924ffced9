/*
 * Holds the plugin's single database connection and one shared Statement that every query and
 * update uses. connectToMySQL reads the details from the player-data config, then opens the
 * connection and creates the statement in an asynchronous task. executeQuery and executeUpdate
 * work only after that task has finished. Every failure path logs two console warnings, sets
 * main.disableNoSave and disables the plugin. It disables directly, or through disableOnMainThread
 * where the failure can happen off the main thread.
 */
package norsara.files.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import norsara.files.DeadByDaylightMC;

import org.bukkit.scheduler.BukkitRunnable;

public class MySQL {

    private final DeadByDaylightMC main;

    private Connection connection;
    /**
     * Filled by connectToMySQL and read by openConnection to build the JDBC URL.
     */
    private String host, database, username, password;
    private int port;

    /**
     * Created once after connecting and shared by executeQuery and executeUpdate; it stays null
     * until the connect task succeeds.
     */
    private Statement statement;

    public MySQL(DeadByDaylightMC main){

        this.main = main;

    }

    public void connectToMySQL(){

        try {

            host = main.getPlayerDataConfig().getString("MySQL.host");
            port = main.getPlayerDataConfig().getInt("MySQL.port");
            database = main.getPlayerDataConfig().getString("MySQL.database");
            username = main.getPlayerDataConfig().getString("MySQL.username");
            password = main.getPlayerDataConfig().getString("MySQL.password");

        }
        catch(NullPointerException e){

            Logger.impWarn("Your MySQL details are not complete! Please fully fill the min for the plugin to run!");
            Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
            // The flag is set before disablePlugin, so it is already in place when the disable
            // begins.
            main.disableNoSave = true;
            main.getServer().getPluginManager().disablePlugin(main);
            // Returning here means no connect task is scheduled with incomplete details.
            return;

        }

        // The connection is opened off the main thread, so a slow or unreachable database does not
        // stall server ticks.
        new BukkitRunnable(){

            @Override
            public void run(){

                try {

                    openConnection();
                    statement = connection.createStatement();

                } catch (ClassNotFoundException e) {

                    Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
                    Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
                    main.disableNoSave = true;
                    // This code runs inside the asynchronous task, so the disable is handed to the
                    // main thread.
                    disableOnMainThread();

                } catch (SQLException e) {

                    Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
                    Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
                    main.disableNoSave = true;
                    disableOnMainThread();

                }

            }

        }.runTaskAsynchronously(main);

    }

    /**
     * The connect task, and the join and quit tasks that query, run off the main thread, where the
     * server API may not be used, so the plugin is disabled on the main thread's next tick.
     */
    private void disableOnMainThread(){

        new BukkitRunnable(){

            @Override
            public void run(){

                main.getServer().getPluginManager().disablePlugin(main);

            }

        }.runTask(main);

    }

    /**
     * Uses a double check. The unlocked test skips the lock when a live connection already exists,
     * and the test inside the lock stops two threads from both opening one. When a connection is
     * already open, the method returns without changing it.
     */
    public void openConnection() throws SQLException, ClassNotFoundException {

        if (connection != null && !connection.isClosed()) {

            return;

        }

        synchronized (this){

            if (connection != null && !connection.isClosed()) {

                return;

            }

            // Loading the driver class registers it with DriverManager; a missing driver surfaces
            // as ClassNotFoundException.
            Class.forName("com.mysql.jdbc.Driver");
            connection = DriverManager.getConnection("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.database, this.username, this.password);

        }

    }

    /**
     * Does nothing when no connection was ever opened. A close failure disables the plugin
     * directly rather than through disableOnMainThread.
     */
    public void closeConnection(){

        try {

            if(connection != null){

                connection.close();

            }

        } catch (SQLException e) {

            e.printStackTrace();

            Logger.impWarn("[MySQL ERROR] There was an error closing the connection! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
            Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
            main.disableNoSave = true;
            main.getServer().getPluginManager().disablePlugin(main);

        }

    }

    /**
     * Runs the query on the shared statement. On failure it schedules the disable and returns
     * null, so callers must check for null before reading rows.
     */
    public ResultSet executeQuery(String query){

        try {

            return statement.executeQuery(query);

        } catch (SQLException e) {

            Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
            Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
            main.disableNoSave = true;
            disableOnMainThread();

            return null;

        }

    }

    /**
     * Failures are not rethrown; callers only see the plugin being disabled on the next tick.
     */
    public void executeUpdate(String query){

        try {

            // Shares the statement with executeQuery. Under JDBC, executing here closes any
            // ResultSet that a previous query returned from it.
            statement.executeUpdate(query);

        } catch (SQLException e) {

            Logger.impWarn("[MySQL ERROR] There was an error connecting to the database! This may be due to a lost connection, the DB is offline, A closed port or you may have configured your settings wrong");
            Logger.impWarn("Due to this the plugin will be disabled as it requires a MySQL connection!");
            main.disableNoSave = true;
            disableOnMainThread();

        }

    }

}
