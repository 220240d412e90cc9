package ixlarix.utils;

import ixlarix.EagleEye.EagleEye;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Reads the RSS feed of the plugin's files; its first item is the newest file, whose title ends
 * with that file's version.
 */
public class UpdateChecker
{
	//Adresse du flux, remplacée par la propriété système eagleeye.feed
	public static final String FEED = "https://dev.bukkit.org/projects/eagleeye/files.rss";
	
	private EagleEye plugin;
	
	private String link;
	
	public UpdateChecker(EagleEye plugin)
	{
		this.plugin = plugin;
	}
	
	/**Lit le flux et compare la version du dernier fichier a celle du plugin
	 * @return true si une autre version est disponible
	 */
	public boolean canUpdate() throws ParserConfigurationException, SAXException, IOException
	{
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(System.getProperty("eagleeye.feed", FEED));
		// With no item in the feed, item is null and the next line throws NullPointerException.
		Element item = (Element) doc.getElementsByTagName("item").item(0);
		String title = item.getElementsByTagName("title").item(0).getTextContent().trim();
		// Set before the comparison, so RSSLink gives it whatever the result.
		link = item.getElementsByTagName("link").item(0).getTextContent().trim();
		
		// The version is the text after the last space: "EagleEye 1.1" gives "1.1". Any other
		// version, older ones too, counts as an update.
		return !title.substring(title.lastIndexOf(' ') + 1).equals(plugin.getDescription().getVersion());
	}
	
	//Lien de téléchargement lu par le dernier canUpdate
	public String RSSLink()
	{
		return link;
	}
}
