/*
 * A Bukkit plugin whose single class is both the plugin and the listener for chat, command, join
 * and quit events. onCommand dispatches by name to commands for clearing chat, broadcasting,
 * muting, word filtering and a server-wide mute. Several AsyncPlayerChatEvent handlers each apply
 * one rule to the same chat event: the word filter, per-player mute, global mute, anti-spam,
 * prefix formatting and a '7' command shortcut. Texts and settings come from config.yml, which
 * loadConfig fills with defaults on enable, and per-player mutes live in a separate YAML file
 * written by saveData. The shared state is the in-memory global mute flag and the spam-timer map,
 * which onEnable and onJoin seed and a scheduled task resets.
 */
package me.Normeto.Chatmanger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main
extends JavaPlugin
implements Listener
{
	/**
	 * Server-wide mute switch toggled by /globalmute; it is held only in memory, so it starts
	 * false on every enable.
	 */
	boolean globalmute = false;
	// 1 = player may chat, 2 = player is waiting for the spam timer
	Map<Player, Integer> spamtimer = new ConcurrentHashMap<Player, Integer>();
	/**
	 * Mute flags are stored under "Mute.<player name>" keys in this file. The path is relative to
	 * the server's working directory, and the YAML is read once when the plugin object is
	 * constructed.
	 */
	File f = new File("plugins/ChatManager", "mutes.db");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(this.f);
	/**
	 * Second YAML store, which saveData writes back together with the mute file.
	 */
	File cmd = new File("plugins/ChatManager", "commands.db");
	FileConfiguration cfg2 = YamlConfiguration.loadConfiguration(this.cmd);

	/**
	 * loadConfig runs before the PermissionsEx flag is set and saved, so that flag lands in a
	 * config that already holds all default keys; onSchreib reads it to decide whether to apply
	 * the chat format.
	 */
	public void onEnable()
	{
		System.out.println("[ChatManager] Aktiviert!");
		getServer().getPluginManager().registerEvents(this, this);
		loadConfig();
		if (getServer().getPluginManager().getPlugin("PermissionsEx") != null) {
			getConfig().set("PermissionsEx", true);
			saveConfig();
			System.out.println("PERMISSIONSEX DETECTET");
		} else {
			getConfig().set("PermissionsEx", false);
			saveConfig();
			System.out.println("PERMISSIONSEX NOT DETECTET");
		}
		// Seeds players who are already online, for example after a reload, as free to chat, since
		// onJoin only covers later joins.
		for (Player pp : Bukkit.getOnlinePlayers())
		{
			this.spamtimer.put(pp, 1);
		}
	}

	/**
	 * Repeats onEnable's presence test so the saved PermissionsEx flag matches the server state at
	 * shutdown.
	 */
	public void onDisable()
	{
		System.out.println("[ChatManager] Deaktiviert!");
		if (getServer().getPluginManager().getPlugin("PermissionsEx") != null)
		{
			getConfig().set("PermissionsEx", true);
			saveConfig();
		}
		else
		{
			getConfig().set("PermissionsEx", false);
			saveConfig();
		}
	}

	/**
	 * The command blocks are separate ifs, but command names differ, so at most one runs. Console
	 * senders only get a printed notice. The method always returns true, so wrong arguments are
	 * answered with the configured usage texts rather than Bukkit's own usage message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLable, String[] args)
	{
		if (sender instanceof Player)
		{
			Player pl = (Player)sender;
			// The no-permission text is read once and shared by every branch; '&' becomes '§', the
			// prefix Minecraft uses for color codes.
			String kp = getConfig().getString("chatmanager.keinepermissions").replaceAll("&", "§");
			if (cmd.getName().equalsIgnoreCase("cc")) {
				if (pl.hasPermission("chatmanager.cc"))
				{
					if (args.length == 0)
					{
						for (Player t : Bukkit.getOnlinePlayers())
						{
							if (!t.hasPermission("chatmanager.cc.bypass"))
							{
								// Players without the bypass permission get 100 blank lines that
								// push earlier chat out of view; bypass holders receive only the
								// notice.
								for (int k = 0; k < 100; k++) {
									t.sendMessage("");
								}
								String nachricht = getConfig().getString("chatclear.nachricht").replaceAll("&", "§").replaceAll("%player%", pl.getName());
								t.sendMessage(nachricht);
							}
							else
							{
								String nachricht = getConfig().getString("chatclear.nachricht").replaceAll("&", "§").replaceAll("%player%", pl.getName());
								t.sendMessage(nachricht);
							}
						}
					}
					else
					{
						String falsch = getConfig().getString("chatclear.usage").replaceAll("&", "§");
						pl.sendMessage(falsch);
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
			if (cmd.getName().equalsIgnoreCase("chatmanager"))
			{
				if (pl.hasPermission("chatmanager.command"))
				{
					if (args.length == 1)
					{
						if (args[0].equalsIgnoreCase("reload"))
						{
							// reloadConfig re-reads config.yml from disk, so edits to the file
							// take effect without a restart.
							reloadConfig();
							String relaoded = getConfig().getString("chatmanager.reload").replaceAll("&", "§");
							pl.sendMessage(relaoded);
						}
						else if (args[0].equalsIgnoreCase("version"))
						{
							pl.sendMessage("§fChatManager Version: 7.0");
						}
						else
						{
							String info = getConfig().getString("chatmanager.usage").replaceAll("&", "§");
							pl.sendMessage(info);
						}
					}
					else
					{
						String info = getConfig().getString("chatmanager.usage").replaceAll("&", "§");
						pl.sendMessage(info);
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
			if (cmd.getName().equalsIgnoreCase("broadcast"))
			{
				if (pl.hasPermission("chatmanager.broadcast"))
				{
					if (args.length > 0)
					{
						String toBroadcast = "";
						// Each argument has its '&' codes translated and is followed by a space,
						// so ["&aHi", "all"] becomes "§aHi all " with a trailing space.
						for (int i = 0; i < args.length; i++) {
							toBroadcast = toBroadcast + ChatColor.translateAlternateColorCodes('&', args[i]) + " ";
						}
						// quoteReplacement stops a '$' or '\' in player text from being read as a
						// group reference by replaceAll. '&' is replaced after the insertion, so
						// the format's own codes are translated as well.
						Bukkit.broadcastMessage(getConfig().getString("chatmanager.broadcastformat").replaceAll("%message%", Matcher.quoteReplacement(toBroadcast)).replaceAll("&", "§"));
					}
					else
					{
						pl.sendMessage(getConfig().getString("chatmanager.broadcastfail").replaceAll("&", "§"));
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
			if (cmd.getName().equalsIgnoreCase("mute"))
			{
				if (pl.hasPermission("chatmanager.mute"))
				{
					if (args.length == 1)
					{
						// Bukkit.getPlayer looks only at online players, so null here means the
						// named player is not online.
						Player z = Bukkit.getPlayer(args[0]);
						if (z != null)
						{
							if (!z.hasPermission("chatmanager.mute.bypass"))
							{
								// Running /mute on an already muted player unmutes them. Each
								// toggle is saved to the mute file at once, keyed by the current
								// player name, so it survives restarts.
								if (!this.cfg.getBoolean("Mute." + z.getName()))
								{
									this.cfg.set("Mute." + z.getName(), true);
									saveData();
									pl.sendMessage(getConfig().getString("mute.muted.sender").replaceAll("&", "§").replaceAll("%muted%", z.getName()));
									z.sendMessage(getConfig().getString("mute.muted.player").replaceAll("&", "§").replaceAll("%muter%", pl.getName()));
								}
								else
								{
									this.cfg.set("Mute." + z.getName(), false);
									saveData();
									pl.sendMessage(getConfig().getString("mute.unmuted.sender").replaceAll("&", "§").replaceAll("%unmuted%", z.getName()));
									z.sendMessage(getConfig().getString("mute.unmuted.player").replaceAll("&", "§").replaceAll("%unmuter%", pl.getName()));
								}
							}
							else {
								pl.sendMessage(getConfig().getString("mute.permfail").replaceAll("&", "§").replaceAll("%muted%", z.getName()));
							}
						}
						else {
							pl.sendMessage(getConfig().getString("mute.notonline").replaceAll("&", "§").replaceAll("%muted%", Matcher.quoteReplacement(args[0])));
						}
					}
					else {
						pl.sendMessage(getConfig().getString("mute.fail").replaceAll("&", "§"));
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
			if (cmd.getName().equalsIgnoreCase("filter"))
			{
				if (pl.hasPermission("chatmanager.filter"))
				{
					if (args.length == 2)
					{
						if (args[0].equalsIgnoreCase("add"))
						{
							// Words are stored lowercased, so the duplicate check ignores case:
							// adding "Bad" fails when "bad" is already listed.
							if (!getConfig().getStringList("chatfilter.words").contains(args[1].toLowerCase()))
							{
								List<String> filter = getConfig().getStringList("chatfilter.words");
								filter.add(args[1].toLowerCase());
								getConfig().set("chatfilter.words", filter);
								saveConfig();
								pl.sendMessage(getConfig().getString("chatfilter.command.added").replaceAll("%word%", Matcher.quoteReplacement(args[1])).replaceAll("&", "§"));
							}
							else
							{
								pl.sendMessage(getConfig().getString("chatfilter.fail").replaceAll("&", "§"));
							}
						}
						else if (args[0].equalsIgnoreCase("remove"))
						{
							// Removal also lowercases its argument, matching how onChas compares
							// against the lowercased message.
							if (getConfig().getStringList("chatfilter.words").contains(args[1].toLowerCase()))
							{
								List<String> filter = getConfig().getStringList("chatfilter.words");
								filter.remove(args[1].toLowerCase());
								getConfig().set("chatfilter.words", filter);
								saveConfig();
								pl.sendMessage(getConfig().getString("chatfilter.command.removed").replaceAll("%word%", Matcher.quoteReplacement(args[1])).replaceAll("&", "§"));
							}
							else
							{
								pl.sendMessage(getConfig().getString("chatfilter.fail2").replaceAll("&", "§"));
							}
						}
						else
						{
							pl.sendMessage(getConfig().getString("chatfilter.command.fail").replaceAll("&", "§"));
						}
					}
					else if (args.length == 1)
					{
						if (args[0].equalsIgnoreCase("list"))
						{
							List<String> liste = getConfig().getStringList("chatfilter.words");
							if (!liste.isEmpty())
							{
								pl.sendMessage(getConfig().getString("chatfilter.command.list").replaceAll("&", "§"));
								for (String s : liste) {
									// Each filter word is shown on its own line after the
									// configured header.
									pl.sendMessage("§7- §f" + s);
								}
							}
							else
							{
								pl.sendMessage(getConfig().getString("chatfilter.fail3").replaceAll("&", "§"));
							}
						}
						else
						{
							pl.sendMessage(getConfig().getString("chatfilter.command.fail").replaceAll("&", "§"));
						}
					}
					else
					{
						pl.sendMessage(getConfig().getString("chatfilter.command.fail").replaceAll("&", "§"));
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
			if (cmd.getName().equalsIgnoreCase("globalmute"))
			{
				if (pl.hasPermission("chatmanager.globalmute.toggle"))
				{
					if (args.length == 0)
					{
						// Toggles the flag and broadcasts the new state to all players, naming who
						// changed it.
						if (!this.globalmute)
						{
							this.globalmute = true;
							String aktiv = getConfig().getString("globalmute.activated").replaceAll("&", "§").replaceAll("%player%", pl.getName());
							Bukkit.broadcastMessage(aktiv);
						}
						else if (this.globalmute)
						{
							this.globalmute = false;
							String deaktiv = getConfig().getString("globalmute.deactivated").replaceAll("&", "§").replaceAll("%player%", pl.getName());
							Bukkit.broadcastMessage(deaktiv);
						}
					}
					else if (args.length == 1)
					{
						// Any other single argument gets no reply.
						if (args[0].equalsIgnoreCase("status")) {
							pl.sendMessage("§6GlobalMute Status:§7 " + this.globalmute);
						}
					}
					else
					{
						String falsch = getConfig().getString("globalmute.usage").replaceAll("&", "§");
						pl.sendMessage(falsch);
					}
				}
				else {
					pl.sendMessage(kp);
				}
			}
		}
		else
		{
			System.out.println("Fehler: Bitte versuche es Ingame erneut.");
		}
		return true;
	}

	/**
	 * For each listed word found in the lowercased message, the whole message is lowercased and
	 * every occurrence is replaced by '§f' and one star per letter: word "abc" in "Hi ABC" gives
	 * "hi §f***". Pattern.quote makes the word match literally. Later words are checked against
	 * the already replaced text.
	 */
	@EventHandler
	public void onChas(AsyncPlayerChatEvent e)
	{
		List<String> words = getConfig().getStringList("chatfilter.words");
		for (String s : words) {
			if (e.getMessage().toLowerCase().contains(s) && !e.getPlayer().hasPermission("chatmanager.filter.bypass"))
			{
				String stars = "§f";
				for (int i = 0; i < s.length(); i++) {
					stars = stars + "*";
				}
				e.setMessage(e.getMessage().toLowerCase().replaceAll(Pattern.quote(s), stars));
			}
		}
	}

	/**
	 * Writes both YAML stores. An IOException is only printed, so the data on disk can lag behind
	 * memory.
	 */
	public void saveData()
	{
		try
		{
			this.cfg.save(this.f);
			this.cfg2.save(this.cmd);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Treats a chat line made of '7' followed by a letter as a command typed with '7' in place of
	 * '/': "7help" becomes "/help". The chat message is cancelled, and a scheduled task replays
	 * the command through Player.chat on the server's main thread rather than on the asynchronous
	 * chat thread.
	 */
	@EventHandler
	public void onChate(AsyncPlayerChatEvent e)
	{
		final Player p = e.getPlayer();
		if (e.getMessage().matches("7[a-zA-Z].*"))
		{
			e.setCancelled(true);
			// Only the first '7' is replaced, and the regex match ensures that it is the leading
			// character.
			final String command = e.getMessage().replaceFirst("7", "/");
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{
				@Override
				public void run()
				{
					p.chat(command);
				}
			}, 0L);
		}
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		// A joining player starts free to chat.
		this.spamtimer.put(e.getPlayer(), 1);
		// With join/leave messages disabled, an empty join message hides the announcement.
		if (getConfig().getBoolean("chatmanager.joinleavemessage")) {
			e.setJoinMessage(getConfig().getString("chatmanager.joinmessage").replaceAll("%player%", e.getPlayer().getName()).replaceAll("&", "§"));
		} else {
			e.setJoinMessage("");
		}
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e)
	{
		// The leave message follows the same switch and placeholder rules as the join message.
		if (getConfig().getBoolean("chatmanager.joinleavemessage")) {
			e.setQuitMessage(getConfig().getString("chatmanager.leavemessage").replaceAll("%player%", e.getPlayer().getName()).replaceAll("&", "§"));
		} else {
			e.setQuitMessage("");
		}
	}

	/**
	 * Each other online player with chatmanager.seecommands sees every command a player runs; the
	 * sender is skipped by name. With savecommands on, a timestamped line is appended to the
	 * "Commands" list in config.yml, and the file is saved on every command, so the list keeps
	 * growing.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e)
	{
		for (Player pp : Bukkit.getOnlinePlayers())
		{
			if (e.getPlayer().getName().equals(pp.getName())) {
				continue;
			}
			if (pp.hasPermission("chatmanager.seecommands")) {
				pp.sendMessage(getConfig().getString("oncommand.message").replaceAll("%command%", Matcher.quoteReplacement(e.getMessage())).replaceAll("%commanduser%", e.getPlayer().getName()));
			}
		}
		if (getConfig().getBoolean("oncommand.savecommands"))
		{
			List<String> commands = getConfig().getStringList("Commands");
			Calendar currentDate = Calendar.getInstance();
			// Day-month-year with hours, minutes and seconds, matching the field order named in
			// the logged text.
			SimpleDateFormat formatter= new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			String dateNow = formatter.format(currentDate.getTime());
			commands.add(e.getPlayer().getName() + " used: '" + e.getMessage() + "' at time: (Tag, Monat, Jahr, Stunde, Minute, Sekunde)" + dateNow);
			getConfig().set("Commands", commands);
			saveConfig();
		}
	}

	/**
	 * Runs only when PermissionsEx was detected at enable. "%message%" becomes "%2$s", the message
	 * slot in Bukkit's String.format-based chat format. '%' in prefix and suffix is doubled so
	 * format prints it literally, and quoteReplacement protects '$' and '\'. With the default
	 * format and prefix "&c[A] ", the result is "§c[A] <name>§f: %2$s".
	 */
	@EventHandler
	public void onSchreib(AsyncPlayerChatEvent e)
	{
		if (getConfig().getBoolean("PermissionsEx"))
		{
			Calendar currentDate = Calendar.getInstance();
			SimpleDateFormat formatter= new SimpleDateFormat("HH:mm");
			String dateNow = formatter.format(currentDate.getTime());
			PermissionUser user = PermissionsEx.getUser(e.getPlayer());
			String pr = user.getPrefix();
			pr = ChatColor.translateAlternateColorCodes('&', pr);
			String su = user.getSuffix();
			su = ChatColor.translateAlternateColorCodes('&', su);
			// The format is applied only if the event is not yet cancelled when this handler runs.
			if (!e.isCancelled()) {
				e.setFormat(getConfig().getString("chatmanager.format").replace("%message%", "%2$s").replaceAll("%time%", dateNow).replaceAll("%playername%", e.getPlayer().getName()).replaceAll("%suffix%", Matcher.quoteReplacement(su.replace("%", "%%"))).replaceAll("%prefix%", Matcher.quoteReplacement(pr.replace("%", "%%"))).replaceAll("&", "§"));
			}
		}
	}

	/**
	 * Anti-spam: 1 means free to chat, 2 means in cooldown. A message in state 1 goes through,
	 * sets 2 and schedules a reset. In state 2 it is cancelled unless the player has bypass, and
	 * the spam warning is skipped while global mute is on. A player missing from the map is set to
	 * 2 with no reset scheduled.
	 */
	@EventHandler
	public void onChat1(AsyncPlayerChatEvent e)
	{
		final Player p = e.getPlayer();
		if (this.spamtimer.get(p) == null)
		{
			this.spamtimer.put(p, 2);
		}
		else if (this.spamtimer.get(p) == 2)
		{
			if (!p.hasPermission("chatmanager.antispam.bypass"))
			{
				if (!this.globalmute)
				{
					p.sendMessage(getConfig().getString("spam.antispam").replaceAll("&", "§"));
					e.setCancelled(true);
				}
				else
				{
					e.setCancelled(true);
				}
			}
		}
		else if (this.spamtimer.get(p) == 1)
		{
			this.spamtimer.put(p, 2);
			// Bukkit runs 20 ticks per second, so the default spam.timer of 10 gives a 200-tick
			// delay, which is 10 seconds.
			getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable()
			{
				@Override
				public void run()
				{
					Main.this.spamtimer.put(p, 1);
				}
			}, 20L * getConfig().getInt("spam.timer"));

		}
	}

	@EventHandler
	public void onChat3(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		// The mute is looked up by the current player name in the mute file loaded into memory.
		if (this.cfg.getBoolean("Mute." + p.getName()))
		{
			e.setCancelled(true);
			p.sendMessage(getConfig().getString("mute.chatfail").replaceAll("&", "§"));
		}
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent e)
	{
		Player p = e.getPlayer();
		// Global mute cancels the chat and blanks its text for everyone without the bypass
		// permission, then tells the sender why.
		if (this.globalmute)
		{
			if (!p.hasPermission("chatmanager.globalmute.bypass"))
			{
				e.setCancelled(true);
				e.setMessage("");
				String falsch = getConfig().getString("globalmute.chatfail").replaceAll("&", "§");
				p.sendMessage(falsch);
			}
		}
	}

	/**
	 * addDefault registers a fallback value for each key; copyDefaults(true) then makes saveConfig
	 * write any missing keys into config.yml without overwriting values already there. The local
	 * variables only hold key paths.
	 */
	public void loadConfig()
	{
		String path12 = "PermissionsEx";
		getConfig().addDefault(path12, false);
		String path1 = "chatclear.nachricht";
		getConfig().addDefault(path1, "&6Der Chat wurde von &7&l%player% &6gereinigt.");
		String path7 = "chatclear.usage";
		getConfig().addDefault(path7, "&6Verwendung: &7/cc");
		String path2 = "chatmanager.keinepermissions";
		getConfig().addDefault(path2, "&cFehler: Keine Permissions!");
		String path2es2 = "chatmanager.joinleavemessage";
		getConfig().addDefault(path2es2, true);
		String path2e2 = "chatmanager.joinmessage";
		getConfig().addDefault(path2e2, "&7&l%player% &6joined!");
		String path2ee = "chatmanager.leavemessage";
		getConfig().addDefault(path2ee, "&7&l%player% &6left!");
		String path3 = "chatmanager.reload";
		getConfig().addDefault(path3, "&6Config erflogreich reloaded.");
		String pathe = "chatmanager.usage";
		getConfig().addDefault(pathe, "&6Verwendung: &7/cm <reload|version>");
		String pathfe = "chatmanager.format";
		getConfig().addDefault(pathfe, "%prefix%%playername%&f: %suffix%%message%");
		String pathe2 = "chatmanager.broadcastformat";
		getConfig().addDefault(pathe2, "%message%");
		String pathe23 = "chatmanager.broadcastfail";
		getConfig().addDefault(pathe23, "&6Verwendung: &7/bc <message>");
		String path4 = "globalmute.activated";
		getConfig().addDefault(path4, "&6Der Globalmute wurde von &7&l%player% &6aktiviert!");
		String path5 = "globalmute.deactivated";
		getConfig().addDefault(path5, "&6Der Globalmute wurde von &7&l%player% &6deaktiviert!");
		String path6 = "globalmute.usage";
		getConfig().addDefault(path6, "&6Verwendung: &7//gm <status>");
		String path8 = "globalmute.chatfail";
		getConfig().addDefault(path8, "&cDer Globalmute ist immoment aktiviert!");
		String pathx = "spam.antispam";
		getConfig().addDefault(pathx, "&cBitte Spamme nicht!");
		String pathxe = "spam.timer";
		getConfig().addDefault(pathxe, 10);
		String pathxes = "chatfilter.fail";
		getConfig().addDefault(pathxes, "&cFehler: Dieses Wort ist &4bereits &cin der Chatfilter liste!");
		String pathxese = "chatfilter.fail2";
		getConfig().addDefault(pathxese, "&cFehler: Dieses Wort ist &4nicht &cin der Chatfilter liste!");
		String pathxeseaaes = "chatfilter.fail3";
		getConfig().addDefault(pathxeseaaes, "&cFehler: Keine W\ufffdrter in der Liste eingetragen.");
		String pathxesea = "chatfilter.command.added";
		getConfig().addDefault(pathxesea, "&6Das Wort &7'%word%' &6wurde zur der Chatfilter liste hinzugef\ufffdgt!");
		String pathxeseaa = "chatfilter.command.removed";
		getConfig().addDefault(pathxeseaa, "&6Das Wort &7'%word%' &6wurde von der Chatfilter liste gel\ufffdscht!");
		String pathxeseaas = "chatfilter.command.list";
		getConfig().addDefault(pathxeseaas, "&6Folgende W\ufffdrter sind in der Chatfilter liste:");
		String pathxeseaass = "chatfilter.command.fail";
		getConfig().addDefault(pathxeseaass, "&6Verwendung: &7/filter <add|remove|list> <word>");
		String pathxeseaasss = "mute.muted.sender";
		getConfig().addDefault(pathxeseaasss, "&6Du hast &7%muted% &6gemuted!");
		String pathxeseaassss = "mute.muted.player";
		getConfig().addDefault(pathxeseaassss, "&6Du wurdest von &7%muter% &6gemuted!");
		String pathxeseaasssss = "mute.unmuted.sender";
		getConfig().addDefault(pathxeseaasssss, "&6Du hast &7%unmuted% &6entmuted!");
		String pathxeseaaxsssss = "mute.unmuted.player";
		getConfig().addDefault(pathxeseaaxsssss, "&6Du wurdest von &7%unmuter% &6entmuted!");
		String pathxeseaaxssssss = "mute.fail";
		getConfig().addDefault(pathxeseaaxssssss, "&6Verwendung: &7/mute <player>");
		String pathxeseaaxsssssss = "mute.chatfail";
		getConfig().addDefault(pathxeseaaxsssssss, "&cFehler: Du bist noch gemuted.");
		String pathxeseaaxssssssss = "mute.permfail";
		getConfig().addDefault(pathxeseaaxssssssss, "&cFehler: Du kannst %muted% nicht muten.");
		String pathxeseaaxsssssssss = "mute.notonline";
		getConfig().addDefault(pathxeseaaxsssssssss, "&cFehler: %muted% ist nicht online.");
		String pathxeseaaxssssssssss = "oncommand.message";
		getConfig().addDefault(pathxeseaaxssssssssss, "%commanduser% nutzte den Command: %command%");
		String pathxeseaaxsssssssssss = "oncommand.savecommands";
		getConfig().addDefault(pathxeseaaxsssssssssss, true);
		String pathxeseaaxssssssssssss = "oncommand.savecommandsinfos";
		// Default for an informational key; the code in this class never reads it.
		getConfig().addDefault(pathxeseaaxssssssssssss, "VORSICHT savecommands VERBRAUCHT SPEICHERPLATZ DES SERVERS!(NICHT ÄNDERN)");
		// The header is written at the top of config.yml on save.
		getConfig().options().header("ChatManager by Plugin Dev | Infos: %player% = Spielername Farbcodes: Funktionieren");
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
