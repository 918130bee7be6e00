// Stand-in for the Bukkit API, which no registry reached here serves.
package org.bukkit.potion;

public class PotionEffectType{
	private final String name;

	public PotionEffectType(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}
}
