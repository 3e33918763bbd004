// Stand-in for the Bukkit server API: registers listeners and hands each event to their @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(final Listener listener, final Plugin plugin) {
        this.listeners.add(listener);
    }

    public void disablePlugin(final Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
    }

    /**
     * Bukkit orders handlers by priority and logs a handler's exception; here they run in
     * registration order and the exception is rethrown.
     */
    public void callEvent(final Event event) {
        for (final Listener listener : this.listeners) {
            for (final Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (final IllegalAccessException | InvocationTargetException e) {
                        throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName(), e);
                    }
                }
            }
        }
    }
}
