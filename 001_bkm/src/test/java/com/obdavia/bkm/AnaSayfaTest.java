/*
 * Loads the plug-in from target/classes into a fresh temporary plug-ins folder through the stub
 * Server, then checks its log lines, the messages its player gets and its saved config.yml; typing
 * "op" lets the player pass permission checks.
 */
package com.obdavia.bkm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class AnaSayfaTest {
	@TempDir
	File eklentiKlasoru;

	Server baslat() throws Exception {
		return new Server(eklentiKlasoru, new File("target/classes"));
	}

	/**
	 * The data folder is named after the plug-in's name in plugin.yml.
	 */
	Map<String, Object> ayarlar() throws Exception {
		return new Yaml().load(new FileReader(new File(eklentiKlasoru, "BilinmeyenKomutMesajlari/config.yml")));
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
		// Attached before enable and removed after kapat, so both the enable and the disable lines
		// are among the eight counted.
		AnaSayfa.logcu.addHandler(dinleyici);
		Server sunucu = baslat();
		assertEquals(new Yaml().load(new FileReader("src/main/resources/config.yml")), ayarlar());
		sunucu.kapat();
		AnaSayfa.logcu.removeHandler(dinleyici);
		assertEquals(8, loglar.size());
		assertEquals(" |===== BilinmeyenKomutMesajlari 1.0 Aktif! =====|", loglar.get(3));
		assertEquals(" |===== BilinmeyenKomutMesajlari 1.0 Kapatildi! Iyi Gunler. =====|", loglar.get(7));
	}

	@Test
	void bilinmeyenKomutMesajAlirYetkisizDegistiremez() throws Exception {
		Server sunucu = baslat();
		// Only the plug-in's reply is expected, so it must cancel the event; the stub would
		// otherwise add its own unknown-command line.
		sunucu.yaz("/nosuchcommand x");
		sunucu.yaz("/bkmdegistir &aYeni");
		sunucu.yaz("/nosuchcommand");
		assertEquals(List.of("§cBoyle bir komut yok!", "§cBunun icin yetkin yok!", "§cBoyle bir komut yok!"),
				sunucu.oyuncu.mesajlar);
		assertEquals("&cBoyle bir komut yok!", ayarlar().get("Bilinmeyen_Komut_Mesaji"));
	}

	@Test
	void bkmdegistirMesajiKaliciOlarakDegistirir() throws Exception {
		Server sunucu = baslat();
		sunucu.yaz("op");
		sunucu.yaz("/bkmdegistir");
		sunucu.yaz("/bkmdegistir &aYeni mesaj");
		sunucu.yaz("/nosuchcommand");
		assertEquals(List.of("§cBir mesaj girin: §f/bkmdegistir <yeni mesaj>",
				"§aYeni mesaj ayarlandi: §f§aYeni mesaj ", "§aYeni mesaj "), sunucu.oyuncu.mesajlar);
		assertEquals("&aYeni mesaj ", ayarlar().get("Bilinmeyen_Komut_Mesaji"));
		sunucu.kapat();
		// A new Server on the same folder must read the saved message back; its player starts with
		// an empty list.
		sunucu = baslat();
		sunucu.yaz("/nosuchcommand");
		assertEquals(List.of("§aYeni mesaj "), sunucu.oyuncu.mesajlar);
	}
}
