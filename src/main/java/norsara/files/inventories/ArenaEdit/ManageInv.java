/*
 * Provides a helper that makes a one-item stack with only a display name set; the arena list and
 * the stats menu also use it. Builds the nine-slot menu for a single arena, with Back in slot 0,
 * Delete Arena in slot 8, and the arena ID in the title. The click handler matches on these exact
 * names.
 */
package norsara.files.inventories.ArenaEdit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The "Arena: ID" menu, whose Back and Delete Arena items ManageInvEvents matches by name.
 */
public class ManageInv {

    public static ItemStack namedItem(Material type, String name) {

        ItemStack item = new ItemStack(type, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;

    }

    public void openMInv(Player p, String id) {

        Inventory inv = Bukkit.createInventory(null, 9, "Arena: " + id);
        // The colour code is part of the display name, so a match on the name must include it.
        inv.setItem(0, namedItem(Material.ARROW, ChatColor.DARK_GRAY + "Back"));
        inv.setItem(8, namedItem(Material.BARRIER, ChatColor.DARK_RED + "Delete Arena"));
        p.openInventory(inv);

    }

}
