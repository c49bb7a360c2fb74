/*
 * Stores the list of advert buyers and one skull item per player in advertlist.yml in the plugin
 * data folder. Each getter and setter rebuilds the file path and reparses the file before it acts,
 * so advertCFG matches the disk right after such a call and hand edits are picked up.
 */
package net.pelvidex.morphie.ms.files;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;

import net.pelvidex.morphie.ms.MorphShops;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public class AdvertisementList implements Listener {
	
	private MorphShops plugin = MorphShops.getPlugin(MorphShops.class);
	public FileConfiguration advertCFG;
	public File advertFile;
	
	public void setup() {
		if(!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		if(!advertFile.exists()) {
			try {
				advertFile.createNewFile();
				advertCFG = YamlConfiguration.loadConfiguration(advertFile);
				advertCFG.addDefault("advertisement-players", "");
				advertCFG.options().copyDefaults(true);
				saveAdverts();
			} catch (IOException e) {
				Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not create the advertlist.yml file");
			}	
		}
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
	}
	
	public void saveAdverts() {
		try {
			advertCFG.save(advertFile);
		} catch (IOException e) {
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Could not save the advertlist.yml file");
		}
	}
	
	/**
	 * Only the file is deleted. advertCFG keeps its old contents until the next getter or setter
	 * reparses the file that is now gone.
	 */
	public void resetFile() throws IOException {
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		Files.deleteIfExists(advertFile.toPath());
	}
	
	public void setAdverts(List<String> players) {
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
		// The reload above keeps any skull entries already in the file, and only the
		// advertisement-players list is replaced. For example, ["a","b"] overwrites whatever list
		// was there before.
		advertCFG.set("advertisement-players", players);
		saveAdverts();
	}
	public void saveSkull(UUID uuid, ItemStack skull) {
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
		// Each skull is stored at the top level under the player's UUID string, next to the
		// advertisement-players key.
		advertCFG.set(uuid.toString(), skull);
		saveAdverts();	
	}
	
	public List<String> getAdverts() {
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
		// Returns an empty list when the key is missing. The "" default that setup writes is not a
		// list, so it also reads as empty.
		return advertCFG.getStringList("advertisement-players");
	}
	
	public ItemStack getSkull(UUID uuid) {
		advertFile = new File(plugin.getDataFolder(), "advertlist.yml");
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
		// Returns null when no skull is stored for that UUID.
		return advertCFG.getItemStack(uuid.toString());
	}
	
	public void reloadAdverts() {
		advertCFG = YamlConfiguration.loadConfiguration(advertFile);
	}
	
}
