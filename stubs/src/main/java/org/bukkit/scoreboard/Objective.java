// Stand-in for the Bukkit API's Objective (see README).
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores title, slot and scores, skipping Bukkit's unregistered-objective checks.
 */
public class Objective {
	String displayName;
	DisplaySlot displaySlot;
	final Map<String, Integer> scores = new HashMap<>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		return new Score(this, entry);
	}
}
