// Stand-in for the Bukkit API's Player: a player of the stand-in Server, who prints what it receives.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Player
implements CommandSender
{
	private final Server server;
	private final String name;
	private final Collection<String> permissions;

	public Player(Server server, String name, Collection<String> permissions)
	{
		this.server = server;
		this.name = name;
		this.permissions = permissions;
	}

	public String getName()
	{
		return this.name;
	}

	public void sendMessage(String message)
	{
		System.out.println("[" + this.name + "] " + message);
	}

	public boolean hasPermission(String name)
	{
		return this.permissions.contains(name);
	}

	/**
	 * Commands always run and chat reaches every online player; Bukkit honours a cancelled
	 * preprocess event and the chat event's recipients.
	 */
	public void chat(String msg)
	{
		if (msg.startsWith("/"))
		{
			this.server.callEvent(new PlayerCommandPreprocessEvent(this, msg));
			this.server.dispatchCommand(this, msg.substring(1));
		}
		else
		{
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, msg);
			this.server.callEvent(event);
			if (!event.isCancelled()) {
				Bukkit.broadcastMessage(String.format(event.getFormat(), this.name, event.getMessage()));
			}
		}
	}
}
