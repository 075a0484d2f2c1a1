// Stand-in for the Bukkit API's EntityDamageByEntityEvent (see README): one player hits another.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
	private double damage;

	public EntityDamageByEntityEvent(Player entity, double damage) {
		super(entity);
		this.damage = damage;
	}

	public Player getEntity() {
		return getPlayer();
	}

	public double getDamage() {
		return damage;
	}

	public void setDamage(double damage) {
		this.damage = damage;
	}
}
