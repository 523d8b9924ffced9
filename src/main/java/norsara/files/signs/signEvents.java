/*
 * Listens for sign edits and sign clicks. When a player with the dbdl.sign.create permission
 * writes [dbdl] on the first line, the sign becomes a join, leave or random-join sign, and
 * clicking such a sign makes the clicking player run the matching game command. Clicks are
 * recognized by the exact coloured text that placement wrote, so a label changed in one handler
 * must be changed in the other. Join signs also record their location on the game, so later status
 * changes redraw them.
 */
package norsara.files.signs;

import norsara.files.DeadByDaylightMC;
import norsara.files.enums.gameStatus;
import norsara.files.objects.normalGame;
import norsara.files.utils.ChatUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class signEvents implements Listener {
    private final DeadByDaylightMC main;
    public signEvents(DeadByDaylightMC main) {
        this.main = main;
    }

    @EventHandler
    public void onSignPlace(SignChangeEvent e){
        // This if has no braces and covers the whole [dbdl] block below, so without the permission
        // the sign text stays as typed.
        if(e.getPlayer().hasPermission("dbdl.sign.create"))
        if(e.getLine(0).equalsIgnoreCase("[dbdl]")) {
            if(e.getLine(1).equalsIgnoreCase("join") && e.getLines().length>2) {
                normalGame nG = main.GM.getNGame(e.getLine(2));
                if (nG == null) {
                    e.getPlayer().sendMessage(e.getLine(2)+"Is not a valid arena!");


                }
                else {
                    e.setLine(0, ChatUtils.signPrefix);
                    e.setLine(1, getStatusAsColoredString(nG.getStatus()));
                    e.setLine(2, ChatColor.BLACK + nG.getGameId());
                    // Shows current over maximum players, for example 2/5 against the fixed
                    // maximum of 5.
                    e.setLine(3, nG.getTotalPlayers() + "/" + nG.getMaxPlayers());
                    nG.setSignLoc(e.getBlock().getLocation());
                }
            }
            if(e.getLine(1).equalsIgnoreCase("leave")) {
                e.setLine(0, ChatUtils.signPrefix);
                e.setLine(1, ChatColor.RED + "Click to leave");
                return;
            }
            if(e.getLine(1).equalsIgnoreCase("random")) {
                e.setLine(0, ChatUtils.signPrefix);
                e.setLine(1, ChatColor.GREEN + "Click to Join");
                e.setLine(2, ChatColor.GREEN + "a random game");
            }

        }

    }
    @EventHandler
    public void onSignClick(PlayerInteractEvent e) {
        Block sign = e.getClickedBlock();

        // Air clicks have no clicked block, so they return before the block type is read.
        if (e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_AIR) {
            return;
        }
        if(sign.getType() == Material.WALL_SIGN || sign.getType() == Material.SIGN_POST) {
            System.out.print("Got sign state!");
            Sign s = (Sign) sign.getState();
            if(s.getLine(0).equalsIgnoreCase(ChatUtils.signPrefix)) {
                if(s.getLine(1).equalsIgnoreCase(ChatColor.GREEN + "Click to Join") &&
                        s.getLine(2).equalsIgnoreCase(ChatColor.GREEN + "a random game")) {
                    // Runs with no game id; cancelling the event stops the normal sign
                    // interaction.
                    e.getPlayer().performCommand("game join");
                    e.setCancelled(true);
                    return;
                }
                if(s.getLine(1).equalsIgnoreCase(ChatColor.RED + "Click to leave")) {
                    e.getPlayer().performCommand("game leave");
                    e.setCancelled(true);
                    return;
                }
                if(s.getLine(1).equalsIgnoreCase(ChatColor.GREEN + "Click to start game")) {
                    e.getPlayer().performCommand("game start "+s.getLine(2));
                    return;

                }
                // Anything left is treated as a join sign. Line 2 was written with a black colour
                // prefix, which is stripped before the lookup.
                normalGame nG = main.GM.getNGame(ChatColor.stripColor(s.getLine(2)));
                if(nG != null) {
                    // Unlike the random and leave paths, this path leaves the event uncancelled.
                    e.getPlayer().performCommand("game join "+nG.getGameId());
                    return;
                }

            }
        }
    }
    /**
     * Uses the same mapping as the private copy in normalGame, so a newly placed sign and a later
     * status update show the same label; changing a label means editing both.
     */
    private String getStatusAsColoredString(gameStatus gS) {
        switch (gS.toString()){
            case("LOBBY"):
                return ChatColor.GREEN + "Waiting";
            case ("COUNTDOWN"):
                return ChatColor.GOLD + "Starting";
            case ("INGAME"):
                return ChatColor.AQUA + "In-game";
            case ("RESTARTING"):
                return ChatColor.DARK_RED + "Restarting";
            case("ENDING"):
                return ChatColor.DARK_RED + "Ending";
            default:
                return "No Status";
        }
    }
}
