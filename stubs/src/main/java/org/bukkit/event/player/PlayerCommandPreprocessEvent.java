// Stand-in for the Bukkit API (see README.md): a player's command line, before it runs.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerCommandPreprocessEvent {
	private final Player oyuncu;
	private final String mesaj;
	private boolean iptal;

	public PlayerCommandPreprocessEvent(Player oyuncu, String mesaj) {
		this.oyuncu = oyuncu;
		this.mesaj = mesaj;
	}

	public Player getPlayer() {
		return oyuncu;
	}

	public String getMessage() {
		return mesaj;
	}

	public boolean isCancelled() {
		return iptal;
	}

	public void setCancelled(boolean iptal) {
		this.iptal = iptal;
	}
}
