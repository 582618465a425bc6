// Stand-in for the PermissionsEx plug-in: prefixes and suffixes from users.NAME in plugins/PermissionsEx/permissions.yml.
package ru.tehkode.permissions.bukkit;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx
extends JavaPlugin
{
	/**
	 * Rereads the file on every call and ignores group prefixes and suffixes, unlike
	 * PermissionsEx.
	 */
	public static PermissionUser getUser(Player player)
	{
		FileConfiguration permissions = YamlConfiguration.loadConfiguration(new File("plugins/PermissionsEx", "permissions.yml"));
		String prefix = permissions.getString("users." + player.getName() + ".prefix");
		String suffix = permissions.getString("users." + player.getName() + ".suffix");
		return new PermissionUser(prefix != null ? prefix : "", suffix != null ? suffix : "");
	}
}
