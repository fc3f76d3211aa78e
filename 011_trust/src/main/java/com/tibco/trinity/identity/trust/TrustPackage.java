package com.tibco.trinity.identity.trust;

import com.tibco.trinity.identity.trust.impl.TrustPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class and</li>
 * <li>each feature of each class.</li>
 * </ul>
 * 
 * @see com.tibco.trinity.identity.trust.TrustFactory
 */
public interface TrustPackage extends EPackage {
   /**
    * Like eNAME, eNS_URI and eNS_PREFIX below, this is a compile-time constant. Readers get a copy
    * of it, and reading it does not initialize this interface, so it never runs
    * TrustPackageImpl.init().
    */
   static final String copyright = "Sample Vendor Ltd. 2009";

   /**
    * The package name.
    */
   static final String eNAME = "trust";

   /**
    * The package namespace URI.
    */
   static final String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/identity/trust";

   /**
    * The package namespace name.
    */
   static final String eNS_PREFIX = "trust";

   /**
    * This is not a compile-time constant, so the first read of this field initializes the
    * interface. That also evaluates eINSTANCE and runs TrustPackageImpl.init(). It is built only
    * from eNS_URI and eNS_PREFIX, which are both constants, so its value does not depend on where
    * it sits among the other fields. QName equality compares only the namespace URI and the local
    * part, so the prefix plays no part in matching.
    */
   final static QName TRUST_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI, "TrustConfiguration", eNS_PREFIX);

   /**
    * The singleton instance of the package.
    */
   TrustPackage eINSTANCE = TrustPackageImpl.init();

   /**
    * This is a compile-time String constant. Code that compares against it holds its own copy, so
    * a changed value reaches only recompiled classes. Reading it does not trigger package
    * initialization.
    */
   String NAMED_REF_KEY_CREDENTIAL_TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

   /**
    * The same constant rules apply here as for the key above. The feature ids that follow run from
    * 0 to 13 without gaps, and ids 1 to 13 follow the same order as the accessors in
    * TrustConfiguration. TRUST_CONFIGURATION_FEATURE_COUNT is the last id plus one, 13 + 1 = 14.
    * Adding, removing or reordering an attribute therefore means shifting every later id and the
    * count together. Every field in Literals below reads TrustPackage.eINSTANCE, so the first use
    * of Literals forces this package to initialize first.
    */
   String NAMED_REF_KERBEROS_AUTHN_SERVICE_PROVIDER = "kerberosAuthenticationServiceProvider";

   /**
    * The meta object id for the '<em>Configuration</em>' class.
    * 
    * @see #getTrustConfiguration()
    */
   int TRUST_CONFIGURATION = 0;

   /**
    * The feature id for the '<em><b>Substitution Bindings</b></em>' reference list.
    */
   int TRUST_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

   /**
    * The feature id for the '<em><b>Enable Trust Store Access</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

   /**
    * The feature id for the '<em><b>Ssl Hostname</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__SSL_HOSTNAME = 2;

   /**
    * The feature id for the '<em><b>Ssl Verify Host</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__SSL_VERIFY_HOST = 3;

   /**
    * The feature id for the '<em><b>Wss Strict Time Stamp</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP = 4;

   /**
    * The feature id for the '<em><b>Wss Bsp Compliant</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_BSP_COMPLIANT = 5;

   /**
    * The feature id for the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = 6;

   /**
    * The feature id for the '<em><b>Wss Key Encryption Algorithm</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM = 7;

   /**
    * The feature id for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = 8;

   /**
    * The feature id for the '<em><b>Wss Key Type Specification</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = 9;

   /**
    * The feature id for the '<em><b>Ssl Explicitly Trust All CAs</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS = 10;

   /**
    * The feature id for the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = 11;

   /**
    * The feature id for the '<em><b>Wss Time Stamp TTL</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL = 12;

   /**
    * The feature id for the '<em><b>Wss Time Stamp Future TTL</b></em>' attribute.
    */
   int TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL = 13;

   /**
    * The number of structural features of the '<em>Configuration</em>' class.
    */
   int TRUST_CONFIGURATION_FEATURE_COUNT = 14;

   /**
    * Returns the meta object for class '{@link com.tibco.trinity.identity.trust.TrustConfiguration <em>Configuration</em>}'.
    * @return the meta object for class '<em>Configuration</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration
    */
   EClass getTrustConfiguration();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
    * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isEnableTrustStoreAccess()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_EnableTrustStoreAccess();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}'.
    * @return the meta object for the attribute '<em>Ssl Hostname</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_SslHostname();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslVerifyHost <em>Ssl Verify Host</em>}'.
    * @return the meta object for the attribute '<em>Ssl Verify Host</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isSslVerifyHost()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_SslVerifyHost();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}'.
    * @return the meta object for the attribute '<em>Wss Strict Time Stamp</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isWssStrictTimeStamp()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssStrictTimeStamp();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}'.
    * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isWssBspCompliant()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssBspCompliant();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
    * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssEncryptionAlgorithm();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}'.
    * @return the meta object for the attribute '<em>Wss Key Encryption Algorithm</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssKeyEncryptionAlgorithm();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
    * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isWssEnableSignatureConfirmation()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssEnableSignatureConfirmation();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
    * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssKeyTypeSpecification();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}'.
    * @return the meta object for the attribute '<em>Ssl Explicitly Trust All CAs</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_SslExplicitlyTrustAllCAs();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
    * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_KerberosServicePrincipalName();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}'.
    * @return the meta object for the attribute '<em>Wss Time Stamp TTL</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssTimeStampTTL();

   /**
    * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}'.
    * @return the meta object for the attribute '<em>Wss Time Stamp Future TTL</em>'.
    * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL()
    * @see #getTrustConfiguration()
    */
   EAttribute getTrustConfiguration_WssTimeStampFutureTTL();

   /**
    * Returns the factory that creates the instances of the model.
    * 
    * @return the factory that creates the instances of the model.
    */
   TrustFactory getTrustFactory();

   /**
    * Defines literals for the meta objects that represent
    * <ul>
    * <li>each class and</li>
    * <li>each feature of each class.</li>
    * </ul>
    */
   interface Literals {
      /**
       * The meta object literal for the '<em>Configuration</em>' class.
       * 
       * @see com.tibco.trinity.identity.trust.TrustPackage#getTrustConfiguration()
       */
      EClass TRUST_CONFIGURATION = TrustPackage.eINSTANCE.getTrustConfiguration();

      /**
       * The meta object literal for the '<em><b>Enable Trust Store Access</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = TrustPackage.eINSTANCE.getTrustConfiguration_EnableTrustStoreAccess();

      /**
       * The meta object literal for the '<em><b>Ssl Hostname</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__SSL_HOSTNAME = TrustPackage.eINSTANCE.getTrustConfiguration_SslHostname();

      /**
       * The meta object literal for the '<em><b>Ssl Verify Host</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__SSL_VERIFY_HOST = TrustPackage.eINSTANCE.getTrustConfiguration_SslVerifyHost();

      /**
       * The meta object literal for the '<em><b>Wss Strict Time Stamp</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_STRICT_TIME_STAMP = TrustPackage.eINSTANCE.getTrustConfiguration_WssStrictTimeStamp();

      /**
       * The meta object literal for the '<em><b>Wss Bsp Compliant</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_BSP_COMPLIANT = TrustPackage.eINSTANCE.getTrustConfiguration_WssBspCompliant();

      /**
       * The meta object literal for the '<em><b>Wss Encryption Algorithm</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = TrustPackage.eINSTANCE.getTrustConfiguration_WssEncryptionAlgorithm();

      /**
       * The meta object literal for the '<em><b>Wss Key Encryption Algorithm</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_KEY_ENCRYPTION_ALGORITHM = TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyEncryptionAlgorithm();

      /**
       * The meta object literal for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = TrustPackage.eINSTANCE.getTrustConfiguration_WssEnableSignatureConfirmation();

      /**
       * The meta object literal for the '<em><b>Wss Key Type Specification</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = TrustPackage.eINSTANCE.getTrustConfiguration_WssKeyTypeSpecification();

      /**
       * The meta object literal for the '<em><b>Ssl Explicitly Trust All CAs</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__SSL_EXPLICITLY_TRUST_ALL_CAS = TrustPackage.eINSTANCE.getTrustConfiguration_SslExplicitlyTrustAllCAs();

      /**
       * The meta object literal for the '<em><b>Kerberos Service Principal Name</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = TrustPackage.eINSTANCE.getTrustConfiguration_KerberosServicePrincipalName();

      /**
       * The meta object literal for the '<em><b>Wss Time Stamp TTL</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_TIME_STAMP_TTL = TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampTTL();

      /**
       * The meta object literal for the '<em><b>Wss Time Stamp Future TTL</b></em>' attribute feature.
       */
      EAttribute TRUST_CONFIGURATION__WSS_TIME_STAMP_FUTURE_TTL = TrustPackage.eINSTANCE.getTrustConfiguration_WssTimeStampFutureTTL();

   }

} // TrustPackage
