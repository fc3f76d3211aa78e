/*
 * Hashes passwords with Hasher.generateHash, either with a salt the caller supplies or with a
 * fresh random 20-byte salt that comes back with the hash in a SaltedHash. The overloads that take
 * no algorithm use PBKDF2WithHmacSHA256 at 600000 iterations. clearPassword overwrites a char
 * array in place, so callers can wipe the plaintext once hashing is done.
 */
package com.tibco.trinity.server.credentialserver.common.util;

import com.tibco.security.Hasher;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TrinityPasswordUtil {
  private static final String DEFAULT_ALGORITHM = "PBKDF2WithHmacSHA256";
  private static final int DEFAULT_ITERATIONS = 600000;
  
  public static byte[] generateHash(char[] password, byte[] salt) throws NoSuchAlgorithmException {
    return generateHash(password, salt, DEFAULT_ALGORITHM, DEFAULT_ITERATIONS);
  }
  
  public static byte[] generateHash(char[] password, byte[] salt, String algorithm, int iterations) throws NoSuchAlgorithmException {
    return Hasher.generateHash(iterations, salt, algorithm, password);
  }
  
  public static SaltedHash generateSaltedHash(char[] password) throws NoSuchAlgorithmException {
    return generateSaltedHash(password, DEFAULT_ALGORITHM, DEFAULT_ITERATIONS);
  }
  
  public static SaltedHash generateSaltedHash(char[] password, String algorithm, int iterations) throws NoSuchAlgorithmException {
    // Each call draws a new salt, so hashing one password twice gives different hashes. To verify
    // a password, pass the stored salt to generateHash.
    byte[] salt = new byte[20];
    SecureRandom random = new SecureRandom();
    random.nextBytes(salt);
    byte[] hash = Hasher.generateHash(iterations, salt, algorithm, password);
    return new SaltedHash(salt, hash);
  }
  
  public static void clearPassword(char[] password) {
    for (int i = 0; i < password.length; i++) {
      password[i] = 0;
    }
  }
  
}
