// Stand-in for the Bukkit API's Bukkit class: answers from the stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit
{
	static Server server;

	public static Player[] getOnlinePlayers()
	{
		return server.players.toArray(new Player[0]);
	}

	public static Player getPlayer(String name)
	{
		for (Player player : getOnlinePlayers()) {
			// Whole names only; Bukkit also matches a prefix.
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static void broadcastMessage(String message)
	{
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
