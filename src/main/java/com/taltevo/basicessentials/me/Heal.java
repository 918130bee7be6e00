/*
 * Handles /heal, which sets health to 20, sets food to 20 and removes every active potion effect,
 * either for the sender or for one named online player. Usage, permission and console messages
 * cover the remaining cases. Independent if blocks mean one call can send more than one reply, and
 * every path returns true.
 */
package com.taltevo.basicessentials.me;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;

public class Heal implements CommandExecutor{

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		if (label.equalsIgnoreCase("heal") && sender.hasPermission(new permissions().heal)){
		if (args.length == 0 && sender instanceof Player){
			Player p = (Player) sender;
			// Health is set to a fixed 20.0, which is ten hearts, rather than read from the
			// player's maximum.
			p.setHealth(20.0D);
			p.setFoodLevel(20);
			p.sendMessage(ChatColor.GREEN + "You Have Been Healed");
			// Each active effect is removed by its type, leaving no potion effects on the player.
			for (PotionEffect effect : p.getActivePotionEffects()){
				p.removePotionEffect(effect.getType());
			}
		}
		if (args.length >=2){
			sender.sendMessage(ChatColor.DARK_RED + "Usage: /heal [player]");
		}
		if (args.length == 1 && sender.hasPermission(new permissions().healothers)){
			Player other = Bukkit.getServer().getPlayer(args[0]);
			if (other == null){
				sender.sendMessage(ChatColor.RED + "Error: Player " + ChatColor.YELLOW + args[0] + ChatColor.RED + " is not online");
				return true;
			}
		other.setHealth(20.0D);
		other.setFoodLevel(20);
		sender.sendMessage(ChatColor.GREEN + "You Healed " + other.getName());
		other.sendMessage(ChatColor.GREEN + "You have been healed by " + ChatColor.GOLD + sender.getName());
		for (PotionEffect effect : other.getActivePotionEffects()){
			other.removePotionEffect(effect.getType());
			}
			
		}
		if (args.length == 1 && !sender.hasPermission(new permissions().healothers)){
			sender.sendMessage(ChatColor.DARK_RED + "You dont have permission to do that.");
		}}
				
		// A console with no arguments fails the player check above, so this is the only reply it
		// gets.
		if (label.equalsIgnoreCase("heal") && sender instanceof ConsoleCommandSender && args.length <=0){
			sender.sendMessage("A console cannot heal itself!");
		}
		if (label.equalsIgnoreCase("heal") && !sender.hasPermission(new permissions().heal)){
			sender.sendMessage(ChatColor.DARK_RED + "You Do Not Have Permission To Do That.");
		}
	return true;
	}
	
	
}
