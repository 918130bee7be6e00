/*
 * Starts the plugin: onEnable binds the fly, heal, feed, eat and bypass commands to their
 * executors, registers the chat and flight listeners and adds the plugin's permission nodes. It
 * also runs a chat mute through its own onCommand and onChat, which share the muted map as an
 * on/off flag.
 */
package com.taltevo.basicessentials.me;

import java.util.concurrent.ConcurrentHashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	@Override
	public void onEnable(){
	   getLogger().info(ChatColor.DARK_RED + "Version 1.1 Enabled");
       getServer().getPluginManager().registerEvents(this, this);
       // One Fly instance is kept so that /fly, /bypass and the damage listener all share the same
       // bypass map.
       final Fly fly = new Fly();
       getCommand("fly").setExecutor(fly);
       getCommand("heal").setExecutor(new Heal());
       getCommand("feed").setExecutor(new Feed());
       // feed and eat get separate Feed instances, which behave the same because Feed holds no
       // state.
       getCommand("eat").setExecutor(new Feed());
       getCommand("bypass").setExecutor(fly);
       final PluginManager pm = getServer().getPluginManager();
       pm.registerEvents(fly, this);
       pm.addPermission(new permissions().feed);
       pm.addPermission(new permissions().feedothers);
       pm.addPermission(new permissions().heal);
       pm.addPermission(new permissions().healothers);
       pm.addPermission(new permissions().fly);
       pm.addPermission(new permissions().flyothers);
       pm.addPermission(new permissions().bypasschat);
       pm.addPermission(new permissions().chattoggle);
   }
	
	@Override
	public void onDisable(){
	}
	/**
	 * Chat counts as muted whenever this map is not empty; it is concurrent because the async chat
	 * event can arrive off the main server thread.
	 */
	ConcurrentHashMap<String, Integer> muted = new ConcurrentHashMap<String, Integer>();
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e){
		Player p = e.getPlayer();
		if (!(muted.isEmpty()) && !(p.hasPermission(new permissions().bypasschat))){
			e.setCancelled(true);
			p.sendMessage(cc("&4Chat Is Currently Muted"));
		}
	}
		

	/**
	 * Receives commands that have no executor of their own, such as chat. The toggle option mutes
	 * or unmutes chat, and the clear option pushes out 100 empty lines before its notice.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		if (label.equals("chat")){
			if (args.length == 0){
				sender.sendMessage(cc("&4========Chat Manager========"));
				sender.sendMessage(cc("&2/chat toggle &e[Toggles Chat]"));
				sender.sendMessage(cc("&4========Chat Manager========"));
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("toggle")){

				if (!(muted.isEmpty())){
					Bukkit.broadcastMessage(cc("&3Chat Has Been UnMuted By &e" + sender.getName()));
					muted.clear();
					}else{
					Bukkit.broadcastMessage(cc("&3Chat Has Been Muted By &e" + sender.getName()));
					muted.put(sender.getName(), 1);
				}
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("clear")){
				for (int i=0; i < 100; i++){
					Bukkit.broadcastMessage("");
				}
				Bukkit.broadcastMessage(cc("&bChat Has Been Cleared By &e" + sender.getName()));
				return true;
			}
		}
		
	return true;
	}
	/**
	 * Turns & colour codes into section-sign codes, so &4 becomes dark red.
	 */
	public String cc(String msg){
		return ChatColor.translateAlternateColorCodes('&', msg );
	}
}
