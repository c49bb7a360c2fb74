/*
 * Handles the reload command. For the aliases psreload or msreload, a sender with mshops.admin or
 * mshops.reload gets the config reloaded, the plugin disabled and enabled again, and a prefixed
 * reload message. A sender lacking both permissions gets a no-permission error, and any other
 * alias gets a usage error. Each reply is built from plugin.getMessage text with '&' colour codes
 * translated.
 */
package net.pelvidex.morphie.ms.commands;

import net.md_5.bungee.api.ChatColor;
import net.pelvidex.morphie.ms.MorphShops;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public class ReloadCommand implements CommandExecutor {
	MorphShops plugin;

	public ReloadCommand(MorphShops plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		if (l.equalsIgnoreCase("psreload") || l.equalsIgnoreCase("msreload")) {
				if(s.hasPermission("mshops.admin") || s.hasPermission("mshops.reload")) {
					// This lookup by name only gates the reload; the stored plugin field is what
					// gets reloaded and restarted, and a null lookup sends no reply.
					Plugin pl = Bukkit.getServer().getPluginManager().getPlugin("MorphShops");
					if(pl != null) {
						plugin.reloadConfig();
                        plugin.getServer().getPluginManager().disablePlugin(plugin);
                        plugin.getServer().getPluginManager().enablePlugin(plugin);
						s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Prefix") + plugin.getMessage("ReloadMessage")));
					}
				}else{
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("NoPermission")));
				}
		} else {
			s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("ReloadArgs")));
		}

		// Returning true on every path keeps the server from printing the command's usage text.
		return true;
	}

}
