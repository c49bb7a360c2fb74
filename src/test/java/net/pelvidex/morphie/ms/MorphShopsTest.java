/*
 * Runs the plug-in on the stub Bukkit server in a new folder per test, feeds it console lines, and
 * checks what it prints and the YAML files left in its data folder. Every server a test starts
 * prints into the same out buffer. Each run or start makes a new server on the same folder, so it
 * sees files written by write and by earlier servers. Tests write config, advert and player files
 * before starting the server.
 */
package net.pelvidex.morphie.ms;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.pelvidex.morphie.ms.files.AdvertisementList;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the stand-in server with console lines, as README's start command does.
 */
class MorphShopsTest {
	/**
	 * These must equal the uuids the stub server gives the names Alice and Bob, or the advert and
	 * player files would not belong to the players who join.
	 */
	static final String ALICE = "10920508-d5d8-3eed-93d2-92f193afe7d7", BOB = "faa5dca3-c3d4-354b-ae1b-dde9e5a14b3b";
	/**
	 * Kept across every server a test starts, so assertions use contains or endsWith rather than
	 * matching the whole output.
	 */
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	Path data;

	@BeforeEach
	void newServerFolder() throws IOException {
		// A new folder per test keeps files from other tests out; data is the path the plug-in's
		// data folder resolves to, so write and read touch its own files.
		data = Files.createTempDirectory(Files.createDirectories(Path.of("target", "servers")), "server").resolve("plugins/MorphShops");
	}

	Server start(String... installed) throws Exception {
		// Two levels above plugins/MorphShops is the server root the stub resolves plug-in folders
		// against.
		Server server = new Server(data.getParent().getParent().toFile(), new PrintStream(out, true, UTF_8), installed);
		server.start();
		return server;
	}

	/**
	 * Starts a fresh server for each call; the returned text also holds the output of servers
	 * started earlier in the same test.
	 */
	String run(String... lines) throws Exception {
		Server server = start();
		for (String line : lines) {
			server.line(line);
		}
		return out.toString(UTF_8);
	}

	void write(String file, String text) throws IOException {
		Files.createDirectories(data.resolve(file).getParent());
		Files.writeString(data.resolve(file), text);
	}

	String read(String file) throws IOException {
		return Files.readString(data.resolve(file));
	}

	@Test
	void startWritesTheFiles() throws Exception {
		run();
		assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8), read("config.yml"));
		assertTrue(read("messages.yml").startsWith("Prefix: '&9&lMorphShops &8&l\u2799 '\n"));
		assertTrue(read("messages.yml").contains("\nAdvert:\n  Message: '&7Advert successfully purchased"));
		assertEquals("advertisement-players: ''\n", read("advertlist.yml"));
	}

	@Test
	void shopsWithNoAdvertsGivesTheHints() throws Exception {
		String out = run("join Alice", "Alice /playershops");
		assertTrue(out.endsWith("[Alice] §8[§9§l!§8] §7There are currently no adverts!\n[Alice] §8[§9§l!§8] §7Use §b/ps advertise §7to buy one!\n"), out);
	}

	@Test
	void shopsOpensTheMenuOfOnlineAndOfflineAdvertisers() throws Exception {
		// Bob joins and quits so the server knows his name while he is offline; his Locked flag
		// replaces his lore with the locked message.
		write("advertlist.yml", "advertisement-players:\n- " + ALICE + "\n- " + BOB + "\n");
		write("playerdata/" + ALICE + ".yml", "PlayerData:\n  Lore:\n  - '&aCheap diamonds'\n  - at spawn\n");
		write("playerdata/" + BOB + ".yml", "PlayerData:\n  Locked: true\n  Lore:\n  - hidden\n");
		String out = run("join Alice", "join Bob", "quit Bob", "Alice /mshops");
		assertTrue(out.contains("[Alice] opens \"§9§lMorphShops§8: §bPlayer Adverts!\"\n"
				+ "[Alice] 0 PLAYER_HEAD \"§9Alice's §bshop.\" [§aCheap diamonds, at spawn]\n"
				+ "[Alice] 1 PLAYER_HEAD \"§9Bob's §bshop.\" [§bShop currently locked by §9owner!]\n"
				+ "[Alice] 45 LEGACY_STAINED_GLASS_PANE:15 \" \"\n"), out);
		assertTrue(out.contains("[Alice] 49 BOOK \"§9§lCredits§8:\" [§9§lVersion§8: §71.0, , §bCode Contributors§8:, "), out);
		// Splitting on n occurrences gives n + 1 pieces here, because the last pane text is
		// followed by its quoted name, so 9 pieces mean 8 panes.
		assertEquals(8, out.split("GLASS_PANE:15").length - 1, out);
	}

	@Test
	void headsNeedNoHeadDatabase() throws Exception {
		write("config.yml", "settings:\n  advert-menu-item:\n    head-database: true\n    head-id: PLAYER_HEAD\n");
		write("advertlist.yml", "advertisement-players:\n- " + ALICE + "\n- " + BOB + "\n");
		write("playerdata/" + ALICE + ".yml", "PlayerData:\n  Lore:\n  - Welcome\n");
		write("playerdata/" + BOB + ".yml", "PlayerData:\n  Lore:\n  - Come by\n");
		String out = run("join Bob", "quit Bob", "join Alice", "Alice /pshops");
		assertTrue(out.contains("[Alice] 1 PLAYER_HEAD \"§9Bob's §bshop.\" [Come by]\n"), out);

		// Another head-id, with HeadDatabase not installed, shows the plain item.
		write("config.yml", "settings:\n  advert-menu-item:\n    head-database: true\n    head-id: '42'\n    item: BOOK\n");
		// Same folder and buffer as the first run; slot 0 showing BOOK can come only from this
		// second server.
		out = run("join Bob", "quit Bob", "join Alice", "Alice /pshops");
		assertTrue(out.contains("[Alice] 0 BOOK \"§9Alice's §bshop.\" [Welcome]\n[Alice] 1 BOOK \"§9Bob's §bshop.\" [Come by]\n"
				+ "[Alice] 45 LEGACY_STAINED_GLASS_PANE:15 \" \"\n"), out);
	}

	@Test
	void headsComeFromHeadDatabaseOrTheSavedSkull() throws Exception {
		write("config.yml", "settings:\n  advert-menu-item:\n    head-database: true\n    head-id: '42'\n");
		write("advertlist.yml", "advertisement-players:\n- " + ALICE + "\n");
		write("playerdata/" + ALICE + ".yml", "PlayerData:\n  Locked: false\n");
		// Naming HeadDatabase as installed makes the plug-in create its api.
		Server server = start("HeadDatabase");
		server.line("join Alice");
		server.line("Alice /pshops");
		assertTrue(out.toString(UTF_8).contains("[Alice] 0 PLAYER_HEAD \"§9Alice's §bshop.\" [§bCome to my shop I've got much product!]\n"));

		write("config.yml", "settings:\n  advert-menu-item:\n    head-database: true\n");
		// With no head-id and no player file, the head must come from the skull saved through
		// AdvertisementList, picked up after /psreload.
		Files.delete(data.resolve("playerdata/" + ALICE + ".yml"));
		ItemStack skull = new ItemStack(Material.PLAYER_HEAD);
		ItemMeta meta = skull.getItemMeta();
		meta.setLore(List.of("saved"));
		skull.setItemMeta(meta);
		new AdvertisementList().saveSkull(UUID.fromString(ALICE), skull);
		server.line("console /psreload");
		server.line("Alice /pshops");
		assertTrue(out.toString(UTF_8).contains("[Alice] 0 PLAYER_HEAD \"§9Alice's §bshop.\" [saved]\n"), out.toString(UTF_8));
	}

	@Test
	void resetEmptiesTheListAndBroadcasts() throws Exception {
		write("advertlist.yml", "advertisement-players:\n- " + ALICE + "\n");
		// Op gives Alice the permission that /psreset needs.
		String out = run("join Alice", "op Alice", "Alice /psreset");
		assertTrue(out.endsWith("[broadcast] §9§lMorphShops §8§l➙ §7Adverts have been reset! Use §b/ps advertise §7 to buy a new spot!\n"), out);
		assertEquals("advertisement-players: ''\n", read("advertlist.yml"));
	}

	@Test
	void reloadMakesAnEditOfMessagesTakeEffect() throws Exception {
		Server server = start();
		// Edits the file after start, so the new text appears only if the reload alias rereads
		// messages.yml.
		write("messages.yml", read("messages.yml").replace("&7Plugin files successfully reloaded.", "Reloaded!"));
		server.line("console /msreload");
		assertTrue(out.toString(UTF_8).endsWith("[console] §9§lMorphShops §8§l➙ Reloaded!\n"), out.toString(UTF_8));
	}

	@Test
	void playerWithoutPermissionCannotReset() throws Exception {
		write("advertlist.yml", "advertisement-players:\n- " + ALICE + "\n");
		// Bob is no operator, so both commands are refused, the advert list keeps Alice and
		// nothing is broadcast.
		String out = run("join Bob", "Bob /msreset", "Bob /psreload");
		assertTrue(out.endsWith("[Bob] §8[§9§l!§8] §7Invalid permissions!\n[Bob] §8[§9§l!§8] §7Invalid permissions!\n"), out);
		assertTrue(read("advertlist.yml").contains(ALICE));
		assertFalse(out.contains("[broadcast]"));
	}
}
