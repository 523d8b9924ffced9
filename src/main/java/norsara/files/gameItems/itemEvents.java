/*
 * Builds the items for the per-game "Options:" menu and handles in-game item use. createHuntedItem
 * and createHunterSkins fill the hunter, skin1 and skin2 fields. setInventoriesToGames puts those
 * items into a fresh 27-slot menu for each game, so it must run after them or the slots get null.
 * A player listed in MGI.playersWithItems can leave with the leave item, open the menu with the
 * options item, and is blocked from dropping items. In the menu, clicking the hunter item adds or
 * removes the player's hunter request. Slot 13's lore is rewritten to list the players who have
 * asked.
 */
package norsara.files.gameItems;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import norsara.files.DeadByDaylightMC;
import norsara.files.objects.normalGame;

import org.apache.commons.codec.binary.Base64;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class itemEvents implements Listener{

	private final DeadByDaylightMC main;

	public itemEvents(DeadByDaylightMC main) {

		this.main = main;

	}


	Inventory options = Bukkit.createInventory(null, 27, ChatColor.GREEN + "Options:");

	ItemStack hunter;
	ItemStack skin1;
	ItemStack skin2;
	ItemStack skin3;
	ItemStack skin4;
	
	/**
	 * Returns a player head with a custom texture. A GameProfile with a random UUID gets a
	 * "textures" property holding the Base64 of a small JSON document that points at the URL. A
	 * null or empty URL returns a plain player head.
	 */
	public ItemStack getSkull(String url) {
		
	    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
	    if (url == null || url.isEmpty())
	        return skull;
	    SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
	    GameProfile profile = new GameProfile(UUID.randomUUID(), null);
	    // For url X, the encoded text is {textures:{SKIN:{url:"X"}}}, and getBytes uses the
	    // platform's default charset.
	    byte[] encodedData = Base64.encodeBase64(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes());
	    profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
	    // The skull meta has no public setter for the game profile, so set it by reflection
	    Field profileField = null;
	    try {
		    profileField = skullMeta.getClass().getDeclaredField("profile");
		} catch (NoSuchFieldException | SecurityException e) {
		    e.printStackTrace();
		}
	    profileField.setAccessible(true);
	    try {
		    profileField.set(skullMeta, profile);
		} catch (IllegalArgumentException | IllegalAccessException e) {
		    e.printStackTrace();
		}
	    skull.setItemMeta(skullMeta);
	    return skull;
	    
	}

	public void setInventoriesToGames() {

		for(normalGame nG : main.GM.getNgames()) {

			Inventory options = Bukkit.createInventory(null, 27, ChatColor.GREEN + "Options:");
			// Slot 13 must hold the hunter item, because both options-inventory loaders read slot
			// 13 and rewrite its lore.
			options.setItem(13, hunter);
			options.setItem(15, skin2);
			options.setItem(16, skin1);
			nG.setInventory(options);
		}

	}

	public void createHuntedItem() {

		hunter = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta sm = (SkullMeta) hunter.getItemMeta();
		sm.setOwner("MHF_WSkeleton");
		// onClick matches this exact display name, ignoring case, so changing it here means
		// changing it there too.
		sm.setDisplayName(ChatColor.DARK_GRAY + "Click to request to be the hunter");
		hunter.setItemMeta(sm);

	}

	public void createHunterSkins() {

		skin1 = getSkull("http://textures.minecraft.net/texture/36aae86da0cd317a47fa6668fd4785b5a7a7e4ed9e7bc68652bae27984b84c");
		ItemMeta meta = skin1.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&8Brutal Head &4;)"));
		skin1.setItemMeta(meta);
		
		
		skin2 = getSkull("http://textures.minecraft.net/texture/dd54da3bc0a937ddf625e339b7e32a4b02394e31d2cbd81fc1c1f25b257f69");
		ItemMeta meta2 = skin2.getItemMeta();
		meta2.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&7Ghostly &4;)"));
		skin2.setItemMeta(meta2);
		
	}

	public void loadOptionsInventory(Player p) {

		Inventory inv = main.GM.getGamePlayerIsIn(p).getInventory();
		// getItemMeta returns a copy, so the edited meta has to be set back on the item for the
		// new lore to show.
		ItemMeta meta = inv.getItem(13).getItemMeta();
		List<String> lore = new ArrayList<>();
		// The lore is rebuilt from scratch each time: a header, then one gray line per requester.
		// Two requesters give three lines.
		lore.add(ChatColor.RED + "Current requests");

		for(UUID id : main.GM.getGamePlayerIsIn(p).getRequestedHunters()) {	
			lore.add(ChatColor.GRAY + main.getServer().getPlayer(id).getDisplayName());
		}

		meta.setLore(lore);

		inv.getItem(13).setItemMeta(meta);

		p.openInventory(inv);
		p.updateInventory();

	}

	/**
	 * Unlike loadOptionsInventory, this does not reopen the menu. It refreshes slot 13's lore for
	 * a player who already has the menu open.
	 */
	public void updateOptionsInventory(Player p) {

		Inventory inv = main.GM.getGamePlayerIsIn(p).getInventory();
		ItemStack hunt = inv.getItem(13);
		ItemMeta meta = hunt.getItemMeta();
		List<String> lore = new ArrayList<>();
		lore.add(ChatColor.RED + "Current requests");

		for(UUID id : main.GM.getGamePlayerIsIn(p).getRequestedHunters()) {	
			lore.add(ChatColor.GRAY + main.getServer().getPlayer(id).getDisplayName());
		}

		meta.setLore(lore);
		hunt.setItemMeta(meta);
		p.updateInventory();

	}


	@EventHandler
	public void onLeaveClick(PlayerInteractEvent e) {

		Player p = e.getPlayer(); 
		// A player is only listed here 40 ticks after saveCurrentInv gives them the game items, so
		// clicks during that time are ignored.
		if(main.MGI.playersWithItems.contains(p.getUniqueId())) {

			// Any left or right click in the air or on a block counts, while pressure-plate and
			// other physical actions are skipped.
			if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {

				// isSimilar compares type and meta but not stack size, so the held item must keep
				// the exact name set in manageGameInvs.
				if(p.getItemInHand().isSimilar(main.MGI.leaveItem)) {
					p.performCommand("game leave");

				}

				if(p.getItemInHand().isSimilar(main.MGI.options)) {

					loadOptionsInventory(p);

				}

			}

		}

	}

	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {

		Player p = e.getPlayer(); 
		if(main.MGI.playersWithItems.contains(p.getUniqueId())) {

			// Listed players cannot drop anything, not just the game items.
			e.setCancelled(true);

		}

	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {

		// The menu is matched by title, ignoring case but including the color prefix. Every click
		// on an item in the menu is cancelled, so none can be taken out; only the hunter-request
		// item, matched by name, toggles the request (an empty slot has no meta, and an item may
		// have no name).
		if(e.getCurrentItem() != null && e.getClickedInventory().getName().equalsIgnoreCase(ChatColor.GREEN + "Options:")) {

			e.setCancelled(true);

			if(e.getCurrentItem().getItemMeta() != null && e.getCurrentItem().getItemMeta().getDisplayName() != null && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.DARK_GRAY + "Click to request to be the hunter")) {

				Player p = (Player) e.getWhoClicked();

				// Toggle the player's hunter request
				if(main.GM.getGamePlayerIsIn(p).getRequestedHunters().contains(p.getUniqueId())) {

					main.GM.getGamePlayerIsIn(p).getRequestedHunters().remove(p.getUniqueId());

				} else {

					main.GM.getGamePlayerIsIn(p).getRequestedHunters().add(p.getUniqueId());

				}

				// Rewrites the menu's lore right away, so the list of requesters updates while the
				// menu stays open.
				this.updateOptionsInventory(p);

			}

		}

	}

}
