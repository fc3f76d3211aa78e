/*
 * Defines a JCA provider offering one keystore type, TIBCOJCEKS, backed by TibcoJceKeyStore.
 * register is idempotent: it asks KeyStore for that type and adds the provider only when the
 * lookup fails, after checking that the JRE allows unlimited cipher key lengths.
 */
package com.tibco.trinity.runtime.common;

import java.security.AccessController;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedAction;
import java.security.Provider;
import java.security.Security;

import javax.crypto.Cipher;

/**
 *  TIBCO provider for cross-JRE portable keystore.
 */
public class TibcoKeyStoreProvider extends Provider {

  private static final long serialVersionUID = 9080521422603071608L;

  public TibcoKeyStoreProvider() {
    super("TIBCO", 1.0, "TIBCO Provider of cross-JRE portable JCEKS keystore."); //$NON-NLS-1$ //$NON-NLS-2$    
    // Provider.put can require a security permission when a security manager is active, so the
    // mapping is added in a privileged block.
    AccessController.doPrivileged(
        new PrivilegedAction<Void>() {
          public Void run() {
            put("KeyStore.TIBCOJCEKS", "com.tibco.trinity.runtime.common.TibcoJceKeyStore"); //$NON-NLS-1$
            return null;
          }
        });        
  }

  public static void register() {
    try {
      // If this lookup succeeds, some installed provider already offers the type and nothing more
      // is done.
      KeyStore.getInstance("TIBCOJCEKS"); // check to see if this provider has previously been registered //$NON-NLS-1$
    } catch (final KeyStoreException ex) { // not so, so fall-through to register
      try {
        // When key lengths are capped, this throws IllegalStateException and the provider stays
        // unregistered.
        if (Integer.MAX_VALUE != Cipher.getMaxAllowedKeyLength("*")) { //$NON-NLS-1$
          throw new IllegalStateException("Unlimited Jurisdiction Policy required for cross-JRE portable keystore"); //$NON-NLS-1$
        }
      } catch (NoSuchAlgorithmException ex2) {        
      }
      AccessController.doPrivileged(
        new PrivilegedAction<Void>() {
          public Void run() {
            // Appended at the end of the provider list. addProvider leaves the list unchanged if a
            // provider with the same name is already installed.
            Security.addProvider(new TibcoKeyStoreProvider());
            return null;
          }
      });
    }
  }

}
