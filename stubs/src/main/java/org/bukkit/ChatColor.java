// Stand-in for the Bukkit API's ChatColor (see README): the colours the plugin names.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ChatColor {
	BLUE('9'), GRAY('7'), LIGHT_PURPLE('d'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}

	/** Turns alt followed by a colour or format code, in either case, into the section sign form. */
	public static String translateAlternateColorCodes(char alt, String text) {
		Matcher m = Pattern.compile(Pattern.quote(String.valueOf(alt)) + "([0-9a-fk-or])",
				Pattern.CASE_INSENSITIVE).matcher(text);
		StringBuffer out = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(out, "§" + m.group(1).toLowerCase());
		}
		return m.appendTail(out).toString();
	}
}
