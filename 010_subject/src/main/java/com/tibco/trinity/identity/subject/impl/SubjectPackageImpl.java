package com.tibco.trinity.identity.subject.impl;

import com.tibco.trinity.identity.subject.SubjectConfiguration;
import com.tibco.trinity.identity.subject.SubjectFactory;
import com.tibco.trinity.identity.subject.SubjectPackage;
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
public class SubjectPackageImpl extends EPackageImpl implements SubjectPackage {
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
	 * @see #init()
	 * @generated
	 */
	private SubjectPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/identity/subject", SubjectFactory.eINSTANCE);
	}

	/**
	 * <!-- begin-user-doc -->
	 * The meta object for the {@link com.tibco.trinity.identity.subject.SubjectConfiguration <em>Configuration</em>} class.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private EClass subjectConfigurationEClass = null;

	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and for any others upon which it depends.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 * @generated
	 */
	public static SubjectPackage init() {
		if (isInited) return (SubjectPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/identity/subject");

		// Obtain or create and register package
		SubjectPackageImpl theSubjectPackage = (SubjectPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/identity/subject") instanceof SubjectPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/identity/subject") : new SubjectPackageImpl());

		isInited = true;

		// Initialize simple dependencies
		SecurityProviderPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theSubjectPackage.createPackageContents();

		// Initialize created meta-data
		theSubjectPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSubjectPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/identity/subject", theSubjectPackage);
		return theSubjectPackage;
	}


	/**
	 * Returns the meta object for class '{@link com.tibco.trinity.identity.subject.SubjectConfiguration <em>Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Configuration</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration
	 * @generated
	 */
	@Override
	public EClass getSubjectConfiguration() {
		return subjectConfigurationEClass;
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Alias</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_KeyAlias() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_KerberosServicePrincipalName() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(11);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_EnableTrustStoreAccess() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(12);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken <em>Wss Enable Protect Token</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Enable Protect Token</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssEnableProtectToken() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(13);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword <em>Key Password</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Key Password</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_KeyPassword() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Enable Credential Store Access</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_EnableCredentialStoreAccess() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(2);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Ssl Client Auth</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_SslClientAuth() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(3);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssBspCompliant() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(4);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Time To Live</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssTimeToLive() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(5);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C1 4N Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Xml C1 4N Algorithm</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_XmlC14NAlgorithm() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(6);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssEncryptionAlgorithm() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(7);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Signature Algorithm</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssSignatureAlgorithm() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(8);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssKeyTypeSpecification() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
	 * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation()
	 * @see #getSubjectConfiguration()
	 * @generated
	 */
	@Override
	public EAttribute getSubjectConfiguration_WssEnableSignatureConfirmation() {
		return (EAttribute)subjectConfigurationEClass.getEStructuralFeatures().get(10);
	}

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	@Override
	public SubjectFactory getSubjectFactory() {
		return (SubjectFactory)getEFactoryInstance();
	}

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
		subjectConfigurationEClass = createEClass(0);
		createEAttribute(subjectConfigurationEClass, 1);
		createEAttribute(subjectConfigurationEClass, 2);
		createEAttribute(subjectConfigurationEClass, 3);
		createEAttribute(subjectConfigurationEClass, 4);
		createEAttribute(subjectConfigurationEClass, 5);
		createEAttribute(subjectConfigurationEClass, 6);
		createEAttribute(subjectConfigurationEClass, 7);
		createEAttribute(subjectConfigurationEClass, 8);
		createEAttribute(subjectConfigurationEClass, 9);
		createEAttribute(subjectConfigurationEClass, 10);
		createEAttribute(subjectConfigurationEClass, 11);
		createEAttribute(subjectConfigurationEClass, 12);
		createEAttribute(subjectConfigurationEClass, 13);
		createEAttribute(subjectConfigurationEClass, 14);
	}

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
		setName("subject");
		setNsPrefix("subject");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/identity/subject");

		// Obtain other dependent packages
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Add supertypes to classes
		subjectConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

		// Initialize classes and features; add operations and parameters
		initEClass(subjectConfigurationEClass, SubjectConfiguration.class, "SubjectConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubjectConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(), "enableCredentialStoreAccess", "true", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_SslClientAuth(), theSecurityProviderPackage.getSSLClientAuth(), "sslClientAuth", "none", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssBspCompliant(), ecorePackage.getEBoolean(), "wssBspCompliant", "true", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssTimeToLive(), ecorePackage.getEIntegerObject(), "wssTimeToLive", "0", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_XmlC14NAlgorithm(), theSecurityProviderPackage.getXMLCanonicalization(), "xmlC14NAlgorithm", "ExclusiveNoComments", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssEncryptionAlgorithm(), theSecurityProviderPackage.getSymmetricAlgorithm(), "wssEncryptionAlgorithm", "AES_128", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssSignatureAlgorithm(), theSecurityProviderPackage.getSignatureAlgorithm(), "wssSignatureAlgorithm", "RSA_SHA256", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssKeyTypeSpecification(), theSecurityProviderPackage.getKeyTypeAlgorithm(), "wssKeyTypeSpecification", "BST_DIRECT_REFERENCE", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssEnableSignatureConfirmation(), ecorePackage.getEBoolean(), "wssEnableSignatureConfirmation", "true", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_KerberosServicePrincipalName(), ecorePackage.getEString(), "kerberosServicePrincipalName", null, 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubjectConfiguration_WssEnableProtectToken(), ecorePackage.getEBoolean(), "wssEnableProtectToken", "true", 0, 1, SubjectConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://xsd.tns.tibco.com/trinity/models/identity/subject");
	}

} //SubjectPackageImpl
