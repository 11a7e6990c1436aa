// Stand-in for Bukkit's YAML configuration: a dotted path names nested YAML sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
 private final Map<String, Object> defaults = new LinkedHashMap<>();
 private Map<String, Object> root = new LinkedHashMap<>();
 private final File file;
 public FileConfiguration(File file)
 {
  this.file = file;
  if (file.exists())
  {
   try (FileInputStream in = new FileInputStream(file))
   {
    root = new Yaml().load(in);
   }
   catch (IOException e)
   {
    e.printStackTrace();
   }
  }
 }
 public void addDefault(String path, Object value)
 {
  defaults.put(path, value);
 }
 public FileConfiguration options()
 {
  return this;
 }
 @SuppressWarnings("unchecked")
 public void copyDefaults(boolean copy)
 {
  for (Map.Entry<String, Object> entry : defaults.entrySet())
  {
   if (copy && getString(entry.getKey()) == null)
   {
    Map<String, Object> node = root;
    String[] keys = entry.getKey().split("\\.");
    for (int i = 0; i < keys.length - 1; i++)
    {
     node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
    }
    node.put(keys[keys.length - 1], entry.getValue());
   }
  }
 }
 /**
  * A path set only through addDefault gives null here until copyDefaults(true) copies it in,
  * whereas Bukkit's getString falls back to the default value.
  */
 public String getString(String path)
 {
  Object node = root;
  for (String key : path.split("\\."))
  {
   node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
  }
  return node == null ? null : node.toString();
 }
 public void save()
 {
  file.getParentFile().mkdirs();
  try (FileWriter out = new FileWriter(file))
  {
   DumperOptions options = new DumperOptions();
   options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
   new Yaml(options).dump(root, out);
  }
  catch (IOException e)
  {
   e.printStackTrace();
  }
 }
}
