// Stand-in for the Bukkit API's Material (see README): the one the plugin names.
package org.bukkit;

public enum Material {
	STICK
}
