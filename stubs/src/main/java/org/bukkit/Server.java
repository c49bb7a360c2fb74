/*
 * Stand-in of the Minecraft server, which is not rebuilt here: it loads plugin.yml, enables the plug-in
 * named by its main, binds its commands and aliases, then reads console lines until the input ends:
 * "join NAME", "quit NAME", "op NAME", "NAME /label args..." and "console /label args...".
 * Program arguments name other plug-ins to treat as installed; they do nothing else.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final File root;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> defaultPermissions = new HashSet<>();
	private final Map<UUID, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			print("console", message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8), args);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.line(line);
		}
		server.stop();
	}

	/**
	 * Plug-ins keep their data in plugins/NAME under root.
	 */
	public Server(File root, PrintStream out, String... installed) {
		this.root = root;
		this.out = out;
		Bukkit.server = this;
		for (String name : installed) {
			JavaPlugin other = new JavaPlugin() {
			};
			other.init(this, new PluginDescriptionFile(Map.of("name", name)));
			pluginManager.addPlugin(other);
		}
	}

	@SuppressWarnings("unchecked")
	public void start() throws ReflectiveOperationException {
		Map<String, Object> yaml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		PluginDescriptionFile description = new PluginDescriptionFile(yaml);
		plugin = (JavaPlugin) Class.forName((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		pluginManager.addPlugin(plugin);
		((Map<String, Map<String, Object>>) yaml.get("commands")).forEach((name, command) -> {
			PluginCommand pluginCommand = new PluginCommand();
			commands.put(name, pluginCommand);
			for (Object alias : (List<Object>) command.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString(), pluginCommand);
			}
		});
		((Map<String, Map<String, Object>>) yaml.get("permissions")).forEach((name, permission) -> {
			// Only default: true counts here. Bukkit also reads op, not op and false, so a
			// permission with default not op is withheld from players in this stub.
			// Player.hasPermission also gives an operator every permission, even one with default
			// false.
			if (Boolean.TRUE.equals(permission.get("default"))) {
				defaultPermissions.add(name);
			}
		});
		pluginManager.enablePlugin(plugin);
		out.println("Enabled " + plugin.getName() + " " + description.getVersion());
	}

	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	/**
	 * Carries out one console line.
	 */
	public void line(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length == 2 && words[0].equals("join")) {
			Player player = player(words[1]);
			player.online = true;
			out.println("UUID of player " + words[1] + " is " + player.getUniqueId());
		} else if (words.length == 2 && words[0].equals("quit")) {
			player(words[1]).online = false;
		} else if (words.length == 2 && words[0].equals("op")) {
			player(words[1]).op = true;
		} else if (words.length >= 2 && words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : getPlayer(player(words[0]).getUniqueId());
			if (sender == null) {
				out.println(words[0] + " is not online");
			} else {
				dispatch(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			}
		} else if (!line.isBlank()) {
			out.println("Unknown console line: " + line);
		}
	}

	private void dispatch(CommandSender sender, String label, String[] args) {
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
			return;
		}
		try {
			// The boolean from execute is dropped and no usage is shown, whereas Bukkit sends the
			// command's usage message when its executor returns false.
			command.execute(sender, label, args);
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace(out);
		}
	}

	/**
	 * The player of that name, known from now on; the uuid is the one an offline-mode server gives.
	 */
	private Player player(String name) {
		UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		return players.computeIfAbsent(uuid, id -> new Player(this, id, name));
	}

	public void print(String who, String text) {
		out.println("[" + who + "] " + text);
	}

	public boolean isDefaultPermission(String permission) {
		return defaultPermissions.contains(permission);
	}

	public File getWorldContainer() {
		return root;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public void broadcastMessage(String message) {
		print("broadcast", message);
	}

	public Player getPlayer(UUID uuid) {
		Player player = players.get(uuid);
		return player != null && player.online ? player : null;
	}

	/**
	 * A player who never joined has no name.
	 */
	public OfflinePlayer getOfflinePlayer(UUID uuid) {
		return players.containsKey(uuid) ? players.get(uuid) : new OfflinePlayer(uuid, null);
	}
}
