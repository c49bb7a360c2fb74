/*
 * Bukkit event listener that only stores the plugin it is given.
 */
package net.pelvidex.morphie.ms.events;

import net.pelvidex.morphie.ms.MorphShops;

import org.bukkit.event.Listener;

public class ChestShop implements Listener {
	
	MorphShops plugin;
	public ChestShop(MorphShops pl) {
		plugin = pl;
	}
}
