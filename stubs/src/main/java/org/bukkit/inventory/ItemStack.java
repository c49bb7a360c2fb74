/* Stand-in of the Bukkit server API: an item with its meta, saved in YAML as type, display name and lore. */
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {
	private final Material type;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/**
	 * The amount is not stored, unlike Bukkit, where getAmount returns it.
	 */
	public ItemStack(Material type, int amount, short damage) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	/**
	 * A copy: edits take effect through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		if (meta != null) {
			return meta.clone();
		}
		return type == Material.PLAYER_HEAD ? new SkullMeta() : new ItemMeta();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
	}

	/**
	 * Type, display-name and lore are flat keys; Bukkit puts the meta under a meta entry and adds
	 * the amount when it is not 1.
	 */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		ItemMeta m = getItemMeta();
		if (m.getDisplayName() != null) {
			map.put("display-name", m.getDisplayName());
		}
		if (m.getLore() != null) {
			map.put("lore", m.getLore());
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<?, ?> map) {
		ItemStack item = new ItemStack(Material.matchMaterial(String.valueOf(map.get("type"))));
		ItemMeta m = item.getItemMeta();
		m.setDisplayName((String) map.get("display-name"));
		m.setLore((List<String>) map.get("lore"));
		item.setItemMeta(m);
		return item;
	}

	@Override
	public String toString() {
		ItemMeta m = getItemMeta();
		return type + (damage == 0 ? "" : ":" + damage) + " \"" + m.getDisplayName() + "\"" + (m.getLore() == null ? "" : " " + m.getLore());
	}
}
