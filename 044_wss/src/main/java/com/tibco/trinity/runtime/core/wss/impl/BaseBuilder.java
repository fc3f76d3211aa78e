/*
 * Holds the shared state for WS-Security message builders: a Merlin crypto loaded from the given
 * trust and key stores, the target certificate or alias, timestamp TTLs, and a WSS4J builder of
 * type B that the subclass supplies. The constructor first lets WssConfigBase create the
 * WSSConfig, then applies signature confirmation and the TTL settings to it. Subclasses must
 * assign mBuilder before setKeyType is called, because that setter forwards straight to it.
 * addWssSecurityHeader is the helper subclasses use to insert a security header, with an actor
 * when mSoapActor is set.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.wss.IBaseBuilder;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.components.crypto.Crypto;
import org.apache.ws.security.components.crypto.Merlin;
import org.apache.ws.security.message.WSSecBase;
import org.apache.ws.security.message.WSSecHeader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

@SuppressWarnings("unchecked")
public abstract class BaseBuilder<B extends WSSecBase> extends WssConfigBase implements IBaseBuilder
{
  /**
   * Built in the constructor as a Merlin instance; either store may be absent.
   */
  protected Crypto mCrypto;

  protected X509Certificate mRecipient;

  protected String mAlias;

  protected char[] mPassword;

  /**
   * Left null here; each subclass constructor creates it and wires it to wssConfig.
   */
  protected B mBuilder;

  protected KeyTypeEnum mKeyType;

  protected int mTimeToLive = 0;

  /**
   * Seconds; pushed into wssConfig both at construction and by setTimeStampTTL, so both places see
   * the same value.
   */
  protected int mTimeStampTTL = 5 * 60;

  protected int mTimeStampFutureTTL = 5 * 60;

  protected String mSoapActor = null;

  protected final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.wss");

  public BaseBuilder(KeyStore trustStore, KeyStore keyStore)
  {
    // Public form: WS-I BSP compliance, strict timestamps and signature confirmation are all
    // enabled.
    this(trustStore, keyStore, true, true, true);
  }

  protected BaseBuilder(KeyStore trustStore, KeyStore keyStore, boolean wsiBspCompliant, boolean timeStampStrict, boolean enableSignatureConfirmation)
  {
    super(wsiBspCompliant, timeStampStrict);
    wssConfig.setEnableSignatureConfirmation(enableSignatureConfirmation);
    // These use the field defaults (300 s each), because no setter can have run yet. They also
    // overwrite the username-token TTLs that WssConfigBase read from system properties.
    wssConfig.setTimeStampFutureTTL(mTimeStampFutureTTL);
    wssConfig.setTimeStampTTL(mTimeStampTTL);
    wssConfig.setUtTTL(mTimeStampTTL);
    wssConfig.setUtFutureTTL(mTimeStampFutureTTL);

    mCrypto = new Merlin();
    // A null store is skipped, so the Merlin keeps no store of that kind; EncryptBuilder passes
    // null for the trust store.
    if (trustStore != null)
      ((Merlin) mCrypto).setTrustStore(trustStore);
    if (keyStore != null)
      ((Merlin) mCrypto).setKeyStore(keyStore);

  }

  @Override
  public void setKeyType(KeyTypeEnum inKeyType)
  {
    mKeyType = inKeyType;
    // Forwards the enum's value as the key identifier type, so mBuilder must already be assigned.
    mBuilder.setKeyIdentifierType(inKeyType.value());
  }

  @Override
  public void setTimeToLive(int seconds)
  {
    mTimeToLive = seconds;
  }

  @Override
  public void setTimeStampTTL(int seconds)
  {
    mTimeStampTTL = seconds;
    wssConfig.setTimeStampTTL(seconds);
  }

  @Override
  public void setTimeStampFutureTTL(int seconds)
  {
    mTimeStampFutureTTL = seconds;
    wssConfig.setTimeStampFutureTTL(seconds);
  }

  protected WSSecHeader addWssSecurityHeader(Document document) throws WSSecurityException
  {
    WSSecHeader secHeader = new WSSecHeader();
    // With no actor set, the header is inserted without one.
    if (mSoapActor != null)
    {
      secHeader.setActor(mSoapActor);
    }
    secHeader.insertSecurityHeader(document);
    return secHeader;
  }

}
