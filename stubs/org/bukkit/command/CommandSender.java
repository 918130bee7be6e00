// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.command;

import org.bukkit.permissions.Permission;

public interface CommandSender{
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(Permission perm);
}
