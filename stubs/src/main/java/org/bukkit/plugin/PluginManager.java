// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// Finds @EventHandler methods on registration and calls each whose parameter fits the event, in
// registration order, but not one marked ignoreCancelled once the event is cancelled; an
// exception in one handler is logged and the next still runs.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitTask;

public class PluginManager {

    private static class Registration {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Registration(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    private final Server server;
    private final List<Registration> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared on the listener's own class are found; Bukkit also picks up
        // inherited public ones, and refuses registration for a plugin that is not enabled.
        for (Method m : listener.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1) {
                m.setAccessible(true);
                handlers.add(new Registration(plugin, listener, m));
            }
        }
    }

    public void callEvent(Event event) {
        // Bukkit runs handlers by EventPriority from LOWEST to MONITOR; the stub has no
        // priorities.
        for (Registration r : new ArrayList<>(handlers)) {
            boolean skip = r.method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable
                    && ((Cancellable) event).isCancelled();
            if (!skip && r.plugin.isEnabled() && r.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    r.method.invoke(r.listener, event);
                } catch (InvocationTargetException | IllegalAccessException e) {
                    Throwable cause = e.getCause() == null ? e : e.getCause();
                    server.print("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + r.plugin.getName() + ": " + cause);
                    cause.printStackTrace();
                }
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        server.print("[INFO] [" + plugin.getName() + "] Enabling " + plugin.getName());
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            server.print("[SEVERE] Error occurred while enabling " + plugin.getName() + ": " + e);
            e.printStackTrace();
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        server.print("[INFO] [" + plugin.getName() + "] Disabling " + plugin.getName());
        try {
            plugin.setEnabled(false);
        } catch (Throwable e) {
            server.print("[SEVERE] Error occurred while disabling " + plugin.getName() + ": " + e);
            e.printStackTrace();
        }
        handlers.removeIf(r -> r.plugin == plugin);
        for (BukkitTask task : server.getTasks()) {
            if (task.getOwner() == plugin) {
                task.cancel();
            }
        }
    }
}
