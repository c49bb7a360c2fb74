/* Stand-in of the Bukkit server API: the meta of a PLAYER_HEAD. */
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
}
