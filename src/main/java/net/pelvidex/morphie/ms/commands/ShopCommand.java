/*
 * Answers whether a player's shop is locked by reading PlayerData.Locked from that player's data
 * file on every call; a missing file or key gives false.
 */
package net.pelvidex.morphie.ms.commands;

import net.pelvidex.morphie.ms.MorphShops;
import net.pelvidex.morphie.ms.files.PlayerDataMethods;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class ShopCommand {
	MorphShops plugin;

	public ShopCommand(MorphShops pl) {
		this.plugin = pl;
	}

	public boolean isLocked(Player p) {
		return isLockedo(p);
	}

	public boolean isLockedo(OfflinePlayer p) {
		return new PlayerDataMethods(plugin).getBoolean(p.getUniqueId(), "PlayerData.Locked");
	}
}
