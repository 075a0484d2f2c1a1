/*
 * Static helpers for a knockback free-for-all plugin. They store and read locations as
 * World/X/Y/Z/Yaw/Pitch keys in YAML, build the knockback stick from config.yml, send prefixed
 * chat messages, teleport players to spawns kept in spawn.yml, and keep one sidebar scoreboard per
 * player. createScoreboard adds each board to a shared map, and updater, once started, rereads
 * each owner's playerdata file every 10 ticks to refresh the Deaths and Kills values.
 * removeScoreboard takes a player out of that map. Text from config.yml uses '$' where Minecraft
 * uses '§' for colour codes.
 */
package se.TelveRel.knockback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

import se.TelveRel.knockback.main.Main;

public class API {
	/**
	 * Writes six keys under path and saves the whole configuration to file. For example, path
	 * "KnockbackFFA.Spawn" gives keys such as "KnockbackFFA.Spawn.X". A failed save only prints
	 * the stack trace, so the values then live only in memory.
	 */
	public static void createConfigLocation(Location loc, String path, File file,
			YamlConfiguration cfg) {
		cfg.set(path + ".World", loc.getWorld().getName());
		cfg.set(path + ".X", loc.getX());
		cfg.set(path + ".Y", loc.getY());
		cfg.set(path + ".Z", loc.getZ());
		cfg.set(path + ".Yaw", loc.getYaw());
		cfg.set(path + ".Pitch", loc.getPitch());
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads back the keys createConfigLocation writes, and missing numeric keys read as 0. The
	 * world is looked up by name at call time, so it must already be loaded.
	 */
	public static Location getConfigLocation(String path, YamlConfiguration cfg) {
		World w = Bukkit.getWorld(cfg.getString(path + ".World"));
		double x = cfg.getDouble(path + ".X");
		double y = cfg.getDouble(path + ".Y");
		double z = cfg.getDouble(path + ".Z");
		float yaw = (float) cfg.getDouble(path + ".Yaw");
		float pitch = (float) cfg.getDouble(path + ".Pitch");

		return new Location(w, x, y, z, yaw, pitch);
	}

	/**
	 * Maps each board to its owner. createScoreboard fills it, updater reads it and
	 * removeScoreboard prunes it.
	 */
	private static HashMap<Scoreboard, Player> boards = new HashMap<>();

	/**
	 * Starts a repeating task with no delay and a 10-tick period. Each call starts another task,
	 * and Main calls it once when Scoreboard is true.
	 */
	public static void updater() {
		new BukkitRunnable() {
			@Override
			public void run() {
				for (Scoreboard board : boards.keySet()) {
					Player p = boards.get(board);
					// Reread on every run, so counts written to the player's file elsewhere show
					// up within half a second.
					File playerdata = new File("plugins//KnockbackFFA//playerdata//"
							+ p.getUniqueId().toString() + ".yml");
					YamlConfiguration pcfg = YamlConfiguration.loadConfiguration(playerdata);
					// Only suffixes change here, so the team names must match those registered in
					// createScoreboard.
					board.getTeam("deaths").setSuffix("§6" + pcfg.getInt("Deaths"));
					board.getTeam("empty").setSuffix("§5");
					board.getTeam("kills").setSuffix("§6" + pcfg.getInt("Kills"));
				}
			}
		}.runTaskTimer(Main.getMain(), 0, 10);
	}

	public static void createScoreboard(Player p) {
		File playerdata = new File(
				"plugins//KnockbackFFA//playerdata//" + p.getUniqueId().toString() + ".yml");
		YamlConfiguration pcfg = YamlConfiguration.loadConfiguration(playerdata);
		File configyml = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(configyml);
		Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("abc", "xyz");
		// Swaps '$' for '§' so colour codes in the configured title take effect.
		obj.setDisplayName(cfg.getString("ScoreboardName").replace("$", "§"));
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);

		Team deaths = board.registerNewTeam("deaths");
		deaths.setPrefix("§eDeaths: ");
		deaths.setSuffix("§6" + pcfg.getInt("Deaths"));
		// Each sidebar line's entry is a bare colour code, which shows as nothing, so the visible
		// text is just the team prefix and suffix. A different colour per team keeps the entries
		// unique.
		deaths.addEntry(ChatColor.RED.toString());

		Team placeholder = board.registerNewTeam("empty");
		placeholder.setPrefix("§4");
		placeholder.setSuffix("§5");
		placeholder.addEntry(ChatColor.LIGHT_PURPLE.toString());

		// Its GRAY entry never gets a score in the objective below, so it does not appear on the
		// sidebar.
		Team placeholder2 = board.registerNewTeam("empty2");
		placeholder2.setPrefix("§5");
		placeholder2.setSuffix("§4");
		placeholder2.addEntry(ChatColor.GRAY.toString());

		Team kills = board.registerNewTeam("kills");
		kills.setPrefix("§eKills: ");
		kills.setSuffix("§6" + pcfg.getInt("Kills"));
		kills.addEntry(ChatColor.BLUE.toString());

		// Higher scores sort higher, so Kills (2) sits on top, then the blank line (1), then
		// Deaths (0).
		obj.getScore(ChatColor.BLUE.toString()).setScore(2);
		obj.getScore(ChatColor.LIGHT_PURPLE.toString()).setScore(1);
		obj.getScore(ChatColor.RED.toString()).setScore(0);

		boards.put(board, p);
		p.setScoreboard(board);
	}

	/**
	 * Drops every board of a player who leaves, so the updater no longer refreshes it.
	 */
	public static void removeScoreboard(Player p) {
		// Removing through the values view deletes every board mapped to p.
		boards.values().removeIf(p::equals);
	}

	/**
	 * Builds the same stick as getItem and puts it in hotbar slot 0, replacing whatever was there.
	 * The true flag lets the level exceed the enchantment's normal maximum.
	 */
	public static void addItem(Player p) {
		File configyml = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(configyml);
		ItemStack item = new ItemStack(Material.STICK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ccfg.getString("KnockbackStickName").replace("$", "§"));
		meta.addEnchant(Enchantment.KNOCKBACK, ccfg.getInt("KnockbackEnchantmentLevel"), true);
		item.setItemMeta(meta);
		p.getInventory().setItem(0, item);
	}

	/**
	 * onlyToPlayer false broadcasts to everyone; true sends only to p.
	 */
	public static void sendMessage(Player p, String message, boolean onlyToPlayer) {
		// The prefix is prepended before translation, so '$' codes in both the prefix and the
		// message become colours.
		if (!onlyToPlayer) {
			Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('$',
					Main.getMain().getPrefix() + message));
		} else {
			p.sendMessage(ChatColor.translateAlternateColorCodes('$',
					Main.getMain().getPrefix() + message));
		}
	}

	/**
	 * Same as nTeleport but reads the KnockbackFFA.MultiverseSpawn key of spawn.yml.
	 */
	public static void mvTeleport(Player p) {
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration scfg = YamlConfiguration.loadConfiguration(spawn);
		p.teleport(getConfigLocation("KnockbackFFA.MultiverseSpawn", scfg));
	}

	public static void nTeleport(Player p) {
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration scfg = YamlConfiguration.loadConfiguration(spawn);
		p.teleport(getConfigLocation("KnockbackFFA.Spawn", scfg));
	}

	/**
	 * Builds the stick without giving it to anyone.
	 */
	public static ItemStack getItem(Player p) {
		File configyml = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(configyml);
		ItemStack item = new ItemStack(Material.STICK);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ccfg.getString("KnockbackStickName").replace("$", "§"));
		meta.addEnchant(Enchantment.KNOCKBACK, ccfg.getInt("KnockbackEnchantmentLevel"), true);
		item.setItemMeta(meta);
		return item;
	}
}
