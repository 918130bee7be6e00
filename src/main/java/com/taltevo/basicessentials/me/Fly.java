/*
 * Provides /fly to toggle whether a player may fly, for the sender or for one named online player.
 * It also provides /bypass, which lets operators keep flight during player combat. One instance
 * serves as the executor for both commands and as the damage listener, so the bypass map written
 * by /bypass is the same one read in onDamage. Whenever one player hits another, each side that is
 * allowed to fly loses that ability unless its name is in bypass mode.
 */
package com.taltevo.basicessentials.me;

import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Fly implements CommandExecutor, Listener{
	
	/**
	 * Maps a sender name to 1 when bypass mode is on and 0 when it was turned off; names never
	 * stored count as 0.
	 */
	HashMap<String, Integer> bypass = new HashMap<String, Integer>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		
		
		if (label.equalsIgnoreCase("fly") && (!sender.hasPermission(new permissions().fly))){
		sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to do that.");	
		}
		
		if (label.equalsIgnoreCase("bypass") && sender.isOp()){
		// Toggling reads the current value first, so a missing entry or 0 becomes 1, and 1 becomes
		// 0.
		if (bypass.getOrDefault(sender.getName(), 0) == 1){
			bypass.put(sender.getName(), 0);	
		    sender.sendMessage(ChatColor.BLUE + "Bypass Mode " + ChatColor.DARK_RED + "Disabled");
			}else{
			bypass.put(sender.getName(), 1);	
			sender.sendMessage(ChatColor.BLUE + "Bypass Mode " + ChatColor.GREEN + "Enabled");
			}
		}
		if (label.equalsIgnoreCase("fly") && (args.length <=0) && sender.hasPermission(new permissions().fly) && sender instanceof Player){

			
			Player p = (Player) sender;
			if (p.getAllowFlight()){
				p.setAllowFlight(false);
				p.sendMessage(ChatColor.DARK_RED + "Flight Disabled");
			}else{
				p.setAllowFlight(true);
				p.sendMessage(org.bukkit.ChatColor.GREEN + "Flight Enabled");
			}
		}
		if (label.equalsIgnoreCase("fly") && (args.length >= 2)){
			sender.sendMessage(org.bukkit.ChatColor.DARK_RED + "/fly [player]");
		}
		// Only the no-argument toggle checks the fly node; this branch checks only the others
		// node.
		if (label.equalsIgnoreCase("fly") && (args.length == 1) && (sender.hasPermission(new permissions().flyothers))){
			Player other = Bukkit.getServer().getPlayer(args[0]);
			if (other == null){
				sender.sendMessage(ChatColor.RED + "Error: Player " + ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online");
				return true;
			}
			if (other.getAllowFlight()){
				other.setAllowFlight(false);
				sender.sendMessage("Disabled " + ChatColor.GOLD + args[0] + ChatColor.RESET + "'s flight.");
				other.sendMessage(ChatColor.DARK_RED + sender.getName() + " Disabled Your Flight");
			}else{
				other.setAllowFlight(true);
				sender.sendMessage("Enabled " + ChatColor.GOLD + args[0] + ChatColor.RESET + "'s flight.");
				other.sendMessage(ChatColor.GREEN + sender.getName() + " Enabled Flight For You");
			}
		}
		if (label.equalsIgnoreCase("fly") && (args.length == 1) && (!sender.hasPermission(new permissions().flyothers))){
			sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to do that.");
		}
	return true;
	}
	
	/**
	 * p is the damager and d is the victim; both must be players for anything to happen.
	 */
	@EventHandler (priority=EventPriority.MONITOR)
	public void onDamage(EntityDamageByEntityEvent e){
		if(e.getDamager() instanceof Player){
			if(e.getEntity() instanceof Player){
				final Player p = (Player) e.getDamager();
				final Player d = (Player) e.getEntity();
				
				if(p.getAllowFlight() && (bypass.getOrDefault(p.getName(), 0) != 1)){
					p.setAllowFlight(false);
					p.sendMessage(ChatColor.DARK_RED + "Your PVP advantages Have Been Removed");
					}
				if(d.getAllowFlight() && (bypass.getOrDefault(d.getName(), 0) != 1)){
					d.setAllowFlight(false);
					d.sendMessage(ChatColor.DARK_RED + "Your PVP advantages Have Been Removed");
				}
				// These checks run after the removals above, so they only fire for bypass players
				// who may still fly. For example, a flying attacker in bypass mode who hits a
				// flying victim not in bypass keeps flight and gets this message, while the victim
				// loses flight.
				if (p.getAllowFlight() && (bypass.getOrDefault(p.getName(), 0) == 1)){
					p.sendMessage(ChatColor.DARK_RED + "Your PVP advantages Have stayed because you are in bypass mode");
				}
				if(d.getAllowFlight() && (bypass.getOrDefault(d.getName(), 0) == 1)){
				d.sendMessage(ChatColor.DARK_RED + "Your PVP advantages Have stayed because you are in bypass mode");
				}
			}
		}
	}
}
