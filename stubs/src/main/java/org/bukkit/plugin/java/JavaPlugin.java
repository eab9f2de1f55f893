// Bukkit API stand-in: config.yml in plugins/<name>/, with the jar's as its defaults.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{

	File file = new File("plugins/" + resource("plugin.yml").get("name"), "config.yml");
	Config config;

	{
		reloadConfig();
	}

	public abstract void onEnable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Bukkit getServer(){
		return Bukkit.getServer();
	}

	public Config getConfig(){
		return config;
	}

	public void saveDefaultConfig(){
		if (!file.exists()){
			// Parses and re-dumps the jar's config.yml, losing its comments, where Bukkit copies
			// the file byte for byte.
			write(resource("config.yml"));
		}
	}

	public void saveConfig(){
		write(config.values);
	}

	public void reloadConfig(){
		config = new Config();
		try (Reader reader = new FileReader(file)){
			config.values = new Yaml().load(reader);
		} catch (IOException e){
		}
	}

	void write(Map values){
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)){
			new Yaml().dump(values, writer);
		} catch (IOException e){
			System.out.println(e);
		}
	}

	Map resource(String name){
		return new Yaml().load(getClass().getResourceAsStream("/" + name));
	}

	public class Config{

		Map values = new LinkedHashMap<>(), defaults = resource("config.yml");

		public Config options(){
			return this;
		}

		public void copyDefaults(boolean copy){
			if (copy){
				defaults.forEach((key, section) -> ((Map) section).forEach(((Map) values.computeIfAbsent(key, k -> new LinkedHashMap<>()))::putIfAbsent));
			}
		}

		public boolean getBoolean(String path){
			Object value = get(values, path);
			return Boolean.TRUE.equals(value == null ? get(defaults, path) : value);
		}

		public void set(String path, Object value){
			String[] keys = path.split("\\.");
			((Map) values.computeIfAbsent(keys[0], key -> new LinkedHashMap<>())).put(keys[1], value);
		}

		static Object get(Map map, String path){
			// Only two dot-separated levels are read; Bukkit follows paths of any depth.
			String[] keys = path.split("\\.");
			return map.get(keys[0]) instanceof Map section ? section.get(keys[1]) : null;
		}
	}
}
