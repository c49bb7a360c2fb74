/* Stand-in of the Bukkit server API: a configuration whose dotted paths are nested sections, with defaults. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public abstract class FileConfiguration {
	protected Map<String, Object> root = new LinkedHashMap<>();
	private Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	public class Options {
		private boolean copyDefaults;

		/**
		 * With true, save writes the defaults that the file lacks.
		 */
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults.root;
	}

	public void addDefault(String path, Object value) {
		put(defaults, path, value);
	}

	/**
	 * An ItemStack is kept as its serialized form, so that save writes it.
	 */
	public void set(String path, Object value) {
		// A null value stays as a key holding null, which get skips for the default and save
		// writes out; Bukkit removes the key instead.
		put(root, path, value instanceof ItemStack ? ((ItemStack) value).serialize() : value);
	}

	public Object get(String path) {
		Object value = find(root, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean value && value;
	}

	/**
	 * Empty, never null, when the value is not a list.
	 */
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		// Every element, maps included, becomes a string; Bukkit keeps only strings and primitive
		// wrappers.
		if (get(path) instanceof List<?> values) {
			for (Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

	public ItemStack getItemStack(String path) {
		return get(path) instanceof Map<?, ?> map ? ItemStack.deserialize(map) : null;
	}

	public abstract void save(File file) throws IOException;

	protected Map<String, Object> values() {
		if (options.copyDefaults) {
			merge(defaults, root);
		}
		return root;
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> map, String path, Object value) {
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(map.get(keys[i]) instanceof Map)) {
				map.put(keys[i], new LinkedHashMap<String, Object>());
			}
			map = (Map<String, Object>) map.get(keys[i]);
		}
		map.put(keys[keys.length - 1], value);
	}

	private static Object find(Object value, String path) {
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> to) {
		from.forEach((key, value) -> {
			if (!to.containsKey(key)) {
				to.put(key, value);
			} else if (to.get(key) instanceof Map && value instanceof Map) {
				merge((Map<String, Object>) value, (Map<String, Object>) to.get(key));
			}
		});
	}
}
