package com.tibco.trinity.realm.core.provider.jdbc.password;

import com.tibco.security.swi.tibcryptx.excp.password.InvalidPasswordPolicyException;
import com.tibco.security.tibcryptx.password.impl.PasswordPolicyHelperImpl;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordPolicyHelper {

    protected static Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.dbrealm");
    /**
     * Set true only after a successful store and never reset, so later calls skip the file. A
     * failed store leaves it false, and the next call retries.
     */
    private static volatile boolean policyStored = false;

    /**
     * Updates the password policy using the provided file path.
     *
     * @param connection the database Connection used to update the policy
     * @param policyFilepath the file path of the custom password policy
     * @return {@code true} if the policy was updated, {@code false} otherwise
     * @throws InvalidPasswordPolicyException if the password policy is invalid
     * @throws IOException if there's an I/O error reading the policy file
     */
    public static boolean updatePasswordPolicy(Connection connection, String policyFilepath) throws InvalidPasswordPolicyException, IOException {
        // The file is not reopened, so edits to it made after the first successful store are
        // ignored while this class stays loaded.
        if (isPolicyStored()) {  
            return false;
        }

        try (InputStream fis = new FileInputStream(policyFilepath)) {
            DatabasePasswordPolicy.storePolicy(connection, new PasswordPolicyHelperImpl(fis));
            policyStored = true;
            logger.info("Custom password policy is saved in database");
        } catch (InvalidPasswordPolicyException ipxe) {
            logger.error("Custom password policy at location " + policyFilepath + " is invalid : " + ipxe);
            throw ipxe;
        } catch (SQLException sxe) {
            // Database errors become unchecked. A missing file reaches the IOException branch as
            // FileNotFoundException.
            throw new RuntimeException("Error in saving custom password policy", sxe);
        } catch (IOException ioe) {
            logger.error("Problem in loading custom password policy at location " + policyFilepath + " " + ioe);
            throw ioe;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    // Helper method to synchronize access to the policyStored field
    private static synchronized boolean isPolicyStored() {
        return policyStored;
    }
}
