// Stand-in for the Bukkit API (see README.md): a plug-in as the server loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	// Set by yukle just before the main class is created, so its field initializers can use them.
	private static URLClassLoader siradakiYukleyici;
	private static PluginDescriptionFile siradakiAciklama;
	private static File siradakiKlasor;
	private final URLClassLoader yukleyici = siradakiYukleyici;
	private final PluginDescriptionFile aciklama = siradakiAciklama;
	private final File veriKlasoru = siradakiKlasor;
	private FileConfiguration ayar;

	/** Reads plugin.yml from kaynak (a jar or classes folder) and creates its main class. */
	public static JavaPlugin yukle(File eklentiKlasoru, File kaynak) throws Exception {
		siradakiYukleyici = new URLClassLoader(new URL[] { kaynak.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		try (InputStream yml = siradakiYukleyici.findResource("plugin.yml").openStream()) {
			siradakiAciklama = new PluginDescriptionFile(new Yaml().load(yml));
		}
		siradakiKlasor = new File(eklentiKlasoru, siradakiAciklama.getName());
		return (JavaPlugin) siradakiYukleyici.loadClass(siradakiAciklama.getMain()).getDeclaredConstructor().newInstance();
	}

	public PluginDescriptionFile getDescription() {
		return aciklama;
	}

	public File getDataFolder() {
		return veriKlasoru;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (ayar == null)
			reloadConfig();
		return ayar;
	}

	/** Reads config.yml from the data folder again, with the plug-in's own config.yml as defaults. */
	public void reloadConfig() {
		ayar = new FileConfiguration(new File(veriKlasoru, "config.yml"), yukleyici.findResource("config.yml"));
	}

	public void saveConfig() {
		getConfig().save();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender gonderen, Command komut, String etiket, String[] argumanlar) {
		return false;
	}
}
