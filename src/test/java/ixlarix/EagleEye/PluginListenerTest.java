/*
 * Drives player and console actions through the server and checks the lines the listener appends
 * to each log file under plugins/EagleEye. Every player joins at X 0, Y 64, Z 0 in "world", with a
 * port counted up from 50000. The positions and addresses in the expected lines come from there.
 */
package ixlarix.EagleEye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Server;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Test;

public class PluginListenerTest extends ServerTest
{
	@Test
	public void placeIsLogged() throws Exception
	{
		run("join Alex", "place Alex STONE", "place Alex AIR");
		
		// The pattern allows exactly one line, so placing AIR must leave no entry.
		assertTrue(read("place.log").matches("\\[[^]]*\\] Alex has placed STONE at:   X: 0  Y: 64  Z: 0 \\(world\\)\n"));
	}
	
	@Test
	public void breakIsLoggedWithToolOrHand() throws Exception
	{
		run("join Alex", "hold Alex DIAMOND_PICKAXE", "break Alex DIRT", "hold Alex AIR", "break Alex STONE");
		
		String[] lines = read("break.log").split("\n");
		assertTrue(lines[0].endsWith("] Alex has breaked DIRT with DIAMOND_PICKAXE at:  X: 0 Y: 64 Z: 0 (world)"));
		// Holding AIR must be written as his/her hand.
		assertTrue(lines[1].endsWith("] Alex has breaked STONE with his/her hand at:  X: 0 Y: 64 Z: 0 (world)"));
	}
	
	@Test
	public void useIsLoggedForItemsOnRightClickOnly() throws Exception
	{
		// Built by hand so that it can fire a left click, which has no console verb; the output is
		// thrown away.
		Server server = new Server(new PrintStream(new ByteArrayOutputStream()));
		server.start();
		server.console("join Alex");
		server.console("hold Alex FLINT_AND_STEEL");
		server.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayer("Alex"), Action.LEFT_CLICK_AIR));
		server.console("use Alex");
		server.console("hold Alex DIRT");
		server.console("use Alex");
		server.stop();
		
		// Only the right click with FLINT_AND_STEEL (id 259) is logged. The left click and the use
		// while holding DIRT (id 3) are not.
		assertTrue(read("use.log").matches("\\[[^]]*\\] Alex has used FLINT_AND_STEEL at:  X: 0 Y: 64 Z: 0 \\(world\\)\n"));
	}
	
	@Test
	public void connexionsAreLogged() throws Exception
	{
		run("join Alex", "kick Alex", "join Sam", "quit Sam");
		
		String[] lines = read("connexions.log").split("\n");
		assertEquals(4, lines.length);
		// Alex got port 50000 and Sam 50001, since each join takes the next port.
		assertTrue(lines[0].endsWith("] Alex [[/127.0.0.1:50000]] connect on the server in world"));
		assertTrue(lines[1].endsWith("] Alex [[/127.0.0.1:50000]] was kicked from the server"));
		assertTrue(lines[2].endsWith("] Sam [[/127.0.0.1:50001]] connect on the server in world"));
		assertTrue(lines[3].endsWith("] Sam [[/127.0.0.1:50001]] disconnect in null"));
	}
	
	@Test
	public void playerAndConsoleCommandsAreLogged() throws Exception
	{
		run("join Alex", "chat Alex /ea-help", "say hello");
		
		String[] lines = read("commands.log").split("\n");
		assertTrue(lines[0].endsWith("] Alex (world): /ea-help"));
		// "say" is no plug-in command, but ServerCommandEvent fires before dispatch. So the line
		// is logged even though the console then prints Unknown command.
		assertTrue(lines[1].endsWith("] |SERVER_CONSOLE| (\u00a7all*): say hello"));
	}
	
	@Test
	public void linesAreStampedWhenLoggedAndLeaveNoFileOpen() throws Exception
	{
		Server server = new Server(new PrintStream(new ByteArrayOutputStream()));
		server.start();
		// Counts this process's open descriptors through Linux /proc. Twenty rounds of seven
		// actions must add fewer than ten.
		int open = new File("/proc/self/fd").list().length;
		for(int i = 0; i < 20; i++)
		{
			for(String line : new String[] {"join Alex", "place Alex STONE", "break Alex DIRT", "hold Alex BUCKET", "use Alex", "chat Alex /ea-help", "kick Alex"}) server.console(line);
		}
		assertTrue(new File("/proc/self/fd").list().length < open + 10);
		// Waits past one second so that a stamp taken when the line is logged must differ. Entry
		// 20 is the 21st place, made after the wait.
		Thread.sleep(1100);
		server.console("join Alex");
		server.console("place Alex DIRT");
		server.stop();
		
		String[] lines = read("place.log").split("\n");
		assertFalse(lines[20].startsWith(lines[0].substring(0, lines[0].indexOf(']'))));
	}
	
	@Test
	public void logsUseTheLanguageOfTheStart() throws Exception
	{
		// Separate runs: the language saved by the first run is the one the second run starts
		// with.
		run("ea-lang fr");
		run("join Alex", "place Alex STONE", "break Alex DIRT");
		
		assertTrue(read("place.log").contains("] Alex a plac\u00e9 STONE \u00e0:   X: 0"));
		assertTrue(read("break.log").contains("] Alex a cass\u00e9 DIRT avec his/her hand \u00e0:  X: 0"));
	}
	
	@Test
	public void fullLogMovesIntoOldLogs() throws Exception
	{
		// One join, then 21 places, after a limit of 1 was saved by an earlier run. The entries
		// must pass 1024 bytes once, so exactly one file is moved aside and the new place.log
		// starts with the cleared header.
		String[] lines = new String[22];
		lines[0] = "join Alex";
		for(int i = 1; i < lines.length; i++) lines[i] = "place Alex STONE";
		run("ea-setFileMaxSize 1");
		run(lines);
		
		File[] old = new File("plugins/EagleEye/old_logs").listFiles();
		assertEquals(1, old.length);
		assertTrue(old[0].getName().endsWith(")-place.log"));
		assertTrue(old[0].length() >= 1024);
		assertTrue(read("place.log").startsWith("##INFO: file cleared on ["));
		assertTrue(new File("plugins/EagleEye/place.log").length() < 1024);
	}
}
