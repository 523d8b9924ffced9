// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public synchronized void cancel() {
        task.cancel();
    }

    public synchronized BukkitTask runTask(Plugin plugin) {
        // Unlike Bukkit, which throws IllegalStateException for an already scheduled runnable,
        // each run method here schedules again, replacing task.
        return task = new BukkitTask(plugin, this, 0, -1);
    }

    public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
        return task = new BukkitTask(plugin, this, 0, -1);
    }

    public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
        return task = new BukkitTask(plugin, this, delay, -1);
    }

    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, long delay) {
        return task = new BukkitTask(plugin, this, delay, -1);
    }

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        return task = new BukkitTask(plugin, this, delay, period);
    }

    public synchronized BukkitTask runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
        return task = new BukkitTask(plugin, this, delay, period);
    }
}
