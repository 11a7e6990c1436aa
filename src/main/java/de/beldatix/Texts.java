package de.beldatix;

import org.bukkit.ChatColor;
import org.bukkit.event.Listener;

public class Texts implements Listener 
{
 private Main plugin;
 public String [] lang = new String[2]; //Anzahl möglicherlangauge
 public int lang_int=1;
 public String lang_now;
 
 /**
  * The first index is the language (0 = de, 1 = en) and the second is the text number. The name
  * line, [0][0] and [1][0], reads the same in both languages.
  */
 public String texte[][] = new String[2][2]; //Es nur sprachen für Text0 = Name und Text1 = beschreibung oder deutsch und englisch
  /*
  [0][0]=Text in der ersten Sprache nternummer 0
  [1][0]=Text in der zweiten Sprache nternummer 1 usw...
  */
 public Texts(Main instance, String language)
 {
  lang[0]="de"; //Es nur 2 Sprachen also VIEL Deutch und ABER nicht GENUG ENGLISCH
  lang[1]="en";
  for (int i = 0;i<=lang_int; i++)
  {
   if (lang[i].equals(language))
   {
    lang_now=language;   
   }
  }
  // A language not found in lang falls back to "de".
  if (lang_now == null)
  {
   lang_now="de"; //ProGrundeinstellung ist
  }
  plugin = instance;
  texte[0][0]=ChatColor.DARK_GREEN+"["+plugin.getDescription().getName()+"]:"+plugin.getDescription().getVersion()+"v";
  texte[1][0]=texte[0][0];
  texte[0][1]=ChatColor.RED+"DE: "+ChatColor.GREEN+"Diese Plugin listet alle Online Spieler in einer Mysql-Datenbank";
  texte[1][1]=ChatColor.RED+"EN: "+ChatColor.GREEN+"This Plugin online List all Players in a Mysql-Database";
 }
 
 /**
  * Uses the index of lang_now, or 0 when none matches. A number other than 0 or 1 throws
  * ArrayIndexOutOfBoundsException.
  */
 public String getText(int number)
 {
  int now = 0;
  for (int i = 0;i<=lang_int; i++)
  {
   if (lang[i].equals(lang_now))
   {
    now=i;   
   }
  }
  return texte[now][number];
 }
 
 public String getText(int number, String language)
 {
  int now = 0;
  for (int i = 0;i<=lang_int; i++)
  {
   if (lang[i].equals(language))
   {
    now=i;   
   }
  }
  return texte[now][number];
 }
}
