// Stand-in for a Bukkit server, and its plug-in manager and scheduler: not the real server.
// It hosts the plug-in that plugin.yml on the classpath names, reads console lines
// (join NAME [PERMISSION ...], quit NAME, NAME: TEXT, /COMMAND ARGS) until the input ends,
// and prints every message that a player receives as "[NAME] text".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Server
{
	final List<Player> players = new ArrayList<Player>();
	private final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<Method, Listener>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	private JavaPlugin plugin;

	@SuppressWarnings("unchecked")
	public static void main(String[] args)
	throws Exception
	{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		Bukkit.server = server;
		if (new File("plugins/PermissionsEx", "permissions.yml").exists()) {
			server.plugins.put("PermissionsEx", new PermissionsEx());
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		String pluginName = (String)description.get("name");
		server.plugin = (JavaPlugin)Class.forName((String)description.get("main")).newInstance();
		server.plugin.init(server, pluginName);
		server.plugins.put(pluginName, server.plugin);
		Map<String, Map<String, List<String>>> commands = (Map<String, Map<String, List<String>>>)description.get("commands");
		for (String name : commands.keySet())
		{
			Command command = new Command(name);
			server.commands.put(name, command);
			if (commands.get(name) != null && commands.get(name).get("aliases") != null) {
				for (String alias : commands.get(name).get("aliases")) {
					server.commands.put(alias, command);
				}
			}
		}
		server.plugin.onEnable();
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = console.readLine(); line != null; line = console.readLine()) {
			server.type(line);
		}
		server.scheduleSyncDelayedTask(server.plugin, () -> {
			server.plugin.onDisable();
			server.scheduler.shutdownNow();
		}, 0L);
	}

	private void type(String line)
	{
		String[] words = line.split(" ");
		String name = line.startsWith("quit ") ? line.substring(5) : line.contains(": ") ? line.substring(0, line.indexOf(": ")) : null;
		Player player = name == null ? null : Bukkit.getPlayer(name);
		if (line.startsWith("/"))
		{
			dispatchCommand(System.out::println, line.substring(1));
		}
		else if (line.startsWith("join ") && words.length > 1)
		{
			player = new Player(this, words[1], Arrays.asList(words).subList(2, words.length));
			this.players.add(player);
			PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
			callEvent(event);
			if (!event.getJoinMessage().isEmpty()) {
				Bukkit.broadcastMessage(event.getJoinMessage());
			}
		}
		else if (name == null)
		{
			System.out.println("Use: join NAME [PERMISSION ...], quit NAME, NAME: TEXT or /COMMAND ARGS");
		}
		else if (player == null)
		{
			System.out.println("Unknown player: " + name);
		}
		else if (line.startsWith("quit "))
		{
			PlayerQuitEvent event = new PlayerQuitEvent(player, name + " left the game");
			callEvent(event);
			this.players.remove(player);
			if (!event.getQuitMessage().isEmpty()) {
				Bukkit.broadcastMessage(event.getQuitMessage());
			}
		}
		else
		{
			player.chat(line.substring(name.length() + 2));
		}
	}

	public void dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		Command command = this.commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			// onCommand's result is ignored, so false brings no usage message as it would in
			// Bukkit.
			this.plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/**
	 * Calls matching handlers in registration order, with no priority or ignoreCancelled, and
	 * wraps handler exceptions in a RuntimeException where Bukkit logs them.
	 */
	public void callEvent(Object event)
	{
		for (Map.Entry<Method, Listener> handler : this.handlers.entrySet()) {
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
			{
				try
				{
					handler.getKey().invoke(handler.getValue(), event);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}

	public Server getPluginManager()
	{
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		Method[] methods = listener.getClass().getMethods();
		Arrays.sort(methods, Comparator.comparing(Method::getName));
		for (Method method : methods) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.put(method, listener);
			}
		}
	}

	public JavaPlugin getPlugin(String name)
	{
		return this.plugins.get(name);
	}

	public Server getScheduler()
	{
		return this;
	}

	/**
	 * Runs the task on a separate scheduler thread rather than the main thread and returns no task
	 * id, unlike Bukkit.
	 */
	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay)
	{
		this.scheduler.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
	}
}
