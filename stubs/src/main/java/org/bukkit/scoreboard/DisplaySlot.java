// Stand-in for the Bukkit API's DisplaySlot (see README).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	SIDEBAR
}
