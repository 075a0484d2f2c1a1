package se.TelveRel.knockback.stuff.events;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class DamageStuff implements Listener {

	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		File config = new File("plugins//KnockbackFFA//config.yml");
		YamlConfiguration ccfg = YamlConfiguration.loadConfiguration(config);
		if(e.getEntity() instanceof Player) {
			// At or above the spawn protection height no hit lands. Below it a hit only knocks
			// back, since deaths count by falling alone.
			if(e.getEntity().getLocation().getY()>=ccfg.getInt("SpawnProtectionHeight")) {
				e.setCancelled(true);
			}
			else {
				e.setDamage(0);
			}
		}
	}
}
