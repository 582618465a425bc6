// Stand-in for the Bukkit API's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration
extends FileConfiguration
{
	/**
	 * Read errors escape unchecked; Bukkit's version logs them.
	 */
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		config.load(file);
		return config;
	}
}
