// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.command;

public abstract class Command{
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
