package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.ISignSamlBuilder;

import java.security.KeyStore;
import java.util.Vector;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;

import org.apache.ws.security.WSEncryptionPart;
import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.message.WSSecTimestamp;
import org.apache.ws.security.message.token.Timestamp;
import org.apache.ws.security.saml.WSSecSignatureSAML;
import org.apache.ws.security.saml.ext.AssertionWrapper;
import org.apache.ws.security.util.WSSecurityUtil;
import org.opensaml.saml2.core.Assertion;
import org.w3c.dom.Document;

public class SignSaml2Builder extends SignBuilder implements ISignSamlBuilder {

  private final Assertion mAssertion;
  private boolean         useDirectReferenceToAssertion = false;

  /**
   * Constructor for use with a key store
   *
   * @param aKeyStore  key store to use
   * @param aAlias      alias of private key to sign with
   * @param aPassword  password of private key
   * @param assertion  SAML 2 assertion
   * @throws WSSecurityException
   */
  public SignSaml2Builder(KeyStore aKeyStore, String aAlias, char[] aPassword, Assertion assertion) throws WSSecurityException {
    this(ISignBuilder.LayoutType.Strict, true, true, true, aKeyStore, aAlias, aPassword, assertion);
  }

  /**
   * Constructor for use with a key store
   *
   * @param layout        message layout type, 'Strict' or 'LaxTsFirst'
   * @param aKeyStore  key store to use
   * @param aAlias      alias of private key to sign with
   * @param aPassword  password of private key
   * @param assertion  SAML 2 assertion
   * @throws WSSecurityException
   */
  public SignSaml2Builder(LayoutType layout, boolean dependent, boolean suite, boolean token, KeyStore aKeyStore, String aAlias, char[] aPassword, Assertion assertion) throws WSSecurityException {
    super(layout, dependent, suite, token, aKeyStore, aAlias, aPassword);
    mBuilder = new WSSecSignatureSAML();
    mBuilder.setWsConfig(wssConfig);

    mAssertion = assertion;
  }

  public void setUseDirectReferenceToAssertion(boolean b) {
    useDirectReferenceToAssertion = b;
  }

  /**
   * Handles a SAML 2.0 token signature
   *
   * @param  aSource        DOM source of the document to process
   * @throws WSSecurityException
   * @return result holding the signed document
   */
  @Override
  public Result build(Source aSource) throws WSSecurityException {
    WSSecSignatureSAML builder = (WSSecSignatureSAML)mBuilder;

    configureAlgorithms();

    Document doc = (Document) ((DOMSource) aSource).getNode();

    mAssertion.releaseDOM();
    AssertionWrapper assertionWrapper = new AssertionWrapper(mAssertion);
    Vector signedParts;
    if(parts != null) {
      signedParts = (Vector<WSEncryptionPart>)parts.clone();
    } else {
      signedParts = new Vector<WSEncryptionPart>(2);
    }
    String soapNS = WSSecurityUtil.getSOAPNamespace(doc.getDocumentElement());
    if(signedParts.isEmpty())
      signedParts.add(new WSEncryptionPart("Body", soapNS, "Content"));
    Timestamp ts = getTimestampInDocument(doc);
    if (ts != null) { //there is an existing timestamp, don't add one
      setTimestampPart(signedParts, soapNS, ts.getID());
    } else if(mTimeToLive > 0) { //there is no timestamp yet, add if configured
      WSSecTimestamp timestamp = new WSSecTimestamp();
      timestamp.setTimeToLive(mTimeToLive);
      timestamp.build(doc, addWssSecurityHeader(doc));
      setTimestampPart(signedParts, soapNS, null);
    }

    checkCertificate();

    builder.setUseDirectReferenceToAssertion(useDirectReferenceToAssertion);
    builder.setUserInfo(mAlias, new String(mPassword));
    builder.setCallbackLookup(null);
    if(!signedParts.isEmpty()) {
      builder.setParts(signedParts);
    }
    Document signedDoc = builder.build(doc, mCrypto, assertionWrapper, mCrypto, mAlias, new String(mPassword), addWssSecurityHeader(doc));
    builder.setParts(null);
    return new DOMResult(signedDoc);
  }

}
