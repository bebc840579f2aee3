// Bukkit stand-in.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private List<Listener> listeners = new ArrayList<>();

	/**
	 * Plugin argument ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){ listeners.add(listener); }
	// Host: calls each @EventHandler that takes the event
	public <T extends Event> T callEvent(T event){
		// Ignores priority and ignoreCancelled, which Bukkit honors.
		for(Listener listener : listeners)
			for(Method m : listener.getClass().getMethods())
				if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event))
					try{ m.invoke(listener, event); }catch(ReflectiveOperationException e){ throw new RuntimeException(e.getCause()); }
		return event;
	}
}
