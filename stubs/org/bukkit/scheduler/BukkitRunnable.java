// Bukkit stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait, period;
	private boolean cancelled;

	/**
	 * Returns nothing, where Bukkit's runTaskTimer gives a BukkitTask.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period){
		this.wait = Math.max(delay, 1);
		this.period = period;
		Bukkit.getServer().tasks.add(this);
	}
	public void cancel(){ cancelled = true; }
	// Host: one tick, which runs the task when due; true once cancelled
	public boolean tick(){
		if(!cancelled && --wait == 0){ wait = period; run(); }
		return cancelled;
	}
}
