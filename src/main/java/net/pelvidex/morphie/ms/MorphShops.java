/*
 * Main plug-in class. On enable it writes the default config.yml, sets up the messages and advert
 * files, and keeps the plug-in version. It creates the HeadDatabase API only when a plug-in of
 * that name is installed, then binds three commands and one listener, each given this instance.
 * getMessage and getMessageList read the messages file loaded in onEnable, so they work only after
 * it has run.
 */
package net.pelvidex.morphie.ms;

import java.util.List;

import me.arcaniax.hdb.api.HeadDatabaseAPI;
import net.pelvidex.morphie.ms.commands.ReloadCommand;
import net.pelvidex.morphie.ms.commands.ResetAdvertCommand;
import net.pelvidex.morphie.ms.commands.ShopsCommand;
import net.pelvidex.morphie.ms.events.ChestShop;
import net.pelvidex.morphie.ms.files.AdvertisementList;
import net.pelvidex.morphie.ms.files.Messages;

import org.bukkit.plugin.java.JavaPlugin;

public class MorphShops extends JavaPlugin {

	/**
	 * Set only when the HeadDatabase plug-in is installed.
	 */
	public HeadDatabaseAPI api;
	public String Version;
	private Messages messages;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		messages = new Messages();
		messages.setup();
		new AdvertisementList().setup();
		Version = getDescription().getVersion();
		if(getServer().getPluginManager().getPlugin("HeadDatabase") != null) {
			api = new HeadDatabaseAPI();
		}
		getCommand("pshops").setExecutor(new ShopsCommand(this));
		getCommand("psreload").setExecutor(new ReloadCommand(this));
		getCommand("psreset").setExecutor(new ResetAdvertCommand(this));
		getServer().getPluginManager().registerEvents(new ChestShop(this), this);
	}

	public String getMessage(String path) {
		return messages.messagesCFG.getString(path);
	}

	public List<String> getMessageList(String path) {
		return messages.messagesCFG.getStringList(path);
	}
}
