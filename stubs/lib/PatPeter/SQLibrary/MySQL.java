// Replacement for SQLibrary's MySQL database, on MariaDB's JDBC driver.
package lib.PatPeter.SQLibrary;

import java.util.logging.Logger;

public class MySQL extends Database
{
 public MySQL(Logger log, String prefix, String hostname, String port, String database, String username, String password)
 {
  super(log, prefix, "jdbc:mariadb://" + hostname + ":" + port + "/" + database, username, password);
 }
}
