/* Stand-in of the Bukkit server API: an online player, driven by the console lines of the stand-in server. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends OfflinePlayer implements CommandSender {
	private final Server server;
	public boolean online, op;

	public Player(Server server, UUID uuid, String name) {
		super(uuid, name);
		this.server = server;
	}

	@Override
	public void sendMessage(String message) {
		server.print(getName(), message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || server.isDefaultPermission(permission);
	}

	public boolean isSleeping() {
		return false;
	}

	/**
	 * Prints the title and one line per filled slot.
	 */
	public void openInventory(Inventory inventory) {
		server.print(getName(), "opens \"" + inventory.getTitle() + "\"");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.print(getName(), slot + " " + inventory.getItem(slot));
			}
		}
	}
}
