/* Stand-in of the Bukkit server API: the materials the plug-in and its config.yml name. */
package org.bukkit;

public enum Material {
	BOOK, LEGACY_STAINED_GLASS_PANE, PLAYER_HEAD;

	/**
	 * Null for an unknown name.
	 */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase().replace(' ', '_'));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
