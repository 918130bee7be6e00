// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit;

public enum ChatColor{
	DARK_RED('4'), GREEN('a');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "\u00a7" + code;
	}
}
