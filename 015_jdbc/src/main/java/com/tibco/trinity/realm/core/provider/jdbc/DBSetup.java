/*
 * Makes sure the realm's database tables exist, creating them from a product-specific SQL script
 * when a probe query fails. The single static method takes over the connection it is given: the
 * probe-success path and the create path both close it, so callers must not reuse it afterwards.
 * The method is synchronized on the class, so within one loaded copy of this class, two callers
 * cannot both find the tables missing and run the script at once.
 */
package com.tibco.trinity.realm.core.provider.jdbc;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DBSetup  {

    final static Logger LOGGER = LoggerFactory.getLogger(AuthMessageBundle.LOGGER_REALM_DB);

    /**
     * Method to ensure that the backend tables exist. If they do
     * not, it will attempt to create them.
     */
    public static synchronized void ensureTables(Connection conn) {

        // Any SQLException from preparing or running the probe, including one caused by a missing
        // USERS table, falls through to the create branch below.
        try {
            // Try to run some query.  If it fails, try to create the
            // tables
            try (PreparedStatement s = conn.prepareStatement("SELECT 1 from USERS")) {
                // The result set is never read; all that matters is whether executing the query
                // throws.
                try(ResultSet rs = s.executeQuery()) {
                }
                // If nothing failed, close the connection, and return
                try {
                    // Ends any transaction the probe opened before the connection is closed; a
                    // failure here is only logged.
                    conn.rollback();
                } catch (SQLException se) {
                    LOGGER.debug(BaseMessageBundle.IGNORING.format(se));
                }
                try {
                    conn.close();
                } catch (SQLException se) {
                    LOGGER.debug(BaseMessageBundle.IGNORING.format(se));
                }
            }
        } catch (SQLException se) {
            LOGGER.debug("Got " + se + "; creating tables");
            try {
                // Clears the transaction state left by the failed probe before the DDL runs; a
                // rollback failure is attached as suppressed to the probe exception.
                conn.rollback();
            } catch (SQLException e) {
                se.addSuppressed(e);
            }
            try {
                conn.setAutoCommit(false);
                DatabaseMetaData meta = conn.getMetaData();
                String prodName = meta.getDatabaseProductName();
                // The script path comes from the driver's product name: a product name N gives
                // .../jdbc/resource/N.sql, so a product with no matching resource fails at the
                // null check below.
                String setupResPath = new StringBuilder("com/tibco/trinity/realm/core/provider/jdbc/resource/").append(prodName).append(".sql").toString();
                try (InputStream setup = DBSetup.class.getClassLoader().getResourceAsStream(setupResPath)) {
                if (setup == null) {
                    throw new RuntimeException("Can't load DDL data expected at " + setupResPath);
                }
                // The decoder reports bad bytes instead of replacing them, so a script with
                // non-ASCII content fails with an IOException rather than running altered SQL.
                CharsetDecoder dec = Charset.forName("US-ASCII").newDecoder();
                dec.onMalformedInput(CodingErrorAction.REPORT);
                dec.onUnmappableCharacter(CodingErrorAction.REPORT);
                BufferedReader rdr = new BufferedReader(new InputStreamReader(setup, dec));
                Statement stmt = conn.createStatement();
                String line;
                StringBuilder sb = new StringBuilder();
                // Lines starting with "--" are skipped, and other lines are joined with newlines
                // until one ends in ";". That final semicolon is dropped before execution, so
                // "CREATE TABLE T (" followed by "ID INT);" runs as "CREATE TABLE T (\nID INT)".
                // Text after the last ";" is never executed.
                while ((line = rdr.readLine()) != null) {
                    if (line.startsWith("--")) {
                        continue;
                    }
                    if (line.endsWith(";")) {
                        sb.append(line.substring(0, line.length() - 1));
                        LOGGER.debug("executing: " + sb.toString());
                        int c = stmt.executeUpdate(sb.toString());
                        LOGGER.debug("Got " + c);
                        sb.setLength(0);
                    } else {
                        sb.append(line).append('\n');
                    }
                }
                }
                // Auto-commit was turned off above, so all statements from the script are
                // committed together only after the whole script has run.
                conn.commit();
            } catch (SQLException sqe) {
                try {
                    conn.rollback();
                } catch (SQLException e) {
                    sqe.addSuppressed(e);
                }
                // SQL failures are rolled back and rethrown unchecked, so callers see a
                // RuntimeException that wraps the SQLException.
                throw new RuntimeException("Error checking for and creating tables: " + sqe, sqe);
            } catch (IOException e) {
                throw new RuntimeException("Error reading SQL script: " + e, e);
            } finally {
                try {
                    // Runs whether table creation succeeded or failed, so the connection ends up
                    // closed on both outcomes.
                    conn.close();
                } catch (SQLException e) {
                    LOGGER.debug(BaseMessageBundle.IGNORING.format(e));
                }
            }
        }
    }
}
