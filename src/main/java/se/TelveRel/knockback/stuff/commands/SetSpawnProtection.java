/*
 * Lets an op, or a player with either permission, store a whole-number height under
 * SpawnProtectionHeight in config.yml. It takes exactly one numeric argument, and zero or more
 * than one argument prints the usage. Console senders are refused, and players without permission
 * get no reply.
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

public class SetSpawnProtection implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Read fresh on each call, so a save keeps what other commands and configCheck wrote.
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.isOp()||p.hasPermission("knockbackffa.*")||p.hasPermission("knockbackffa.setspawnprotection")) {
				if(args.length==0) {
				API.sendMessage(p, "$cUsage: /setspawnprotection <Height>", true);
				}
				else if(args.length==1) {
					try {
						// A non-numeric or out-of-int-range argument throws here, which skips the
						// message and the set so the old height stays.
						int height = Integer.parseInt(args[0]);
						API.sendMessage(p, "§aSpawnprotection set to: $6"+height, true);
						ccfg.set("SpawnProtectionHeight", height);
					}
					catch (Exception e) {
						API.sendMessage(p, "$cError: §eNot a valid number", true);
					}
					try {
						// The save runs even after a parse error, rewriting the file as loaded.
						ccfg.save(config);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				else {
					API.sendMessage(p, "$cUsage: /setspawnprotection <Height>", true);
				}
			}
			
		}
		else {
			sender.sendMessage("Only for Players");
		}
		return true;
	}

}
