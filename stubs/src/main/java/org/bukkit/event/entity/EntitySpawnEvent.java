// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;

public class EntitySpawnEvent{

	EntityType type;
	boolean cancelled;

	/**
	 * Bukkit's constructor takes the entity itself, not a type.
	 */
	public EntitySpawnEvent(EntityType type){
		this.type = type;
	}

	public EntityType getEntityType(){
		return type;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}
