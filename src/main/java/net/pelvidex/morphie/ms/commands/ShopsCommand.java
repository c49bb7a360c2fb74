/*
 * Opens a 54-slot menu showing every advertised shop for the aliases pshops, mshops or
 * playershops. The advert list holds player UUID strings. For each one, an icon is built from
 * settings.advert-menu-item: a stored or blank player head, a HeadDatabase head looked up by id,
 * or a plain material. The icon is titled with the owner's name and given lore from
 * PlayerData.Lore, or a locked-shop line. Online and offline owners take two parallel branches
 * that differ only in using Player or OfflinePlayer. The bottom row is then filled with panes
 * around a credits item or a further pane in slot 49.
 */
package net.pelvidex.morphie.ms.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.pelvidex.morphie.ms.MorphShops;
import net.pelvidex.morphie.ms.files.AdvertisementList;
import net.pelvidex.morphie.ms.files.PlayerDataMethods;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ShopsCommand implements CommandExecutor {
	MorphShops plugin;

	public ShopsCommand(MorphShops pl) {
		this.plugin = pl;
	}

	@Override
	public boolean onCommand(CommandSender s, Command c, String l, String[] args) {
		// Alias matching ignores case; any other alias falls through and returns true with no
		// reply.
		if (l.equalsIgnoreCase("pshops") || l.equalsIgnoreCase("mshops") || l.equalsIgnoreCase("playershops")) {
				if(s.hasPermission("mshops.shopmenu")) {
					// Only a player can open the menu; the console gets no reply.
					if(!(s instanceof Player)) {
						return true;
					}
					final Player p = (Player) s;

					// A sleeping player gets neither a menu nor a message.
					if(!p.isSleeping()) {

						// With a null holder, the inventory belongs to no block or entity; 54
						// slots make six rows of nine, and the sixth row (slots 45 to 53) is the
						// footer.
						final Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&',  plugin.getMessage("Menu.Title")));

						List<String> list = new AdvertisementList().getAdverts();

						// An empty list sends two error lines and opens nothing.
						if(list.isEmpty()){
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("Advert.NoAdverts")));
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("Advert.Usage")));

						}else{

							for (int i = 0; i < list.size(); i++) {
								// Each entry must be a UUID string, since UUID.fromString throws
								// IllegalArgumentException otherwise.
								UUID uuid = UUID.fromString(list.get(i));
								// Bukkit.getPlayer returns null for an owner who is not online,
								// which sends the entry to the OfflinePlayer branch.
								Player person = Bukkit.getPlayer(uuid);

								// Reading headDatabase inside the loop matters: the plain-item
								// branches set it to false, and this fresh read restores the
								// configured value for the next entry.
								Boolean headDatabase = plugin.getConfig().getBoolean("settings.advert-menu-item.head-database");
								String headID = plugin.getConfig().getString("settings.advert-menu-item.head-id");
								String item = plugin.getConfig().getString("settings.advert-menu-item.item");
								// Only one of skullm and itemm is set for each icon, and
								// headDatabase afterwards tells which one; the lore and
								// setItemMeta steps pick by it.
								SkullMeta skullm = null;
								ItemMeta itemm = null;

								if(person != null) {
									ItemStack skull = null;
									// Three icon choices: head-database true with head-id
									// PLAYER_HEAD uses the head stored for this UUID, or else a
									// blank player head; true with any other id and a loaded
									// HeadDatabase API fetches that head; every other case builds
									// the material named by settings.advert-menu-item.item.
									if (headDatabase && headID.equals("PLAYER_HEAD")) {
										if (new AdvertisementList().getSkull(uuid) != null) {
											skull = new AdvertisementList().getSkull(uuid);
										} else {
											skull = new ItemStack(Material.PLAYER_HEAD);
										}
										skullm = (SkullMeta) skull.getItemMeta();

										// Every PLAYER in Menu.ShopTitle is replaced with the
										// owner's name; a title "&aPLAYER's Shop" for Steve
										// becomes "&aSteve's Shop" before colour translation.
										skullm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", person.getName())));

									} else if (headDatabase && !headID.equals("PLAYER_HEAD") && plugin.api != null) {
										skull = plugin.api.getItemHead(headID);
										skullm = (SkullMeta) skull.getItemMeta();
										skullm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", person.getName())));
									} else {
										skull = new ItemStack(Material.matchMaterial(item));
										itemm = skull.getItemMeta();
										itemm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", person.getName())));
										// The plain item's meta is itemm, also when a head-id finds no HeadDatabase.
										headDatabase = false;
									}

									// When the stored lore is null, the icon gets no lore at all,
									// not even the locked-shop line.
									List<String> shopLore = new PlayerDataMethods(plugin).getStringList(person.getUniqueId(), "PlayerData.Lore");
									if (shopLore != null) {
										if(!new ShopCommand(plugin).isLocked(person)) {
											// One to three stored lines are shown, each
											// colour-translated; an empty list or four or more
											// lines is replaced by the single Menu.DefaultShopLore
											// line, so five stored lines show only the default.
											if (shopLore.size() == 1) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}

											} else if (shopLore.size() == 2) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(1)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}

											} else if (shopLore.size() == 3) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(1)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(2)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}
											} else {
												ArrayList<String>lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.DefaultShopLore")));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}
											}
										}else{
											// A locked shop shows only Menu.LockedShop, whatever
											// lore is stored.
											shopLore = new ArrayList<>();
											shopLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.LockedShop")));
											if(headDatabase) {
												skullm.setLore(shopLore);
											}else{
												itemm.setLore(shopLore);
											}
										}
									}
									// Bukkit's getItemMeta hands out a copy, so the title and lore
									// reach the item only through this setItemMeta.
									if(headDatabase) {
										skull.setItemMeta(skullm);
									}else{
										skull.setItemMeta(itemm);
									}
									// addItem places the icon in the first free slot, so icons
									// fill from slot 0 in advert order; an icon landing in slots
									// 45 to 53 is overwritten by the footer, and once all 54 slots
									// are full addItem keeps no more.
									inv.addItem(skull);
								}else {
									// This branch repeats the online one, taking the name, the
									// player data and the lock state from the OfflinePlayer.
									OfflinePlayer operson = Bukkit.getServer().getOfflinePlayer(uuid);

									ItemStack skull = null;

									// Same three icon choices as for an online owner: a stored or
									// blank player head, a HeadDatabase head by id, or the
									// configured material.
									if (headDatabase && headID.equals("PLAYER_HEAD")) {
										if (new AdvertisementList().getSkull(uuid) != null) {
											skull = new AdvertisementList().getSkull(uuid);
										} else {
											skull = new ItemStack(Material.PLAYER_HEAD);
										}
										skullm = (SkullMeta) skull.getItemMeta();

										skullm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", operson.getName())));

									} else if (headDatabase && !headID.equals("PLAYER_HEAD") && plugin.api != null) {
										skull = plugin.api.getItemHead(headID);
										skullm = (SkullMeta) skull.getItemMeta();
										skullm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", operson.getName())));
									} else {
										skull = new ItemStack(Material.matchMaterial(item));
										itemm = skull.getItemMeta();
										itemm.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.ShopTitle").replace("PLAYER", operson.getName())));
										// The plain item's meta is itemm, also when a head-id finds no HeadDatabase.
										headDatabase = false;
									}

									// The lore lookup is keyed by the UUID of the OfflinePlayer,
									// which belongs to the same advert entry.
									List<String> shopLore = new PlayerDataMethods(plugin).getStringList(operson.getUniqueId(), "PlayerData.Lore");
									if (shopLore != null) {
										// An offline owner is checked through isLockedo, which
										// takes an OfflinePlayer.
										if(!new ShopCommand(plugin).isLockedo(operson)) {
											if (shopLore.size() == 1) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}

											} else if (shopLore.size() == 2) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(1)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													// Up to three stored lines are kept for offline
													// owners too; any other count shows
													// Menu.DefaultShopLore.
													itemm.setLore(lore);
												}

											} else if (shopLore.size() == 3) {
												ArrayList<String> lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(0)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(1)));
												lore.add(ChatColor.translateAlternateColorCodes('&', shopLore.get(2)));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}
											} else {
												ArrayList<String>lore = new ArrayList<>();
												lore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.DefaultShopLore")));
												if(headDatabase) {
													skullm.setLore(lore);
												}else{
													itemm.setLore(lore);
												}
											}
										}else{
											shopLore = new ArrayList<>();
											shopLore.add(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.LockedShop")));
											if(headDatabase) {
												skullm.setLore(shopLore);
											}else{
												itemm.setLore(shopLore);
											}
										}
									}
									// As in the online branch, the live meta is written back
									// before the icon is added.
									if(headDatabase) {
										skull.setItemMeta(skullm);
									}else{
										skull.setItemMeta(itemm);
									}
									inv.addItem(skull);
								}
							}

							// The footer filler is a legacy stained glass pane with data value 15,
							// named with a single space so that hovering shows no text.
							ItemStack glass = new ItemStack(Material.LEGACY_STAINED_GLASS_PANE, 1, (short) 15); //create menu item
							ItemMeta glassMeta = glass.getItemMeta(); //get item meta data
							glassMeta.setDisplayName(" ");
							glass.setItemMeta(glassMeta);

							// Slot 49, the middle of the bottom row, is left out here and filled
							// below.
							inv.setItem(45, glass);//set the items to the menu
							inv.setItem(46, glass); //set the items to the menu
							inv.setItem(47, glass); //set the items to the menu
							inv.setItem(48, glass); //set the items to the menu

							inv.setItem(50, glass); //set the items to the menu
							inv.setItem(51, glass); //set the items to the menu
							inv.setItem(52, glass); //set the items to the menu
							inv.setItem(53, glass); //set the items to the menu

							if(plugin.getConfig().getBoolean("settings.plugin-credits.enabled")) {
								// The credits item's material comes from
								// settings.plugin-credits.item through Material.matchMaterial.
								ItemStack Art = new ItemStack(Material.matchMaterial(plugin.getConfig().getString("settings.plugin-credits.item"))); //create menu item
								ItemMeta ArtMeta = Art.getItemMeta(); //get item meta data
								// Menu.CreditsLore needs at least five entries, since index 4 is
								// read. Entry 0 has every VERSION replaced by plugin.Version,
								// entries 1 to 3 follow a blank line, and entry 4 follows a second
								// blank line, which makes seven lore lines.
								List<String> creditsLore = plugin.getMessageList("Menu.CreditsLore");
								ArrayList<String> Artlore = new ArrayList<>();
								Artlore.add(ChatColor.translateAlternateColorCodes('&', creditsLore.get(0).replaceAll("VERSION", plugin.Version)));
								Artlore.add("");
								Artlore.add(ChatColor.translateAlternateColorCodes('&',  creditsLore.get(1)));
								Artlore.add(ChatColor.translateAlternateColorCodes('&',  creditsLore.get(2)));
								Artlore.add(ChatColor.translateAlternateColorCodes('&',  creditsLore.get(3)));
								Artlore.add("");
								Artlore.add(ChatColor.translateAlternateColorCodes('&',  creditsLore.get(4)));
								ArtMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("Menu.CreditsTitle")));
								ArtMeta.setLore(Artlore);
								Art.setItemMeta(ArtMeta);
								inv.setItem(49, Art); //set the items to the menu
							}else{
								// With credits disabled, slot 49 gets the same pane, so the footer
								// row is unbroken.
								inv.setItem(49, glass); //set the items to the menu
							}

							// The menu opens only when at least one advert exists.
							p.openInventory(inv);
						}

					}
				}else{
					s.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessage("ErrorPrefix") + plugin.getMessage("NoPermission")));
				}
		}

		// Returns true on every path, including a console sender or a sleeping player.
		return true;
	}
}
