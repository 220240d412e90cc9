package ixlarix.utils;

import ixlarix.EagleEye.EagleEye;

/**
 * Maps message keys to text for the language given at construction; only French is matched
 * explicitly, every other value falls back to English.
 */
public class Translater
{
	private EagleEye plugin;
	
	private String lang;
	
	public Translater(String langue)
	{
		lang = langue;
	}
	
	/**Permet de retourner un message a partir dela chaine entree en fonction de la langue
	 * choisie
	 * @param message_name
	 * @return
	 */
	public String translatedMessage(String message_name)
	{
		// A new EagleEye is built on every call, so lang_FR and lang_EN are read from that fresh
		// instance each time rather than cached here.
		plugin = new EagleEye();
		String traduction;
		
		//CONFIG
		if(lang.equalsIgnoreCase("FR") || lang.equalsIgnoreCase("Fran\u00e7ais") ||
				lang.equalsIgnoreCase("FR_fr"))	//FRANCAIS
		{
			if(plugin.lang_FR.contains(message_name))
			{
				traduction = plugin.lang_FR.getString(message_name);
			}
			else
			{
				// Missing keys return this fixed marker instead of null, so callers can always
				// concatenate the result.
				traduction="/Unable to translate message/";
			}
		}
		else	//ANGLAIS (par defaut)
		{
			if(plugin.lang_EN.contains(message_name))
			{
				traduction = plugin.lang_EN.getString(message_name);
			}
			else
			{
				traduction="/Unable to translate message/";
			}
		}
		
		return traduction;
	}
	
	
	/**Active uniquement pour les phrase de bases. Se base sur la langue choisie.
	 * 
	 * +FR+
	 * a cassé
	 * à:
	 * a placé
	 * a utilisé
	 * s'est connecté sur le serveur
	 * a été éjecté du serveur
	 * 
	 * +EN+
	 * has breaked
	 * at:
	 * has placed
	 * has used
	 * connect on the server
	 * was kicked from the server
	 * 
	 * @param msg Le Mot clé recherché : "break", "à", "place", "use", "connect", "kick", "avec", "dans"
	 * @return Le mot traduit en fonction de la langue, ou le mot clé lui-même s'il est inconnu
	 */
	public String simpleTranslated(String msg)
	{
		plugin = new EagleEye();
		String traduction;
		
		// Only "FR", ignoring case, gives French here, so a language of "Français" gets French
		// from translatedMessage but English from this method.
		if(lang.equalsIgnoreCase("FR"))
		{
			if(msg.equals("break")){ traduction="a cass\u00e9";}
			else if(msg.equals("\u00e0")){ traduction="\u00e0:";}
			else if(msg.equals("place")){ traduction="a plac\u00e9";}
			else if(msg.equals("use")){ traduction="a utilis\u00e9";}
			else if(msg.equals("connect")){ traduction="s'est connect\u00e9 sur le serveur";}
			else if(msg.equals("kick")){ traduction="a \u00e9t\u00e9 \u00e9ject\u00e9 du serveur";}
			else if(msg.equals("avec")){ traduction="avec";}
			else if(msg.equals("dans")){ traduction="dans";}
			else{ traduction=msg;}
		}
		else
		{
			if(msg.equals("break")){ traduction="has breaked";}
			else if(msg.equals("\u00e0")){ traduction="at:";}
			else if(msg.equals("place")){ traduction="has placed";}
			else if(msg.equals("use")){ traduction="has used";}
			else if(msg.equals("connect")){ traduction="connect on the server";}
			else if(msg.equals("kick")){ traduction="was kicked from the server";}
			else if(msg.equals("avec")){ traduction="with";}
			else if(msg.equals("dans")){ traduction="in";}
			else{ traduction=msg;}
		}
		
		return traduction;
	}
}
