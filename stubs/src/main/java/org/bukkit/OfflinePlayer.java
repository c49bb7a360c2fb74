/* Stand-in of the Bukkit server API: a player the server knows, online or not. */
package org.bukkit;

import java.util.UUID;

public class OfflinePlayer {
	private final UUID uuid;
	private final String name;

	public OfflinePlayer(UUID uuid, String name) {
		this.uuid = uuid;
		this.name = name;
	}

	/**
	 * Null for a player who never joined.
	 */
	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}
}
