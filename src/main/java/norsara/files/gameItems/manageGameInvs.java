package norsara.files.gameItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import norsara.files.DeadByDaylightMC;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class manageGameInvs {

	private final DeadByDaylightMC main;

	public manageGameInvs(DeadByDaylightMC main) {
		
		this.main = main;
		
	}
	
	public ItemStack leaveItem;
	public ItemStack options;
	
	/**
	 * Contents and armor saved per player UUID, restored by loadPlayerInv. Entries are never
	 * removed, so the next save overwrites them.
	 */
	private Map<UUID, ItemStack[]> pInvs = new HashMap<>();
	private Map<UUID, ItemStack[]> pArmor = new HashMap<>();
	
	public List<UUID> playersWithItems = new ArrayList<>();
	
	public void loadLeaveItem() {
		
		leaveItem = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta meta = leaveItem.getItemMeta();
		meta.setDisplayName(ChatColor.DARK_RED + "Click to leave!");
		leaveItem.setItemMeta(meta);
		
	}
	
	public void loadOptionItem() {
		
		options = new ItemStack(Material.EMERALD, 1);
		ItemMeta meta = options.getItemMeta();
		meta.setDisplayName(ChatColor.GREEN + "Player Options");
		options.setItemMeta(meta);
		
	}
	
	public void saveCurrentInv(Player p) {
		// Save before clearing. Saving after the clear would store an empty inventory.
		pInvs.put(p.getUniqueId(), p.getInventory().getContents());
		pArmor.put(p.getUniqueId(), p.getInventory().getArmorContents());
		p.getInventory().clear();
		
		// Game items only react to the player after a short delay
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// Runs 40 ticks later on the main thread, about 2 seconds at 20 ticks per second.
				// Until then onLeaveClick and onDrop ignore this player. A player who has left the
				// game by then, or is already listed after a quick rejoin, is not added again.
				if(main.GM.getGamePlayerIsIn(p) != null && !playersWithItems.contains(p.getUniqueId())) {
					playersWithItems.add(p.getUniqueId());
				}
				
			}
		}.runTaskLater(main, 40L);
		
		main.getLogger().info(playersWithItems.toString());
		
		addGameItems(p);
		
	}
	
	public void loadPlayerInv(Player p) {
		
		p.getInventory().clear();
		
		p.getInventory().setArmorContents(pArmor.get(p.getUniqueId()));
		p.getInventory().setContents(pInvs.get(p.getUniqueId()));
		
		playersWithItems.remove(p.getUniqueId());
		
	}
	
	/**
	 * The options item goes in hotbar slot 0 and the leave item in slot 8. loadLeaveItem and
	 * loadOptionItem must run first, or these slots get null.
	 */
	private void addGameItems(Player p) {
		
		p.getInventory().setItem(8, leaveItem);
		p.getInventory().setItem(0, options);
		
	}
	
	public void clearInv(Player p) {
		p.getInventory().clear();
	}

}
