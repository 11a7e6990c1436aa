// Stand-in for Bukkit's player: what is sent to it shows on the console under its name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender
{
 private final String name;
 public Player(String name)
 {
  this.name = name;
 }
 public String getDisplayName()
 {
  return name;
 }
 public void sendMessage(String message)
 {
  System.out.println("[to " + name + "] " + message);
 }
}
