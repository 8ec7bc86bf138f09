// Stand-in for the Bukkit API (see README.md): it prints and keeps each message it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> mesajlar = new ArrayList<>();
	private boolean op;

	public void sendMessage(String mesaj) {
		mesajlar.add(mesaj);
		System.out.println(mesaj);
	}

	/** Plug-in nodes not declared in plugin.yml are an op's. */
	public boolean hasPermission(String izin) {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}
}
