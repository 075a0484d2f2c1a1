// Stand-in for the Bukkit API's JavaPlugin (see README).
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;

public class JavaPlugin {
	private Server server;
	private final Map<String, Command> commands = new HashMap<>();

	/** What the stand-in Server hands on before onEnable: itself and plugin.yml's commands. */
	public final void init(Server server, Iterable<String> commandNames) {
		this.server = server;
		for (String name : commandNames) {
			commands.put(name, new Command());
		}
	}

	public Server getServer() {
		return server;
	}

	/** The command plugin.yml declares under that name, or null. */
	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}
}
