// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.event;

public enum EventPriority{
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
