/*
 * Does the same as the Multiverse variant but for the normal spawn, storing the player's location
 * under KnockbackFFA.Spawn in spawn.yml and setting Spawnpoint in config.yml. JoinNQuit checks
 * that flag when Multiverse mode is off, and in that mode MoveEvents sends fallen players to this
 * location.
 */
package se.TelveRel.knockback.stuff.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import se.TelveRel.knockback.API;

public class SetSpawnNormal implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		File spawn = new File("plugins//KnockbackFFA//spawn.yml");
		YamlConfiguration scfg = YamlConfiguration.loadConfiguration(spawn);
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.isOp()||p.hasPermission("knockbackffa.*")||p.hasPermission("knockbackffa.setspawn")) {
				API.createConfigLocation(p.getLocation(), "KnockbackFFA.Spawn", spawn, scfg);
				// Even without this flag, JoinNQuit still teleports when spawn.yml exists, so
				// either condition lets joining players be placed.
				ccfg.set("Spawnpoint", true);
				API.sendMessage(p, "$aSpawnpoint set!", true);
				try {
					ccfg.save(config);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else {
			sender.sendMessage("Only for Players");
		}
		return true;
	}

}
