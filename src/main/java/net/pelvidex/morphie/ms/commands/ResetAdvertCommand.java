/*
 * Handles the reset command for the aliases psreset or msreset. A sender with mshops.admin or
 * mshops.reset gets the advert list cleared, the advert file reset and set up again, and a reset
 * notice broadcast to all players. Each step uses a new AdvertisementList instance. A null advert
 * list brings a no-adverts error, a missing permission brings a no-permission error, and any other
 * alias gets no reply.
 */
package net.pelvidex.morphie.ms.commands;

import java.io.IOException;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.pelvidex.morphie.ms.MorphShops;
import net.pelvidex.morphie.ms.files.AdvertisementList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ResetAdvertCommand implements CommandExecutor {
	MorphShops plugin;

	public ResetAdvertCommand(MorphShops pl) {
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (l.equalsIgnoreCase("psreset") || l.equalsIgnoreCase("msreset")) {
				if(s.hasPermission("mshops.admin") || s.hasPermission("mshops.reset")) {
					List<String> adverts = new AdvertisementList().getAdverts();
					if(adverts != null) {
						adverts.clear();

						// An IOException is printed, and the file is neither set up again nor
						// announced as reset.
						try {
							new AdvertisementList().resetFile();
						} catch (IOException e) {
							e.printStackTrace();
							return true;
						}
						// setup runs only after resetFile returned without an exception.
						new AdvertisementList().setup();

						plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + plugin.getMessage("Advert.ResetBroadcast"))); //alert all players of the broadcast
					}else{
						s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("Advert.NoAdverts")));
					}
				}else{
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("NoPermission")));
				}
		}
		// Every path returns true, so the server never prints the command's usage text.
		return true;
	}
}
