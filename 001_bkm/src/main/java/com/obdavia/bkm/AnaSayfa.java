/*
 * Replaces the server's reply to unknown player commands with a configurable coloured message, and
 * offers a command to change that message while running. On enable, the config is loaded with
 * defaults copied in, the message is read, and the class registers itself as a listener. At
 * highest priority, each uncancelled command whose first word has no help topic gets the message
 * and is cancelled. The change command saves the new text and reruns the load step so the listener
 * uses it.
 */
package com.obdavia.bkm;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class AnaSayfa extends JavaPlugin implements Listener {
	PluginDescriptionFile pl = getDescription();
	FileConfiguration ayar;
	File ayardoyasi;
	private String Mesaj;

	public static final Logger logcu = Logger.getLogger("Minecraft");

	public void logCalislan() {
		logcu.log(Level.INFO, " |===== BilinmeyenKomutMesajlari "
				+ this.pl.getVersion() + " Aktiflesiyor... =====|");
		logcu.log(Level.INFO, "Mesajlar Aktif!");
		logcu.log(Level.INFO, "Komutlar Aktif!");
		logcu.log(Level.INFO, " |===== BilinmeyenKomutMesajlari "
				+ this.pl.getVersion() + " Aktif! =====|");
	}

	public void ayarlarYuklensinlan() {
		this.ayar = getConfig();
		this.ayar.options().copyDefaults(true);
		saveConfig();
		this.ayardoyasi = new File(getDataFolder(), "config.yml");
		// Every '&' becomes '§' for colour codes, so "&cUnknown" is sent as "§cUnknown".
		this.Mesaj = this.ayar.getString("Bilinmeyen_Komut_Mesaji")
				.replaceAll("&", "§");
		// Unregistering first keeps repeated calls from the change command from registering the
		// handler twice, which would send the message twice per command.
		HandlerList.unregisterAll((Listener) this);
		Bukkit.getServer().getPluginManager()
				.registerEvents(this, this);
	}

	public void onEnable() {
		ayarlarYuklensinlan();
		logCalislan();
	}

	public void onDisable() {
		logcu.log(Level.INFO, " |===== BilinmeyenKomutMesajlari "
				+ this.pl.getVersion() + " Kapatiliyor... =====|");
		logcu.log(Level.INFO, "Mesajlar Kapatildi!");
		logcu.log(Level.INFO, "Komutlar Kapatildi!");
		logcu.log(Level.INFO, " |===== BilinmeyenKomutMesajlari "
				+ this.pl.getVersion() + " Kapatildi! Iyi Gunler. =====|");
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent olay) {
		Player oyuncu = olay.getPlayer();
		if (!olay.isCancelled()) {
			// The first word keeps its leading slash, so "/spawn home" is looked up as "/spawn".
			String komut = olay.getMessage().split(" ")[0];

			HelpTopic helptopic = Bukkit.getServer().getHelpMap()
					.getHelpTopic(komut);
			if (helptopic == null) {
				// Komut bilinen komutlar listesinde yok
				// Mesaj gönder
				oyuncu.sendMessage(this.Mesaj);
				olay.setCancelled(true);
				// Eventi iptal et aksi halde Spigot ya da Bukkit
				// kendi mesajını verecektir.
			}
		}
	}

	public boolean onCommand(CommandSender oyuncu, Command komut, String label,
			String[] args) {
		if (komut.getName().equalsIgnoreCase("bkmdegistir")) {
			if (oyuncu.hasPermission("bkm.bkmdegistir")) {
				if (args.length > 0) {
					StringBuilder s = new StringBuilder();
					// Each argument is followed by a space, so args ["&aHi", "there"] give "&aHi
					// there " with a trailing space.
					for (int i = 0; i < args.length; i++)
						s.append(args[i] + " ");
					String bkmmesaj = s.toString();
					// The config stores the raw '&' form, while the reply below shows the
					// converted text.
					getConfig().set("Bilinmeyen_Komut_Mesaji", bkmmesaj);
					saveConfig();
					bkmmesaj = bkmmesaj.replaceAll("&", "§");
					oyuncu.sendMessage(this.ayar.getString("Yeni_Mesaj_Ayarlandi")
							.replaceAll("&", "§").replace("%yeni-mesaj%", bkmmesaj));
					reloadConfig();
					saveConfig();
					// Rerunning the load step refreshes the cached message; without it, the
					// listener keeps sending the old text.
					ayarlarYuklensinlan();
				} else {
					oyuncu.sendMessage(ayar.getString("Mesaj_Girin")
							.replaceAll("&", "§").replace("%komut%", label));
				}
			} else {
				oyuncu.sendMessage(ayar.getString("Yetkin_Yok_Mesaji")
						.replaceAll("&", "§"));
			}
		}
		// Returning true for every call means Bukkit never prints the command's usage text.
		return true;
	}

}
