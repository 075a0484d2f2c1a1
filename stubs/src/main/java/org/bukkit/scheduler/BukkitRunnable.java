// Stand-in for the Bukkit API's BukkitRunnable (see README): runs on the stand-in Server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs at the tick delay from now, then every period ticks. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		long first = plugin.getServer().tick + delay;
		plugin.getServer().tasks.add(tick -> {
			if (tick >= first && (tick - first) % period == 0) {
				run();
			}
		});
	}
}
