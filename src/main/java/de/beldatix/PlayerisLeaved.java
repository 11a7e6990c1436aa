package de.beldatix;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

//Dieser TEil wird aus dem Plugin ausgeführt wenn ein Spieler den Server verlässt
public class PlayerisLeaved implements Listener
{
 private Main plugin;
 public PlayerisLeaved(Main instance) 
 {
  plugin = instance;
 }
 /**
  * Kick and quit both remove the player. If both fire for the same player, the second delete
  * matches no rows.
  */
 @EventHandler
 public void onPlayerKick(PlayerKickEvent event)
 {
  player_delete(event.getPlayer().getDisplayName()); //Löscht Spieler die vom Server kicken un von der Liste
 }
 @EventHandler
 public void onPlayerQuit(PlayerQuitEvent event)
 {
  player_delete(event.getPlayer().getDisplayName());//Löscht Spieler die vom Server ihtten und von der Liste
 }
  
 /**
  * Deletes every row whose column equals the given name, so duplicate rows for that name go at
  * once. SQL errors are only printed and never reach the event caller.
  */
 public void player_delete(String player) //Die Methode lösch den Spieler von der Liste
 {
  String sql_query = "DELETE FROM "+plugin.Mysql_table+" WHERE "+plugin.Mysql_column+" = ?"; 
  PreparedStatement ps = null;
  try 
  {
   ps = plugin.sql.prepare(sql_query);
   ps.setString(1, player);
   ps.executeUpdate();
  }
  catch (SQLException e) 
  {
   e.printStackTrace();
  }
  finally
  {
   if (ps != null)
   {
    try { ps.close(); } catch (SQLException e) { e.printStackTrace(); }
   }
  }
 }
}
