/*
 * Implements a KeyStoreSpi by forwarding every engine method to one JCEKS KeyStore obtained from
 * the SunJCE provider, so entries are kept and written in that format. The KeyStore that wraps
 * this SPI calls engineLoad before its other operations, and that call is what initializes the
 * delegate. The SPI signatures do not allow the delegate's checked KeyStoreException in most
 * places. The private call helper therefore rethrows it as IllegalStateException, engineGetKey
 * does the same itself, and engineStore turns it into an IOException.
 */
package com.tibco.trinity.runtime.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * The TIBCOJCEKS keystore: the JDK's JCEKS format (SunJCE), which every JRE reads, so the keystore
 * stays portable across JREs.
 */
public class TibcoJceKeyStore extends KeyStoreSpi {

  /**
   * Holds every entry; the delegate becomes usable only after engineLoad has passed a stream, or
   * null, to its load.
   */
  private final KeyStore jceks;

  /**
   * Throws KeyStoreException when no provider named SunJCE is installed, wrapping the
   * NoSuchProviderException. getInstance itself also throws KeyStoreException if that provider
   * offers no JCEKS type.
   */
  public TibcoJceKeyStore() throws KeyStoreException {
    try {
      jceks = KeyStore.getInstance("JCEKS", "SunJCE"); //$NON-NLS-1$ //$NON-NLS-2$
    } catch (final java.security.NoSuchProviderException ex) {
      throw new KeyStoreException(ex);
    }
  }

  /**
   * Passes on the delegate's results: null for an unknown alias and UnrecoverableKeyException for
   * a wrong password. A KeyStoreException, which the delegate raises when it is not loaded,
   * becomes an IllegalStateException.
   */
  public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
    try {
      return jceks.getKey(alias, password);
    } catch (final KeyStoreException ex) {
      throw new IllegalStateException(ex);
    }
  }

  public Certificate[] engineGetCertificateChain(String alias) {
    return call(() -> jceks.getCertificateChain(alias));
  }

  public Certificate engineGetCertificate(String alias) {
    return call(() -> jceks.getCertificate(alias));
  }

  public Date engineGetCreationDate(String alias) {
    return call(() -> jceks.getCreationDate(alias));
  }

  /**
   * These mutators, unlike the getters, declare KeyStoreException, so the delegate's exceptions
   * reach the caller unchanged.
   */
  public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
    jceks.setKeyEntry(alias, key, password, chain);
  }

  public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
    jceks.setKeyEntry(alias, key, chain);
  }

  public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
    jceks.setCertificateEntry(alias, cert);
  }

  public void engineDeleteEntry(String alias) throws KeyStoreException {
    jceks.deleteEntry(alias);
  }

  public Enumeration<String> engineAliases() {
    return call(() -> jceks.aliases());
  }

  public boolean engineContainsAlias(String alias) {
    return call(() -> jceks.containsAlias(alias));
  }

  public int engineSize() {
    return call(() -> jceks.size());
  }

  public boolean engineIsKeyEntry(String alias) {
    return call(() -> jceks.isKeyEntry(alias));
  }

  public boolean engineIsCertificateEntry(String alias) {
    return call(() -> jceks.isCertificateEntry(alias));
  }

  public String engineGetCertificateAlias(Certificate cert) {
    return call(() -> jceks.getCertificateAlias(cert));
  }

  /**
   * engineStore may not throw KeyStoreException, so the delegate's one is wrapped in an
   * IOException, which callers of KeyStore.store already handle.
   */
  public void engineStore(OutputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
    try {
      jceks.store(stream, password);
    } catch (final KeyStoreException ex) {
      throw new IOException(ex);
    }
  }

  /**
   * A null stream gives an empty keystore, as KeyStore.load defines; the tests use load(null,
   * null) before adding entries.
   */
  public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
    jceks.load(stream, password);
  }

  /**
   * Unlike java.util.function.Supplier, this lets the getter lambdas throw the delegate's checked
   * KeyStoreException so call can convert it.
   */
  private interface Call<T> {
    T run() throws KeyStoreException;
  }

  /** The delegate is loaded whenever this keystore is, so its "not initialized" never arises here. */
  private static <T> T call(Call<T> call) {
    try {
      return call.run();
    } catch (final KeyStoreException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
