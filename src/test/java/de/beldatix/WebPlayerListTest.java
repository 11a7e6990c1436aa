package de.beldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WebPlayerListTest
{
 private static final String NAME = "\u00a72[WebPlayerList]:1.0v\n";
 /**
  * The German help ends the output when the language is de, and also when it is unsupported:
  * helpCommandSpeaksConfiguredLanguage expects it for "fr".
  */
 private static final String GERMAN = NAME + "\u00a7cDE: \u00a7aDiese Plugin listet alle Online Spieler in einer Mysql-Datenbank\n";
 @Rule
 public TemporaryFolder plugins = new TemporaryFolder();
 /**
  * Holds everything printed to System.out and System.err since setUp, and the assertions compare
  * against its whole text.
  */
 private final ByteArrayOutputStream out = new ByteArrayOutputStream();
 private File config;
 private Connection db;

 @Before
 public void setUp() throws Exception
 {
  // The server gives the plugin the data folder plugins root/plugin name, so this path assumes
  // plugin.yml names it WebPlayerList.
  config = new File(plugins.getRoot(), "WebPlayerList/config.yml");
  // This connection only drops and reads the test table; the plugin connects on its own.
  db = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/minecraft", "minecraft", "minecraft");
  // Each test starts without the table, so rows() throws an SQLException unless the plugin has
  // created it.
  db.createStatement().execute("DROP TABLE IF EXISTS wpl_test");
  System.setOut(new PrintStream(out, true));
  // Error output shares the buffer, so printed exceptions show up as "Exception" or "SQLException"
  // in the asserted text.
  System.setErr(System.out);
 }

 private Server start(String lang, String pass) throws Exception
 {
  config.getParentFile().mkdirs();
  Files.write(config.toPath(), ("Config: {Lang: " + lang + ", MysqlHost: 127.0.0.1, MysqlUser: minecraft, MysqlPass: " + pass + ", MysqlTable: wpl_test, MysqlColumn: player}").getBytes());
  return new Server(plugins.getRoot());
 }

 private String rows() throws Exception
 {
  // GROUP_CONCAT returns one comma-joined string in id order, for example "Alex,Bob". On an empty
  // table it returns SQL NULL, which getString gives as null, so empty-table checks compare with
  // null.
  ResultSet rs = db.createStatement().executeQuery("SELECT GROUP_CONCAT(player ORDER BY id) FROM wpl_test");
  rs.next();
  return rs.getString(1);
 }

 @Test
 public void firstStartWritesDefaultsAndOnlyHelps() throws Exception
 {
  // No config.yml exists yet, so the plugin writes its defaults; the expected text is block YAML
  // with the port quoted as a string.
  Server server = new Server(plugins.getRoot());
  assertEquals("Config:\n  Lang: de\n  MysqlHost: localhost\n  MysqlPort: '3306'\n  MysqlUser: root\n  MysqlPass: password\n  MysqlDatabase: minecraft\n  MysqlTable: online_players\n  MysqlColumn: name\n", new String(Files.readAllBytes(config.toPath())));
  server.command("join Alex");
  server.command("webplayerlist");
  // The output must be exactly the enable line plus the German help, so joining Alex with the
  // default config must print nothing.
  assertEquals("[WebPlayerList] is enabled version: 1.0\n" + GERMAN, out.toString());
 }

 @Test
 public void enableCreatesTableClearsItAndRefillsOnReload() throws Exception
 {
  // This first server joins Ghost and is never stopped, so the second start must clear the table
  // for the null result below.
  start("de", "minecraft").command("join Ghost");
  Server server = start("de", "minecraft");
  assertEquals(null, rows());
  server.command("join Alex");
  // reload calls onDisable and then enables a new plugin instance, which must leave only the
  // online player Alex in the table.
  server.command("reload");
  assertEquals("Alex", rows());
 }

 @Test
 public void joinAddsOneRowPerPlayer() throws Exception
 {
  Server server = start("de", "minecraft");
  server.command("join Alex");
  server.command("join Bob");
  assertEquals("Alex,Bob", rows());
 }

 @Test
 public void quitAndKickRemoveOnlyThatPlayer() throws Exception
 {
  Server server = start("de", "minecraft");
  server.command("join Alex");
  server.command("join Bob");
  server.command("join Cid");
  server.command("quit Alex");
  server.command("kick Bob");
  assertEquals("Cid", rows());
  // A kick fires a kick event and then a quit event for Bob, and neither may print an exception.
  assertFalse(out.toString().contains("Exception"));
 }

 @Test
 public void stopEmptiesTable() throws Exception
 {
  Server server = start("de", "minecraft");
  server.command("join Alex");
  // stop answers false after onDisable, which must leave the table empty.
  assertFalse(server.command("stop"));
  assertEquals(null, rows());
 }

 @Test
 public void helpCommandSpeaksConfiguredLanguage() throws Exception
 {
  Server server = start("en", "minecraft");
  server.command("join Alex");
  // The first word names an online player, so this runs as Alex and every message carries the "[to
  // Alex] " prefix; the console run below prints bare lines.
  server.command("Alex webplayerlist");
  server.command("webplayerlist");
  String english = "\u00a7cEN: \u00a7aThis Plugin online List all Players in a Mysql-Database\n";
  assertTrue(out.toString().endsWith("[to Alex] " + NAME + "[to Alex] " + english + NAME + english));
  start("fr", "minecraft").command("webplayerlist");
  assertTrue(out.toString().endsWith(GERMAN));
  // Main is built by hand with a null server and data folder, only to construct Texts.
  Main main = new Main();
  main.init(null, new PluginDescriptionFile(Collections.singletonMap("name", "WebPlayerList")), null);
  assertTrue(new Texts(main, "de").getText(1, "EN".toLowerCase()).contains("EN: "));
 }

 @Test
 public void wrongPasswordPrintsErrorsAndServerGoesOn() throws Exception
 {
  Server server = start("de", "wrong");
  // A failed login must not stop the server: join still answers true, and the German help still
  // prints after the SQLException text.
  assertTrue(server.command("join Alex"));
  server.command("webplayerlist");
  assertTrue(out.toString().contains("SQLException"));
  assertTrue(out.toString().endsWith(GERMAN));
 }
}
