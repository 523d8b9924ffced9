/*
 * Opens a nine-slot stats menu built from the player's Dplayer record in DplayerManager. Each
 * counter becomes a paper item named with its value, in slots 1 to 6, which leaves slots 0, 7 and
 * 8 empty.
 */
package norsara.files.inventories;

import norsara.files.DeadByDaylightMC;
import norsara.files.inventories.ArenaEdit.ManageInv;
import norsara.files.objects.Dplayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The stats menu: one item for each of the player's six counters.
 */
public class StatsInv {

    private final DeadByDaylightMC main;

    public StatsInv(DeadByDaylightMC main) {
        this.main = main;
    }

    /**
     * The player's stats must be loaded.
     */
    public void createInvStats(Player p) {

        // getData gives null when no record was added for this player, and every getter call below
        // would then fail.
        Dplayer DP = main.DPM.getData(p);
        Inventory inv = Bukkit.createInventory(null, 9, ChatColor.GREEN + "Stats:");

        // The value is joined into the name when the menu is built, so a name such as "Wins: 3"
        // changes only when the menu is opened again.
        inv.setItem(1, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Wins: " + DP.getWins()));
        inv.setItem(2, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Losses: " + DP.getLosses()));
        inv.setItem(3, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Deaths: " + DP.getDeaths()));
        inv.setItem(4, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Kills: " + DP.getKills()));
        inv.setItem(5, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Hunted: " + DP.getHunted()));
        inv.setItem(6, ManageInv.namedItem(Material.PAPER, ChatColor.GOLD + "Hunter: " + DP.getHunter()));

        p.openInventory(inv);

    }

}
