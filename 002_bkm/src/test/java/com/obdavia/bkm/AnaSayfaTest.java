/*
 * Runs the BKM plug-in through the stub Server in a temporary plug-ins folder and checks its log
 * lines, its replies to the player, its /bkm subcommands and what it saves to BKM/config.yml. The
 * helper yaz starts one Server per test on first use and feeds it lines, so every check reads one
 * growing message list.
 */
package com.obdavia.bkm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class AnaSayfaTest {
	@TempDir
	File eklentiKlasoru;
	Server sunucu;

	/**
	 * Returns the player's live list of every message so far, not just those from this call, which
	 * is why later checks take subList ranges.
	 */
	List<String> yaz(String... satirlar) throws Exception {
		if (sunucu == null)
			sunucu = new Server(eklentiKlasoru, new File("target/classes"));
		for (String satir : satirlar)
			sunucu.yaz(satir);
		return sunucu.oyuncu.mesajlar;
	}

	Path ayarDosyasi() {
		return eklentiKlasoru.toPath().resolve("BKM/config.yml");
	}

	Map<String, Object> ayarlar() throws Exception {
		return new Yaml().load(Files.readString(ayarDosyasi()));
	}

	@Test
	void acilistaAyarlarYazilirVeLoglanir() throws Exception {
		List<String> loglar = new ArrayList<>();
		Handler dinleyici = new Handler() {
			public void publish(LogRecord kayit) {
				loglar.add(kayit.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("Minecraft").addHandler(dinleyici);
		// With no lines this only starts the Server, which enables the plug-in while the handler
		// listens.
		yaz();
		assertEquals(new Yaml().load(new FileReader("src/main/resources/config.yml")), ayarlar());
		sunucu.kapat();
		Logger.getLogger("Minecraft").removeHandler(dinleyici);
		assertEquals(8, loglar.size());
		assertEquals(" |===== BKM Aktif! =====|", loglar.get(3));
		assertEquals(" |===== BKM Kapatildi! Iyi Gunler... =====|", loglar.get(7));
	}

	@Test
	void bilinmeyenKomutYakalanirYetkisizHicbirSeyDegistiremez() throws Exception {
		String yetkinYok = "§cBunun icin yetkin yok!";
		// Without op each /bkm form is refused, and nothing is written beyond the bundled
		// defaults.
		assertEquals(List.of("§cBoyle bir komut yok!", yetkinYok, yetkinYok, yetkinYok, yetkinYok, yetkinYok,
				"§cBoyle bir komut yok!"), yaz("/nosuchcommand x", "/bkm", "/bkm yardim", "/bkm yenile",
						"/bkm degistir yeni", "/bkm dil EN", "/x"));
		assertEquals(new Yaml().load(new FileReader("src/main/resources/config.yml")), ayarlar());
	}

	@Test
	void bkmBilgiPaneliniGosterir() throws Exception {
		List<String> panel = List.of("§a====|§6Bilinmeyen Komut Mesajlari§a|====", "§9Yapimci: §cDeniz Arslan",
				"§9Surum: §c1.1", "§9Yardim icin §f/bkm yardim", "§a====|§6Bilinmeyen Komut Mesajlari§a|====");
		assertEquals(panel, yaz("op", "/bkm"));
		// Indices 0 to 4 hold the first panel; the stub also registers each command as
		// plugin-name:command, so /bkm:bkm reaches the same handler.
		assertEquals(panel, yaz("/bkm:bkm").subList(5, 10));
	}

	@Test
	void yardimAltKomutlariListeler() throws Exception {
		assertEquals(List.of("§e====| §6Bilinmeyen Komut Mesajlari §e|====",
				"§c/bkm degistir <YeniBKMesaji>: §fBKMesajini Degistirir.", "§c/bkm yenile: §fPlugini Yeniler.",
				"§c/bkm dil <TR/EN>: §fDil Degistirir."), yaz("op", "/bkm yardim"));
	}

	@Test
	void yenileDiskteDegisenAyarlariOkur() throws Exception {
		yaz("op");
		// The file is edited behind the plug-in's back; the first /x still shows the old text
		// until /bkm yenile reloads it.
		Files.writeString(ayarDosyasi(), Files.readString(ayarDosyasi()).replace("Boyle bir komut yok!", "Yok!"));
		assertEquals(List.of("§cBoyle bir komut yok!", "§aPlugin yenilendi.", "§cYok!"),
				yaz("/x", "/bkm yenile", "/x"));
	}

	@Test
	void degistirMesajiDegistirir() throws Exception {
		assertEquals(List.of("§cBir mesaj girin: §f/bkm degistir <mesaj>",
				"§aYeni mesaj ayarlandi: §f§eYeni mesaj ", "§eYeni mesaj "),
				yaz("op", "/bkm degistir", "/bkm degistir &eYeni mesaj", "/x"));
		// The trailing space makes SnakeYAML quote the value, so the saved line carries single
		// quotes.
		assertTrue(Files.readString(ayarDosyasi()).contains("Bilinmeyen_Komut_Mesaji: '&eYeni mesaj '"));
	}

	@Test
	void dilDegisirVeKaydedilir() throws Exception {
		assertEquals(List.of("§cBir dil belirleyin: §f/bkm dil <TR/EN>", "§cGecerli bir dil girin: §fTR, EN",
				"§aNew language set: §fEN", "§cUnknown command!", "§cEnter a message: §f/bkm degistir <message>"),
				yaz("op", "/bkm dil", "/bkm dil xx", "/bkm dil EN", "/x", "/bkm degistir"));
		assertEquals("EN", ayarlar().get("Dil"));
		// The first five messages come from the calls above, so the TR replies sit at indices 5
		// and 6.
		assertEquals(List.of("§aYeni dil ayarlandi: §fTR", "§cBoyle bir komut yok!"), yaz("/bkm dil TR", "/x").subList(5, 7));
		assertEquals("TR", ayarlar().get("Dil"));
	}
}
