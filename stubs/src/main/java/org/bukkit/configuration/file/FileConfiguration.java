// Stand-in for the Bukkit API (see README.md): a YAML file, read and written by SnakeYAML, with defaults.
package org.bukkit.configuration.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Holds a YAML file's values as nested maps, with a second YAML source as defaults; unlike Bukkit,
 * where setting a path to null removes the key, set here keeps a null entry, which save then
 * writes out.
 */
@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final File dosya;
	private final Map<String, Object> degerler;
	private final Map<String, Object> varsayilanlar;
	private boolean varsayilanlariKopyala;

	/** Reads dosya if it is there; a key it lacks reads from varsayilan, when given. */
	public FileConfiguration(File dosya, URL varsayilan) {
		this.dosya = dosya;
		try (InputStream girdi = dosya.exists() ? new FileInputStream(dosya) : null;
				InputStream varsayilanGirdi = varsayilan == null ? null : varsayilan.openStream()) {
			degerler = oku(girdi);
			varsayilanlar = oku(varsayilanGirdi);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> oku(InputStream girdi) {
		Map<String, Object> harita = girdi == null ? null : new Yaml().load(girdi);
		return harita == null ? new LinkedHashMap<>() : harita;
	}

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean kopyala) {
		varsayilanlariKopyala = kopyala;
		return this;
	}

	/** A dotted path such as Diller.TR.BKM_Ana.Baslik. */
	public String getString(String yol) {
		Object deger = bul(degerler, yol);
		if (deger == null)
			deger = bul(varsayilanlar, yol);
		return deger == null ? null : deger.toString();
	}

	private static Object bul(Object deger, String yol) {
		for (String parca : yol.split("\\."))
			deger = deger instanceof Map ? ((Map<String, Object>) deger).get(parca) : null;
		return deger;
	}

	public void set(String yol, Object deger) {
		String[] parcalar = yol.split("\\.");
		Map<String, Object> harita = degerler;
		for (int i = 0; i < parcalar.length - 1; i++)
			harita = (Map<String, Object>) harita.computeIfAbsent(parcalar[i], k -> new LinkedHashMap<>());
		harita.put(parcalar[parcalar.length - 1], deger);
	}

	/** Writes the file; with copyDefaults(true), the default keys it lacks are written too. */
	public void save() {
		if (varsayilanlariKopyala)
			kopyala(varsayilanlar, degerler);
		dosya.getParentFile().mkdirs();
		DumperOptions secenekler = new DumperOptions();
		secenekler.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer yazici = new OutputStreamWriter(new FileOutputStream(dosya), StandardCharsets.UTF_8)) {
			new Yaml(secenekler).dump(degerler, yazici);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void kopyala(Map<String, Object> kaynak, Map<String, Object> hedef) {
		kaynak.forEach((anahtar, deger) -> {
			hedef.putIfAbsent(anahtar, deger instanceof Map ? new LinkedHashMap<>() : deger);
			if (deger instanceof Map && hedef.get(anahtar) instanceof Map)
				kopyala((Map<String, Object>) deger, (Map<String, Object>) hedef.get(anahtar));
		});
	}
}
