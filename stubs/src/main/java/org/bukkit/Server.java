// Stand-in for the server that loads a plug-in (see README.md): one plug-in, one player.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager eklentiYoneticisi = new PluginManager();
	private final HelpMap yardimHaritasi = new HelpMap();
	private final Map<String, Command> komutlar = new HashMap<>();
	private final JavaPlugin eklenti;
	public final Player oyuncu = new Player();

	/** Loads the plug-in in kaynak (its jar or classes folder) with its data folder in eklentiKlasoru, and enables it. */
	public Server(File eklentiKlasoru, File kaynak) throws Exception {
		Bukkit.server = this;
		eklenti = JavaPlugin.yukle(eklentiKlasoru, kaynak);
		for (String ad : eklenti.getDescription().getCommands().keySet())
			for (String etiket : new String[] { ad, eklenti.getDescription().getName() + ":" + ad }) {
				komutlar.put(etiket.toLowerCase(), new Command(ad));
				yardimHaritasi.addTopic(new HelpTopic("/" + etiket));
			}
		eklenti.onEnable();
	}

	public PluginManager getPluginManager() {
		return eklentiYoneticisi;
	}

	public HelpMap getHelpMap() {
		return yardimHaritasi;
	}

	/** A line typed at the console: op, deop, or the player's /command. */
	public void yaz(String satir) throws Exception {
		if (satir.equals("op") || satir.equals("deop"))
			oyuncu.setOp(satir.equals("op"));
		if (!satir.startsWith("/"))
			return;
		PlayerCommandPreprocessEvent olay = new PlayerCommandPreprocessEvent(oyuncu, satir);
		eklentiYoneticisi.callEvent(olay);
		if (olay.isCancelled())
			return;
		String[] kelimeler = olay.getMessage().substring(1).split(" ");
		Command komut = komutlar.get(kelimeler[0].toLowerCase());
		if (komut == null)
			oyuncu.sendMessage("Unknown command. Type \"/help\" for help.");
		else
			eklenti.onCommand(oyuncu, komut, kelimeler[0], Arrays.copyOfRange(kelimeler, 1, kelimeler.length));
	}

	public void kapat() {
		eklenti.onDisable();
	}

	/** java -jar stubs.jar <plug-in jar>: its folder is the plug-ins folder; standard input is the console. */
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
		File jar = new File(args[0]).getAbsoluteFile();
		Server sunucu = new Server(jar.getParentFile(), jar);
		BufferedReader girdi = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String satir; (satir = girdi.readLine()) != null;)
			sunucu.yaz(satir);
		sunucu.kapat();
	}
}
