/*
 * Places players into the arena on join and on world change, and removes their scoreboard on quit.
 * On join it makes sure a UUID-named stats file with Kills and Deaths exists. Then, depending on
 * the Multiverse flag in config.yml, it teleports the player to the Multiverse or normal spawn,
 * gives the arena item and optionally a scoreboard. Each handler reloads config.yml, so changes
 * from the set commands apply at once.
 */
package se.TelveRel.knockback.stuff.events;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import se.TelveRel.knockback.API;

public class JoinNQuit implements Listener{

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		File playerdata = new File("plugins//KnockbackFFA//playerdata//"+p.getUniqueId().toString()+".yml");
		YamlConfiguration pcfg = YamlConfiguration.loadConfiguration(playerdata);
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration.loadConfiguration(spawn);
		
		// A new player starts at 0 kills and 0 deaths. An existing file is rewritten with its own
		// values, and getInt turns a missing key into 0, so both keys are present afterwards.
		if(!playerdata.exists()) {
			pcfg.set("Kills", 0);
			pcfg.set("Deaths", 0);
			try {
				pcfg.save(playerdata);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		else {
			int d = pcfg.getInt("Deaths");
			int k = pcfg.getInt("Kills");
			pcfg.set("Deaths", d);
			pcfg.set("Kills", k);
			try {
				pcfg.save(playerdata);
			} catch (IOException exception) {
				exception.printStackTrace();
			}
		}
		// The item is removed before teleporting so that addItem below does not leave a second
		// copy; if no spawn is found, it stays removed.
		if(p.getInventory().contains(API.getItem(p))) {
			p.getInventory().remove(API.getItem(p));
		}
		if(ccfg.getBoolean("Multiverse")) {
			// If KnockbackFFAWorldName is missing, get returns null and equals is false, so the
			// player is not teleported.
			if(p.getWorld().getName().equals(ccfg.get("KnockbackFFAWorldName"))) {
			if(ccfg.getBoolean("MultiverseSpawnpoint") || spawn.exists()) {
				API.mvTeleport(p);
				API.addItem(p);
				if(ccfg.getBoolean("Scoreboard")) {
				API.createScoreboard(p);
				}
			}
			else {
				API.sendMessage(null, "$C$L$NSPAWN CANNOT BE FOUND", false);
			}
			}
		}
		else {
			if(ccfg.getBoolean("Spawnpoint") || spawn.exists()){
			API.nTeleport(p);
			API.addItem(p);
			if(ccfg.getBoolean("Scoreboard")) {
			API.createScoreboard(p);
			}
		}
		else {
			API.sendMessage(null, "$C$L$NSPAWN CANNOT BE FOUND", false);
		}
		}
	}
	@EventHandler
	public void worldChangeEvent(PlayerChangedWorldEvent e) {
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration.loadConfiguration(spawn);
		Player p = e.getPlayer();
		if(p.getInventory().contains(API.getItem(p))) {
			p.getInventory().remove(API.getItem(p));
		}
		// Unlike onJoin, this does not check the Multiverse flag; only the world name decides.
		if(p.getWorld().getName().equals(ccfg.get("KnockbackFFAWorldName"))) {
			if(ccfg.getBoolean("MultiverseSpawnpoint") || spawn.exists()) {
				API.mvTeleport(p);
				API.addItem(p);
				if(ccfg.getBoolean("Scoreboard")) {
				API.createScoreboard(p);
				}
			}
			else {
				API.sendMessage(null, "$C$L$NSPAWN CANNOT BE FOUND", false);
			}
			}
	}
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		API.removeScoreboard(e.getPlayer());
	}
}
