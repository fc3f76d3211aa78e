/*
 * Signs the SOAP Body, a Timestamp and any configured parts of a DOM envelope in the WS-Security
 * header, using either a key-store key or a Kerberos service ticket. The setters only record
 * choices, and build applies them to the single WSSecSignature held in mBuilder, so each build
 * reflects every setter called before it. build first settles the list of parts to sign and adds
 * or reuses a Timestamp. It then takes the Kerberos path when a service name is set, and the
 * certificate path otherwise. The Kerberos path caches sessions by ticket thumbprint so a later
 * build can reuse the session key. The certificate path checks the signing certificate's validity
 * and key usage before signing.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.WssMessageBundle;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;

import java.security.KeyStore;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.crypto.SecretKey;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.SOAPConstants;
import org.apache.ws.security.WSEncryptionPart;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.CryptoType;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.WSConstants;
import org.apache.ws.security.message.WSSecHeader;
import org.apache.ws.security.message.WSSecSignature;
import org.apache.ws.security.message.WSSecTimestamp;
import org.apache.ws.security.message.token.Timestamp;
import org.apache.ws.security.util.WSSecurityUtil;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.TimestampValidator;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SignBuilder extends BaseBuilder<WSSecSignature> implements ISignBuilder {

  /**
   * Kerberos user name and domain, read only when a new session is created and cached.
   */
  private String              username;
  private String              domain;
  /**
   * Null unless the Kerberos constructor receives a ticket; after build acquires a new ticket it
   * holds that ticket, whose thumbprint keys the session-cache lookup on the next build.
   */
  private String              serviceTicket     = null;
  private Map<String, ?>      properties;
  /**
   * Set only by the Kerberos constructor; a non-null value is the sole switch that sends build
   * down the Kerberos path.
   */
  private String              serviceName;

  /**
   * Parts the caller chose to sign; null or empty means only the SOAP Body content is signed.
   * build works on a clone, so parts it adds never pile up here.
   */
  protected Vector<WSEncryptionPart> parts;
  /**
   * When true and the key type is a direct-reference binary security token, the certificate path
   * also signs the token through an STRTransform part.
   */
  protected boolean           mProtectToken     = true;

  /**
   * signAlgor has no default and must be set before build; digestAlgor may stay null and then
   * follows the signature algorithm's own digest.
   */
  private SignAlgorEnum       signAlgor;
  private DigestAlgorEnum     digestAlgor;

  /**
   * Strict keeps the header order the signature builder produced; LaxTsFirst moves the Timestamp
   * to the front after signing.
   */
  protected ISignBuilder.LayoutType mLayoutType = ISignBuilder.LayoutType.Strict;

  /**
   * Constructor for use with a key store
   *
   * @param aKeyStore  key store to use
   * @param aAlias      alias of private key to sign with
   * @param aPassword  password of private key
   * @throws WSSecurityException
   */
  public SignBuilder(KeyStore aKeyStore, String aAlias, char[] aPassword) throws WSSecurityException {
    this(LayoutType.Strict, true, true, true, aKeyStore, aAlias, aPassword);
  }

  /**
   * Constructor for use with a key store
   *
   * @param layout        message layout type, 'Strict' or 'LaxTsFirst'
   * @param aKeyStore    key store to use
   * @param aAlias        alias of private key to sign with
   * @param aPassword    password of private key
   * @throws WSSecurityException
   */
  public SignBuilder(LayoutType layout, boolean dependent, boolean suite, boolean token, KeyStore aKeyStore, String aAlias, char[] aPassword) throws WSSecurityException {
    super(null, aKeyStore, dependent, suite, token);
    mBuilder = new WSSecSignature();
    mBuilder.setWsConfig(wssConfig);

    // Alias and password are also kept in fields because checkCertificate and the SAML subclasses
    // read mAlias and mPassword directly.
    mAlias = aAlias;
    mPassword = aPassword;

    mLayoutType = layout;

    mBuilder.setUserInfo(aAlias, new String(aPassword));
  }

  /**
   * Constructor for signing with a Kerberos session
   *
   * @param layout          message layout type, 'Strict' or 'LaxTsFirst'
   * @param aService        service to sign for
   * @param aProperties     Kerberos properties
   * @param aUsername       name of the user
   * @param aPassword       password of the user
   * @param aDomain         domain of the user
   * @param aServiceTicket  service ticket if already acquired, else null
   * @throws WSSecurityException
   */
  public SignBuilder(LayoutType layout, boolean dependent, boolean suite, boolean token, String aService, Map<String, ?> aProperties, String aUsername, char[] aPassword, String aDomain, String aServiceTicket) throws WSSecurityException {
    // No key store is given; with a non-null aService, build signs with a Kerberos session key and
    // never reaches checkCertificate.
    super(null, null, dependent, suite, token);
    mBuilder = new WSSecSignature();
    serviceName = aService;
    properties = aProperties;

    if (aServiceTicket != null) {
      serviceTicket = aServiceTicket;
    }

    username = aUsername;
    domain = aDomain;

    mLayoutType = layout;

    // The handler supplies user name, password and domain whenever build has to acquire a new
    // service ticket.
    callbackHandler = new UsernamePasswordCallbackHandler(aUsername, aPassword, aDomain);
  }

  public void setProtectToken(boolean b) {
    mProtectToken = b;
  }

  /**
   * Unlike the algorithm setters, this and setCanonAlgor write straight into the signature builder
   * and take effect at once.
   */
  public void setUseSingleCertificate(boolean b) {
    ((WSSecSignature)mBuilder).setUseSingleCertificate(b);
  }

  public void setSignAlgor(SignAlgorEnum aValue) {
    signAlgor = aValue;
  }

  public void setDigestAlgor(DigestAlgorEnum aValue) {
    digestAlgor = aValue;
  }

  public void setCanonAlgor(CanonAlgorEnum aValue) {
    mBuilder.setSigCanonicalization(aValue.value());
  }

  public void setLayoutType(LayoutType aValue) {
    mLayoutType = aValue;
  }

  /**
   * Runs at the start of every build. Example: with signAlgor set and digestAlgor null, the digest
   * is signAlgor.digest(); an explicit digestAlgor overrides it.
   */
  void configureAlgorithms() {
    mBuilder.setSignatureAlgorithm(signAlgor.value());
    DigestAlgorEnum digestVal = digestAlgor == null ? signAlgor.digest() : digestAlgor;
    mBuilder.setDigestAlgo(digestVal.value());
  }

  public void setSoapActor(String mSoapActor) {
    this.mSoapActor = mSoapActor;
  }

  /**
   * Handles a XML signature
   *
   * @param  aSource        DOM source of the document to process
   * @throws WSSecurityException
   * @return result holding the signed document
   */
  @Override
  public Result build(Source aSource) throws WSSecurityException {
    Document doc = (Document) ((DOMSource) aSource).getNode();

    configureAlgorithms();

    // Reset on every build so no lookup from an earlier call carries over.
    mBuilder.setCallbackLookup(null);
    Vector signedParts;
    if(parts != null) {
      // The clone lets Body, Timestamp and STRTransform parts be added for this call without
      // changing the configured list.
      signedParts = (Vector<WSEncryptionPart>)parts.clone();
    } else {
      signedParts = new Vector<WSEncryptionPart>(2);
    }
    String soapNS = WSSecurityUtil.getSOAPNamespace(doc.getDocumentElement());
    // Default when nothing was configured: sign the content of the SOAP Body.
    if(signedParts == null || signedParts.isEmpty())
      signedParts.add(new WSEncryptionPart("Body", soapNS, "Content"));
    // A single existing Timestamp is validated and reused; an expired one raises
    // WSSecurityException and stops the build.
    Timestamp ts = getTimestampInDocument(doc);
    if (ts != null) { //there is an existing timestamp, add it
      setTimestampPart(signedParts, soapNS, ts.getID());
    } else if(mTimeToLive > 0) { //there is no timestamp yet, add if configured
      WSSecTimestamp timestamp = new WSSecTimestamp();
      timestamp.setTimeToLive(mTimeToLive);
      timestamp.build(doc, addWssSecurityHeader(doc));
      // A null id means the part is matched only by namespace and name, since the new Timestamp's
      // id is not known here.
      setTimestampPart(signedParts, soapNS, null);
    }
    if(!signedParts.isEmpty()) {
      mBuilder.setParts(signedParts);
    }

    if (serviceName != null) {
      WSSecHeader secHeader = new WSSecHeader();
      if (mSoapActor != null) {
        secHeader.setActor(mSoapActor);
      }
      // The header is inserted here, with the optional actor, because the Kerberos token must be
      // prepended to it before signing.
      secHeader.insertSecurityHeader(doc);

      Document signedDoc;
      KerberosSession kerbSession = null;
      KerberosSessionCache managr = KerberosSessionCache.getInstance();

      // The lookup key is the thumbprint of the ticket held from the constructor or from an
      // earlier build.
      kerbSession = managr.getSession(WssUtils.getThumbPrintForServiceTicket(serviceTicket));

      // No cached session: acquire a ticket through the callback handler, put the token first in
      // the header, and sign with its secret key using HMAC-SHA1, replacing the algorithm chosen
      // in configureAlgorithms.
      if (kerbSession == null) {
        KerberosSecurity kerberosSecurity = new KerberosSecurity(doc, serviceName, properties);
        kerberosSecurity.retrieveServiceTicket(null, callbackHandler, null);
        // The id is built from the object's hash code, and the signature refers to the token
        // through this id.
        kerberosSecurity.setID("Id-" + new Integer(kerberosSecurity.hashCode()));

        WSSecurityUtil.prependChildElement(secHeader.getSecurityHeader(), kerberosSecurity.getElement());

        SecretKey key = kerberosSecurity.getSecretKey();
        mBuilder.setSecretKey(key.getEncoded());
        mBuilder.setCustomTokenId(kerberosSecurity.getID());
        mBuilder.setSignatureAlgorithm(SignAlgorEnum.HMAC_SHA1.value());
        mBuilder.setKeyIdentifierType(9);
        mBuilder.setCustomTokenValueType("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#GSS_Kerberosv5_AP_REQ");

        signedDoc = mBuilder.build(doc, null, secHeader);

        // Kept so the next build on this instance finds the session cached below.
        serviceTicket = kerberosSecurity.getServiceTicket();

        kerbSession = new KerberosSession(kerberosSecurity.getServiceTicket(), kerberosSecurity.getServiceTicketExpiryDate(), WssUtils.getThumbPrintForServiceTicket(kerberosSecurity.getServiceTicket()),
            kerberosSecurity.getSessionKey(), kerberosSecurity.getID(), username, domain);

        // The session is cached only after signing succeeds, so a failed build leaves nothing in
        // the cache.
        managr.addSession(kerbSession);
      } else { // cached Kerberos session: reference it by its thumbprint
        // No token element is inserted on this path; the signature names the session's encoded
        // thumbprint as its token id and signs with the cached session key.
        mBuilder.setSignatureAlgorithm(SignAlgorEnum.HMAC_SHA1.value());
        mBuilder.setKeyIdentifierType(12);
        mBuilder.setCustomTokenValueType("http://docs.oasis-open.org/wss/oasis-wss-kerberos-token-profile-1.1#Kerberosv5APREQSHA1");
        mBuilder.setSecretKey(kerbSession.getSessionKey().getEncoded());
        mBuilder.setCustomTokenId(kerbSession.getThumbPrintEncoded());

        signedDoc = mBuilder.build(doc, null, secHeader);
      }

      // Clears the parts on the shared signature builder so they do not carry into a later build.
      mBuilder.setParts(null);

      return new DOMResult(signedDoc);
    } else {
      if (mProtectToken) {
        if(mKeyType == KeyTypeEnum.BST_DIRECT_REFERENCE) {
          // Adds an STRTransform part unless one with the same SOAP namespace and name is already
          // listed.
          setBSTPart(signedParts, soapNS, WSSecurityUtil.getSOAPConstants(doc.getDocumentElement()));
        }
      }

      if(!signedParts.isEmpty()) {
        mBuilder.setParts(signedParts);
      }

      // Stops before signing if the alias's certificate is expired, not yet valid, or lacks
      // signing key usage.
      checkCertificate();

      Document signedDoc;
      WSSecHeader header = addWssSecurityHeader(doc);
      signedDoc = mBuilder.build(doc, mCrypto, header);
      // LaxTsFirst: the signature is prepended, so the Timestamp is moved back to the front.
      if (mLayoutType == ISignBuilder.LayoutType.LaxTsFirst) {
        // With no Timestamp in the header, the order is left as built.
        Element tsElement = WSSecurityUtil.findElement(header.getSecurityHeader(), WSConstants.TIMESTAMP_TOKEN_LN, WSConstants.WSU_NS);
        if (tsElement != null) {
          WSSecurityUtil.prependChildElement(header.getSecurityHeader(), tsElement);
        }
      }
      mBuilder.setParts(null);
      return new DOMResult(signedDoc);
    }
  }

  /**
   * Checks only the first certificate returned for mAlias; if there is none, no check is made and
   * signing proceeds.
   */
  protected void checkCertificate() throws WSSecurityException {
    CryptoType cryptoType = new CryptoType(CryptoType.TYPE.ALIAS);
    cryptoType.setAlias(mAlias);
    X509Certificate[] certs = mCrypto.getX509Certificates(cryptoType);
    if (certs != null && certs.length > 0) {
      X509Certificate cert = certs[0];
      try {
        // Validity is judged against the current time; both failure kinds log the certificate
        // details and raise the same WSSecurityException.
        cert.checkValidity();
      } catch (CertificateExpiredException ex) {
        logger.warn(WssMessageBundle.INVALID_CERT_DETAILED.format(cert, ex));
        throw new WSSecurityException(WssMessageBundle.INVALID_CERT.format(ex));
      } catch (CertificateNotYetValidException ex) {
        logger.warn(WssMessageBundle.INVALID_CERT_DETAILED.format(cert, ex));
        throw new WSSecurityException(WssMessageBundle.INVALID_CERT.format(ex));
      }

      boolean keyUsage[] = cert.getKeyUsage();
      // A null array means the certificate has no key-usage extension, which is accepted.
      // Otherwise bit 0 (digitalSignature) or bit 1 (nonRepudiation) must be set; a certificate
      // with only keyEncipherment is rejected.
      if (keyUsage != null) {
        if (!keyUsage[0] && !keyUsage[1]) {
          logger.warn(WssMessageBundle.SIGNBUILDER_KEYUSAGE_PERMIT_DETAILED.format(cert));
          throw new WSSecurityException(WssMessageBundle.SIGNBUILDER_KEYUSAGE_PERMIT.format());
        }
      }
    }
  }


  /**
   * Copies the vector so later changes by the caller do not alter what is signed; null brings back
   * the Body-only default.
   */
  @Override
  public void setParts(Vector<WSEncryptionPart> parts)  {
    if(parts != null) {
      this.parts = new Vector<WSEncryptionPart>(parts);
    } else {
      this.parts = null;
    }
  }

  /**
   * Returns the validated Timestamp only when the security header holds exactly one; zero or
   * several give null, so build may add a new one.
   */
  protected Timestamp getTimestampInDocument(Document doc) throws WSSecurityException {
    try {
      Element secHeader = WSSecurityUtil.getSecurityHeader(doc, null);
      if(secHeader == null) {
        return null;
      }
      NodeList nodes = secHeader.getElementsByTagNameNS(org.apache.ws.security.WSConstants.WSU_NS, "Timestamp");
      if(nodes == null || nodes.getLength() != 1) {
        return null;
      }

      TimestampValidator validator = new TimestampValidator();
      RequestData req = new RequestData();
      Credential cred = new Credential();
      // Validation uses the same configuration, including its BSP-compliance setting, as the
      // signing side.
      req.setWssConfig(wssConfig);

      Timestamp ts = new Timestamp((Element) nodes.item(0), wssConfig.isWsiBSPCompliant());
      cred.setTimestamp(ts);
      validator.validate(cred, req);

      return ts;
    } catch (WSSecurityException e) {
      LoggerFactory.getLogger(SignBuilder.class).error(WssMessageBundle.SIGNBUILDER_EXPIRED_TS.format(e), e);

      throw new WSSecurityException(WssMessageBundle.SIGNBUILDER_EXPIRED_TS.format(e), e);
    } catch (Exception e) {
      LoggerFactory.getLogger(SignBuilder.class).warn(e.toString(), e);
    }
    return null;
  }


  //add timestamp to vector of parts to sign if not already there
  protected void setTimestampPart(Vector<WSEncryptionPart> parts, String soapNS, String tsID) {
    // A part counts as the Timestamp when it has the wsu namespace and the name Timestamp, or has
    // an id equal to tsID. With tsID null, only the name test can match.
    boolean signTimeStamp = true;
    Iterator<WSEncryptionPart> it = parts.iterator();
    while(it.hasNext()) {
      WSEncryptionPart part = it.next();
      if((org.apache.ws.security.WSConstants.WSU_NS.equals(part.getNamespace())
          && "Timestamp".equals(part.getName())) || (part.getId() != null && part.getId().equals(tsID))) {
        signTimeStamp = false;
        break;
      }
    }
    if(signTimeStamp) {
      // The added part names the element rather than an id, and signs its content.
      parts.add(new WSEncryptionPart("Timestamp", org.apache.ws.security.WSConstants.WSU_NS, "Content"));
      logger.debug("adding timestamp to signed parts");
    } else {
      logger.debug("timestamp was already in signed parts");
    }
  }

  protected void setBSTPart(Vector<WSEncryptionPart> parts, String soapNS, SOAPConstants soapConstants) {
    boolean signTransform = true;
    Iterator<WSEncryptionPart> it = parts.iterator();
    while(it.hasNext()) {
      WSEncryptionPart part = it.next();
      // Only a part in the document's SOAP namespace named STRTransform counts as present; the
      // added part takes the envelope URI from soapConstants.
      if(soapNS.equals(part.getNamespace())
          && "STRTransform".equals(part.getName())) {
        signTransform = false;
        break;
      }
    }
    if(signTransform) {
      WSEncryptionPart wep = new WSEncryptionPart("STRTransform", soapConstants.getEnvelopeURI(), "Content");
      parts.add(wep);
    }
  }
}
