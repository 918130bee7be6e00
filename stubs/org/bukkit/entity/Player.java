// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public interface Player extends Entity, CommandSender{
	void setHealth(double health);

	void setFoodLevel(int food);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	Collection<PotionEffect> getActivePotionEffects();

	void removePotionEffect(PotionEffectType type);
}
