package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.neo.util.Base64;
import com.tibco.security.Hasher;

import java.io.Console;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Prompts for a password and prints its salted hash.
 */
public class PasswordHasher {

    /**
     * Prompt the user for input and display hashed output for password.
     * 
     * @param args (command line args ignored)
     */
    public static void main(java.lang.String[] args) {

        java.lang.String hashAlgorithm; // Algorithm used to calculate hash
        int iterations; // How often to repeat the hashing
        char[] password; // Some user data

        Console console = System.console();
        System.out.println("********************************************************"); //$NON-NLS-1$
        System.out.println("Calculate the hash for a given password and random salt."); //$NON-NLS-1$
        System.out.println("********************************************************"); //$NON-NLS-1$

        hashAlgorithm = console.readLine("%s", "HashAlgorithm (PBKDF2WithHmacSHA256): "); //$NON-NLS-1$//$NON-NLS-2$
        if ((hashAlgorithm == null) || hashAlgorithm.length() == 0) {
            hashAlgorithm = "PBKDF2WithHmacSHA256"; //$NON-NLS-1$
        }
        System.out.printf("[hashAlgorithm=%s]%n", hashAlgorithm); //$NON-NLS-1$

        // An empty entry means 1000. Non-numeric input exits with status 1.
        java.lang.String str = console.readLine("%s", "Iteration count (1000): "); //$NON-NLS-1$//$NON-NLS-2$
        if ((str == null) || str.length() == 0) {
            str = "1000"; //$NON-NLS-1$
        }
        try {
            iterations = Integer.parseInt(str);
            // Zero and negative counts take the same exit path as non-numeric input.
            if (iterations < 1) {
                throw new NumberFormatException(iterations + " is non-positive"); //$NON-NLS-1$
            }
        } catch (NumberFormatException e) {
            System.out.println("Not a positive number '" + str + "'; got " + e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            System.exit(1);
            return;
        }
        System.out.printf("[repetitionCount=%d]%n", iterations); //$NON-NLS-1$

        SecureRandom random = new SecureRandom();
        byte[] salt;

        // Main program loop.
        promptUserLoop: for (;;) {
            // Both entries must be equal to continue. Two empty entries also match, and that ends
            // the program below.
            while (true) { // entering password: require two entries to match or loop again
                password = console.readPassword("%n%s", "Type in password to hash (<Enter> or Ctrl-C to stop):"); //$NON-NLS-1$//$NON-NLS-2$
                char[] again = console.readPassword("%s", "Type in same password again:"); //$NON-NLS-1$//$NON-NLS-2$
                if (Arrays.equals(password, again))
                    break;
                System.out.printf("Passwords don't match, please retry%n%n"); //$NON-NLS-1$
            }

            // Check for empty string (length==0): Possible end of program
            if (password == null || password.length == 0) {
                break promptUserLoop;
            }

            // A new 20-byte salt for every password, so hashing the same password twice gives
            // different output.
            salt = new byte[20];
            random.nextBytes(salt);

            byte[] hashedPassword = Hasher.generateHash(iterations, salt, hashAlgorithm, password);
            // Prints one XML element, with the Base64 salt as an attribute and the Base64 hash as
            // its text.
            System.out.printf("<password salt=\"%s\">%s</password>%n", Base64.encode(salt), Base64.encode(hashedPassword)); //$NON-NLS-1$
        } // end of password loop

        System.exit(0);
    }

}
