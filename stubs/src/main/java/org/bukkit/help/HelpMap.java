// Stand-in for the Bukkit API (see README.md): topics are looked up without regard to case.
package org.bukkit.help;

import java.util.HashMap;
import java.util.Map;

public class HelpMap {
	private final Map<String, HelpTopic> konular = new HashMap<>();

	public HelpTopic getHelpTopic(String ad) {
		return konular.get(ad.toLowerCase());
	}

	public void addTopic(HelpTopic konu) {
		konular.put(konu.getName().toLowerCase(), konu);
	}
}
