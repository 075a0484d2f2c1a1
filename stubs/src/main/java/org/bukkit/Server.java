// Stand-in for a Minecraft server (see README): loads each plugin jar in plugins/ from its
// plugin.yml, then takes one action a line from standard input and prints what players see.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongConsumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, World> worlds = new HashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	final CommandSender console = message -> System.out.println("[console] " + message);
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	/** Timers, each told every tick number as it passes. */
	public final List<LongConsumer> tasks = new ArrayList<>();
	public long tick;

	public Server() {
		// Each new Server replaces the one Bukkit reaches, whereas Bukkit's own setServer refuses
		// a second server.
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				server.action(line);
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	/** Loads a plugin jar, or a folder laid out as one, and enables it. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() },
				Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		plugin.init(this, commands == null ? new ArrayList<String>() : commands.keySet());
		plugins.add(plugin);
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** Runs one action line, such as "join Steve arena"; see README. */
	public void action(String line) {
		String[] a = line.trim().split("\\s+");
		Player p = players.get(a.length > 1 ? a[1] : "");
		Event event = null;
		switch (a[0]) {
		case "join":
			// A join always starts at 0 64 0 in the named world, which is created on first use. A
			// server would use the world spawn or the player's saved position.
			players.put(a[1], p = new Player(a[1], new Location(world(a[2]), 0, 64, 0, 0, 0)));
			pluginManager.callEvent(new PlayerJoinEvent(p));
			break;
		case "quit":
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(a[1]);
			break;
		case "cmd":
			command(a[1].equals("console") ? console : p, a[2].replaceFirst("^/", ""),
					Arrays.copyOfRange(a, 3, a.length));
			break;
		case "op":
			p.setOp(true);
			break;
		case "perm":
			p.addPermission(a[2]);
			break;
		case "move":
			Location l = p.getLocation();
			p.teleport(new Location(l.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]),
					Double.parseDouble(a[4]), l.getYaw(), l.getPitch()));
			pluginManager.callEvent(new PlayerMoveEvent(p));
			break;
		case "world":
			p.teleport(new Location(world(a[2]), 0, 64, 0, 0, 0));
			pluginManager.callEvent(new PlayerChangedWorldEvent(p));
			break;
		case "hit":
			Player victim = players.get(a[2]);
			// Every hit starts at damage 1 and the event names no attacker. On a server the amount
			// comes from the attack and the event carries the damager.
			EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(victim, 1);
			pluginManager.callEvent(event = hit);
			if (!hit.isCancelled()) {
				victim.setKiller(p, tick + 100);
				System.out.println("damage " + hit.getDamage());
			}
			break;
		case "break":
			pluginManager.callEvent(event = new BlockBreakEvent(p));
			break;
		case "place":
			pluginManager.callEvent(event = new BlockPlaceEvent(p));
			break;
		case "drop":
			pluginManager.callEvent(event = new PlayerDropItemEvent(p));
			if (!event.isCancelled()) {
				p.getInventory().setItem(Integer.parseInt(a[2]), null);
			}
			break;
		case "tick":
			for (int i = Integer.parseInt(a[1]); i > 0; i--) {
				tick++;
				for (LongConsumer task : tasks) {
					try {
						task.accept(tick);
					} catch (RuntimeException e) {
						e.printStackTrace(System.out);
					}
				}
			}
			break;
		case "show":
			show(p);
			break;
		default:
			System.out.println("Unknown action: " + a[0]);
		}
		if (event != null) {
			System.out.println(a[0] + (event.isCancelled() ? " cancelled" : " went through"));
		}
	}

	private World world(String name) {
		World w = worlds.get(name);
		if (w == null) {
			worlds.put(name, w = new World(name));
		}
		return w;
	}

	private void command(CommandSender sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			Command command = plugin.getCommand(label);
			if (command != null) {
				// As on a server, a command that returns false is answered with its usage.
				if (!command.getExecutor().onCommand(sender, command, label, args)) {
					// This is always the bare label, even when plugin.yml gives a usage text,
					// which Bukkit would send instead.
					sender.sendMessage("/" + label);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	private void show(Player p) {
		Location l = p.getLocation();
		System.out.println(p.getName() + " in " + (l.getWorld() == null ? null : l.getWorld().getName())
				+ " at " + l.getX() + " " + l.getY() + " " + l.getZ());
		for (int slot = 0; slot < 36; slot++) {
			ItemStack item = p.getInventory().getItem(slot);
			if (item != null) {
				System.out.println("slot " + slot + ": " + item);
			}
		}
		if (p.getScoreboard() != null) {
			for (String line : p.getScoreboard().getSidebar()) {
				System.out.println(line);
			}
		}
	}
}
