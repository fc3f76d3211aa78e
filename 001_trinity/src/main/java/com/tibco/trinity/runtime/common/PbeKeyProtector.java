/*
 * Protects keys with a password through password-based encryption. encryptPrivateKey encrypts a
 * private key's encoding under a fresh random salt and wraps the result with its parameters in an
 * EncryptedKeyData encoding. decryptPrivateKey reverses this: it takes salt and iteration count
 * from the EncryptedPrivateKeyInfo parameters or, when those are absent, from the encoding itself.
 * It then builds the key with a KeyFactory for the algorithm named inside the decrypted PKCS#8
 * data. sealKey and unsealKey do the same for secret keys through SealedObject, and all four
 * derive their cipher key from the single password held by the instance.
 */
package com.tibco.trinity.runtime.common;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AccessController;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PrivilegedAction;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.EncryptedPrivateKeyInfo;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.harmony.security.pkcs8.PrivateKeyInfo;
import org.apache.harmony.security.x509.AlgorithmIdentifier;

class PbeKeyProtector {
  
  /**
   * Computed once when the class loads. The vendor property is read in a privileged block, falls
   * back to Oracle when unset, and is upper-cased with a fixed locale so the comparison does not
   * depend on the default locale. Only sealKey and unsealKey use it.
   */
  private static final String DEFAULT_ALGORITHM = AccessController.doPrivileged(
      new PrivilegedAction<String>() {
        public String run() {
          return System.getProperty("java.vendor", "Oracle"); //$NON-NLS-1$
        }
      }).toUpperCase(Locale.ENGLISH).startsWith("IBM") ? //$NON-NLS-1$ 
          "PBEWithMD5AndTripleDES" : "PBEWithMD5AndTripleDES"; //$NON-NLS-2$ //$NON-NLS-1$ 
  private static final String ALGORITHM = "PBEWithMD5AndTripleDES"; //$NON-NLS-1$
  
  /**
   * Held by reference and not copied, so every call uses the caller's array; clearPassword wipes
   * only the PBEKeySpec's own copy.
   */
  private final char[] password;
  
  PbeKeyProtector(char[] password) {
    this.password = password;
  }
  
  private static final String PBE_OID = "1.3.6.1.4.1.42.2.19.1";
  private static final String PBE_OID_ALT = "1.3.6.1.4.1.42.2.17.1.1";
  
  /**
   * Applied to each new encryption and written into the stored parameters. Decryption reads the
   * count back from the data, so changing this value leaves keys already stored readable.
   */
  private static final int ITERATION_COUNT = 200000;
  
  byte[] encryptPrivateKey(PrivateKey key) throws Exception {
    // A new eight-byte salt from SecureRandom on each call, so encrypting the same key twice gives
    // different bytes.
    final byte[] salt = new byte[8];
    new SecureRandom().nextBytes(salt);
    
    final PBEParameterSpec parameterSpec = new PBEParameterSpec(salt, ITERATION_COUNT);
    final PBEKeySpec keySpec = new PBEKeySpec(password);
    try {
      final SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
      final SecretKey key2 = skf.generateSecret(keySpec);

      final Cipher cipher = Cipher.getInstance(ALGORITHM);
      cipher.init(Cipher.ENCRYPT_MODE, key2, parameterSpec);
      
      final byte[] encryptedData = cipher.doFinal(key.getEncoded());

      // Salt and iteration count go into the algorithm identifier's parameters, so
      // decryptPrivateKey can recover them without outside state.
      final oOOO params = new oOOO(salt, BigInteger.valueOf(ITERATION_COUNT));
      
      final AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(PBE_OID, params.Ó00000());
      final EncryptedKeyData encryptedData2 =
        new EncryptedKeyData(algorithmIdentifier, encryptedData);

      return encryptedData2.getEncoded();
    } finally {
      // Wipes the spec's password copy whether encryption succeeds or throws.
      keySpec.clearPassword();
    }    
  }
  
  PrivateKey decryptPrivateKey(EncryptedPrivateKeyInfo epki) throws UnrecoverableKeyException, NoSuchAlgorithmException {
    try {
      final AlgorithmParameters algParams = epki.getAlgParameters();
      PBEParameterSpec aps = null;
      // When the info carries no parsed parameters, only the two listed identifiers are accepted,
      // and any other fails with NoSuchAlgorithmException.
      if (algParams == null) {
        if (!PBE_OID.equals(epki.getAlgName()) && !PBE_OID_ALT.equals(epki.getAlgName())) {
          throw new NoSuchAlgorithmException("Unsupported encryption algorithm " + epki.getAlgName()); //$NON-NLS-1$
        }
        // no algorithm parameters available, so recover salt and iteration count from the encoding
        final byte[] encryptedData = epki.getEncoded();
        final EncryptedKeyData encryptedKeyData =
          (EncryptedKeyData) EncryptedKeyData.ASN1.decode(encryptedData);
        final AlgorithmIdentifier algorithmIdentifier = encryptedKeyData.getAlgorithmIdentifier();
        
        final oOOO params =
          (oOOO) oOOO.Ó00000.decode(algorithmIdentifier.getParameters());

        // For example, a salt s and count 200000 written by encryptPrivateKey are read back here
        // as a spec of (s, 200000), which is what the decrypting cipher needs.
        aps =  new PBEParameterSpec(params.new_(), params.o00000().intValue()); 
      } else {
        aps = algParams.getParameterSpec(PBEParameterSpec.class);
      }
     
      final SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
      
      final SecretKey key = skf.generateSecret(new PBEKeySpec(password));
      
      final Cipher cipher = Cipher.getInstance(ALGORITHM);
      cipher.init(Cipher.DECRYPT_MODE, key, aps);
      
      // Decryption failures, such as a padding mismatch, are reported below as
      // UnrecoverableKeyException.
      final byte[] decryptedData = cipher.doFinal(epki.getEncryptedData());
      
      final PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(decryptedData);
      
      // The decrypted PKCS#8 data is parsed only to read its key algorithm, which picks the
      // KeyFactory; the raw bytes then go to that factory through the spec built above.
      final PrivateKeyInfo privateKeyInfo = 
        (PrivateKeyInfo) PrivateKeyInfo.ASN1.decode(decryptedData);
      final String algorithmName =
        privateKeyInfo.getAlgorithmIdentifier().getAlgorithmName();
      final KeyFactory keyFactory = KeyFactory.getInstance(algorithmName);

      return keyFactory.generatePrivate(keySpec);
      
    } catch (final InvalidParameterSpecException ipse) {
      throw new UnrecoverableKeyException(ipse.toString());
    } catch (final InvalidKeySpecException ikse) {
      throw new UnrecoverableKeyException(ikse.toString());
    } catch (final NoSuchPaddingException pe) {
      throw new NoSuchAlgorithmException(pe);
    } catch (final InvalidKeyException ike) {
      ike.printStackTrace();
      throw new UnrecoverableKeyException(ike.toString());
    } catch (final InvalidAlgorithmParameterException iape) {
      throw new UnrecoverableKeyException(iape.toString());
    } catch (final IllegalBlockSizeException ibse) {
      throw new UnrecoverableKeyException(ibse.toString());
    } catch (final BadPaddingException bpe) {
      throw new UnrecoverableKeyException(bpe.toString());
    } catch (final IOException ioe) {
      ioe.printStackTrace();
      throw new UnrecoverableKeyException(ioe.toString());
    }
  }
  
  /**
   * Uses the same salt and iteration scheme as encryptPrivateKey, but hands the initialised cipher
   * to SealedObject. SealedObject serializes the key and keeps the cipher's parameters, so
   * unsealKey needs only the password.
   */
  SealedObject sealKey(SecretKey key) throws Exception {
    final byte[] salt = new byte[8];
    new SecureRandom().nextBytes(salt);
    
    final PBEParameterSpec parameterSpec = new PBEParameterSpec(salt, ITERATION_COUNT);
    final PBEKeySpec keySpec = new PBEKeySpec(password);
    try {
      final SecretKeyFactory skf = SecretKeyFactory.getInstance(DEFAULT_ALGORITHM);
      final SecretKey key2 = skf.generateSecret(keySpec);

      final Cipher cipher = Cipher.getInstance(DEFAULT_ALGORITHM);
      cipher.init(Cipher.ENCRYPT_MODE, key2, parameterSpec);
      
      return new SealedObject(key, cipher);
    } finally {
      keySpec.clearPassword();
    }    
  }
  
  /**
   * Derives the key from the password with DEFAULT_ALGORITHM, and getObject applies the salt and
   * count saved inside the sealed object. Key, stream and class-loading failures become
   * UnrecoverableKeyException.
   */
  SecretKey unsealKey(SealedObject sealed) throws UnrecoverableKeyException, NoSuchAlgorithmException {
    try {
      final SecretKeyFactory skf = SecretKeyFactory.getInstance(DEFAULT_ALGORITHM);
      final SecretKey key = skf.generateSecret(new PBEKeySpec(password));
      return (SecretKey) sealed.getObject(key);
    } catch (final InvalidKeySpecException ikse) {
      throw new UnrecoverableKeyException(ikse.toString());
    } catch (final InvalidKeyException ike) {
      throw new UnrecoverableKeyException(ike.toString());
    } catch (final IOException ioe) {
      throw new UnrecoverableKeyException(ioe.toString());
    } catch (final ClassNotFoundException cnfe) {
      throw new UnrecoverableKeyException(cnfe.toString());
    }
  }
}
