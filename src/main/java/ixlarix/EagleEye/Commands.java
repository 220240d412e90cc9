/*
 * Handles the five admin chat commands of EagleEye. Each call picks a branch by command name,
 * checks op status and arguments, then either writes one key of config.yml and saves it, or prints
 * help or the current settings. Every call first builds a new EagleEye, whose field initializers
 * load config.yml, and a Translater for the stored language; both stay in the two fields until the
 * next call. config.yml is the state shared with EagleEye, which reads language and check-updates
 * from it when it is enabled.
 */
package ixlarix.EagleEye;

import ixlarix.utils.Translater;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Bukkit calls onCommand for each command whose executor is an instance of this class; EagleEye
 * gives each of the five commands its own instance, so these fields are not shared between
 * commands.
 */
public class Commands implements CommandExecutor
{
	/**
	 * Replaced on every onCommand call, so it holds the settings as loaded at that call and
	 * nothing carries over from earlier commands.
	 */
	private EagleEye plugin;
	/**
	 * Built from the language stored in config.yml at the start of the call, so a change made by
	 * ea-lang shows in translated messages only from the next command on.
	 */
	private Translater T;
	
	/**
	 * Branches are separate if blocks tested in turn. Only ea-setFileMaxSize returns at the end of
	 * its own block; the others fall through to the shared return true. Returning false, as the
	 * ea-update argument errors do, makes Bukkit also print the usage text declared for the
	 * command.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		
		// The field initializers of the new instance load config.yml from disk, so the language
		// and settings below reflect the file as saved when the command runs.
		plugin = new EagleEye();
		T = new Translater(plugin.config.getString("language"));
		//Set the max size of file
		if(cmd.getName().equalsIgnoreCase("ea-setFileMaxSize"))
		{
			// Op status is the only permission check, and non-ops get a fixed English message
			// rather than a translated one.
			if(!(sender.isOp()))
			{
				sender.sendMessage(ChatColor.RED + "[EagleEye]You must be op to use this command");
			}
			else
			{
				// Only args[0] is read; any further arguments are ignored.
				if(args.length <= 0)
				{
					sender.sendMessage(ChatColor.RED + "[EagleEye]" + T.translatedMessage("commands.needArguments") + " <taille (without \",\")>");
				}
				else
				{
					// parseInt runs before set is called, so input such as 10,5 or 10.5 throws
					// NumberFormatException and leaves the config untouched, while 20 stores the
					// integer 20. The value is not range-checked, so 0 or -5 are stored as given.
					try
					{
						//Ecriture de la valeur dans le fichier config
						plugin.config.set("files-maxSize", Integer.parseInt(args[0]));
						// save writes every key of the loaded configuration back to config.yml,
						// not only files-maxSize.
						plugin.config.save(plugin.configFile);
						
						//Notification du joueur
						sender.sendMessage("[EagleEye]" + T.translatedMessage("commands.setFileMaxSize"));
					}
					catch (IOException e)
					{
						// When the save fails the new value is already set in memory but the file
						// keeps its old contents; the sender gets this block and the stack trace
						// is printed.
						sender.sendMessage(ChatColor.RED + "[EagleEye]-------(Critical error: IOException)-------[EagleEye]");
						sender.sendMessage(ChatColor.RED + "Cannot execute command correctly; error at step 2: writing and saving config file.");
						sender.sendMessage(ChatColor.RED + "See server.log for more details. Use ValidServ (an other bukkit plugin) to have help and fix this problem");
						sender.sendMessage(ChatColor.RED + "[EagleEye]-------------------------------------------[EagleEye]");
						e.printStackTrace();
					}
					catch (NumberFormatException e)
					{
						sender.sendMessage(ChatColor.RED + "[EagleEye]The argument must be a number WITHOUT \",\" !!!");
					}
					
				}
			}
			// Ends this command here; the other command blocks instead fall through to the final
			// return.
			return true;
		}
		
		/*-------------------------------------------------------------------------------*/
		
		//Command of control of the update checker
		if(cmd.getName().equalsIgnoreCase("ea-update"))
		{
			if(!(sender.isOp()))
			{
				sender.sendMessage(ChatColor.RED + "[EagleEye]You must be op to use this command");
			}
			else
			{
				if(args.length <= 0)
				{
					sender.sendMessage(ChatColor.RED + "[EagleEye]" + T.translatedMessage("commands.needArguments") + " <disable/enable/true/false");
					sender.sendMessage("Exemple 1: /ea-update enable");
					sender.sendMessage("Exemple 2: /ea-update disable");
					// Returning false makes Bukkit follow these examples with the usage line from
					// the plugin description.
					return false;
				}
				else
				{
					// Matching here is case-sensitive, unlike ea-lang, so ENABLE or True fall into
					// the invalid-argument branch.
					if(args[0].equals("enable") || args[0].equals("true"))
					{
						plugin.config.set("check-updates", true);
						
						
						try
						{
							plugin.config.save(plugin.configFile);
						}
						catch (IOException e)
						{
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------(Critical error: IOException)-------[EagleEye]");
							sender.sendMessage(ChatColor.RED + "Cannot execute command correctly; error at step 2: writing and saving config file.");
							sender.sendMessage(ChatColor.RED + "See server.log for more details. Use ValidServ (an other bukkit plugin) to have help and fix this problem");
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------------------------------------------[EagleEye]");
							e.printStackTrace();
						}
						
						sender.sendMessage(T.translatedMessage("commands.enableCheckUp"));
						
					}
					else if(args[0].equals("false") || args[0].equals("disable"))
					{
						plugin.config.set("check-updates", false);
						
						try
						{
							plugin.config.save(plugin.configFile);
						}
						catch (IOException e)
						{
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------(Critical error: IOException)-------[EagleEye]");
							sender.sendMessage(ChatColor.RED + "Cannot execute command correctly; error at step 2: writing and saving config file.");
							sender.sendMessage(ChatColor.RED + "See server.log for more details. Use ValidServ (an other bukkit plugin) to have help and fix this problem");
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------------------------------------------[EagleEye]");
							e.printStackTrace();
						}
						
						sender.sendMessage(T.translatedMessage("commands.disableCheckUp"));
					}
					else	//Invalid argument
					{

						// Reached for any other first argument, such as on; nothing is written,
						// and returning false adds the usage line as in the empty case.
						sender.sendMessage(ChatColor.RED + "[EagleEye]" + T.translatedMessage("commands.needArguments") + " <true/false/enable/disable>");
						sender.sendMessage("Exemple 1: /ea-update enable");
						sender.sendMessage("Exemple 2: /ea-update disable");
						return false;
					}
				}
			}
		}
		
		/*--------------------------------------------------------------------------*/
		
		//Specify the mode of language
		if(cmd.getName().equalsIgnoreCase("ea-lang"))
		{
			
			if(!(sender.isOp()))
			{
				sender.sendMessage(ChatColor.RED + "[EagleEye]You must be op to use this command");
			}
			else
			{
				if(args.length <= 0)
				{
					sender.sendMessage(ChatColor.RED + "[EagleEye]" + T.translatedMessage("commands.needArguments") + " <en/fr>");
					sender.sendMessage("Exemple 1: /ea-lang en");
					sender.sendMessage("Exemple 2: /ea-lang fr");
					sender.sendMessage(ChatColor.BLUE + "[EagleEye]Type the command /ea-help for more informations.");
				}
				else
				{
					// Spellings are matched ignoring case. French stores FR; english, EN and US
					// store EN/US, the same value setConfig writes as its default.
					if(args[0].equalsIgnoreCase("français") || args[0].equalsIgnoreCase("FR"))
					{
						plugin.config.set("language", "FR");
						
						try
						{
							plugin.config.save(plugin.configFile);
						}
						catch (IOException e)
						{
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------(Critical error: IOException)-------[EagleEye]");
							sender.sendMessage(ChatColor.RED + "Cannot execute command correctly; error at step 2: writing and saving config file.");
							sender.sendMessage(ChatColor.RED + "See server.log for more details. Use ValidServ (an other bukkit plugin) to have help and fix this problem");
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------------------------------------------[EagleEye]");
							e.printStackTrace();
						}
						
						// The confirmation is written directly in the chosen language instead of
						// going through T, which still uses the language that was set before this
						// command.
						sender.sendMessage(ChatColor.BLUE + "[EagleEye]Langue du plugin réglée sur Français avec succès !");
						
					}
					else if(args[0].equalsIgnoreCase("english") || args[0].equalsIgnoreCase("EN") || args[0].equalsIgnoreCase("US"))
					{
						plugin.config.set("language", "EN/US");
						
						try
						{
							plugin.config.save(plugin.configFile);
						}
						catch (IOException e)
						{
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------(Critical error: IOException)-------[EagleEye]");
							sender.sendMessage(ChatColor.RED + "Cannot execute command correctly; error at step 2: writing and saving config file.");
							sender.sendMessage(ChatColor.RED + "See server.log for more details. Use ValidServ (an other bukkit plugin) to have help and fix this problem");
							sender.sendMessage(ChatColor.RED + "[EagleEye]-------------------------------------------[EagleEye]");
							e.printStackTrace();
						}
						
						sender.sendMessage(ChatColor.BLUE + "[EagleEye]Language set on english/amercian succesfully !");
					}
					else
					{
						// Unknown codes such as de end here; nothing is written and the method
						// still returns true.
						sender.sendMessage(ChatColor.RED + "[EagleEye]" + T.translatedMessage("commands.needArguments") + " <en/fr>");
						sender.sendMessage("Exemple 1: /ea-lang en");
						sender.sendMessage("Exemple 2: /ea-lang fr");
						sender.sendMessage(ChatColor.BLUE + "[EagleEye]Type the command /ea-help for more informations.");
					}
					
				}
			}
		}
		
		/*--------------------------------------------------------------------------*/
			
		//Help: list of commands available
		if(cmd.getName().equalsIgnoreCase("ea-help"))
		{
			// The help menu needs neither op status nor arguments, and the intro line is reused as
			// the closing line.
			String intro = ChatColor.DARK_GREEN + "---------[EagleEye - Help menu]---------";
			
			//commande 1 (["ea-update <true/false>"]):
			String l2 = ChatColor.DARK_BLUE + "/ea-update" + ChatColor.ITALIC + "<true/false/enable/disable>" + ChatColor.RESET + ChatColor.DARK_GREEN + " Enable or disable the updates checker.";
			
			//commande 2 (["ea-lang <fr/en>"]):
			String l3 = ChatColor.DARK_BLUE + "/ea-lang" + ChatColor.ITALIC + " <fr/en/us>" + ChatColor.RESET + ChatColor.DARK_GREEN +" Set the language used by EagleEye.";
			
			//commande 3 (["ea-setFileMaxSize <size in MO>"]):
			String l4 = ChatColor.DARK_BLUE + "/ea-setFileMaxSize" + ChatColor.ITALIC + "<size in MO>" + ChatColor.RESET + ChatColor.DARK_GREEN + "Set the max size of the log files.";
			
			//commande 4 (["ea-infos"]):
			String l5 = ChatColor.DARK_BLUE + "/ea-infos" + ChatColor.DARK_GREEN + " Display informations about EagleEye."; 
			
			//commande 5 (["ea-help"]):
			String l6 = ChatColor.DARK_BLUE + "/ea-help" + ChatColor.DARK_GREEN +" Display this help menu.";
			
			// sendMessage with an array sends each string as its own chat line, in this order.
			String[] messages = {intro, l2, l3, l4, l5, l6, intro};
			
			sender.sendMessage(messages);
		}
		
		/*----------------------------------------------------------------------------*/
		
		//Informations of the plugin
		if(cmd.getName().equalsIgnoreCase("ea-infos") || cmd.getName().equalsIgnoreCase("ea-info"))
		{
			// Reloads config.yml so the display matches the saved file. A missing key shows as
			// null, false or 0, the defaults of these YAML getters.
			plugin.config = YamlConfiguration.loadConfiguration(plugin.configFile);
			
			sender.sendMessage(ChatColor.DARK_GRAY + "----------[EagleEye - Informations]----------");
			sender.sendMessage(ChatColor.DARK_GRAY + "Language: " + plugin.config.getString("language"));
			sender.sendMessage(ChatColor.DARK_GRAY + "Update-checker enabled: " + plugin.config.getBoolean("check-updates"));
			sender.sendMessage(ChatColor.DARK_GRAY + "Max size of log files: " + plugin.config.getInt("files-maxSize"));
			sender.sendMessage(ChatColor.DARK_GRAY + "---------------------------------------------");
		}
		/*----------------------------------------------------------------------------*/
		return true;
	}

}
