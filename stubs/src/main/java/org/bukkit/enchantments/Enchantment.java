// Stand-in for the Bukkit API's Enchantment (see README): the one the plugin names.
package org.bukkit.enchantments;

public enum Enchantment {
	KNOCKBACK
}
