// Stand-in for Bukkit's kick event.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent
{
 public PlayerKickEvent(Player player)
 {
  super(player);
 }
}
