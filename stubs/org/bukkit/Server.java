/*
 * Holds the one plug-in, the commands plugin.yml declares and the players joined so far, each
 * given the next port from 50000; current() returns the server started last.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Minecraft server and its console: loads the plug-in that plugin.yml names from
 * the classpath, enables it, runs console lines until "stop" or the end of input, then disables it.
 * Paths are relative to the working directory, as on a real server.
 */
public class Server
{
	private static Server current;
	
	private final PrintStream out;
	private final Logger logger;
	private final PluginManager pluginManager = new PluginManager();
	private final PluginDescriptionFile description = new PluginDescriptionFile(Server.class.getResourceAsStream("/plugin.yml"));
	private final Map<String, Command> commands = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Player> players = new HashMap<>();
	private final World world = new World("world");
	private final CommandSender console;
	private JavaPlugin plugin;
	private int port = 50000;
	
	public Server(final PrintStream out)
	{
		this.out = out;
		logger = new Logger("Server", null)
		{
			@Override
			public void log(LogRecord record)
			{
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}
		};
		console = new CommandSender()
		{
			public boolean isOp()
			{
				return true;
			}
			
			public void sendMessage(String message)
			{
				out.println(message);
			}
		};
	}
	
	public static void main(String[] args) throws IOException, ReflectiveOperationException
	{
		new Server(System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}
	
	public static Server current()
	{
		return current;
	}
	
	public void run(BufferedReader in) throws IOException, ReflectiveOperationException
	{
		start();
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")) console(line);
		stop();
	}
	
	public void start() throws ReflectiveOperationException
	{
		current = this;
		new File("plugins").mkdir();
		for(Map.Entry<String, Map<String, Object>> command : description.getCommands().entrySet())
		{
			commands.put(command.getKey(), new Command(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		pluginManager.enablePlugin(plugin);
	}
	
	public void stop()
	{
		pluginManager.disablePlugin(plugin);
	}
	
	/**
	 * One console line: a player verb, or else a console command. A wrong line prints an error
	 * and the server goes on.
	 */
	public void console(String line)
	{
		String[] words = line.trim().split(" +", 3);
		try
		{
			switch(words[0])
			{
				case "":
					break;
				case "join":
					Player player = new Player(words[1], new Location(world, 0, 64, 0), new InetSocketAddress("127.0.0.1", port++), out);
					players.put(words[1], player);
					pluginManager.callEvent(new PlayerJoinEvent(player));
					break;
				case "op":
					getPlayer(words[1]).setOp(true);
					break;
				case "chat":
					if(!words[2].startsWith("/")) throw new IllegalArgumentException("chat takes a /command");
					pluginManager.callEvent(new PlayerCommandPreprocessEvent(getPlayer(words[1]), words[2]));
					dispatch(getPlayer(words[1]), words[2].substring(1));
					break;
				case "hold":
					getPlayer(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2])));
					break;
				case "place":
					pluginManager.callEvent(new BlockPlaceEvent(new Block(Material.valueOf(words[2])), getPlayer(words[1])));
					break;
				case "break":
					pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(words[2])), getPlayer(words[1])));
					break;
				case "use":
					pluginManager.callEvent(new PlayerInteractEvent(getPlayer(words[1]), Action.RIGHT_CLICK_AIR));
					break;
				case "quit":
					pluginManager.callEvent(new PlayerQuitEvent(getPlayer(words[1])));
					players.remove(words[1]);
					break;
				case "kick":
					pluginManager.callEvent(new PlayerKickEvent(getPlayer(words[1])));
					players.remove(words[1]);
					break;
				default:
					pluginManager.callEvent(new ServerCommandEvent(line.trim()));
					dispatch(console, line.trim());
			}
		}
		catch(RuntimeException e)
		{
			out.println("Error: " + e);
		}
	}
	
	private void dispatch(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" +");
		Command command = commands.get(words[0]);
		if(command == null) sender.sendMessage("Unknown command: " + words[0]);
		else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
	public Player getPlayer(String name)
	{
		Player player = players.get(name);
		// An absent name throws here, unlike Bukkit's getPlayer, which returns null; console()
		// catches the exception and prints an error line.
		if(player == null) throw new IllegalArgumentException("no player " + name + " on the server");
		return player;
	}
	
	public Logger getLogger()
	{
		return logger;
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public PluginDescriptionFile getDescription()
	{
		return description;
	}
	
	public Command getCommand(String name)
	{
		return commands.get(name);
	}
}
