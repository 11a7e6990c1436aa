// Stand-in for Bukkit's plug-in base class: the server hands it its description and data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin
{
 private Server server;
 private PluginDescriptionFile description;
 private File dataFolder;
 private FileConfiguration config;
 public void init(Server server, PluginDescriptionFile description, File dataFolder)
 {
  this.server = server;
  this.description = description;
  this.dataFolder = dataFolder;
 }
 /**
  * Only the data folder's config.yml is read here, whereas Bukkit also takes the config.yml
  * bundled in the plug-in jar as defaults.
  */
 public FileConfiguration getConfig()
 {
  if (config == null)
  {
   config = new FileConfiguration(new File(dataFolder, "config.yml"));
  }
  return config;
 }
 public void saveConfig()
 {
  getConfig().save();
 }
 public PluginDescriptionFile getDescription()
 {
  return description;
 }
 public Server getServer()
 {
  return server;
 }
 public void onEnable()
 {
 }
 public void onDisable()
 {
 }
 public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
 {
  return false;
 }
}
