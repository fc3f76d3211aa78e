/*
 * Fetches signed certificates from a credential server and checks them against the server's root
 * chain. The constructor picks a connection by type and initializes it, decrypting the password
 * first when it carries the encryption prefix. getCertificateChain builds a fresh CSR, sends it,
 * decodes the reply, and validates it through validateCertificate. That method obtains the cached
 * root chain from getRootCertificate and runs PKIX path validation without revocation checks. The
 * private key of the latest request stays in certificateRequest and is read by getPrivateKey.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.JMXSecurityUtil;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TCSClient {
   public static final Logger logger = LoggerFactory.getLogger(TCSClient.class);
  private CertificateRequestMessage certificateRequest = null;
  private TCSConnection connection = null;
  /**
   * Filled on the first getRootCertificate call; later calls return this same array.
   */
  private Certificate[] cachedRootChain = null;
  private final boolean sslEnabled;

  public TCSClient(String serverUrl, int port, String userName, String password, 
      boolean SSLEnabled, KeyStore ks, char[] pwd, String caIdentity, String connectionType) throws CAException{
    this.sslEnabled = SSLEnabled;
    if(isSupportedConnection(connectionType)){
      connection = TCSConnectionFactory.getConnection(connectionType);
    } else {
      throw new IllegalArgumentException(ClientMessageBundle.TCP_unsupported.format(connectionType));
    }
    try {
      String pwdString = (password == null) ? null :
        ObfuscationEngine.hasEncryptionPrefix(password) ? 
            new String(ObfuscationEngine.decrypt(password)) :
              password;

         connection.initialize(serverUrl, port, userName, pwdString, SSLEnabled, ks, pwd, caIdentity);

    } catch (AXSecurityException ex1) {
      throw new CAException(ex1.getMessage(), ex1);
    }
  }

  /**
   * Matching ignores case; conType must not be null.
   */
  private boolean isSupportedConnection(String conType){
    if(conType.equalsIgnoreCase(TCSConnection.JMXConnection) ||    
        conType.equalsIgnoreCase(TCSConnection.localConnection) || 
        conType.equalsIgnoreCase(TCSConnection.WebServiceConnection)){
      return true;
    }
    return false;
  }

  public Certificate[] getCertificateChain(String serverName) throws UnknownHostException, CAException, ConnectException, CertificateException{
    //NOTE: this renews the certificate if we get it more than once.
    //following code will need to be modified if we want to avoid doing this.
    certificateRequest = new CertificateRequestMessage(serverName);
    byte[] csr = certificateRequest.getCSR();

    byte[] certChain = connection.getSignedCert(csr);
    if(certChain == null){
      throw new CAException(ClientMessageBundle.TCP_null_cert.format());
    }
    Certificate[] cchain = JMXSecurityUtil.getCertificateChainFromByteArray(certChain);

    //validate Certificate(s);
    try {
      validateCertificate(cchain);
    } catch (CAException e) {
      throw new CAException(ClientMessageBundle.TCP_invalida_cert.format(e), e);
    }
    return cchain;
  }

  public Certificate[] getRootCertificate() throws ConnectException, CAException, CertificateException{
    Certificate [] cachedRoot = null;
    if(cachedRootChain == null){
      byte[] rootCertByte = connection.getRootCert();
      if(rootCertByte == null)
        throw new CAException(ClientMessageBundle.TCP_null_root_cert.format(rootCertByte));
      cachedRoot = JMXSecurityUtil.getCertificateChainFromByteArray(rootCertByte);
      if(cachedRoot.length == 0){
        throw new CAException(ClientMessageBundle.TCP_null_root_cert.format(Arrays.toString(cachedRootChain)));
      }
      cachedRootChain = filterCertificateChain(cachedRoot);
      //obtaining Root certificate and caching it locally
    } else {
      refreshRootCertificate(cachedRootChain);
    }
    return cachedRootChain;
  }

  //try to get the closest complete chain from the server.  May need more vigorous mechanism...
  private Certificate[] filterCertificateChain(Certificate[] certChain){
    // Keeps the first certificate, then adds a later one only when the last kept certificate's
    // subject is not its issuer. For [A, B issued by A, C issued by X], B is dropped and the
    // result is [A, C].
    if(certChain.length <= 1) return certChain;
    ArrayList<Certificate> filtered = new ArrayList<Certificate>(certChain.length);
    filtered.add(certChain[0]);
    X509Certificate previousCert = (X509Certificate)certChain[0];
    for(int i = 1; i < certChain.length; i++){
      X509Certificate cert = (X509Certificate)certChain[i]; 
      if(!previousCert.getSubjectX500Principal().equals(cert.getIssuerX500Principal())){
        filtered.add((Certificate)cert);
        previousCert = cert;
      }
    }
    return filtered.toArray(new Certificate[filtered.size()]);
  }


  private void refreshRootCertificate(Certificate[] cchain) {
  }

  public Certificate[] renewCertificate() throws ConnectException, CAException, UnknownHostException, CertificateException{
    //currently reissues a new cert always. 
    return getCertificateChain(null);
  }


  /**
   * Throws NullPointerException if getCertificateChain has not yet been called, since
   * certificateRequest starts out null.
   */
  public PrivateKey getPrivateKey(){
    return certificateRequest.getPrivateKey();
  }

  protected void validateCertificate(java.security.cert.Certificate[] cchain) throws CAException{
    Certificate[] rootCert = null;
    try {
      rootCert = getRootCertificate();
    } catch (ConnectException e) {
      throw new CAException(ClientMessageBundle.TCP_cant_connect.format(), e);
    } catch (CertificateException e) {
      throw new CAException(ClientMessageBundle.TCP_root_cert_err.format(), e);
    }
    X509Certificate[] certChain = null;
    int compLen = 0;
    CertPath certPath = null;
    try {
      // compLen counts how many trailing entries of cchain have been compared, one per root
      // certificate. When a root matches cchain[length - compLen] and is not self-signed,
      // certChain becomes the entries before it. For example, with cchain [leaf, inter, top] and a
      // single non-self-signed root inter, the comparison at compLen 2 matches and certChain
      // becomes [leaf].
      while(compLen < cchain.length){
        for(Certificate root : rootCert){
          X509Certificate x509Root = (X509Certificate)root;

          // Stops early when the roots outnumber the chain entries left to compare.
          if(compLen >= cchain.length) break;
          compLen++;
          if(x509Root.equals((Certificate)cchain[cchain.length - compLen])){
            // problem, we might matchpartially with a compromised subchain.
            //root is not the trusted anchor.
            //update cchain
            //we could otherwise trim this while we created it.
            if(!x509Root.getIssuerX500Principal().equals(x509Root.getSubjectX500Principal())){
              certChain = new X509Certificate[cchain.length - compLen];
              System.arraycopy(cchain, 0, certChain, 0, cchain.length - compLen);
            }
          } 
        }
      }
      // With no trimmed chain, the full received chain is validated.
      if(certChain != null){
        certPath = toCertPath(certChain);
      } else {
        certPath = toCertPath(cchain);
      }
    } catch (CertificateException e) {
      logger.error(ClientMessageBundle.TCP_certpath_err.format(), e);
      throw new CAException(ClientMessageBundle.TCP_certpath_err.format(), e);
    }

      Set<TrustAnchor> trust = new HashSet<TrustAnchor>();  
      for (Certificate aRootCert: rootCert) {  
        // Every root certificate becomes a trust anchor without name constraints.
        trust.add(new TrustAnchor((X509Certificate)aRootCert, null));  // second param is byte[] nameConstraints
      }  
      PKIXParameters params = null;  
      try {  
        // An empty anchor set throws InvalidAlgorithmParameterException, reported as TCP_empty_ta.
        params = new PKIXParameters(trust);  
        // Disable revocation checking.  
        params.setRevocationEnabled(false);  
      } catch (InvalidAlgorithmParameterException ex) {  
        logger.error(ClientMessageBundle.TCP_empty_ta.format(), ex);
        throw new CAException(ClientMessageBundle.TCP_empty_ta.format(), ex);
      } catch(NullPointerException exc){
        logger.error(ClientMessageBundle.TCP_null_ta.format(), exc);
        throw new CAException(ClientMessageBundle.TCP_null_ta.format(), exc);
      } catch(ClassCastException exc){
        logger.error(ClientMessageBundle.TCP_pkixparam.format(), exc);
        throw new CAException(ClientMessageBundle.TCP_pkixparam.format(), exc);
      } 

      try {  
        CertPathValidator certPathValidator = CertPathValidator.getInstance("PKIX");  
        certPathValidator.validate(certPath, params);  
      } catch (NoSuchAlgorithmException ex) {  
        logger.error(ClientMessageBundle.TCP_nsa.format(), ex);
        throw new CAException(ClientMessageBundle.TCP_nsa.format(), ex);
      } catch (CertPathValidatorException e){
        CertPath certPathDebug = e.getCertPath();
        int indx = e.getIndex();
        // The failing index can be -1 or out of range, so it is bounds-checked before the
        // certificate is fetched for the log.
        Certificate bad = (certPathDebug != null && indx >= 0 && indx < certPathDebug.getCertificates().size())
            ? certPathDebug.getCertificates().get(indx) : null;
        logger.error(ClientMessageBundle.TCP_certpath_val_debug.format(bad));
        throw new CAException(ClientMessageBundle.TCP_certpath_val.format(), e);
      } catch (InvalidAlgorithmParameterException ex) {  
        logger.error(ClientMessageBundle.TCP_certpath_invalid.format(), ex);
        throw new CAException(ClientMessageBundle.TCP_certpath_invalid.format(), ex);
      }  

  }

  /**
   * The list order of cs is kept as the path order, with the leaf expected first for PKIX.
   */
  private CertPath toCertPath(Certificate[] cs) throws CertificateException{  
    CertificateFactory certFactory = CertificateFactory.getInstance("X.509");  
    return certFactory.generateCertPath(Arrays.asList(cs));  
  }  

  protected void validateAgainstCRL(){
  }

  public void validateCredentials(){
  }

  public abstract void updateKeyStore();

  public boolean isSSLEnabled(){
    return sslEnabled;
  }

}
