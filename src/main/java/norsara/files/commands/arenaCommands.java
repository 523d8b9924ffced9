/*
 * Handles the /a admin command, open only to players who have dbdl.admin.higher. The first
 * argument chooses the action. sethub and list need no ID, register and unregister pass the ID to
 * the game manager, and create adds a NORMAL arena. Every other word edits an existing arena at
 * the sender's current location. A create or a successful edit saves all arenas to the data file
 * and echoes the lowercased action back to the sender.
 */
package norsara.files.commands;

import norsara.files.DeadByDaylightMC;
import norsara.files.enums.gameType;
import norsara.files.inventories.ArenaEdit.ManageInv;
import norsara.files.objects.Arena;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * The admin's /a command: sets the hub, builds arenas from the admin's location, registers games
 * on them and opens the arena list.
 */
public class arenaCommands implements CommandExecutor {

    private final DeadByDaylightMC main;

    public arenaCommands(DeadByDaylightMC main) {
        this.main = main;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String s, String[] args) {
        // Console senders are turned away because the actions read the sender's location, open an
        // inventory or hand the player on.
        if (!(sender instanceof Player)) {
            sender.sendMessage(main.ChatU.getErrorMessage("onlyPlayers"));
            return true;
        }
        Player p = (Player) sender;
        if (!p.hasPermission("dbdl.admin.higher")) {
            p.sendMessage("You don't have permission to do that!");
            return true;
        }
        // Returning false makes Bukkit reply with the command's usage text, which is how a bare /a
        // is answered.
        if (args.length == 0) {
            return false;
        }
        if (args[0].equalsIgnoreCase("sethub")) {
            // The hub lives in CU and is written at once through saveConfigValues, not through
            // saveArenas.
            main.CU.hub = p.getLocation();
            main.CU.saveConfigValues();
            p.sendMessage("Hub set!");
            return true;
        }
        // Each item's display name is the bare arena ID, which ManageInvEvents compares.
        if (args[0].equalsIgnoreCase("list")) {
            // Slots fill in getArenaList order, which is the order arenas were created or loaded.
            // For example, the first arena created lands in slot 0.
            Inventory inv = Bukkit.createInventory(null, 54, "Arenas:");
            int slot = 0;
            for (String id : main.AM.getArenaList()) {
                inv.setItem(slot++, ManageInv.namedItem(Material.PAPER, id));
            }
            p.openInventory(inv);
            return true;
        }
        // Every remaining action needs an ID, so "/a create" with no ID returns false and shows
        // the usage.
        if (args.length < 2) {
            return false;
        }
        String id = args[1];
        if (args[0].equalsIgnoreCase("register")) {
            // register and unregister return before the shared save at the end, and the game
            // manager sends its own replies.
            main.GM.attemptRegister(id, p);
            return true;
        }
        if (args[0].equalsIgnoreCase("unregister")) {
            main.GM.attemptUnRegister(id, p);
            return true;
        }
        if (args[0].equalsIgnoreCase("create")) {
            // A duplicate ID is refused here; without this check, addArena's map put would replace
            // the existing arena.
            if (main.AM.getArena(id) != null) {
                p.sendMessage("Arena: " + id + " already exists!");
                return true;
            }
            // The new arena has no locations yet and is disabled until an enable edit. It falls
            // through to the save below.
            main.AM.addArena(new Arena(id, gameType.NORMAL));
        } else {
            Arena a = main.AM.getArena(id);
            if (a == null) {
                p.sendMessage("Sorry that arena doesn't exist!");
                return true;
            }
            // Lowercasing makes these cases case-insensitive, matching the equalsIgnoreCase checks
            // above.
            switch (args[0].toLowerCase()) {
                case "setlobby":
                    a.setLobby(p.getLocation());
                    break;
                case "sethunter":
                    a.setHunterSpawn(p.getLocation());
                    break;
                case "setend":
                    a.setEndLocation(p.getLocation());
                    break;
                // addhunted and addgen append to a list, so running one of them twice at the same
                // spot stores that location twice.
                case "addhunted":
                    a.getHuntedSpawns().add(p.getLocation());
                    break;
                case "addgen":
                    a.getGenerators().add(p.getLocation());
                    break;
                case "enable":
                    a.setEnabled();
                    break;
                case "disable":
                    a.setDisabled();
                    break;
                // An unknown action returns before the save, so nothing is written.
                default:
                    return false;
            }
        }
        // Every create or edit writes all arenas, so the file matches memory even if onDisable
        // later skips saving.
        main.AM.saveArenas();
        p.sendMessage("Arena: " + id + " " + args[0].toLowerCase() + " done!");
        return true;
    }

}
