/*
 * Stand-in of the HeadDatabase plug-in's API: the plug-in is paid and not served, and its API jar on
 * Maven Central is a compile-time shell whose methods all return null.
 */
package me.arcaniax.hdb.api;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class HeadDatabaseAPI {

	/**
	 * A player head item; the stand-in has no textures to give it.
	 */
	public ItemStack getItemHead(String id) {
		return new ItemStack(Material.PLAYER_HEAD);
	}
}
