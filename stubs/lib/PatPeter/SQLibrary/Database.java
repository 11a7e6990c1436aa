// Replacement for SQLibrary's database: one JDBC connection, opened on demand.
package lib.PatPeter.SQLibrary;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

public abstract class Database
{
 private final Logger log;
 private final String prefix;
 private final String url;
 private final String username;
 private final String password;
 private Connection connection;
 protected Database(Logger log, String prefix, String url, String username, String password)
 {
  this.log = log;
  this.prefix = prefix;
  this.url = url;
  this.username = username;
  this.password = password;
 }
 public boolean open()
 {
  try
  {
   if (connection == null || connection.isClosed())
   {
    connection = DriverManager.getConnection(url, username, password);
   }
   return true;
  }
  catch (SQLException e)
  {
   log.severe(prefix + "Could not connect: " + e.getMessage());
   return false;
  }
 }
 public void close()
 {
  try
  {
   connection.close();
  }
  catch (SQLException e)
  {
   log.severe(prefix + e.getMessage());
  }
 }
 private Connection connection() throws SQLException
 {
  if (connection == null || connection.isClosed())
  {
   throw new SQLException("No open connection to " + url);
  }
  return connection;
 }
 public boolean isTable(String table)
 {
  try (PreparedStatement ps = prepare("SELECT 1 FROM information_schema.tables WHERE table_schema = DATABASE() AND table_name = ?"))
  {
   ps.setString(1, table);
   return ps.executeQuery().next();
  }
  catch (SQLException e)
  {
   return false;
  }
 }
 public void query(String query) throws SQLException
 {
  try (Statement statement = connection().createStatement())
  {
   statement.execute(query);
  }
 }
 public PreparedStatement prepare(String query) throws SQLException
 {
  return connection().prepareStatement(query);
 }
}
