// Stand-in for the Bukkit API (see README.md): drops a listener's handlers.
package org.bukkit.event;

import org.bukkit.Bukkit;

public class HandlerList {
	public static void unregisterAll(Listener dinleyici) {
		Bukkit.getServer().getPluginManager().isleyiciler.removeIf(i -> i.getValue() == dinleyici);
	}
}
