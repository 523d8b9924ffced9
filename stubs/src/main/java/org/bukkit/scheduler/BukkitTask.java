// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// A task on the stand-in's tick scheduler; async tasks run in the tick as well.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitTask {

    private final Plugin owner;
    private final Runnable task;
    private final long period;
    private long nextTick;
    private boolean cancelled;

    public BukkitTask(Plugin owner, Runnable task, long delay, long period) {
        this.owner = owner;
        this.task = task;
        this.period = period;
        this.nextTick = owner.getServer().getCurrentTick() + Math.max(1, delay);
        owner.getServer().getTasks().add(this);
    }

    public Plugin getOwner() {
        return owner;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }

    /** Runs the task when it is due at this tick; false once it will not run again. */
    public boolean tick(long currentTick) {
        if (!cancelled && nextTick <= currentTick) {
            try {
                task.run();
            } catch (Throwable e) {
                owner.getServer().print("[WARN] Task of " + owner.getName() + " generated an exception: " + e);
                e.printStackTrace();
            }
            if (period < 0) {
                cancelled = true;
            }
            nextTick += Math.max(1, period);
        }
        return !cancelled;
    }
}
