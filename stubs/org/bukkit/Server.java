// Stand-in for the Bukkit server: loads the plug-in that plugin.yml names and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server
{
 private final PluginDescriptionFile description = new PluginDescriptionFile(new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
 private final Map<String, Player> players = new LinkedHashMap<>();
 private final File pluginsFolder;
 private PluginManager pluginManager;
 private JavaPlugin plugin;
 public Server(File pluginsFolder) throws ReflectiveOperationException
 {
  this.pluginsFolder = pluginsFolder;
  enable();
 }
 private void enable() throws ReflectiveOperationException
 {
  pluginManager = new PluginManager();
  plugin = (JavaPlugin) Class.forName("" + description.yaml.get("main")).getDeclaredConstructor().newInstance();
  plugin.init(this, description, new File(pluginsFolder, description.getName()));
  plugin.onEnable();
 }
 public PluginManager getPluginManager()
 {
  return pluginManager;
 }
 public Player[] getOnlinePlayers()
 {
  return players.values().toArray(new Player[0]);
 }
 // Runs one console line and answers false once the server has stopped.
 public boolean command(String line) throws ReflectiveOperationException
 {
  String[] words = line.trim().split(" +");
  String name = words.length > 1 ? words[1] : "";
  switch (words[0])
  {
   case "join":
    players.put(name, new Player(name));
    pluginManager.callEvent(new PlayerJoinEvent(players.get(name)));
    return true;
   case "kick":
    pluginManager.callEvent(new PlayerKickEvent(players.get(name)));
    // A kicked player quits too.
   case "quit":
    pluginManager.callEvent(new PlayerQuitEvent(players.remove(name)));
    return true;
   case "reload":
    plugin.onDisable();
    enable();
    return true;
   case "stop":
    plugin.onDisable();
    return false;
  }
  Player player = players.get(words[0]);
  int at = player == null ? 0 : 1;
  String label = words[Math.min(at, words.length - 1)];
  if (!((Map<?, ?>) description.yaml.get("commands")).containsKey(label))
  {
   System.out.println("Unknown command: " + label);
   return true;
  }
  CommandSender sender = player == null ? System.out::println : player;
  // The boolean onCommand returns is dropped here, whereas Bukkit sends the command's usage line
  // from plugin.yml when it is false.
  plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
  return true;
 }
 public static void main(String[] args) throws Exception
 {
  Server server = new Server(new File("plugins"));
  BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
  for (String line = in.readLine(); line != null; line = in.readLine())
  {
   if (!server.command(line))
   {
    return;
   }
  }
  server.command("stop");
 }
}
