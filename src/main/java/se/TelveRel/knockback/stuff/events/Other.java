package se.TelveRel.knockback.stuff.events;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Other implements Listener {

	// The stick is handed out only on join and world change, so it may not be dropped.
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		e.setCancelled(true);
	}
}
