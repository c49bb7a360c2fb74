package net.pelvidex.morphie.ms.files;

import java.io.File;
import java.util.List;
import java.util.UUID;

import net.pelvidex.morphie.ms.MorphShops;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A player's data is the file playerdata/<uuid>.yml in the data folder.
 */
public class PlayerDataMethods {
	MorphShops plugin;

	public PlayerDataMethods(MorphShops pl) {
		this.plugin = pl;
	}

	public File getFile(UUID uuid) {
		return new File(plugin.getDataFolder(), "playerdata/" + uuid + ".yml");
	}

	/**
	 * Null when the player has no data file.
	 */
	public List<String> getStringList(UUID uuid, String path) {
		if(!getFile(uuid).exists()) {
			return null;
		}
		return YamlConfiguration.loadConfiguration(getFile(uuid)).getStringList(path);
	}

	public boolean getBoolean(UUID uuid, String path) {
		return YamlConfiguration.loadConfiguration(getFile(uuid)).getBoolean(path);
	}
}
