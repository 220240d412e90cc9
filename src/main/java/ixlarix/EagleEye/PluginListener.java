/*
 * Turns block, interaction, connection and command events into calls on one Writer, first
 * formatting the player's block coordinates and world name as text. Place, break and use events
 * are logged only when they are not cancelled and not air, and use events only for right clicks;
 * join, quit, kick and command events are always logged. Every handler runs at normal priority, so
 * a handler at a higher priority can still cancel an event after it has been logged.
 */
package ixlarix.EagleEye;

import ixlarix.utils.Writer;

import java.net.InetSocketAddress;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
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

public class PluginListener implements Listener
{
	
	/**
	 * EagleEye registers a single listener, so every event is written through this same instance.
	 */
	Writer writer = new Writer();
	
	@EventHandler(priority=EventPriority.NORMAL)		//Place of bloc
	public void PlaceBloc(BlockPlaceEvent event)
	{
		Player joueur = event.getPlayer();
			
		Block bloc = event.getBlock();
			
		World m1 = joueur.getWorld();
			
		// The position is the player's, not the placed block's. getBlockX floors, so a player at x
		// 12.7 and z -3.2 gives X: 12 and Z: -4. This handler puts two spaces before each axis,
		// while the others use one.
		Location l = joueur.getLocation();
		String X = "  X: " + Integer.toString(l.getBlockX());
		String Y = "  Y: " + Integer.toString(l.getBlockY());
		String Z = "  Z: " + Integer.toString(l.getBlockZ());
		String monde =  "(" + m1.getName() + ")";
		String loc = X+Y+Z+ " " + monde;
			
		if(!event.isCancelled() && bloc.getType() != Material.AIR) {
			writer.logPlace(joueur, bloc, loc);
		}
	}
		
	
	@EventHandler(priority=EventPriority.NORMAL)		//Break a bloc
	public void BreakBloc(BlockBreakEvent event)
	{
		Player joueur = event.getPlayer();
			
		ItemStack Outil = joueur.getItemInHand();
			
		String outil;
			
		Block bloc = event.getBlock();
			
		World m1 = joueur.getWorld();
			
		Location l = joueur.getLocation();
		String X = " X: " + Integer.toString(l.getBlockX());
		String Y = " Y: " + Integer.toString(l.getBlockY());
		String Z = " Z: " + Integer.toString(l.getBlockZ());
		String monde =  "(" + m1.getName() + ")";
		String loc = X+Y+Z+ " " + monde;
			
		// An empty hand reads as AIR, so the tool is logged as his/her hand; otherwise it is the
		// material name, for example DIAMOND_PICKAXE.
		if(Outil.getType() != Material.AIR) outil = Outil.getType().toString();
		else outil = "his/her hand";
			
		if(!event.isCancelled() && bloc.getType() != Material.AIR)  {
			writer.logBreak(joueur, bloc, outil, loc);
		}
	}
		
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void Utilise(PlayerInteractEvent event)
	{
		Player joueur = event.getPlayer();
			
		ItemStack objet = joueur.getItemInHand();
			
		World m1 = joueur.getWorld();
			
		Location l = joueur.getLocation();
		Action a = event.getAction();
		String X = " X: " + Integer.toString(l.getBlockX());
		String Y = " Y: " + Integer.toString(l.getBlockY());
		String Z = " Z: " + Integer.toString(l.getBlockZ());
		String monde =  "(" + m1.getName() + ")";
		String location = X+Y+Z+ " " + monde;
			
		// Only items whose numeric type id is 255 or more are logged, and only for right clicks on
		// air or a block; left clicks and physical actions are ignored.
		if(objet.getTypeId() >= 255 && !event.isCancelled() && (a == Action.RIGHT_CLICK_BLOCK || a == Action.RIGHT_CLICK_AIR)) {
			writer.logUse(joueur, objet, location);
		}
	}
		
	@EventHandler(priority=EventPriority.NORMAL)
	public void Connecte(PlayerJoinEvent event) {
			
		Player joueur = event.getPlayer();
			
		String monde =  joueur.getWorld().getName();
			
		InetSocketAddress IPAdresse = joueur.getAddress();
		// The world name is passed here without the parentheses that the block and command
		// handlers add.
		String IP = "[" + IPAdresse.toString() + "]";
			
		writer.logConnexionEvent(joueur, "connect", IP, monde);
	}
		
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void Déconnecte (PlayerQuitEvent event) {
			
		Player joueur = event.getPlayer();
			
		// Quit passes null as the world while kick passes an empty string, so Writer receives both
		// forms for an unset world.
		String monde = null; // Monde non renseigné
			
		InetSocketAddress IPAdresse = joueur.getAddress();
		String IP = "[" + IPAdresse.toString() + "]";
			
		writer.logConnexionEvent(joueur, "disconnect", IP, monde);
	}
	
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void Kick (PlayerKickEvent event) {
			
		Player joueur = event.getPlayer();
			
		String monde = ""; // Monde non renseigné
			
		InetSocketAddress IPAdresse = joueur.getAddress();
		String IP = "[" + IPAdresse.toString() + "]";
			
		writer.logConnexionEvent(joueur, "kick", IP, monde);
	}
	
	@EventHandler
    public void CommandeJoueur(PlayerCommandPreprocessEvent e) {
		// Commands are logged whether or not the event is cancelled, and getMessage includes the
		// leading slash.
		String monde = "(" + e.getPlayer().getWorld().getName() + ")";
	
        writer.logCommand(e.getPlayer().getName(), monde, e.getMessage());
    }
	
	@EventHandler
	public void CommandeConsole(ServerCommandEvent e)
	{
		// Console commands use fixed sender and world placeholders in the same argument slots as
		// player commands.
		writer.logCommand("|SERVER_CONSOLE|", "(§all*)", e.getCommand());
	}
}
