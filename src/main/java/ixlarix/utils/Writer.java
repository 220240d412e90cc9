package ixlarix.utils;

import ixlarix.EagleEye.EagleEye;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Appends one line per event to the five log files under plugins/EagleEye, moving a file into
 * old_logs once it reaches the configured size.
 */
public class Writer
{
	//Heure
	private volatile Calendar c;
	/**
	 * These fields are read again by now() before each line is written, so every line carries
	 * the time of its event. Month is shifted by one because Calendar months start at 0.
	 */
	private volatile int year;
	private volatile int hour;
	private volatile int mn;
	private volatile int s;
	private volatile int day;
	private volatile int month;
	/**
	 * Minutes and seconds are not zero-padded: 9:05:03 gives "9:5'3".
	 */
	private volatile String date;
	
	//Files
	private File placeLog = new File("plugins/EagleEye/place.log");
	private File breakLog = new File("plugins/EagleEye/break.log");
	private File useLog = new File("plugins/EagleEye/use.log");
	private File coLog = new File("plugins/EagleEye/connexions.log");
	private File cmdLog = new File("plugins/EagleEye/commands.log");
	
	private BufferedWriter place;
	private BufferedWriter breakL;
	private BufferedWriter use;
	private BufferedWriter connexion;
	private BufferedWriter command;
	
	/**
	 * The language is read from the config only once, when this Writer is created.
	 */
	private volatile Translater T = new Translater(new EagleEye().config.getString("language"));
	
	//Heure de l'évènement, lue avant chaque ligne
	private void now()
	{
		c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		hour = c.get(Calendar.HOUR_OF_DAY);
		mn = c.get(Calendar.MINUTE);
		s =c.get(Calendar.SECOND);
		day = c.get(Calendar.DAY_OF_MONTH);
		month = c.get(Calendar.MONTH)+1;
		date = "["+ day +"/"+ month +"/"+ year +" | "+ hour +":"+ mn +"'"+ s +"] ";
	}
	
	public void logPlace(Player joueur, Block objet, String location)
	{
		now();
		if(isToBig(placeLog))
		{
			clear(placeLog);
		}
		
		try
		{
			// Opening with append=true keeps earlier lines; close pushes the line to disk and frees
			// the file.
			place = new BufferedWriter(new FileWriter(placeLog,true));
			place.write(date + joueur.getName() +" "+ T.simpleTranslated("place") +" "+
					objet.getType() +" "+ T.simpleTranslated("\u00e0") +" "+ location);
			place.newLine();
			place.close();
		}
		catch(IOException e1){}
	}
	
	public void logBreak(Player joueur, Block bloc, String outil, String location)
	{
		now();
		if(isToBig(breakLog))
		{
			clear(breakLog);
		}
		
		try
		{
			breakL = new BufferedWriter(new FileWriter(breakLog,true));
			breakL.write(date + joueur.getName() +" "+ T.simpleTranslated("break") +" "+
					bloc.getType() +" "+ T.simpleTranslated("avec") +" "+ outil +
					" "+ T.simpleTranslated("\u00e0") +" "+ location);
			breakL.newLine();
			breakL.close();
		}
		catch(IOException e1){}
	}
	
	public void logUse(Player joueur, ItemStack objet, String location)
	{
		now();
		if(isToBig(useLog))
		{
			clear(useLog);
		}
		
		try
		{
			use = new BufferedWriter(new FileWriter(useLog,true));
			use.write(date + joueur.getName() +" "+ T.simpleTranslated("use") +" "+
					objet.getType() +" "+ T.simpleTranslated("\u00e0")  +" "+ location);
			use.newLine();
			use.close();
		}
		catch(IOException e1){}
	}
	
	public void logConnexionEvent(Player joueur, String action, String IP, String monde)
	{
		now();
		if(isToBig(coLog))
		{
			clear(coLog);
		}
		
		try
		{
			connexion = new BufferedWriter(new FileWriter(coLog,true));
			// An action other than "kick", "connect" or "disconnect" writes nothing, yet newLine
			// still adds an empty line.
			if(action.equals("kick"))
			{
				connexion.write(date + joueur.getName() +" ["+ IP +"] "+ T.simpleTranslated(action));
			}
			else if(action.equals("connect"))
			{
				connexion.write(date + joueur.getName() +" ["+ IP +"] "+ T.simpleTranslated(action) +
						" "+ T.simpleTranslated("dans") +" "+ monde );
			}
			else if(action.equals("disconnect"))
			{
				connexion.write(date + joueur.getName() +" ["+ IP +"] "+ T.simpleTranslated(action) +
						" "+ T.simpleTranslated("dans") +" "+ monde );
			}
			connexion.newLine();
			connexion.close();
		}
		catch(IOException e1){}
	}
	
	public void logCommand(String envoyeur, String monde, String cmd)
	{
		now();
		if(isToBig(cmdLog))
		{
			clear(cmdLog);
		}
		
		try
		{	
			command = new BufferedWriter(new FileWriter(cmdLog,true));
			command.write(date + envoyeur +" "+ monde +": "+ cmd);
			command.newLine();
			command.close();
		}
		catch(IOException e1){}
	}
	
	
	private void clear(File fichier)
	{
		// The archive name is built from the event's timestamp, for example "3-7(145)-place.log" at
		// 14:05 on 7 March. Hour and minute are joined without a separator, and the file is opened
		// in append mode, so clears with the same stamp end up in one archive.
		File old = new File("plugins/EagleEye/old_logs/"+ month +"-"+ day +"("+ hour + mn +")-"+ fichier.getName());
		
		try
		{
			BufferedReader br = new BufferedReader(new FileReader(fichier));
			BufferedWriter bw = new BufferedWriter(new FileWriter(old,true));
			String str;
			
			// Closes this class's last writer on the target file (already closed after its line)
			// before its contents are copied and the file is truncated.
			if(fichier == placeLog){if(place != null){place.close();}}
			else if(fichier == breakLog){if(breakL != null){breakL.close();}}
			else if(fichier == useLog){if(use != null){use.close();}}
			else if(fichier == coLog){if(connexion != null){connexion.close();}}
			else if(fichier == cmdLog){if(command != null){command.close();}}
			
			while((str = br.readLine()) != null)
			{
				bw.write(str);
				bw.newLine();
			}
			bw.close();
			br.close();
			
			// Truncates the live log and leaves one header line; the next entry starts below it.
			FileWriter fw = new FileWriter(fichier,false);
			fw.write("##INFO: file cleared on "+ date +" ##"+ System.getProperty("line.separator"));
			fw.close();
		}
		catch(FileNotFoundException e){}
		catch(IOException e){}
	}
	
	//Taille maximale en ko, lue dans la config
	private boolean isToBig(File fichier)
	{
		// The size is compared in KiB against files-maxSize; at a limit of 100 the file rolls over
		// once it reaches 102400 bytes. A fresh EagleEye is built on every check.
		if((double)fichier.length() / 1024 >= new EagleEye().config.getInt("files-maxSize")){ return true;}
		else{ return false;}
	}
}
