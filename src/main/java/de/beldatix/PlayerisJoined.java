/*
 * Adds a row with each joining player's display name to the configured table, using the plugin's
 * connection and names.
 */
package de.beldatix;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

//Dieser TEil des Plugins wird ausgefohert wenn ein Spieler auf den Server connectet
public class PlayerisJoined implements Listener
{
 private Main plugin;
 public PlayerisJoined(Main instance) 
 {
  plugin = instance;
 }
 @EventHandler
 public void onPlayerJoin(PlayerJoinEvent event)
 {
  Player player=event.getPlayer();
  // The table and column names are joined into the string, while the player name is bound as a
  // value.
  String sql_query = "INSERT INTO "+plugin.Mysql_table+"("+plugin.Mysql_column+") VALUES(?)"; //INSERT reagiert nicht auf dubletten!
  PreparedStatement ps = null;
  try 
  {
   ps = plugin.sql.prepare(sql_query);
   ps.setString(1, player.getDisplayName());
   ps.executeUpdate();
  }
  catch (SQLException e) 
  {
   e.printStackTrace();
  }
  finally
  {
   // ps stays null if prepare throws; closing it in finally frees the statement after a failed
   // update too.
   if (ps != null)
   {
    try { ps.close(); } catch (SQLException e) { e.printStackTrace(); }
   }
  }
 }
}
