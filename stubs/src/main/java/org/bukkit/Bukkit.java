// Minecraft server stand-in: console, plugin manager and world of plugin.yml's plugin.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements ConsoleCommandSender{

	static Bukkit server;

	List<Listener> listeners = new ArrayList<>();
	List<LivingEntity> entities = new ArrayList<>();
	Map<String, Map> commands;
	JavaPlugin plugin;

	public Bukkit() throws Exception{
		server = this;
		Map description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		new Bukkit();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();){
			try {
				server.dispatchCommand(server, in.nextLine());
			} catch (Exception e){
				System.out.println(e);
			}
		}
	}

	public void dispatchCommand(CommandSender sender, String line) throws Exception{
		String[] words = line.trim().split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (words[0].equals("summon")){
			EntitySpawnEvent event = new EntitySpawnEvent(EntityType.valueOf(args[0].toUpperCase()));
			for (Listener listener : listeners){
				// Every @EventHandler method gets the event whatever its parameter type, unlike
				// Bukkit, which matches handlers to the event type they declare.
				for (Method method : listener.getClass().getMethods()){
					if (method.isAnnotationPresent(EventHandler.class)){
						method.invoke(listener, event);
					}
				}
			}
			if (!event.isCancelled()){
				entities.add(new LivingEntity(event.getEntityType(), entities));
			}
			sender.sendMessage(args[0] + (event.isCancelled() ? " cancelled" : " spawned"));
		}
		for (String name : commands.keySet()){
			if (name.equalsIgnoreCase(words[0]) && !plugin.onCommand(sender, () -> name, words[0], args)){
				sender.sendMessage("" + commands.get(name).get("usage"));
			}
		}
	}

	public static Bukkit getServer(){
		return server;
	}

	public void sendMessage(String message){
		System.out.println(message);
	}

	public void broadcastMessage(String message){
		sendMessage(message);
	}

	public boolean isOp(){
		return true;
	}

	public Bukkit getPluginManager(){
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	/**
	 * The name is ignored; Bukkit gives null for a world that does not exist.
	 */
	public Bukkit getWorld(String name){
		return this;
	}

	public List<LivingEntity> getLivingEntities(){
		return new ArrayList<>(entities);
	}
}
