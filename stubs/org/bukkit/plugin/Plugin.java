// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.plugin;

import org.bukkit.command.CommandExecutor;

public interface Plugin extends CommandExecutor{
}
