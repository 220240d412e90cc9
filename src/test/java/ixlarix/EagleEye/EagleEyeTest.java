/*
 * Checks what the plug-in writes and logs on startup, its update check against the local feed, and
 * each ea- command sent from the console or from a player. Each run() is a fresh server over the
 * same plugins folder, so a setting saved in one run is the one the next run loads; the folder is
 * wiped only before each test.
 */
package ixlarix.EagleEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class EagleEyeTest extends ServerTest
{
	/**
	 * Reloaded from disk on every call, so the asserts see what the plug-in last saved.
	 */
	private FileConfiguration config()
	{
		return YamlConfiguration.loadConfiguration(new File("plugins/EagleEye/config.yml"));
	}
	
	@Test
	public void enableWritesDefaultFilesAndLogsLoading() throws Exception
	{
		String out = run();
		
		assertTrue(new File("plugins/EagleEye/old_logs").isDirectory());
		assertEquals(true, config().getBoolean("check-updates"));
		assertEquals("EN/US", config().getString("language"));
		assertEquals(10, config().getInt("files-maxSize"));
		assertEquals("Chargement des commandes...", YamlConfiguration.loadConfiguration(new File("plugins/EagleEye/lang_FR.yml")).getString("log.load1"));
		assertTrue(new File("plugins/EagleEye/lang_EN.yml").isFile());
		// The three lines must be adjacent and in this order.
		assertTrue(out.contains("[INFO] Loading events...\n[INFO] Loading commands...\n[INFO] EagleEye 1.0 (made by Fernwick) enabled\n"));
	}
	
	@Test
	public void updateCheckReadsNewestItemOfFeed() throws Exception
	{
		// UpdateChecker compares the text after the title's last space, so "EagleEye 1.0" gives
		// "1.0", the running version, and no update is reported.
		assertTrue(run().contains("[INFO] EagleEye is up to date.\n"));
		
		// Now the first item reads "EagleEye 1.1", so "1.1" differs and the link read from that
		// same item is printed.
		feed("1.1");
		String out = run();
		assertTrue(out.contains("[INFO] A new version of the plugin is available !\n"));
		assertTrue(out.contains("[INFO] You can download it here: http://localhost/files/1.1\n"));
		
		// A file URI that does not exist makes parsing fail, yet enabling must still finish. The
		// property stays set after this test, but ServerTest resets it before the next one.
		System.setProperty("eagleeye.feed", new File("missing.xml").toURI().toString());
		out = run();
		assertTrue(out.contains("Can't check version of the plugin: IOException"));
		assertTrue(out.contains("enabled\n"));
	}
	
	@Test
	public void stopDisablesAndEndsTheConsole() throws Exception
	{
		// Server.run stops reading at "stop", so ea-help never runs and the disable line comes
		// last.
		String out = run("stop", "ea-help");
		
		assertTrue(out.endsWith("[INFO] EagleEye 1.0 (made by Fernwick) disabled\n"));
		assertFalse(out.contains("Help menu"));
	}
	
	@Test
	public void failedConfigSaveDisablesPlugin() throws Exception
	{
		// A folder in place of config.yml makes saving that file fail.
		new File("plugins/EagleEye/config.yml").mkdirs();
		String out = run();
		
		int error = out.indexOf("can't save config.yml");
		assertTrue(error > 0);
		// A line starting "[INFO] EagleEye 1.0 (" must still follow the error, but no events may
		// be loaded.
		assertTrue(out.indexOf("[INFO] EagleEye 1.0 (", error) > 0);
		assertFalse(out.contains("Loading events"));
	}
	
	@Test
	public void eaUpdateSwitchesCheckerForNextStart() throws Exception
	{
		assertTrue(run("ea-update false").contains("Updates Checker disabled !\n"));
		assertFalse(config().getBoolean("check-updates"));
		// A new run reads the saved false and skips the check.
		assertTrue(run().contains("[INFO] The update-checker is actually disabled.\n"));
		
		assertTrue(run("ea-update enable").contains("Updates Checker enabled !\n"));
		assertTrue(config().getBoolean("check-updates"));
	}
	
	@Test
	public void eaUpdateWithBadOrNoArgumentSendsUsage() throws Exception
	{
		// The bad value leaves the setting true; the executor returns false, so Command.execute
		// sends the usage line after the plug-in's own examples.
		String out = run("ea-update maybe");
		assertTrue(out.contains("<true/false/enable/disable>\nExemple 1: /ea-update enable\nExemple 2: /ea-update disable\n/ea-update <true/false/enable/disable>\n"));
		assertTrue(config().getBoolean("check-updates"));
		
		assertTrue(run("ea-update").contains("Exemple 2: /ea-update disable\n/ea-update <true/false/enable/disable>\n"));
	}
	
	@Test
	public void eaLangNeedsOpAndSwitchesMessages() throws Exception
	{
		// Alex is refused before op; after op he sends a bare ea-lang, then fr, then a bare
		// ea-update, which must already be answered in French.
		String out = run("join Alex", "chat Alex /ea-lang fr", "op Alex", "chat Alex /ea-lang", "chat Alex /ea-lang fr", "chat Alex /ea-update");
		
		assertTrue(out.contains("[to Alex] \u00a7c[EagleEye]You must be op to use this command\n"));
		assertTrue(out.contains("[to Alex] \u00a7c[EagleEye]This command need the following arguments: <en/fr>\n"));
		assertTrue(out.contains("[to Alex] \u00a79[EagleEye]Langue du plugin réglée sur Français avec succès !\n"));
		assertTrue(out.contains("[to Alex] \u00a7c[EagleEye]Cette commande a besoin des arguments suivants:"));
		assertEquals("FR", config().getString("language"));
		
		// The console sender is always op, so it may switch the language back.
		run("ea-lang english");
		assertEquals("EN/US", config().getString("language"));
	}
	
	@Test
	public void eaHelpListsTheCommandsToAnyone() throws Exception
	{
		String out = run("join Alex", "chat Alex /ea-help");
		
		assertTrue(out.contains("[to Alex] \u00a72---------[EagleEye - Help menu]---------\n[to Alex] \u00a71/ea-update"));
		assertTrue(out.contains("[to Alex] \u00a71/ea-help\u00a72 Display this help menu.\n"));
	}
	
	@Test
	public void eaInfosShowsSavedConfig() throws Exception
	{
		String out = run("ea-update false", "ea-infos");
		
		assertTrue(out.contains("Language: EN/US\n\u00a78Update-checker enabled: false\n\u00a78Max size of log files: 10\n"));
	}
	
	@Test
	public void eaSetFileMaxSizeStoresNumbersOnly() throws Exception
	{
		// Only 25 is stored: abc and the bare command get error messages, and Alex is not op, so
		// his 3 is refused.
		String out = run("ea-setFileMaxSize 25", "ea-setFileMaxSize abc", "ea-setFileMaxSize", "join Alex", "chat Alex /ea-setFileMaxSize 3");
		
		assertTrue(out.contains("[EagleEye]Max size of the log file set successfully !\n"));
		assertTrue(out.contains("[EagleEye]The argument must be a number WITHOUT \",\" !!!\n"));
		assertTrue(out.contains("[EagleEye]This command need the following arguments: <taille"));
		assertTrue(out.contains("[to Alex] \u00a7c[EagleEye]You must be op"));
		assertEquals(25, config().getInt("files-maxSize"));
	}
}
