/*
 * Plugin entry point. On enable it stores the instance for static access, registers five listeners
 * and four command executors, and makes sure config.yml exists at ConfigVersion 3. It then caches
 * the chat prefix and, if Scoreboard is true, starts API's scoreboard updater. config.yml and
 * spawn.yml are loaded into fields when the instance is built, so configCheck edits that in-memory
 * copy and saves it back.
 */
package se.TelveRel.knockback.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import se.TelveRel.knockback.API;
import se.TelveRel.knockback.stuff.commands.SetPlayerDeath;
import se.TelveRel.knockback.stuff.commands.SetSpawnMultiverse;
import se.TelveRel.knockback.stuff.commands.SetSpawnNormal;
import se.TelveRel.knockback.stuff.commands.SetSpawnProtection;
import se.TelveRel.knockback.stuff.events.BlockEvents;
import se.TelveRel.knockback.stuff.events.DamageStuff;
import se.TelveRel.knockback.stuff.events.JoinNQuit;
import se.TelveRel.knockback.stuff.events.MoveEvents;
import se.TelveRel.knockback.stuff.events.Other;

public class Main extends JavaPlugin {
	/**
	 * Set first in onEnable, so getMain returns null before the plugin is enabled.
	 */
	private static Main plugin;

	public static ArrayList<Player> inGame = new ArrayList<Player>();
	File config = new File("plugins//KnockbackFFA//config.yml");
	/**
	 * Loaded at construction. A missing file gives an empty configuration, which configCheck fills
	 * with defaults.
	 */
	YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
	File spawn = new File("plugins//KnockbackFFA//spawn.yml");
	YamlConfiguration scfg = YamlConfiguration.loadConfiguration(spawn);

	/**
	 * Read after configCheck, so a first start uses the default it writes.
	 */
	private String pr;

	/**
	 * configCheck must run before Prefix and Scoreboard are read, so a first start sees the
	 * defaults it just wrote.
	 */
	public void onEnable() {
		plugin = this;
		register();
		configCheck();
		pr = ccfg.getString("Prefix");

		if (ccfg.getBoolean("Scoreboard")) {
			API.updater();
		}
	}

	private void register() {
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new BlockEvents(), this);
		pm.registerEvents(new DamageStuff(), this);
		pm.registerEvents(new JoinNQuit(), this);
		pm.registerEvents(new MoveEvents(), this);
		pm.registerEvents(new Other(), this);
		// Each command name must be declared in plugin.yml, or getCommand returns null.
		getCommand("setspawn").setExecutor(new SetSpawnNormal());
		getCommand("setspawnprotection").setExecutor(new SetSpawnProtection());
		getCommand("setplayerdeath").setExecutor(new SetPlayerDeath());
		getCommand("setspawnmultiverse").setExecutor(new SetSpawnMultiverse());
	}

	public static Main getMain() {
		return plugin;
	}

	public String getPrefix() {
		return pr;
	}

	private void configCheck() {
		// First start: writes every default key with ConfigVersion 3 and saves.
		if (!this.config.exists()) {
			this.ccfg.options().header("You can use Color Codes with '$'. Example: \"$4Hello\"");
			this.ccfg.set("ConfigVersion", 3);
			this.ccfg.set("Prefix", "$2KnockbackFFA $8| $7");
			this.ccfg.set("KnockbackStickName", "$6Knockback Stick");
			this.ccfg.set("Scoreboard", true);
			this.ccfg.set("ScoreboardName", "$2KnockbackFFA");
			this.ccfg.set("SpawnProtectionHeight", 75);
			this.ccfg.set("PlayerDeathHeight", -5);
			this.ccfg.set("Spawnpoint", false);
			this.ccfg.set("KnockbackEnchantmentLevel", 1);
			this.ccfg.set("Multiverse", false);
			this.ccfg.set("KnockbackFFAWorldName", "knockbackffa");
			this.ccfg.set("MultiverseSpawnpoint", false);

			try {
				this.ccfg.save(this.config);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// Migrates a version-2 file by reading each listed key, deleting the file and writing the
		// values back with ConfigVersion 3.
		if (this.ccfg.getString("ConfigVersion").equals("2")) {
			String prefix = this.ccfg.getString("Prefix");
			String knockbackStickName = this.ccfg.getString("KnockbackStickName");
			boolean scoreboard = this.ccfg.getBoolean("Scoreboard");
			String scoreboardName = this.ccfg.getString("ScoreboardName");
			int playerDeathHeight = this.ccfg.getInt("PlayerDeathHeight");
			int spawnProtectionHeight = this.ccfg.getInt("SpawnProtectionHeight");
			boolean spawnpoint = this.ccfg.getBoolean("Spawnpoint");
			int knockback = this.ccfg.getInt("KnockbackEnchantmentLevel");
			String knockbackffaWorldName = this.ccfg.getString("KnockbackFFAWorldName");
			boolean multiverse = this.ccfg.getBoolean("Multiverse");
			boolean multiverse_spawnpoint = this.ccfg.getBoolean("MultiverseSpawnpoint");

			// Deleting the file does not clear ccfg, so keys not listed above stay in memory and
			// are saved again with the rest.
			this.config.delete();

			this.ccfg.set("ConfigVersion", 3);
			this.ccfg.set("Prefix", prefix);
			this.ccfg.set("KnockbackStickName", knockbackStickName);
			this.ccfg.set("Scoreboard", scoreboard);
			this.ccfg.set("ScoreboardName", scoreboardName);
			this.ccfg.set("SpawnProtectionHeight", spawnProtectionHeight);
			this.ccfg.set("PlayerDeathHeight", playerDeathHeight);
			this.ccfg.set("Spawnpoint", spawnpoint);
			this.ccfg.set("KnockbackEnchantmentLevel", knockback);
			this.ccfg.set("Multiverse", multiverse);
			this.ccfg.set("KnockbackFFAWorldName", knockbackffaWorldName);
			this.ccfg.set("MultiverseSpawnpoint", multiverse_spawnpoint);
			try {
				this.ccfg.save(this.config);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// If Spawnpoint is true but spawn.yml does not exist, the flag is turned off and saved, so
		// a start without a stored spawn runs with Spawnpoint false.
		if (!this.spawn.exists() && this.ccfg.getBoolean("Spawnpoint")) {
			this.ccfg.set("Spawnpoint", false);
			try {
				this.ccfg.save(this.config);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
