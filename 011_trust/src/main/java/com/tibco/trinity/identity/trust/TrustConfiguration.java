package com.tibco.trinity.identity.trust;

import com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;

/**
 * A representation of the model object '<em><b>Configuration</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration()
 */
public interface TrustConfiguration extends SecurityProviderConfiguration {
   /**
    * Interface fields are implicitly public, static and final, so this constant is visible on
    * every implementing class. Because it is a compile-time constant, classes that read it hold
    * their own copy and must be recompiled if it changes. The accessor pairs below follow the same
    * order as feature ids 1 to 13 in TrustPackage. Feature 0, Substitution Bindings, is not
    * declared in this interface. The two time stamp TTL values are boxed Integers whose type
    * admits null, so a caller that unboxes one to int gets a NullPointerException when it is null.
    * The boolean flags are primitive and always hold a value. Each setter takes the same type its
    * getter returns, so a value read from one configuration can be passed straight to another.
    */
   static final String copyright = "Sample Vendor Ltd. 2009";

   /**
    * Returns the value of the '<em><b>Enable Trust Store Access</b></em>' attribute.
    * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
    * @see #setEnableTrustStoreAccess(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_EnableTrustStoreAccess()
    */
   boolean isEnableTrustStoreAccess();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
    * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
    * @see #isEnableTrustStoreAccess()
    */
   void setEnableTrustStoreAccess(boolean value);

   /**
    * Returns the value of the '<em><b>Ssl Hostname</b></em>' attribute.
    * @return the value of the '<em>Ssl Hostname</em>' attribute.
    * @see #setSslHostname(String)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslHostname()
    */
   String getSslHostname();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}' attribute.
    * @param value the new value of the '<em>Ssl Hostname</em>' attribute.
    * @see #getSslHostname()
    */
   void setSslHostname(String value);

   /**
    * Returns the value of the '<em><b>Ssl Verify Host</b></em>' attribute.
    * @return the value of the '<em>Ssl Verify Host</em>' attribute.
    * @see #setSslVerifyHost(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslVerifyHost()
    */
   boolean isSslVerifyHost();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}' attribute.
    * @param value the new value of the '<em>Ssl Verify Host</em>' attribute.
    * @see #isSslVerifyHost()
    */
   void setSslVerifyHost(boolean value);

   /**
    * Returns the value of the '<em><b>Wss Strict Time Stamp</b></em>' attribute.
    * @return the value of the '<em>Wss Strict Time Stamp</em>' attribute.
    * @see #setWssStrictTimeStamp(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssStrictTimeStamp()
    */
   boolean isWssStrictTimeStamp();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}' attribute.
    * @param value the new value of the '<em>Wss Strict Time Stamp</em>' attribute.
    * @see #isWssStrictTimeStamp()
    */
   void setWssStrictTimeStamp(boolean value);

   /**
    * Returns the value of the '<em><b>Wss Bsp Compliant</b></em>' attribute.
    * @return the value of the '<em>Wss Bsp Compliant</em>' attribute.
    * @see #setWssBspCompliant(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssBspCompliant()
    */
   boolean isWssBspCompliant();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}' attribute.
    * @param value the new value of the '<em>Wss Bsp Compliant</em>' attribute.
    * @see #isWssBspCompliant()
    */
   void setWssBspCompliant(boolean value);

   /**
    * Returns the value of the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
    * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.SymmetricAlgorithm}.
    * @return the value of the '<em>Wss Encryption Algorithm</em>' attribute.
    * @see com.tibco.trinity.securityprovider.SymmetricAlgorithm
    * @see #setWssEncryptionAlgorithm(SymmetricAlgorithm)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssEncryptionAlgorithm()
    */
   SymmetricAlgorithm getWssEncryptionAlgorithm();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}' attribute.
    * @param value the new value of the '<em>Wss Encryption Algorithm</em>' attribute.
    * @see com.tibco.trinity.securityprovider.SymmetricAlgorithm
    * @see #getWssEncryptionAlgorithm()
    */
   void setWssEncryptionAlgorithm(SymmetricAlgorithm value);

   /**
    * Returns the value of the '<em><b>Wss Key Encryption Algorithm</b></em>' attribute.
    * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm}.
    * @return the value of the '<em>Wss Key Encryption Algorithm</em>' attribute.
    * @see com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm
    * @see #setWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssKeyEncryptionAlgorithm()
    */
   KeyEncryptionAlgorithm getWssKeyEncryptionAlgorithm();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}' attribute.
    * @param value the new value of the '<em>Wss Key Encryption Algorithm</em>' attribute.
    * @see com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm
    * @see #getWssKeyEncryptionAlgorithm()
    */
   void setWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm value);

   /**
    * Returns the value of the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
    * @return the value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
    * @see #setWssEnableSignatureConfirmation(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssEnableSignatureConfirmation()
    */
   boolean isWssEnableSignatureConfirmation();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}' attribute.
    * @param value the new value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
    * @see #isWssEnableSignatureConfirmation()
    */
   void setWssEnableSignatureConfirmation(boolean value);

   /**
    * Returns the value of the '<em><b>Wss Key Type Specification</b></em>' attribute.
    * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.KeyTypeAlgorithm}.
    * @return the value of the '<em>Wss Key Type Specification</em>' attribute.
    * @see com.tibco.trinity.securityprovider.KeyTypeAlgorithm
    * @see #setWssKeyTypeSpecification(KeyTypeAlgorithm)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssKeyTypeSpecification()
    */
   KeyTypeAlgorithm getWssKeyTypeSpecification();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}' attribute.
    * @param value the new value of the '<em>Wss Key Type Specification</em>' attribute.
    * @see com.tibco.trinity.securityprovider.KeyTypeAlgorithm
    * @see #getWssKeyTypeSpecification()
    */
   void setWssKeyTypeSpecification(KeyTypeAlgorithm value);

   /**
    * Returns the value of the '<em><b>Ssl Explicitly Trust All CAs</b></em>' attribute.
    * @return the value of the '<em>Ssl Explicitly Trust All CAs</em>' attribute.
    * @see #setSslExplicitlyTrustAllCAs(boolean)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_SslExplicitlyTrustAllCAs()
    */
   boolean isSslExplicitlyTrustAllCAs();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}' attribute.
    * @param value the new value of the '<em>Ssl Explicitly Trust All CAs</em>' attribute.
    * @see #isSslExplicitlyTrustAllCAs()
    */
   void setSslExplicitlyTrustAllCAs(boolean value);

   /**
    * Returns the value of the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
    * @return the value of the '<em>Kerberos Service Principal Name</em>' attribute.
    * @see #setKerberosServicePrincipalName(String)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_KerberosServicePrincipalName()
    */
   String getKerberosServicePrincipalName();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}' attribute.
    * @param value the new value of the '<em>Kerberos Service Principal Name</em>' attribute.
    * @see #getKerberosServicePrincipalName()
    */
   void setKerberosServicePrincipalName(String value);

   /**
    * Returns the value of the '<em><b>Wss Time Stamp TTL</b></em>' attribute.
    * @return the value of the '<em>Wss Time Stamp TTL</em>' attribute.
    * @see #setWssTimeStampTTL(Integer)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssTimeStampTTL()
    */
   Integer getWssTimeStampTTL();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}' attribute.
    * @param value the new value of the '<em>Wss Time Stamp TTL</em>' attribute.
    * @see #getWssTimeStampTTL()
    */
   void setWssTimeStampTTL(Integer value);

   /**
    * Returns the value of the '<em><b>Wss Time Stamp Future TTL</b></em>' attribute.
    * @return the value of the '<em>Wss Time Stamp Future TTL</em>' attribute.
    * @see #setWssTimeStampFutureTTL(Integer)
    * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration_WssTimeStampFutureTTL()
    */
   Integer getWssTimeStampFutureTTL();

   /**
    * Sets the value of the '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}' attribute.
    * @param value the new value of the '<em>Wss Time Stamp Future TTL</em>' attribute.
    * @see #getWssTimeStampFutureTTL()
    */
   void setWssTimeStampFutureTTL(Integer value);

} // TrustConfiguration
