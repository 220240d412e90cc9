/*
 * Acts as the Bukkit plugin entry point. Its field initializers fix the folder and file paths and
 * load config.yml and the two language files as soon as an instance is built. On enable it creates
 * the folders if needed, rewrites any file missing required keys with built-in defaults, and stops
 * early if a failed save has disabled the plugin. Otherwise it builds a Translater for the stored
 * language, logs the update-check result, and registers PluginListener and one Commands executor
 * per command. The public configuration fields are the state that Commands reads and writes.
 */
package ixlarix.EagleEye;

import ixlarix.utils.Translater;
import ixlarix.utils.UpdateChecker;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.xml.sax.SAXException;

/**
 * Field initializers run in declaration order, so each File must be declared before the fields
 * built from it, and the loadConfiguration calls must come after the files they read.
 */
public class EagleEye extends JavaPlugin
{
	
	//Dossiers nécessaires
	public File dossier_Plugin = new File("plugins/EagleEye");
	/**
	 * Paths are relative to the server's working directory; concatenating a File uses its path
	 * string, which gives plugins/EagleEye/old_logs.
	 */
	public File dossier_Logs = new File(dossier_Plugin + "/old_logs");
	
	// Fichiers nécessaires
	public File configFile = new File(dossier_Plugin + "/config.yml"); //public car aussi utilisé par la classe Commands.java
	/**
	 * The two language files share one key set, written by setFRConfig and setENConfig.
	 */
	public File fileFR = new File(dossier_Plugin + "/lang_FR.yml");
	public File fileEN = new File(dossier_Plugin + "/lang_EN.yml");
	
	// Vérificateur de mise à jour
	public UpdateChecker checkUp = new UpdateChecker(this);
	
	//Fichiers de configuration
	public volatile FileConfiguration lang_FR = YamlConfiguration.loadConfiguration(fileFR);
	public volatile FileConfiguration lang_EN = YamlConfiguration.loadConfiguration(fileEN);
	/**
	 * volatile covers only reassigning these references; changes inside a loaded configuration get
	 * no such guarantee. A missing file loads as an empty configuration, which isConfigOk rejects,
	 * so its defaults are then written.
	 */
	public volatile FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
	
	//Traduction des messages
	private Translater T;

    /**
     * Order matters: files are repaired before the Translater is built, because it reads the
     * language key, and the update check and log lines use T, so they must come after it.
     */
    public void onEnable()
    {
    	// verification de l'existence du dossier du plugin
    	if(!(dossier_Plugin.isDirectory()))
    	{
    		getLogger().info("Creating folders... | Création des dossiers nécessaires...");
    		// mkdir makes only one level, so the plugin folder has to exist before old_logs is
    		// made inside it; old_logs is created only when the plugin folder itself was missing.
    		dossier_Plugin.mkdir();
    		dossier_Logs.mkdir();
    	}
    	
    	//Verification de l'intégrité des fichiers de config, recréés s'ils sont incomplets
    	if(!isConfigOk(config))
    	{
    		// setConfig resets all three keys, not only the missing ones. For example, a config
    		// holding language FR but no files-maxSize comes back as EN/US, true and 10.
    		setConfig();
    	}
    	// Each language file is checked on its own, so a damaged French file is rewritten while
    	// the English one is left as it is.
    	if(!isConfigOk(lang_FR))
    	{
    		setFRConfig();
    	}
    	if(!isConfigOk(lang_EN))
    	{
    		setENConfig();
    	}
    	//Une sauvegarde ratée a désactivé le plugin: rien de plus n'est chargé
    	if(!isEnabled()) return;
    	
    	//Instanciation of Translater in order to have translated messages
    	T = new Translater(config.getString("language"));
    	
    	//MAJ du plugin
    	this.MAJ();
    	
    	//Enregistrement du plugin dans le serveur
    	this.getLogger().info(T.translatedMessage("log.load2"));
    	// A single PluginListener is registered, so every logged event goes through its one
    	// Writer.
    	this.getServer().getPluginManager().registerEvents(new PluginListener(), this);
    	
    	//Loading commands
    	this.getLogger().info(T.translatedMessage("log.load1"));
    	// Each command gets its own Commands instance. getCommand returns null for a name not
    	// declared in the plugin description, so these names must match that list.
    	getCommand("ea-update").setExecutor(new Commands());
    	getCommand("ea-lang").setExecutor(new Commands());
    	getCommand("ea-help").setExecutor(new Commands());
    	getCommand("ea-infos").setExecutor(new Commands());
    	getCommand("ea-setFileMaxSize").setExecutor(new Commands());
    	
    	//Notice the start of the plugin in the console
    	this.getLogger().info("EagleEye " + this.getDescription().getVersion() + " (" + T.translatedMessage("log.author") + " Fernwick) " + T.translatedMessage("log.plugin-enabled"));   	
    }

    /**
     * onEnable may return before T is assigned, and disabling after a failed save calls onDisable,
     * so the Translater is rebuilt here rather than reused.
     */
    public void onDisable()
    {
    	//Instanciation of Translater in order to have translated messages
    	T = new Translater(config.getString("language"));
    	this.getLogger().info("EagleEye " + this.getDescription().getVersion() + " (" + T.translatedMessage("log.author") + " Fernwick) " + T.translatedMessage("log.plugin-disabled"));
    }
    
    /*...................................................................................................................................*/
    
    //Method to set config.yml (plugin folder)
    private void setConfig()
    {	
		// These three keys are exactly what isConfigOk requires of config.yml; a new required key
		// has to be added in both places.
		config.set("check-updates", true);
		config.set("language", "EN/US");
		config.set("files-maxSize", 10);
		
		saveConfig(config, configFile);
    }
    
	//Method to set lang_FR (plugin folder)
    private void setFRConfig()
    {
    	
    	lang_FR.set("log.plugin-enabled", "active");
    	lang_FR.set("log.plugin-disabled", "desactive");
    	lang_FR.set("log.author", "auteur:");
    	lang_FR.set("log.load1", "Chargement des commandes...");
    	lang_FR.set("log.load2", "Chargement des evenements...");
    	
    	lang_FR.set("log.checkUpdates.disabled", "le verificateur de mise a jour est desactive.");
    	lang_FR.set("log.checkUpdates.enable", "Utilisez la commande «/ea-update» ou modifiez le fichier de config pour l'activer.");
    	lang_FR.set("log.checkUpdates.title", "Verificateur de mise a jour");
    	lang_FR.set("log.checkUpdates.version1", "Vous utilisez la derniere version du plugin");
    	lang_FR.set("log.checkUpdates.version2", "Une nouvelle version d'EagleEye est disponible !");
    	lang_FR.set("log.checkUpdates.link", "Vous pouvez la telecharger ici:");
    	
    	lang_FR.set("commands.enableCheckUp", "Vérificateur de mise a jour activé !");
    	lang_FR.set("commands.disableCheckUp", "Vérificateur de mise a jour désactivé !");
    	lang_FR.set("commands.needArguments", "Cette commande a besoin des arguments suivants:");
    	// commands.setFileMaxSize is the key isConfigOk tests for, so a language file containing
    	// it counts as complete even if earlier keys are missing.
    	lang_FR.set("commands.setFileMaxSize", "La taille maximale des fichiers log a bien été modifiée !");
    	
    	saveConfig(lang_FR, fileFR);
    }
    
    //Method to set lang_EN (plugin folder)
    private void setENConfig()
    {
    	lang_EN.set("log.plugin-enabled", "enabled");
    	lang_EN.set("log.plugin-disabled", "disabled");
    	lang_EN.set("log.author", "made by");
    	lang_EN.set("log.load1", "Loading commands...");
    	lang_EN.set("log.load2", "Loading events...");
    	
    	lang_EN.set("log.checkUpdates.disabled", "The update-checker is actually disabled.");
    	lang_EN.set("log.checkUpdates.enable", "Use the command \"/ea-update true\" or modify the config file to enable the Updates Checker.");
    	lang_EN.set("log.checkUpdates.title", "Updates Checker");
    	lang_EN.set("log.checkUpdates.version1", "EagleEye is up to date.");
    	lang_EN.set("log.checkUpdates.version2", "A new version of the plugin is available !");
    	lang_EN.set("log.checkUpdates.link", "You can download it here:");
    	
    	lang_EN.set("commands.enableCheckUp", "Updates Checker enabled !");
    	lang_EN.set("commands.disableCheckUp", "Updates Checker disabled !");
    	lang_EN.set("commands.needArguments", "This command need the following arguments:");
    	// This is the same key set as the French file, and it ends with the same marker key that
    	// isConfigOk checks.
    	lang_EN.set("commands.setFileMaxSize", "Max size of the log file set successfully !");
    	
    	saveConfig(lang_EN, fileEN);
    }
    
    //Method to check the update of this plugin
    private void MAJ()
    {
    	// getBoolean would give false for a missing key, but onEnable has already made sure the
    	// key exists.
    	if(config.getBoolean("check-updates"))
    	{
	    	try
	    	{
	    		// Any of the three checked exceptions thrown during the check is logged, and
	    		// enabling carries on.
	    		if(checkUp.canUpdate())
	    		{
	    			this.getLogger().info("--------[EagleEye -" + T.translatedMessage("log.checkUpdates.title") + "]--------");
	    			this.getLogger().info(T.translatedMessage("log.checkUpdates.version2"));
	    			this.getLogger().info(T.translatedMessage("log.checkUpdates.link") + " " + checkUp.RSSLink());
	    			this.getLogger().info("----------------------------------------");
	    		}
	    		else
	    		{
	    			this.getLogger().info("------[EagleEye " + T.translatedMessage("log.checkUpdates.title") + "]------");
	    			this.getLogger().info(T.translatedMessage("log.checkUpdates.version1"));
	    			this.getLogger().info("--------------------------------------");
	    		}
	    	}
	    	catch(ParserConfigurationException e)
	    	{
	    		this.getLogger().severe("Can't check version of the plugin: ParserConfigurationException. Details:");
	    		e.printStackTrace();
	    	}
	    	catch(SAXException e)
	    	{
	    		this.getLogger().severe(ChatColor.RED + "Can't checkversion of the plugin: SaxeException. Details:");
	    		e.printStackTrace();
	    	}
	    	catch(IOException e)
	    	{
	    		this.getLogger().severe(ChatColor.RED + "Can't check version of the plugin: IOException. Details;");
	    		e.printStackTrace();
	    	}
    	}
    	else
    	{
    		this.getLogger().info("-------[EagleEye " + T.translatedMessage("log.checkUpdates.title") + "]-------");
    		this.getLogger().info(T.translatedMessage("log.checkUpdates.disabled"));
    		this.getLogger().info(T.translatedMessage("log.checkUpdates.enable")) ;
    		this.getLogger().info("--------------------------------------");
    	}
    }
    
    /*.............................................................................................................*/
    
    //Method to report a save exception and disable the plugin
    private void writeSaveError(String file, Exception e)
    {
    	// Called only from saveConfig; file is a bare name such as config.yml, taken from
    	// File.getName.
    	this.getLogger().severe("----------------------------[EagleEye - Critical Error]--------------------------");
    	this.getLogger().severe(ChatColor.RED + "FATAL CRITICAL ERROR (IOException): can't save " + file + " !");
    	this.getLogger().severe("EagleEye can't work with this error ! Please contact the author (Fernwick)");
    	this.getLogger().severe("The plugin will disable himself in order to previous a server crash or a more important bug.");
    	this.getLogger().severe("----------------------------[EagleEye - Critical Error]--------------------------");
    	e.printStackTrace();
    	
    	// Disabling can happen midway through onEnable; onEnable stops once the config files are
    	// checked.
    	this.getServer().getPluginManager().disablePlugin(this);
    }
    
    //Method to check the integrity of the new FC
    private boolean isConfigOk(FileConfiguration config)
    {
    	// The parameter shadows the config field, so the field is reached as this.config, and the
    	// file is chosen by reference identity. A language file passes if it holds
    	// commands.setFileMaxSize, and config.yml passes only if all three keys exist. Any other
    	// configuration always passes.
    	if((config == lang_FR || config == lang_EN) && !config.contains("commands.setFileMaxSize")) return false; //Fichier de langue incomplet
    	else if(config == this.config && (!config.contains("files-maxSize") || !config.contains("language") || !config.contains("check-updates"))) return false;
    	else return true;
    }
    
    //Method save a FC
    private void saveConfig(FileConfiguration config, File file)
    {
    	try
    	{
    		// If this save fails, writeSaveError disables the plugin while the values already set
    		// in memory stay set.
    		config.save(file);
    	}
    	catch(IOException e)
    	{
    		writeSaveError(file.getName(), e);
    	}
    }
}
