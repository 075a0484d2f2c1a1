// Stand-in for the Bukkit API's Scoreboard (see README).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<>();
	private final Map<String, Team> teams = new LinkedHashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team();
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	/** The sidebar as its player sees it: the title, then each entry from the highest score down. */
	public List<String> getSidebar() {
		List<String> lines = new ArrayList<>();
		for (Objective objective : objectives) {
			if (objective.displaySlot == DisplaySlot.SIDEBAR) {
				lines.add(objective.displayName);
				objective.scores.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
						.forEach(score -> lines.add(line(score.getKey())));
			}
		}
		return lines;
	}

	private String line(String entry) {
		for (Team team : teams.values()) {
			if (team.entries.contains(entry)) {
				return team.prefix + entry + team.suffix;
			}
		}
		return entry;
	}
}
