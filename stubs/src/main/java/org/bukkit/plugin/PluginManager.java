// Stand-in for the Bukkit API (see README.md): hands events to the @EventHandler methods, LOWEST first.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit, registerEvents ignores the plug-in argument and never checks that it is enabled.
 */
public class PluginManager {
	public final List<Map.Entry<Method, Listener>> isleyiciler = new ArrayList<>();

	public void registerEvents(Listener dinleyici, JavaPlugin eklenti) {
		for (Method yontem : dinleyici.getClass().getMethods())
			if (yontem.isAnnotationPresent(EventHandler.class))
				isleyiciler.add(Map.entry(yontem, dinleyici));
		isleyiciler.sort(Comparator.comparing(i -> i.getKey().getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(Object olay) throws ReflectiveOperationException {
		for (Map.Entry<Method, Listener> i : isleyiciler)
			if (i.getKey().getParameterTypes()[0].isInstance(olay))
				i.getKey().invoke(i.getValue(), olay);
	}
}
