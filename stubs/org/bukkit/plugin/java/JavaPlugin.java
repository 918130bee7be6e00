// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin{
	/**
	 * Bukkit gives each plugin a logger that prefixes the plugin's name; this returns a plain
	 * logger named after the class.
	 */
	public Logger getLogger(){
		return Logger.getLogger(getClass().getName());
	}

	public Server getServer(){
		return Bukkit.getServer();
	}

	public PluginCommand getCommand(String name){
		return getServer().getPluginCommand(name);
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		return false;
	}
}
