// Bukkit API stand-in.
package org.bukkit.entity;

public enum EntityType{
	ZOMBIE, PIG, COW, ARROW;

	public boolean isAlive(){
		return this != ARROW;
	}
}
