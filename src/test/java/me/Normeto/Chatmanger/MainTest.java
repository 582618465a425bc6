/*
 * Drives the plug-in end to end: each test starts org.bukkit.Server's main in its own JVM, with
 * the test's classpath and a temporary folder as working directory, types console lines into it
 * and checks the printed text and the files left under plugins/. run starts the server, types the
 * lines, closes the input so the server disables and exits, and then reads everything. Tests that
 * act mid-session use start, type and readUntil directly, waiting for a known output line before
 * each next step. Files written before start are what the server loads at startup.
 */
package me.Normeto.Chatmanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest
{
	/**
	 * A fresh folder per test that is also the server's working directory, so the plugins/ paths
	 * on both sides resolve inside it.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private Writer console;
	private BufferedReader out;

	private void start()
	throws IOException
	{
		// Uses the same java binary and classpath as the test, so the server finds the plug-in and
		// its plugin.yml; standard error is merged into the output that is read.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.Server").directory(this.dir.getRoot()).redirectErrorStream(true).start();
		this.console = new OutputStreamWriter(server.getOutputStream(), StandardCharsets.UTF_8);
		this.out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
	}

	private void type(String... lines)
	throws IOException
	{
		for (String line : lines) {
			this.console.write(line + "\n");
		}
		// Without this flush the lines could sit in the buffer while readUntil blocks waiting for
		// output they would cause.
		this.console.flush();
	}

	/**
	 * Returns each line plus a newline, up to and including the first line equal to last. With
	 * null no line matches, so it reads until the output ends. It blocks if last never comes.
	 */
	private String readUntil(String last)
	throws IOException
	{
		StringBuilder text = new StringBuilder();
		// On a match the update gives null instead of reading on, which would block while the
		// server waits for more input.
		for (String line = this.out.readLine(); line != null; line = line.equals(last) ? null : this.out.readLine()) {
			text.append(line).append("\n");
		}
		return text.toString();
	}

	private String run(String... lines)
	throws IOException
	{
		start();
		type(lines);
		// Closing stdin ends the server's read loop. The server then disables and exits, so
		// readUntil(null) returns.
		this.console.close();
		return readUntil(null);
	}

	private File file(String name)
	{
		return new File(this.dir.getRoot(), "plugins/" + name);
	}

	private String read(String name)
	throws IOException
	{
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	private void write(String name, String text)
	throws IOException
	{
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void enableWritesTheConfigAndDisableFollowsTheInput()
	throws IOException
	{
		// With no input only the enable and disable lines appear; without a permissions.yml the
		// server never registers PermissionsEx.
		assertEquals("[ChatManager] Aktiviert!\nPERMISSIONSEX NOT DETECTET\n[ChatManager] Deaktiviert!\n", run());
		String config = read("ChatManager/config.yml");
		assertTrue(config.startsWith("# ChatManager by Plugin Dev | Infos: %player% = Spielername Farbcodes: Funktionieren\n"));
		assertTrue(config.contains("PermissionsEx: false\n"));
		assertTrue(config.contains("  timer: 10\n"));
		assertTrue(config.contains("  savecommandsinfos: VORSICHT"));
	}

	@Test
	public void chatClearGivesEmptyLinesToPlayersWithoutBypass()
	throws IOException
	{
		String out = run("join Alice chatmanager.cc", "join Bob", "join Cara chatmanager.cc.bypass", "Alice: /cc", "Alice: /cc x", "Bob: /cc");
		// Bob's 100 blank lines must come right after a notice line and right before his own
		// notice.
		assertTrue(out.contains("gereinigt.\n" + String.join("", Collections.nCopies(100, "[Bob] \n")) + "[Bob] §6Der Chat wurde von §7§lAlice §6gereinigt.\n"));
		assertFalse(out.contains("[Cara] \n"));
		assertTrue(out.contains("[Cara] §6Der Chat wurde von §7§lAlice §6gereinigt.\n"));
		assertTrue(out.contains("[Alice] §6Verwendung: §7/cc\n[Bob] §cFehler: Keine Permissions!\n"));
	}

	@Test
	public void chatmanagerReloadsVersionsAndShowsUsage()
	throws IOException
	{
		write("ChatManager/config.yml", "oncommand:\n  savecommands: false\n");
		start();
		type("join Alice chatmanager.command");
		// Once the join line shows, onEnable has finished and the saved config already holds the
		// reload message replaced below.
		readUntil("[Alice] §7§lAlice §6joined!");
		// Only the reload reply text changes, so the expected "Neu geladen." shows that /cm reload
		// rereads the file.
		write("ChatManager/config.yml", read("ChatManager/config.yml").replace("Config erflogreich reloaded.", "Neu geladen."));
		type("Alice: /cm reload", "Alice: /chatmanager version", "Alice: /cm help");
		this.console.close();
		assertEquals("[Alice] §6Neu geladen.\n[Alice] §fChatManager Version: 7.0\n[Alice] §6Verwendung: §7/cm <reload|version>\n[ChatManager] Deaktiviert!\n", readUntil(null));
	}

	@Test
	public void broadcastSendsColouredWordsToEveryone()
	throws IOException
	{
		String out = run("join Alice chatmanager.broadcast", "join Bob", "Alice: /bc &aHallo Leute", "Alice: /broadcast");
		// &a becomes §a, and the broadcast text ends in a trailing space; /broadcast with no text
		// gets the usage line.
		assertTrue(out.contains("[Alice] §aHallo Leute \n[Bob] §aHallo Leute \n[Alice] §6Verwendung: §7/bc <message>\n"));
	}

	@Test
	public void muteTogglesAndRefusesBypassOfflineAndMissingNames()
	throws IOException
	{
		// /mute bob still finds Bob, because the server's name lookup ignores case, and it toggles
		// his mute off; Dave never joined.
		String out = run("join Alice chatmanager.mute", "join Bob", "join Cara chatmanager.mute.bypass", "Alice: /mute Bob", "Alice: /mute bob", "Alice: /mute Cara", "Alice: /mute Dave", "Alice: /mute");
		assertTrue(out.contains("[Alice] §6Du hast §7Bob §6gemuted!\n[Bob] §6Du wurdest von §7Alice §6gemuted!\n"));
		assertTrue(out.contains("[Alice] §6Du hast §7Bob §6entmuted!\n[Bob] §6Du wurdest von §7Alice §6entmuted!\n"));
		assertTrue(out.contains("[Alice] §cFehler: Du kannst Cara nicht muten.\n[Alice] §cFehler: Dave ist nicht online.\n[Alice] §6Verwendung: §7/mute <player>\n"));
		assertTrue(read("ChatManager/mutes.db").contains("Mute:\n  Bob: false\n"));
	}

	@Test
	public void filterAddsListsAndRemovesWordsInLowerCase()
	throws IOException
	{
		String out = run("join Alice chatmanager.filter", "Alice: /filter add Mist", "Alice: /filter add MIST", "Alice: /filter list", "Alice: /filter remove mIst", "Alice: /filter remove mist", "Alice: /filter list", "Alice: /filter clear");
		assertTrue(out.contains("[Alice] §6Das Wort §7'Mist' §6wurde zur der Chatfilter liste hinzugef\ufffdgt!\n[Alice] §cFehler: Dieses Wort ist §4bereits §cin der Chatfilter liste!\n"));
		// Words are kept in lower case, so MIST counts as a duplicate and mIst removes mist, while
		// the reply echoes the case that was typed.
		assertTrue(out.contains("[Alice] §6Folgende W\ufffdrter sind in der Chatfilter liste:\n[Alice] §7- §fmist\n[Alice] §6Das Wort §7'mIst' §6wurde von der Chatfilter liste gel\ufffdscht!\n"));
		assertTrue(out.contains("[Alice] §cFehler: Dieses Wort ist §4nicht §cin der Chatfilter liste!\n[Alice] §cFehler: Keine W\ufffdrter in der Liste eingetragen.\n[Alice] §6Verwendung: §7/filter <add|remove|list> <word>\n"));
		assertTrue(read("ChatManager/config.yml").contains("  words: []\n"));
	}

	@Test
	public void globalmuteTogglesAndShowsItsStatus()
	throws IOException
	{
		String out = run("join Alice chatmanager.globalmute.toggle", "join Bob", "Alice: /gm", "Alice: /gm status", "Alice: /globalmute", "Alice: /gm status now");
		assertTrue(out.contains("[Alice] §6Der Globalmute wurde von §7§lAlice §6aktiviert!\n[Bob] §6Der Globalmute wurde von §7§lAlice §6aktiviert!\n[Alice] §6GlobalMute Status:§7 true\n"));
		assertTrue(out.contains("[Bob] §6Der Globalmute wurde von §7§lAlice §6deaktiviert!\n[Alice] §6Verwendung: §7//gm <status>\n"));
	}

	@Test
	public void consoleCommandsAskForAPlayer()
	throws IOException
	{
		// Console replies are printed without a [name] prefix, so the message starts its own line.
		assertTrue(run("/cc").contains("\nFehler: Bitte versuche es Ingame erneut.\n"));
	}

	@Test
	public void chatReachesEveryone()
	throws IOException
	{
		assertTrue(run("join Alice", "join Bob", "Alice: hello").contains("[Alice] <Alice> hello\n[Bob] <Alice> hello\n"));
	}

	@Test
	public void chatFormatTakesPrefixAndSuffixFromPermissionsEx()
	throws IOException
	{
		// This file's presence makes the server register PermissionsEx before the plug-in enables.
		write("PermissionsEx/permissions.yml", "users:\n  Alice:\n    prefix: '&c[Admin] '\n    suffix: '&7'\n");
		String out = run("join Alice", "join Bob", "Alice: hello", "Bob: hi");
		assertTrue(out.startsWith("[ChatManager] Aktiviert!\nPERMISSIONSEX DETECTET\n"));
		// Alice's translated prefix comes before her name and her suffix before the message; Bob
		// has no entry, so both are empty for him.
		assertTrue(out.contains("[Bob] §c[Admin] Alice§f: §7hello\n[Alice] Bob§f: hi\n"));
		assertTrue(read("ChatManager/config.yml").contains("PermissionsEx: true\n"));
	}

	@Test
	public void filteredWordsAreStarredUnlessBypassed()
	throws IOException
	{
		String out = run("join Alice chatmanager.filter", "join Cara chatmanager.filter.bypass", "Alice: /filter add mist", "Alice: So ein MIST", "Cara: So ein Mist");
		// Alice's message is lower-cased and the listed word is replaced by §f****; Cara's message
		// passes unchanged because of her bypass.
		assertTrue(out.contains("[Cara] <Alice> so ein §f****\n"));
		assertTrue(out.contains("[Alice] <Cara> So ein Mist\n"));
	}

	@Test
	public void aLeadingSevenRunsTheCommand()
	throws IOException
	{
		// The antispam bypass lets the two messages follow each other; 7 before a command name
		// runs the command, while 7 followed by a space stays chat.
		String out = run("join Alice chatmanager.broadcast chatmanager.antispam.bypass", "Alice: 7bc um 17 Uhr", "Alice: 7 Uhr passt");
		assertTrue(out.contains("[Alice] um 17 Uhr \n"));
		assertTrue(out.contains("[Alice] <Alice> 7 Uhr passt\n"));
		assertFalse(out.contains("<Alice> 7bc"));
	}

	@Test
	public void antiSpamBlocksUntilTheTimerHasRun()
	throws Exception
	{
		// A timer of 1, which the 1500 ms sleep below must outlast for drei to get through.
		write("ChatManager/config.yml", "spam:\n  timer: 1\n");
		start();
		type("join Bob", "join Ann chatmanager.antispam.bypass", "Ann: a", "Ann: b", "Bob: eins", "Bob: zwei");
		String out = readUntil("[Bob] §cBitte Spamme nicht!");
		Thread.sleep(1500);
		type("Bob: drei");
		this.console.close();
		out += readUntil(null);
		// Ann's bypass lets b through right after a; Bob's first line passes and only his second
		// is refused.
		assertTrue(out.contains("[Ann] <Ann> b\n"));
		assertTrue(out.contains("[Ann] <Bob> eins\n[Bob] §cBitte Spamme nicht!\n"));
		assertTrue(out.contains("[Bob] <Bob> drei\n"));
		assertFalse(out.contains("zwei"));
	}

	@Test
	public void muteBlocksChatAcrossARestart()
	throws IOException
	{
		String out = run("join Alice chatmanager.mute", "join Bob chatmanager.antispam.bypass", "Alice: /mute Bob", "Bob: hallo");
		assertTrue(out.contains("[Bob] §cFehler: Du bist noch gemuted.\n"));
		// A second session in the same folder: the mute survives through mutes.db until Alice
		// toggles it off.
		out = run("join Alice chatmanager.mute", "join Bob chatmanager.antispam.bypass", "Bob: noch da", "Alice: /mute Bob", "Bob: wieder da");
		assertTrue(out.contains("[Bob] §cFehler: Du bist noch gemuted.\n"));
		assertTrue(out.contains("[Alice] <Bob> wieder da\n"));
		assertFalse(out.contains("hallo") || out.contains("noch da"));
	}

	@Test
	public void globalMuteBlocksChatOfPlayersWithoutBypass()
	throws IOException
	{
		String out = run("join Alice chatmanager.globalmute.toggle chatmanager.globalmute.bypass", "join Bob chatmanager.antispam.bypass", "Alice: /gm", "Bob: hallo", "Bob: hallo", "Alice: ich darf");
		assertTrue(out.contains("[Bob] §cDer Globalmute ist immoment aktiviert!\n[Alice] <Alice> ich darf\n"));
		assertFalse(out.contains("<Bob>"));
	}

	@Test
	public void joinAndLeaveMessagesCanBeTurnedOff()
	throws IOException
	{
		// Bob's leave message reaches only Alice, because the server removes a quitting player
		// before broadcasting.
		assertTrue(run("join Alice", "join Bob", "quit Bob").contains("[Alice] §7§lBob §6joined!\n[Bob] §7§lBob §6joined!\n[Alice] §7§lBob §6left!\n[ChatManager]"));
		// With join and leave messages off, the output matches a session with no input, as empty
		// messages are not broadcast.
		write("ChatManager/config.yml", "chatmanager:\n  joinleavemessage: false\n");
		assertEquals("[ChatManager] Aktiviert!\nPERMISSIONSEX NOT DETECTET\n[ChatManager] Deaktiviert!\n", run("join Alice", "join Bob", "quit Bob"));
	}

	@Test
	public void commandsAreSpiedAndLogged()
	throws IOException
	{
		// Alice sees Bob's command but not her own; both commands end up in the config's log.
		String out = run("join Alice chatmanager.seecommands", "join Bob", "Bob: /cm version", "Alice: /cm version");
		assertTrue(out.contains("[Alice] Bob nutzte den Command: /cm version\n"));
		assertFalse(out.contains("Alice nutzte"));
		String config = read("ChatManager/config.yml");
		assertTrue(config.contains("- 'Bob used: ''/cm version'' at time: (Tag, Monat, Jahr, Stunde, Minute, Sekunde)"));
		assertTrue(config.contains("- 'Alice used: ''/cm version'' at time:"));
	}
}
