// Stand-in for the Bukkit API's PlayerChangedWorldEvent (see README).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerChangedWorldEvent extends Event {
	public PlayerChangedWorldEvent(Player player) {
		super(player);
	}
}
