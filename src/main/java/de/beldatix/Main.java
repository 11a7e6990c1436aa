/*
 * Mirrors the server's online players into a MySQL table. On enable it writes default config keys
 * and reads them into public fields. Unless host and password are still the defaults, it connects,
 * creates the table if absent, empties it, inserts one row per online player and registers the
 * join and leave listeners, which use this class's connection and names. On disable the table is
 * emptied again.
 */
package de.beldatix;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Logger;

import lib.PatPeter.SQLibrary.Database;
import lib.PatPeter.SQLibrary.MySQL;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin 
{ 
 /**
  * Filled in onEnable; the listeners read sql and the table and column names directly, so sql must
  * be set before they run.
  */
 public Database sql;
 public String Mysql_host;
 public String Mysql_port;
 public String Mysql_user;
 public String Mysql_pass;
 public String Mysql_database;
 public String Mysql_column;
 public String Mysql_table;
 
 public String lang;
 public boolean config_was_create = false;
 public Texts texte;
 
 public void onEnable() 
 {
  FileConfiguration config = getConfig();
  config.addDefault("Config.Lang", "de");
  config.addDefault("Config.MysqlHost", "localhost");
  config.addDefault("Config.MysqlPort", "3306");
  config.addDefault("Config.MysqlUser", "root");
  config.addDefault("Config.MysqlPass", "password");
  config.addDefault("Config.MysqlDatabase", "minecraft");
  config.addDefault("Config.MysqlTable", "online_players");
  config.addDefault("Config.MysqlColumn", "name");
  // With saveConfig, this writes any missing keys and their defaults to the file, so a fresh
  // install gets a complete config.
  config.options().copyDefaults(true);
  saveConfig();
  
  lang=config.getString("Config.Lang");
  Mysql_host=config.getString("Config.MysqlHost");
  Mysql_port=config.getString("Config.MysqlPort");
  Mysql_user=config.getString("Config.MysqlUser");
  Mysql_pass=config.getString("Config.MysqlPass");
  Mysql_database=config.getString("Config.MysqlDatabase");
  Mysql_table=config.getString("Config.MysqlTable");
  Mysql_column=config.getString("Config.MysqlColumn");
  System.out.println("["+getDescription().getName()+"] is enabled version: "+getDescription().getVersion()); 
  
  // Default host and password together mean the config was never edited: only the texts are built,
  // sql stays null and no listener is registered.
  if ("password".equals(Mysql_pass) && "localhost".equals(Mysql_host))
  {
   texte = new Texts(this, "de"); //Hilfe fuer den Nutzer wenn er noch keine Config angelegt hat
  }
  
  else
  {
   sql = new MySQL(Logger.getLogger("Minecraft"), "[WebPlayerList] ", Mysql_host, Mysql_port, Mysql_database, Mysql_user, Mysql_pass);
   PluginManager pm = getServer().getPluginManager();
   if (!sql.open())
   {
    sql.open();   
   }
   if (!sql.isTable(Mysql_table)) 
   {
    String query = "CREATE TABLE "+Mysql_table+"(id int(16) NOT NULL AUTO_INCREMENT, "+Mysql_column+" varchar(255), PRIMARY KEY(id))";
    try {
     sql.query(query);
    } 
    catch (SQLException e) 
    {
     e.printStackTrace();
    }
   }
   // Emptying first drops rows left from an earlier run, so the loop below adds back only the
   // players online now.
   sql_delete_all();
   int anzahl=getServer().getOnlinePlayers().length;
   if (anzahl != 0)
   {
    Player online[] = getServer().getOnlinePlayers().clone();
    for(Player player : online)
    {     
     // Each player gets its own insert, with the display name bound as a parameter; the statement
     // is closed in finally even when the update throws.
     String sql_query = "INSERT INTO "+Mysql_table+"("+Mysql_column+") VALUES(?)";
     PreparedStatement ps = null;
     try {
      ps = sql.prepare(sql_query);
      ps.setString(1, player.getDisplayName());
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
   pm.registerEvents(new PlayerisJoined(this), this);
   pm.registerEvents(new PlayerisLeaved(this), this);
   pm.registerEvents(new Texts(this, lang), this); 
   texte = new Texts(this, lang);
  }
 }
 
 public void sql_delete_all()
 {
  try 
  {
    sql.query("DELETE FROM "+Mysql_table);
  } 
  catch (SQLException e) 
  {
   e.printStackTrace();
  }   
 }
 
 public void onDisable()
 {
  System.out.println("["+getDescription().getName()+"] is disabled");
  // The negation of the startup check, so the table is emptied only when onEnable took the
  // connection branch.
  if (!"password".equals(Mysql_pass) || !"localhost".equals(Mysql_host)) //nur wenn es nicht die Hilfe ist soll das ausgeführt weden
  {
   sql_delete_all();   
  }
  if (sql != null && sql.open()) //Disconnectet mysql wenn verbindung besteht
  {
   sql.close();
  }
 }
 public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
 {
  // Texts 0 and 1 are the name-and-version line and the description in the configured language,
  // sent to a player or printed to the console.
  if (cmd.getName().equalsIgnoreCase("webplayerlist")) { 
      if (sender instanceof Player) {
          Player p = (Player) sender;
          p.sendMessage(texte.getText(0));
          p.sendMessage(texte.getText(1));
      } else {
    	  System.out.println(texte.getText(0));
    	  System.out.println(texte.getText(1));
      }
  return true;
  } 
  return true; 
  }  
}
