/*
 * Handles clicks in two arena-editing menus, told apart by inventory title. In the "Arenas:" list,
 * clicking an item named after a known arena opens that arena's management menu through ManageInv.
 * In a menu whose title contains "Arena:", Back runs the list command and Delete Arena deletes the
 * arena named in the title.
 */
package norsara.files.events.InvEvents;

import norsara.files.DeadByDaylightMC;
import norsara.files.inventories.ArenaEdit.ManageInv;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ManageInvEvents implements Listener {

    /**
     * A click counts as being in the top inventory when its raw slot equals its slot index. That
     * holds for top-inventory slots, while bottom slots get raw numbers offset by the top's size.
     */
    public static boolean hasClickedTop(InventoryClickEvent event){
        return event.getRawSlot() == event.getSlot();
    }

    private final DeadByDaylightMC main;

    public ManageInvEvents(DeadByDaylightMC main){
        this.main = main;
    }

    ManageInv MI = new ManageInv();

    @EventHandler
    public void onArenasListInvClick(InventoryClickEvent e){
        // This is an exact title match. "Arenas:" does not contain "Arena:", so clicks in the list
        // menu never reach the management handler's branch.
        if(e.getInventory().getName().equals("Arenas:")){
            e.setCancelled(true);
            if(hasClickedTop(e) && e.getCurrentItem() != null){
                Player p = (Player) e.getWhoClicked();
                if(e.getCurrentItem().getItemMeta() != null){
                    String dname = e.getCurrentItem().getItemMeta().getDisplayName();
                    for(String aname : main.AM.getArenaList()){
                        // A menu opens only when the display name exactly equals an arena name
                        // from AM. The loop keeps going after a match, so a name listed twice
                        // would open the menu twice.
                        if(dname.equals(aname)){
                            MI.openMInv(p, dname);
                        }
                    }
                }
            }
        }
    }

    // Skipped for a click another handler has cancelled, so the else below cannot undo it.
    @EventHandler(ignoreCancelled = true)
    public void onArenaManageInvClick(InventoryClickEvent e){
        if(e.getInventory().getName().contains("Arena:")){
            e.setCancelled(true);
            if(e.getCurrentItem() != null){
                Player p = (Player) e.getWhoClicked();
                if(e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null){
                    if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_GRAY + "Back")) {
                        p.performCommand("a list");
                    }

                    if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.DARK_RED + "Delete Arena")) {
                        // The arena name is the second space-separated word of the title, so
                        // "Arena: Foo" gives "Foo". A title with no space throws, and a multi-word
                        // name is cut to its first word.
                        String[] name = e.getInventory().getName().split(" ");
                        main.AM.deleteArena(name[1], p);
                    }
                }
            }
        }else{
            e.setCancelled(false);
        }
    }

}
