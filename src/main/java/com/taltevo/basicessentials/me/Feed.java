/*
 * Handles both /feed and /eat by setting a player's food level to 20, either for the sender or for
 * one named online player. Every other case gets a usage, permission or console message. The label
 * picks the branch, and the checks are separate if blocks rather than else chains, so one call can
 * send more than one reply. Every path returns true, so the server never prints its own usage
 * text.
 */
package com.taltevo.basicessentials.me;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Feed implements CommandExecutor, Listener{
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// The whole /feed branch needs the feed node, and the checks that act on other players
		// also need the others node inside it.
		if ((label.equalsIgnoreCase("feed")) && sender.hasPermission(new permissions().feed)){
			// Feeding yourself needs a player sender; a console with no arguments falls through to
			// the console message near the end.
			if (args.length == 0 && sender instanceof Player){
			Player p = (Player) sender;
			p.setFoodLevel(20);	
			p.sendMessage(ChatColor.GREEN + "You have been fed");
			}
			if (args.length >=2){
				sender.sendMessage(ChatColor.DARK_RED + "Usage: /feed [player]");
			}
			if (args.length == 1 && sender.hasPermission(new permissions().feedothers)){
				// getPlayer looks up an online player by the given name and gives null when none
				// is found, which is caught just below.
				Player other = Bukkit.getServer().getPlayer(args[0]);
				if (other == null){
					sender.sendMessage(ChatColor.RED + "Error: Player " + ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online");
				return true;
				}
			other.setFoodLevel(20);
			// The reply differs by sender type: a player sender is named in gold, while the
			// console is shown in bold red as Console.
			if (sender instanceof Player){
				sender.sendMessage(ChatColor.GREEN + "You Fed " + other.getName());
				other.sendMessage(ChatColor.GREEN + "You have been fed by " + ChatColor.GOLD + sender.getName());
			}
			if (sender instanceof ConsoleCommandSender){
				sender.sendMessage(ChatColor.GREEN + "You fed " + ChatColor.DARK_RED + other.getName());
				other.sendMessage(ChatColor.GREEN + "You have been fed by " + ChatColor.DARK_RED + ChatColor.BOLD + "Console");
			}
			return true;
			}
			if (args.length == 1 && !sender.hasPermission(new permissions().feedothers)){
				sender.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To Do That");
			}
	}	
			
			if (label.equalsIgnoreCase("feed") && !sender.hasPermission(new permissions().feed)){
			sender.sendMessage(ChatColor.DARK_RED + "You Dont Have Permission To Execute That Command.");
			}
			
			
			//Eat
			
			if (label.equalsIgnoreCase("eat") && sender.hasPermission(new permissions().feed) && sender instanceof Player){
				// /eat repeats the /feed logic but only for player senders, so a console typing
				// /eat gets just the console message below.
				Player p = (Player) sender;
				if (args.length == 0){
					p.setFoodLevel(20);
					p.sendMessage(ChatColor.GREEN + "You have been fed");
				}
				if (args.length >=2){
					sender.sendMessage(ChatColor.DARK_RED + "Usage: /feed [player]");
				}
				if (args.length == 1 && sender.hasPermission(new permissions().feedothers)){
					Player other = Bukkit.getServer().getPlayer(args[0]);
					if (other == null){
						sender.sendMessage(ChatColor.RED + "Error: Player " + ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online");
						return true;
					}
					other.setFoodLevel(20);
					sender.sendMessage(ChatColor.GREEN + "You Fed " + other.getName());
					other.sendMessage(ChatColor.GREEN + "You have been fed by " + ChatColor.GOLD + sender.getName());
				
					return true;
			}
		}
		
		if (label.equalsIgnoreCase("eat") && !sender.hasPermission(new permissions().feed)){
			sender.sendMessage(ChatColor.DARK_RED + "You Dont Have Permission To Execute That Command.");
		}

		if (label.equalsIgnoreCase("eat") && sender instanceof ConsoleCommandSender && args.length <=0){
			sender.sendMessage(ChatColor.DARK_RED + "Console's Cannot Perform This Command On Itself");
		}
		if (label.equalsIgnoreCase("feed") && sender instanceof ConsoleCommandSender && args.length <=0){
			sender.sendMessage(ChatColor.DARK_RED + "Console's Cannot Perform This Command On Itself");
		}
	return true;
	}
}
