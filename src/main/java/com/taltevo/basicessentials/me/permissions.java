/*
 * Holds the plugin's permission nodes as public fields. Each new permissions() builds fresh
 * Permission objects with the same names, and the other classes use these for both checks and
 * registration.
 */
package com.taltevo.basicessentials.me;

import org.bukkit.permissions.Permission;

public class permissions{
//Feed Permissions
	public Permission feed = new Permission("bessentials.feed");
	public Permission feedothers = new Permission("bessentials.feed.other");
	//Heal Permisions
	public Permission heal = new Permission("bessentials.heal");
	public Permission healothers = new Permission("bessentials.heal.other");
	//Flight Permisions
	public Permission fly = new Permission("bessentials.fly");
	public Permission flyothers = new Permission("bessentials.fly.other");
	//Chat Permissions
	public Permission chattoggle = new Permission("bessentials.chat.toggle");
	public Permission bypasschat = new Permission("bessentials.chat.bypass");
}
