/*
 * Defines a Bukkit event that carries a finished normalGame to its listeners. Its getters read
 * from that game when called, so they show its state at that moment.
 */
package norsara.files.events;

import java.util.List;
import java.util.UUID;

import norsara.files.objects.normalGame;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class DBDLGameEndEvent extends Event {

	private normalGame nG;
	/**
	 * Bukkit needs the instance getHandlers and the static getHandlerList to return this same
	 * shared list so that listeners for this event get called.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	public DBDLGameEndEvent(normalGame nG) {
		
		this.nG = nG;
		
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public List<UUID> getAllPlayers(){
		
		return nG.getPlayersInGame();
		
	}
	
	public List<UUID> getHunted(){
		
		return nG.getHunted();
		
	}
	
	public UUID getHunter() {
		return nG.getHunter();
	}
	
	public normalGame getGame() {
		return nG;
	}
	
}
