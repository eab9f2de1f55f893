// Bukkit API stand-in: the console shows no colors.
package org.bukkit;

public enum ChatColor{
	DARK_GREEN, GRAY, RED, WHITE;

	public String toString(){
		return "";
	}
}
