// Stand-in for Bukkit's plugin.yml, as the server read it.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile
{
 public final Map<String, Object> yaml;
 public PluginDescriptionFile(Map<String, Object> yaml)
 {
  this.yaml = yaml;
 }
 public String getName()
 {
  return "" + yaml.get("name");
 }
 public String getVersion()
 {
  return "" + yaml.get("version");
 }
}
