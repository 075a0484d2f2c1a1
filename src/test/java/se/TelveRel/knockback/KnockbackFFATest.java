/*
 * Runs the KnockbackFFA plugin end to end. Each test clears the plugins folder, starts a fresh
 * Server with the plugin loaded, feeds it action lines through run, and checks the captured output
 * and the YAML files under plugins/KnockbackFFA. restart loads the plugin again, so config edits
 * saved before it are read on enable. The assertions match exact colour-coded text and positions,
 * so changing a message, the default prefix or a default height breaks them.
 */
package se.TelveRel.knockback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the plugin through the stand-in server, loaded from target/classes as from a jar, in the
 * scratch folder target/test-run.
 */
public class KnockbackFFATest {
	private static final File CONFIG = new File("plugins/KnockbackFFA/config.yml");
	private Server server;

	@Before
	public void start() throws Exception {
		// Reverse order puts each path before its parent folder, so files go first and every
		// folder is empty when it is deleted. Each test then starts as a first run.
		if (new File("plugins").exists()) {
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile)
					.forEach(File::delete);
		}
		restart();
	}

	private void restart() throws Exception {
		server = new Server();
		server.load(new File("../classes"));
	}

	/** Runs action lines and returns what they print. */
	private String run(String... actions) throws Exception {
		// Kept so the finally block can put it back even when an action throws. Without that,
		// later tests would print into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			for (String action : actions) {
				server.action(action);
			}
		} finally {
			System.setOut(out);
		}
		return seen.toString("UTF-8");
	}

	private static YamlConfiguration yml(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/KnockbackFFA/" + name));
	}

	private void spawnAt90() throws Exception {
		// Op comes before setspawn so the permission check passes, since a Player here grants
		// ungranted permissions only to operators. The spawn is then arena 1 90 2.
		run("join Admin arena", "op Admin", "move Admin 1 90 2", "cmd Admin setspawn");
	}

	@Test
	public void firstStartWritesDefaultsAndJoinWithoutSpawnIsBroadcast() throws Exception {
		YamlConfiguration cfg = yml("config.yml");
		assertEquals(3, cfg.getInt("ConfigVersion"));
		assertEquals(75, cfg.getInt("SpawnProtectionHeight"));
		assertEquals(-5, cfg.getInt("PlayerDeathHeight"));
		String out = run("join Steve arena", "show Steve");
		// With no spawn stored, the message reaches both Steve and the console, as
		// broadcastMessage sends it. Steve stays where join put him, with nothing in slot 0.
		assertTrue(out.contains("[Steve] §2KnockbackFFA §8| §7§c§l§nSPAWN CANNOT BE FOUND"));
		assertTrue(out.contains("[console] §2KnockbackFFA §8| §7§c§l§nSPAWN CANNOT BE FOUND"));
		assertTrue(out.contains("Steve in arena at 0.0 64.0 0.0\n"));
		assertFalse(out.contains("slot 0"));
	}

	@Test
	public void startUpgradesVersionTwoAndClearsASpawnpointWithoutSpawnFile() throws Exception {
		YamlConfiguration cfg = yml("config.yml");
		// A version 2 file with custom values. After restart the version is 3 and the custom
		// values are kept. Spawnpoint falls back to false, since no spawn.yml exists.
		cfg.set("ConfigVersion", 2);
		cfg.set("PlayerDeathHeight", 7);
		cfg.set("Prefix", "$1Old ");
		cfg.set("Spawnpoint", true);
		cfg.save(CONFIG);
		restart();
		cfg = yml("config.yml");
		assertEquals(3, cfg.getInt("ConfigVersion"));
		assertEquals(7, cfg.getInt("PlayerDeathHeight"));
		assertEquals("$1Old ", cfg.getString("Prefix"));
		assertFalse(cfg.getBoolean("Spawnpoint"));
	}

	@Test
	public void setspawnCommandsStoreLocationAndFlag() throws Exception {
		spawnAt90();
		run("move Admin 3 80 4", "cmd Admin setspawnmultiverse");
		YamlConfiguration spawn = yml("spawn.yml");
		assertEquals("arena", spawn.getString("KnockbackFFA.Spawn.World"));
		assertEquals(90, spawn.getDouble("KnockbackFFA.Spawn.Y"), 0);
		assertEquals(4, spawn.getDouble("KnockbackFFA.MultiverseSpawn.Z"), 0);
		assertTrue(yml("config.yml").getBoolean("Spawnpoint"));
		assertTrue(yml("config.yml").getBoolean("MultiverseSpawnpoint"));
	}

	@Test
	public void heightCommandsStoreHeightsAndKeepTheRestOfTheConfig() throws Exception {
		run("join Steve arena", "perm Steve knockbackffa.setspawnprotection", "cmd Steve setspawnprotection 80",
				"perm Steve knockbackffa.setplayerdeath", "cmd Steve setplayerdeath -10");
		YamlConfiguration cfg = yml("config.yml");
		assertEquals(80, cfg.getInt("SpawnProtectionHeight"));
		assertEquals(-10, cfg.getInt("PlayerDeathHeight"));
		assertEquals("$2KnockbackFFA $8| $7", cfg.getString("Prefix"));
	}

	@Test
	public void heightCommandRefusesBadInputAndOthers() throws Exception {
		String out = run("join Steve arena", "cmd Steve setplayerdeath 3", "op Steve", "cmd Steve setplayerdeath",
				"cmd Steve setplayerdeath 1 2", "cmd Steve setplayerdeath abc", "cmd console setplayerdeath 3");
		// A text found twice splits into three pieces. The usage answers the call with no height
		// and the call with two, while abc gets the number error.
		assertEquals(3, out.split("§cUsage: /setplayerdeath <Height>").length);
		assertTrue(out.contains("§cError: §eNot a valid number"));
		assertTrue(out.endsWith("[console] Only for Players\n"));
		assertEquals(-5, yml("config.yml").getInt("PlayerDeathHeight"));
	}

	@Test
	public void joinTeleportsToSpawnWithStickAndSidebar() throws Exception {
		spawnAt90();
		String out = run("join Steve lobby", "show Steve");
		assertTrue(out.endsWith("Steve in arena at 1.0 90.0 2.0\nslot 0: STICK \"§6Knockback Stick\" {KNOCKBACK=1}\n"
				+ "§2KnockbackFFA\n§eKills: §9§60\n§4§d§5\n§eDeaths: §c§60\n"));
		assertEquals(2, new File("plugins/KnockbackFFA/playerdata").list().length);
		// A player who quits leaves the updater's boards.
		Field field = API.class.getDeclaredField("boards");
		field.setAccessible(true);
		// boards is static, so it is read with get(null). Comparing with its size just before the
		// quit checks only Steve's removal.
		Map<?, ?> boards = (Map<?, ?>) field.get(null);
		int before = boards.size();
		run("quit Steve");
		assertEquals(before - 1, boards.size());
	}

	@Test
	public void multiverseUsesItsSpawnOnlyInItsWorldAndAfterAFall() throws Exception {
		run("join Admin knockbackffa", "op Admin", "move Admin 7 100 7", "cmd Admin setspawnmultiverse");
		YamlConfiguration cfg = yml("config.yml");
		cfg.set("Multiverse", true);
		// No restart follows, so this passes only while the plugin rereads config.yml when it
		// handles later events.
		cfg.save(CONFIG);
		String out = run("join Steve lobby", "show Steve", "world Steve knockbackffa", "join Alex knockbackffa",
				"move Alex 7 -5 7", "show Steve", "show Alex");
		assertTrue(out.startsWith("Steve in lobby at 0.0 64.0 0.0\n"));
		assertTrue(out.contains("Steve in knockbackffa at 7.0 100.0 7.0\nslot 0: STICK"));
		// Alex at Y -5 is at the default death height of -5, so he dies and returns to the
		// multiverse spawn.
		assertTrue(out.contains("[Alex] §2KnockbackFFA §8| §7§cYou died\n"));
		assertTrue(out.contains("Alex in knockbackffa at 7.0 100.0 7.0\n"));
	}

	@Test
	public void fallAtDeathHeightCountsDeathAndKillOnTheSidebar() throws Exception {
		spawnAt90();
		// The death height is now 10, so Alex lives at 10.5 and dies once at 10. Steve's hit at Y
		// 50 lands below protection height 75, so it goes through and marks him killer until tick
		// 100. That makes the death at tick 0 his kill. tick 10 runs the timers before the
		// sidebars are shown.
		String out = run("cmd Admin setplayerdeath 10", "join Steve arena", "join Alex arena", "move Alex 0 50 0",
				"hit Steve Alex", "move Alex 0 10.5 0", "move Alex 0 10 0", "tick 10", "show Alex", "show Steve");
		assertEquals(2, out.split("You died").length);
		assertTrue(out.contains("Alex in arena at 1.0 90.0 2.0\n"));
		assertTrue(out.contains("§eDeaths: §c§61\nSteve in arena"));
		assertTrue(out.contains("§eKills: §9§61\n"));
	}

	@Test
	public void hitsAboveSpawnProtectionAreCancelledBelowHarmlessAndNoBuildingOrDropping() throws Exception {
		spawnAt90();
		String out = run("join Steve arena", "join Alex arena", "move Alex 0 75 0", "hit Steve Alex",
				"move Alex 0 74.9 0", "hit Steve Alex", "break Steve", "place Steve", "drop Steve 0", "show Steve");
		// Y 75 equals the protection height, so the first hit is cancelled and prints no damage
		// line. At 74.9 the hit goes through with damage 0.
		assertTrue(out.startsWith("hit cancelled\ndamage 0.0\nhit went through\n"
				+ "break cancelled\nplace cancelled\ndrop cancelled\n"));
		assertTrue(out.contains("slot 0: STICK"));
	}
}
