// Stand-in for the Bukkit API (see README.md): a command of plugin.yml.
package org.bukkit.command;

public class Command {
	private final String ad;

	public Command(String ad) {
		this.ad = ad;
	}

	public String getName() {
		return ad;
	}
}
