// Stand-in for the Bukkit API (see README.md).
package org.bukkit.help;

public class HelpTopic {
	private final String ad;

	public HelpTopic(String ad) {
		this.ad = ad;
	}

	public String getName() {
		return ad;
	}
}
