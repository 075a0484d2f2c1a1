/*
 * Treats a player whose Y drops to or below PlayerDeathHeight as dead. It teleports them back to
 * spawn, adds one to Deaths in their stats file and, when Bukkit reports a killing player, adds
 * one to that player's Kills. Stats live in the same UUID-named YAML files that JoinNQuit creates.
 */
package se.TelveRel.knockback.stuff.events;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import se.TelveRel.knockback.API;

public class MoveEvents implements Listener {
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// All three files are read again on every move event, so new heights and spawns apply.
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration scfg = YamlConfiguration.loadConfiguration(spawn);
		File playerdata = new File("plugins//KnockbackFFA//playerdata//"+p.getUniqueId().toString()+".yml");
		YamlConfiguration pcfg = YamlConfiguration.loadConfiguration(playerdata);
	    // With no PlayerDeathHeight key, getInt returns 0, so the check fires at Y 0 or lower.
	    if(p.getLocation().getY()<=ccfg.getInt("PlayerDeathHeight")) {
				// In Multiverse mode the player returns to the spawn that JoinNQuit uses.
				if(ccfg.getBoolean("Multiverse")) {
					API.mvTeleport(p);
				}
				else {
				p.teleport(API.getConfigLocation("KnockbackFFA.Spawn", scfg));
				}
				int deaths = pcfg.getInt("Deaths");
				pcfg.set("Deaths", deaths+1);
				API.sendMessage(p, "$cYou died", true);
				try {
					pcfg.save(playerdata);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				// getKiller may return null, in which case instanceof is false and no kill is
				// credited.
				if(p.getKiller() instanceof Player) {
					Player k = p.getKiller();
					File playerdata1 = new File("plugins//KnockbackFFA//playerdata//"+k.getUniqueId().toString()+".yml");
					YamlConfiguration pcfg1 = YamlConfiguration.loadConfiguration(playerdata1);
					int kills = pcfg1.getInt("Kills");
					// This sets the same deaths+1 value again, so the death is counted once, not
					// twice.
					pcfg.set("Deaths", (deaths+1));
					pcfg1.set("Kills", (kills+1));
					try {
						pcfg.save(playerdata);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					try {
						pcfg1.save(playerdata1);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}
