// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server{
	Player getPlayer(String name);

	PluginManager getPluginManager();

	PluginCommand getPluginCommand(String name);

	int broadcastMessage(String message);
}
