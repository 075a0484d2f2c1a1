// Stand-in for the Bukkit API's Team (see README): entries shown between a prefix and a suffix.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
	String prefix = "", suffix = "";
	final Set<String> entries = new HashSet<>();

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	public void addEntry(String entry) {
		entries.add(entry);
	}
}
