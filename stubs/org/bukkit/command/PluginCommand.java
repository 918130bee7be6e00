// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command{
	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(Plugin owner){
		this.owner = owner;
	}

	public void setExecutor(CommandExecutor executor){
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args){
		return (executor == null ? owner : executor).onCommand(sender, this, label, args);
	}
}
