package com.tibco.trinity.identity.trust.impl;

import com.tibco.trinity.identity.trust.TrustConfiguration;
import com.tibco.trinity.identity.trust.TrustFactory;
import com.tibco.trinity.identity.trust.TrustPackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class TrustPackageImpl extends EPackageImpl implements TrustPackage {
	/**
	 * The copyright statement for the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public static final String copyright = "Example Vendor Ltd. 2009";

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  private EClass trustConfigurationEClass = null;

  /**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>Note: the correct way to create the package is via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.trinity.identity.trust.impl.TrustPackageImpl#init()
	 * @generated
	 */
  private TrustPackageImpl() {
    super("http://xsd.tns.tibco.com/trinity/models/identity/trust", TrustFactory.eINSTANCE);
  }

  /**
	 * Whether {@link #init init()} has already run.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  private static boolean isInited = false;
  public static TrustPackage init() {
    if (isInited) return (TrustPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/identity/trust");

    // Obtain or create and register package
    TrustPackageImpl theTrustPackage = (TrustPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/identity/trust") instanceof TrustPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/identity/trust") : new TrustPackageImpl());

    isInited = true;

    // Initialize simple dependencies
    SecurityProviderPackage.eINSTANCE.eClass();

    // Create package meta-data objects
    theTrustPackage.createPackageContents();

    // Initialize created meta-data
    theTrustPackage.initializePackageContents();

    // Mark meta-data to indicate it can't be changed
    theTrustPackage.freeze();

  
    // Update the registry and return the package
    EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/identity/trust", theTrustPackage);
    return theTrustPackage;
  }


  /**
	 * Returns the meta object for class '{@link com.tibco.trinity.identity.trust.TrustConfiguration <em>Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Configuration</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration
	 * @generated
	 */
  public EClass getTrustConfiguration() {
    return trustConfigurationEClass;
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getEnableTrustStoreAccess()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_EnableTrustStoreAccess() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(0);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname <em>Ssl Hostname</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Hostname</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getSslHostname()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_SslHostname() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(1);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getSslVerifyHost <em>Ssl Verify Host</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Verify Host</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getSslVerifyHost()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_SslVerifyHost() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(2);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Strict Time Stamp</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssStrictTimeStamp()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssStrictTimeStamp() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(3);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssBspCompliant <em>Wss Bsp Compliant</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssBspCompliant()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssBspCompliant() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(4);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssEncryptionAlgorithm()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssEncryptionAlgorithm() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(5);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Key Encryption Algorithm</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyEncryptionAlgorithm()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssKeyEncryptionAlgorithm() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(6);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssEnableSignatureConfirmation()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssEnableSignatureConfirmation() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(7);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssKeyTypeSpecification()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssKeyTypeSpecification() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(8);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Explicitly Trust All CAs</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#isSslExplicitlyTrustAllCAs()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_SslExplicitlyTrustAllCAs() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(9);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getKerberosServicePrincipalName()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_KerberosServicePrincipalName() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(10);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Time Stamp TTL</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampTTL()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssTimeStampTTL() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(11);
  }

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Time Stamp Future TTL</em>'.
	 * @see com.tibco.trinity.identity.trust.TrustConfiguration#getWssTimeStampFutureTTL()
	 * @see #getTrustConfiguration()
	 * @generated
	 */
  public EAttribute getTrustConfiguration_WssTimeStampFutureTTL() {
    return (EAttribute)trustConfigurationEClass.getEStructuralFeatures().get(12);
  }

  /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
  public TrustFactory getTrustFactory() {
    return (TrustFactory)getEFactoryInstance();
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * isCreated
	 * @generated
	 */
  private boolean isCreated = false;

  /**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public void createPackageContents() {
    if (isCreated) return;
    isCreated = true;

    // Create classes and their features
    trustConfigurationEClass = createEClass(0);
    createEAttribute(trustConfigurationEClass, 1);
    createEAttribute(trustConfigurationEClass, 2);
    createEAttribute(trustConfigurationEClass, 3);
    createEAttribute(trustConfigurationEClass, 4);
    createEAttribute(trustConfigurationEClass, 5);
    createEAttribute(trustConfigurationEClass, 6);
    createEAttribute(trustConfigurationEClass, 7);
    createEAttribute(trustConfigurationEClass, 8);
    createEAttribute(trustConfigurationEClass, 9);
    createEAttribute(trustConfigurationEClass, 10);
    createEAttribute(trustConfigurationEClass, 11);
    createEAttribute(trustConfigurationEClass, 12);
    createEAttribute(trustConfigurationEClass, 13);
  }

  /**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * isInitialized
	 * @generated
	 */
  private boolean isInitialized = false;

  /**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
  public void initializePackageContents() {
    if (isInitialized) return;
    isInitialized = true;

    // Initialize package
    setName("trust");
    setNsPrefix("trust");
    setNsURI("http://xsd.tns.tibco.com/trinity/models/identity/trust");

    // Obtain other dependent packages
    SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

    // Add supertypes to classes
    trustConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

    // Initialize classes and features; add operations and parameters
    initEClass(trustConfigurationEClass, TrustConfiguration.class, "TrustConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getTrustConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_SslHostname(), ecorePackage.getEString(), "sslHostname", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_SslVerifyHost(), ecorePackage.getEBoolean(), "sslVerifyHost", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssStrictTimeStamp(), ecorePackage.getEBoolean(), "wssStrictTimeStamp", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssBspCompliant(), ecorePackage.getEBoolean(), "wssBspCompliant", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssEncryptionAlgorithm(), theSecurityProviderPackage.getSymmetricAlgorithm(), "wssEncryptionAlgorithm", "AES_128", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssKeyEncryptionAlgorithm(), theSecurityProviderPackage.getKeyEncryptionAlgorithm(), "wssKeyEncryptionAlgorithm", "RSA15", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssEnableSignatureConfirmation(), ecorePackage.getEBoolean(), "wssEnableSignatureConfirmation", "true", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssKeyTypeSpecification(), theSecurityProviderPackage.getKeyTypeAlgorithm(), "wssKeyTypeSpecification", "ISSUER_SERIAL", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_SslExplicitlyTrustAllCAs(), ecorePackage.getEBoolean(), "sslExplicitlyTrustAllCAs", "false", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_KerberosServicePrincipalName(), ecorePackage.getEString(), "kerberosServicePrincipalName", null, 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssTimeStampTTL(), ecorePackage.getEIntegerObject(), "wssTimeStampTTL", "300", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getTrustConfiguration_WssTimeStampFutureTTL(), ecorePackage.getEIntegerObject(), "wssTimeStampFutureTTL", "300", 0, 1, TrustConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Create resource
    createResource("http://xsd.tns.tibco.com/trinity/models/identity/trust");
  }

} //TrustPackageImpl
