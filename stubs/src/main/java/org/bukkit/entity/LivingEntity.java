// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;

/**
 * A class here; in Bukkit, LivingEntity is an interface.
 */
public class LivingEntity{

	EntityType type;
	List<LivingEntity> world;

	public LivingEntity(EntityType type, List<LivingEntity> world){
		this.type = type;
		this.world = world;
	}

	public EntityType getType(){
		return type;
	}

	public void remove(){
		world.remove(this);
	}
}
