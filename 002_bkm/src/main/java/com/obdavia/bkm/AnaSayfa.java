/*
 * Blocks player commands that have no help topic and replies with a configurable "unknown command"
 * message in the chosen language, and handles the /bkm command for an info panel, help, reload,
 * changing that message and switching language. All text is read from config keys of the form
 * "Diller.<Dil>.<section>.<key>", with every "&" turned into "§". ayarlarYuklensinlan fills the
 * shared config handle and the cached message, and every branch that writes the config calls it
 * again so the listener picks up the new values.
 */
package com.obdavia.bkm;

import java.io.File;
import java.util.logging.Logger;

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

public class AnaSayfa extends JavaPlugin implements Listener
{
	/**
	 * Config handle from getConfig(), refreshed on each load; every message lookup goes through
	 * it.
	 */
	FileConfiguration ayar;
	File ayardoyasi;
	/**
	 * Cached, already colour-converted unknown-command text, read on every intercepted command
	 * instead of querying the config each time.
	 */
	private String Mesaj;
	PluginDescriptionFile pl = getDescription();
    public Logger logcu = Logger.getLogger("Minecraft");

	public void logCalislan()
	{
        logcu.info(" |===== BKM Aktiflesiyor... =====|");
        logcu.info("Mesajlar Aktif!");
        logcu.info("Komutlar Aktif!");
        logcu.info(" |===== BKM Aktif! =====|");
	}
	
	/**
	 * Must run before any event or command, since both read ayar. Unregistering this listener
	 * before registering it again means repeated calls from reload, degistir and dil leave exactly
	 * one registration, so players never get the message twice.
	 */
	public void ayarlarYuklensinlan()
	{
		ayar = this.getConfig();
		// With copyDefaults on, keys present in the bundled defaults but missing from the loaded
		// config are copied in, so the saveConfig call writes a complete file.
		ayar.options().copyDefaults(true);
		saveConfig();
		ayardoyasi = new File(getDataFolder(), "config.yml");
		// With Dil set to "EN", this reads "Diller.EN.BKM_Ana.Bilinmeyen_Komut_Mesaji", and a
		// value such as "&cUnknown" becomes "§cUnknown".
		Mesaj = ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Bilinmeyen_Komut_Mesaji").replaceAll("&", "§");
		HandlerList.unregisterAll((Listener) this);
		getServer().getPluginManager().registerEvents(this, this);
	}
	
    public void onEnable()
    {
    	// Config loading comes first so the listener is registered before the startup lines are
    	// logged.
    	ayarlarYuklensinlan();
    	logCalislan();
    }
    
    public void onDisable()
    {
        logcu.info(" |===== BKM Kapatiliyor... =====|");
        logcu.info("Mesajlar Kapatildi!");
        logcu.info("Komutlar Kapatildi!");
        logcu.info(" |===== BKM Kapatildi! Iyi Gunler... =====|");
     }
    
    // Commands without a help topic are treated as unknown: cancel them and send the configured message
    @EventHandler(priority=EventPriority.HIGHEST)
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent olay)
      {
        Player oyuncu = olay.getPlayer();
        // Events another handler has already cancelled are left alone, so they are not reported as
        // unknown.
        if (!olay.isCancelled())
          {
    	  // Only the first space-separated token is looked up, slash included: "/spawn home" is
    	  // checked as "/spawn".
    	  String komut = olay.getMessage().split(" ")[0];
    	  HelpTopic helptopic = getServer().getHelpMap().getHelpTopic(komut);
    	  if (helptopic == null) 
    	    {
    		oyuncu.sendMessage(Mesaj);
    		olay.setCancelled(true);
    	    }
          }
      }
    
    /**
     * Dispatches on the first argument, and each branch checks its own permission node. Every path
     * returns true, so Bukkit never prints the command's usage text.
     */
    public boolean onCommand(CommandSender oyuncu, Command komut, String label, String[] args)
    {
    	// /bkm with no arguments, under any label, shows the info panel.
    	if (komut.getName().equalsIgnoreCase("bkm") && (args.length == 0))    	
    	  {
    		if (!oyuncu.hasPermission("bkm.genel"))
    		  {
    		   oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yetkin_Yok_Mesaji").replaceAll("&", "§"));
    		}
    	   else
    	     {
    		   oyuncu.sendMessage("§a====|" + ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Baslik").replaceAll("&", "§") + "§a|====");
    		   oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yapimci").replaceAll("&", "§") + ": " + "§cDeniz Arslan");
    		   oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Surum").replaceAll("&", "§") + ": " + "§c1.1");
    		   oyuncu.sendMessage("§9Yardim icin §f/bkm yardim");
    		   oyuncu.sendMessage("§a====|" + ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Baslik").replaceAll("&", "§") + "§a|====");
    		}
    	      return true;
    	  }
    	else if (args[0].equalsIgnoreCase("yardim"))
    	  {
    		if (!oyuncu.hasPermission("bkm.yardim"))
    		  {
    		    oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yetkin_Yok_Mesaji").replaceAll("&", "§"));
    		}
    		else
    		  {
    		    oyuncu.sendMessage("§e====| " + ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Baslik").replaceAll("&", "§") + " §e|====");
    		    // The label the sender typed is echoed, so the help lines show whichever alias was
    		    // used.
    		    oyuncu.sendMessage("§c/" + label + " degistir <YeniBKMesaji>: §fBKMesajini Degistirir.");
    		    oyuncu.sendMessage("§c/" + label + " yenile: §fPlugini Yeniler.");
    		    oyuncu.sendMessage("§c/" + label + " dil <TR/EN>: §fDil Degistirir.");
    		  }
    		  	return true;
    	   }
    	else if (args[0].equalsIgnoreCase("yenile"))
    	  {
    		if (!oyuncu.hasPermission("bkm.yenile"))
    		  {
    			oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yetkin_Yok_Mesaji").replaceAll("&", "§"));
    		}
    		else
    		  {
    			// Reads the file from disk, writes it back, then rebuilds the cache and the
    			// listener so manual edits to config.yml take effect.
    			reloadConfig();
    			saveConfig();
    			ayarlarYuklensinlan();
    			oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Plugin_Yenilendi_Mesaji").replaceAll("&", "§"));
    		}
    		    return true;
    	   }
    	else if (args[0].equalsIgnoreCase("degistir"))
    	    {
    		if  (!oyuncu.hasPermission("bkm.degistir"))
    		    {
    			oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yetkin_Yok_Mesaji").replaceAll("&", "§"));
    			return true;
    		    }
    		else if (args.length == 1)
    		    {
    		    oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Mesaj_Girin").replaceAll("&", "§"));
    		    	return true;
    		    }
    		else if (args.length > 1)
    		    {
    		        StringBuilder s = new StringBuilder();
    		    	// Joins every argument after "degistir" with a trailing space, so "degistir
    		    	// &cNo such command" stores "&cNo such command " with the trailing space.
    		    	for(int i = 1; i < args.length; i++)
    		        s.append(args[i] + " ");
    		        String bkmmesaj = s.toString();
    		        // The raw text is stored with its "&" codes, and conversion to "§" happens
    		        // only for display and caching.
    		        getConfig().set("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Bilinmeyen_Komut_Mesaji", bkmmesaj);
    		        saveConfig();
    		        bkmmesaj = bkmmesaj.replaceAll("&", "§");
    		        // Both the Turkish and English placeholders are replaced, so either language's
    		        // template shows the new message.
    		        oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Yeni_Mesaj_Ayarlandi").replaceAll("&", "§").replace("%yeni-mesaj%", bkmmesaj).replace("%new-message%", bkmmesaj));
    		        reloadConfig();
    		        saveConfig();
    		        // Reloading refreshes Mesaj; without it, blocked commands would keep showing
    		        // the old text.
    		        ayarlarYuklensinlan();
    		        return true;
    		     } 
    		oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Mesaj_Girin").replaceAll("&", "§"));
    		return true;
    	   }
    	else if (args[0].equalsIgnoreCase("dil"))
  	    {
    		if (!oyuncu.hasPermission("bkm.dil"))
	    	    {
	    		  oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".BKM_Ana" + ".Yetkin_Yok_Mesaji").replaceAll("&", "§"));
	    		  return true;
    		}
    		else if (args.length == 1) 
  		    {
    		  oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Dil_Belirleyin").replaceAll("&", "§"));
    		    return true;
  		    } 
    		else if (args.length > 1)
  		   {
    		    // The comparison is case-sensitive, so "tr" or "en" is rejected.
    		    if (!(args[1].equals("TR") || args[1].equals("EN"))) 	
  		   	    {
    			 oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Gecerli_Dil_Giriniz").replaceAll("&", "§"));
		    			return true;
    			}
    		    else
              	  {
		    	String yenidil = args[1];
		    	getConfig().set("Dil" , args[1]);
		    	saveConfig();
		    	reloadConfig();
		    	ayarlarYuklensinlan();
			    oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Yeni_Dil_Ayarlandi").replaceAll("&", "§").replace("%dil%", yenidil).replace("%language%", yenidil));
		    	return true;
		        }
  		   }
    	    oyuncu.sendMessage(ayar.getString("Diller." + ayar.getString("Dil") + ".Bilgi_Mesajlari" + ".Dil_Belirleyin").replaceAll("&", "§"));
    		return true;
	     }
    	
    	// Any other first argument falls through here and is silently accepted.
    	return true;
     }
}
