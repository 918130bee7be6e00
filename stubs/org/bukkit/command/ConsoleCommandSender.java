// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender{
}
