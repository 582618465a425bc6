// Stand-in for the Bukkit API's JavaPlugin: its config is plugins/<name>/config.yml under the working directory.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin
{
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, String name)
	{
		this.server = server;
		this.configFile = new File("plugins/" + name, "config.yml");
	}

	public Server getServer()
	{
		return this.server;
	}

	public FileConfiguration getConfig()
	{
		if (this.config == null) {
			this.config = YamlConfiguration.loadConfiguration(this.configFile);
		}
		return this.config;
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(this.configFile);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reuses this object, keeping added defaults and options; Bukkit replaces it and takes
	 * defaults from the jar's config.yml.
	 */
	public void reloadConfig()
	{
		getConfig().load(this.configFile);
	}

	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
