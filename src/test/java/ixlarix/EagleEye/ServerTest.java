/*
 * Gives each test a clean plugins folder and a local feed file, and runs one whole server session
 * per call to run(), returning everything it printed.
 */
package ixlarix.EagleEye;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;

import org.bukkit.Server;
import org.junit.Before;

/**
 * Runs console lines through the stand-in server as it loads the plug-in, each test from an
 * empty plugins/ folder and a feed whose newest file is the running version.
 */
public abstract class ServerTest
{
	@Before
	public void emptyFolder() throws IOException
	{
		if(new File("plugins").exists())
		{
			// Reverse order deletes each file before the folder that holds it.
			Files.walk(Paths.get("plugins")).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		feed("1.0");
	}
	
	protected void feed(String version) throws IOException
	{
		// Two items, newest first, since UpdateChecker reads only the first item's title and link.
		Files.write(Paths.get("feed.xml"), ("<rss><channel><item><title>EagleEye " + version + "</title><link>http://localhost/files/"
				+ version + "</link></item><item><title>EagleEye 0.9</title><link>old</link></item></channel></rss>").getBytes());
		// Overrides UpdateChecker's default feed address, so the check reads this local file.
		System.setProperty("eagleeye.feed", new File("feed.xml").toURI().toString());
	}
	
	protected String run(String... lines) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// With no lines the joined text is empty, so the reader ends at once and the server only
		// starts and stops.
		new Server(new PrintStream(bytes, true, "UTF-8")).run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return bytes.toString("UTF-8");
	}
	
	protected String read(String file) throws IOException
	{
		return new String(Files.readAllBytes(Paths.get("plugins/EagleEye", file)), StandardCharsets.UTF_8);
	}
}
