/*
 * Builds a certificate signing request for a subject made of a CN plus fixed organization,
 * locality, state and country values, and keeps the private key generated with it. The constructor
 * fixes the subject attributes once, so every later getCSR call on the same object reuses that
 * subject while generating a new key pair. getCSR initializes the security provider, creates the
 * request, and then reads the private key back with the same password, so getPrivateKey is only
 * meaningful after a successful getCSR.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.security.AXSecurityException;
import com.tibco.security.CSR;
import com.tibco.security.DN;
import com.tibco.security.TIBCOSecurity;
import com.tibco.trinity.server.credentialserver.exception.CAException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertificateRequestMessage {
  /**
   * Holds the most recent encoded request produced by getCSR, which is also its return value.
   */
  private final static Logger logger = LoggerFactory.getLogger(CertificateRequestMessage.class);
  private byte[] csr = null;
  private PrivateKey privateKey;

  // defaults
  private final int keySize = 2048;
  private final String keyAlgorithm = "RSA";
  /**
   * Instance initializers run before the constructor body, so these defaults are already set when
   * the constructor copies them into subjectAttributes.
   */
  String ou = "Engineering"; //Organizational Unit Name
  String organization = "Example Org";
  String locality = "PaloAlto";
  String state = "CA";
  String country = "US";
  /**
   * Keyed by short attribute names (CN, OU, O, L, ST, C) and turned into the request's DN in
   * getCSR.
   */
  final Map<String, String> subjectAttributes = new HashMap<String, String>();

  /**
   * A null cn falls back to the local canonical host name, and lookup failure is logged and
   * rethrown.
   */
  public CertificateRequestMessage(String cn) throws UnknownHostException{
    if(cn != null){
      cn = cn;
    } else {
      try{   
        cn = InetAddress.getLocalHost().getCanonicalHostName();
      } catch (UnknownHostException e){
        logger.error(ClientMessageBundle.CSRM_unknown_host.format(), e);
        throw e;
      }
    }
    //adds unique ID to CN in the subject attrs
    subjectAttributes.put("CN", cn + ">>>" + System.currentTimeMillis());

    subjectAttributes.put("OU", ou);  
    subjectAttributes.put("O", organization);  
    subjectAttributes.put("L", locality); 
    subjectAttributes.put("ST", state);  
    subjectAttributes.put("C", country);  
  }

  public byte[] getCSR() throws CAException{
    return getCSR(keySize, keyAlgorithm, null); //password could be null? 
  }

  /**
   * A null password returns null without generating anything, unlike the no-argument overload,
   * which generates a random password.
   */
  public byte[] getCSR(char[] password) throws CAException{
    if(password == null) return null;
    return getCSR(keySize, keyAlgorithm, password);
  }

  /**
   * Only RSA is accepted, compared after trimming and ignoring case, so " rsa " passes;
   * keyAlgorithm must not be null.
   */
  public byte[] getCSR(int keySize, String keyAlgorithm, char[] passwd) throws CAException{
    if(!keyAlgorithm.trim().equalsIgnoreCase("RSA")){
      throw new CAException(ClientMessageBundle.CSRM_unsupported_keyAlgo.format(keyAlgorithm,'\''));
    }
    try {
      //initialize tibcrypt provider
      initializeProvider();
    } catch (AXSecurityException e) {
      throw new CAException(ClientMessageBundle.CSRM_tibcrypt_init.format(e), e);
    } 
    CSR csr = null;
    try{
      csr = CSR.getInstance();
    }
    catch (AXSecurityException e) {
      throw new CAException(ClientMessageBundle.CSRM_csr_init.format(e), e);
    }
    // If no CSR instance is obtained, nothing is generated and the previously stored request is
    // returned, which is null on the first call.
    if(csr != null){
      DN dn = new DN(subjectAttributes);
      char[] password = passwd;
      //there is not csr generation API without a passwd
      //for security reasons, we're generating a random password locally
      if(password == null){
        SecureRandom r = new SecureRandom();
        //32 printable chars
        password = new char[32];
        for(int i = 0; i < password.length; i++){
          // nextInt(90) yields 0..89, so each character falls in code range 36..125.
          password[i] = (char)(36 + r.nextInt(90));
        }
      }
      try {
        this.csr = csr.generateCSR(password, keySize, keyAlgorithm, dn);
        // The key is unlocked with the same password used for generation, which is why a generated
        // password must exist even when the caller gave none.
        setPrivateKey(csr.getPrivateKey().getPrivateKey(password).getPrivateKey());
      } catch (Exception e) {
        logger.error(ClientMessageBundle.CSRM_csr_problem.format(), e);
        throw new CAException(ClientMessageBundle.CSRM_csr_problem.format(), e);
      } 
    }
    return this.csr;
  }

  public void initializeProvider() throws AXSecurityException {
    TIBCOSecurity.initProvider();
  }

  private void setPrivateKey(PrivateKey privateKey){
    this.privateKey = privateKey;
  }

  public PrivateKey getPrivateKey(){
    return this.privateKey;
  }

}
