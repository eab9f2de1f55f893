/*
 * Bukkit plugin that decides, per entity type, whether spawning is allowed, using booleans under
 * "Mob." in the plugin config. On enable it registers itself as its own listener and writes the
 * default config. Every spawn event then reads that config. The spawnMob command writes the same
 * keys, and killMob removes existing living entities of one type from the world named "world".
 */
package rocks.cubecon.regulateMobSpawn;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{

	/**
	 * Lowercased type names that spawnMob added when disabling and removes when enabling. The
	 * spawn check reads only the config.
	 */
	ArrayList<String> mobs = new ArrayList<>();

	// ***************BEGIN PLUGIN LOADING SEQUENCE*************************

	public void onEnable(){
		// *****************FEEDBACK**************
		getServer().broadcastMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn]" + ChatColor.GRAY + " Geladen");

		// *****************LISTENER & CONFIG****************
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Copying defaults and then saving the bundled config.yml (only if none exists yet) gives
		// the listed types their starting values.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
	}

	// ***************BEGIN MOB EVENT FOR SPAWN*************************

	@EventHandler
	public void onMobSpawn(EntitySpawnEvent e){
		// For a zombie, the enum name "ZOMBIE" becomes the key "Mob.zombie".
		String mob = "" + e.getEntityType();
		// getBoolean returns false for a missing key, so any type without an explicit true entry
		// is cancelled.
		if(!getConfig().getBoolean("Mob." + mob.toLowerCase())){
			e.setCancelled(true);
		}

	}

	// ***************BEGIN COMMANDS*************************

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// *****************SPAWN MOBS*************************
		if (cmd.getName().equalsIgnoreCase("spawnMob")){
			// *****************USER PERMISSION*****************
			if(!((sender instanceof ConsoleCommandSender) || ((sender instanceof Player) && sender.isOp()))){
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.RED + "Sorry, no permissions Bro :/");
				return true;
			}
			// *****************ARGUMENT CHECK******************
			if (args.length != 2){
				// Returning false makes Bukkit show the command's usage text.
				return false;
			}
			// *****************VALID MOB***********************
			try {
			    // valueOf throws IllegalArgumentException for unknown names, and the non-living
			    // check reuses that catch, so "arrow" is rejected like "foo".
			    EntityType.valueOf(args[0].toUpperCase());
			    if (!EntityType.valueOf(args[0].toUpperCase()).isAlive()) {
			    	throw new IllegalArgumentException();
			    }
			} catch (IllegalArgumentException exp) {
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.RED + args[0]+ " is not a valid mob!");
				return true;
			}

			// *****************DISABLE MOB SPAWN*************************
			if (args[1].equalsIgnoreCase("false")){
				mobs.add(args[0].toLowerCase());
				getConfig().set("Mob." + args[0].toLowerCase(), false);
				// Saving persists the change, and reloading rereads the file so later spawn checks
				// see it.
				saveConfig();
				reloadConfig();
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.WHITE + args[0] + " spawn is disabled!");
				return true;
			}
			// *****************ENABLE MOB SPAWN**************************

			else if (args[1].equalsIgnoreCase("true")){
				mobs.remove(args[0].toLowerCase());
				getConfig().set("Mob." + args[0].toLowerCase(), true);
				saveConfig();
				reloadConfig();
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.WHITE + args[0] + " spawn is enabled!");
				return true;
			}
		}
		// Unlike spawnMob, this checks the argument count before permissions.
		if (cmd.getName().equalsIgnoreCase("killMob")){
			// *****************ARGUMENT CHECK******************
			if(args.length != 1){
				return false;
			}
			// *****************USER PERMISSION*****************
			if(!((sender instanceof ConsoleCommandSender) || ((sender instanceof Player) && sender.isOp()))){
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.RED + "Sorry, no permissions Bro :/");
				return true;
			}
			// *****************VALID MOB***********************
			try {
			    EntityType.valueOf(args[0].toUpperCase());
			    if (!EntityType.valueOf(args[0].toUpperCase()).isAlive()) {
			    	throw new IllegalArgumentException();
			    }
			} catch (IllegalArgumentException exp) {
				sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.RED + args[0]+ " is not a valid mob!");
				return true;
			}
			// *****************KILL ALL ENTITY TYPES**********
			for (LivingEntity e: this.getServer().getWorld("world").getLivingEntities()){
				// Compares the enum name to the argument ignoring case, so "Zombie" matches
				// ZOMBIE.
				if (e.getType().toString().equalsIgnoreCase(args[0])){ 
					e.remove();
				}
			}
			sender.sendMessage(ChatColor.DARK_GREEN + "[RegulateMobSpawn] " + ChatColor.WHITE + "All " + args[0] + "s are removed!");
			return true;

		}
		return false;
	}

	// ***************END COMMANDS*************************


}
