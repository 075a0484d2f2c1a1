// Stand-in for the Bukkit API's YamlConfigurationOptions (see README).
package org.bukkit.configuration.file;

public class YamlConfigurationOptions {
	String header;

	public YamlConfigurationOptions header(String header) {
		this.header = header;
		return this;
	}
}
