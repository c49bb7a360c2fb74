/*
 * Creates messages.yml in the plugin data folder on first run, filled with chat, command-help and
 * menu texts, and keeps the parsed file in the public messagesCFG field. setup must run first,
 * because it sets messagesFile, which saveMessages and reloadMessages use without a check.
 * Defaults are written only when the file is missing, so an existing file is loaded exactly as it
 * stands.
 */
package net.pelvidex.morphie.ms.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.pelvidex.morphie.ms.MorphShops;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {
	
	/**
	 * Looked up through Bukkit's JavaPlugin.getPlugin when the object is built. The plugin's data
	 * folder decides where messages.yml lives.
	 */
	private MorphShops plugin = MorphShops.getPlugin(MorphShops.class);
	public FileConfiguration messagesCFG;
	public File messagesFile;
	
	/**
	 * Creates the data folder if needed, then creates and fills messages.yml only if the file does
	 * not exist yet. Both paths end by parsing the file from disk into messagesCFG.
	 */
	public void setup() {
		if(!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		messagesFile = new File(plugin.getDataFolder(), "messages.yml");
		// An existing file skips every default below, so a key added here later never reaches a
		// server that already has messages.yml.
		if(!messagesFile.exists()) {
			try {
				messagesFile.createNewFile();
				messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);
				
				// The texts keep their & colour codes and placeholder words such as COST, PLAYER
				// and VERSION exactly as written. This class neither substitutes nor translates
				// any of them.
				messagesCFG.addDefault("Prefix", "&9&lMorphShops &8&l\u2799 ");
				messagesCFG.addDefault("ErrorPrefix", "&8[&9&l!&8] ");
				messagesCFG.addDefault("NoPermission", "&7Invalid permissions!");
				messagesCFG.addDefault("NoPlayer", "&7Player does not exist!");
				messagesCFG.addDefault("NoSetShop", "&7You haven't set a shop yet! &8(&b/setps&8)");
				messagesCFG.addDefault("NoPlayerSetShop", "&7This player hasn't set a shop yet!");
				messagesCFG.addDefault("NoMoney", "&7Invalid funds! &8(&bCost&8: &7COST&8)");
				messagesCFG.addDefault("NoArgs", "&7Invalid args. Use &b/ps &7for commands!");
				messagesCFG.addDefault("PlayerNameChange", "&7Player shop cannot be found! Name change?");
				
				// A dotted key is saved as a nested section. For example, Advert.Message becomes a
				// Message entry under an Advert section, next to the other Advert keys.
				messagesCFG.addDefault("Advert.Message", "&7Advert successfully purchased for &bCOST&7! &7Be sure to check out &b/ps advertise lore &7to add a advert message!");
				messagesCFG.addDefault("Advert.AlreadyPurchased", "&7You already have an advert! Use &b/ps advertise lore &7to add a personal message to your advert!");
				messagesCFG.addDefault("Advert.ListFull", "&7Advert list is currently full! Wait until there is a advert reset to try agian.");
				messagesCFG.addDefault("Advert.ResetBroadcast", "&7Adverts have been reset! Use &b/ps advertise &7 to buy a new spot!");
				messagesCFG.addDefault("Advert.NoAdverts", "&7There are currently no adverts!");
				messagesCFG.addDefault("Advert.Usage", "&7Use &b/ps advertise &7to buy one!");
				messagesCFG.addDefault("Advert.LoreAdded", "&7Added lore line!");
				messagesCFG.addDefault("Advert.LoreFull", "&7You have 3 lore lines set! &8(&b/ps advertise lore delete &7to reset them!&8)");
				messagesCFG.addDefault("Advert.LoreDeleted", "&7Lore successfully deleted!");
				messagesCFG.addDefault("Advert.ConfirmMessage", "&7Type &b/ps advertise &7again to confirm! This will cost&8: &bCOST");
				
				
				messagesCFG.addDefault("Commands.Header", "&7-------- &9&lMorphShops Commands &7-------");
				messagesCFG.addDefault("Commands.SetPs", "&b/setps &8- &7Sets your player shop at your current location.");
				messagesCFG.addDefault("Commands.Pshops", "&b/pshops &8 - &7Opens the shop advertisement menu.");
				messagesCFG.addDefault("Commands.MyPs", "&b/myps &8- &7Teleports you to your shop. &8(&7If one is set.&8)");
				messagesCFG.addDefault("Commands.PsPlayer","&b/ps <player> &8- &7Teleports you to another player's shop. &8(&7If one is set.&8)");
				messagesCFG.addDefault("Commands.PsLock", "&b/ps lock &8- &7Locks OR unlocks your shop. &8(&7Toggle&8)");
				messagesCFG.addDefault("Commands.PsRemove", "&b/ps remove &8- &7Deletes your shop &bAND &7advertisement!");
				messagesCFG.addDefault("Commands.PsAdvertise", "&b/ps advertise &8- &7Buy an advert spot for a set cost.");
				messagesCFG.addDefault("Commands.PsLore", "&b/ps advertise lore <lore> &8- &7Adds a custom message to your advert. &8(&7Only up to 3 lines!&8)");
				messagesCFG.addDefault("Commands.PsLoreDelete", "&b/ps advertise lore delete &8- &7Reset all lore lines!");
				messagesCFG.addDefault("Commands.PsReset", "&9[ADMIN] &b/psreset &8- &7Resets the advert list!");
				messagesCFG.addDefault("Commands.PsReload", "&9[ADMIN] &b/psreload &8- &7Reloads all plugin files!");
				messagesCFG.addDefault("Commands.Footer", "&7------------------ &8[&9&l!&8] &7------------------");
				
				
				messagesCFG.addDefault("LockedShopMessage", "&7This user's shop is currently locked!");
				messagesCFG.addDefault("LockedMessage", "&7Shop has been locked, use &b/ps lock &7to unlock!");
				messagesCFG.addDefault("UnLockedMessage", "&7Shop has been unlocked, use &b/ps lock &7to lock!");
				
				// This list is stored as a YAML list under Menu.CreditsLore, so that key must be
				// read with getStringList, not getString. Its first line holds the VERSION token.
				List<String> list = new ArrayList<String>();
				list.add("&9&lVersion&8: &7VERSION");
				list.add("&bCode Contributors&8:");
				list.add("&8- &7DevAlpha");
				list.add("&8- &7DevBeta");
				list.add("&b&oClick for spigot link!");
				
				messagesCFG.addDefault("Menu.Title", "&9&lMorphShops&8: &bPlayer Adverts!");
				messagesCFG.addDefault("Menu.ShopTitle", "&9PLAYER's &bshop.");
				messagesCFG.addDefault("Menu.DefaultShopLore", "&bCome to my shop I've got much product!");
				messagesCFG.addDefault("Menu.LockedShop", "&bShop currently locked by &9owner!");
				messagesCFG.addDefault("Menu.CreditsTitle", "&9&lCredits&8:");
				messagesCFG.addDefault("Menu.CreditsLore", list);

				messagesCFG.addDefault("ReloadMessage", "&7Plugin files successfully reloaded.");
				messagesCFG.addDefault("ReloadArgs", "&7Invalid arguments! &8(&b/psreload&8)");
				
				messagesCFG.addDefault("RemoveConfirmMessage", "&7Type &b/ps remove &7again to confirm! This will &bdelete &7your advertisement &bAND &7playershop.");
				messagesCFG.addDefault("RemoveMessage", "&7Your shop has been successfully removed!");
				messagesCFG.addDefault("SetShop.Message", "&7Your shop has been successfully created!");
				messagesCFG.addDefault("SetShop.ConfirmMessage", "&7Type &b/setps &7again to confirm!");
				messagesCFG.addDefault("SetShop.ConfirmPriceMessage", "&7Type &b/setps &7again to confirm! This will cost&8: &bCOST");
				messagesCFG.addDefault("ToShopMessage", "&7Teleporting to &bPLAYER's &7shop.");
				messagesCFG.addDefault("ToOwnShopMessage", "&7Teleporting to &byour &7shop.");
				
				messagesCFG.addDefault("UnsafeShop.LavaNearMessage", "&7Unsafe shop location! &8(&bTo close to lava.&8)");
				messagesCFG.addDefault("UnsafeShop.FloatingBlockMessage", "&7Unsafe shop location! &8(&bOn a floating block.&8)");
				
				// copyDefaults(true) makes save write each addDefault value into the file as a
				// real value. Without it, the saved file would be empty.
				messagesCFG.options().copyDefaults(true);
				saveMessages();
			} catch (IOException e) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the messages.yml file");
			}
			
		}
		// Reparsing replaces the object that held the defaults, so the result contains only what
		// is in the file. A key removed from the file by hand then reads as absent.
		messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);
	}
	
	/**
	 * Writes the current messagesCFG to messagesFile. An IOException is reported to the console
	 * instead of being thrown.
	 */
	public void saveMessages() {
		try {
			messagesCFG.save(messagesFile);
		} catch (IOException e) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the messages.yml file");
		}
	}
	
	/**
	 * Rereads messages.yml into a new messagesCFG, picking up hand edits. Any changes made only in
	 * memory are dropped.
	 */
	public void reloadMessages() {
		messagesCFG = YamlConfiguration.loadConfiguration(messagesFile);
	}
	
}
