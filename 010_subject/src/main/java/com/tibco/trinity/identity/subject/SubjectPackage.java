package com.tibco.trinity.identity.subject;

import com.tibco.trinity.identity.subject.impl.SubjectPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 *
 * A representation of the model <b>Package</b>.
 *
 *
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 *
 * @see com.tibco.trinity.identity.subject.SubjectFactory
 * @model kind="package"
 *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='subject'"
 * @generated
 */
public interface SubjectPackage extends EPackage {
	/**
     * The package name.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	String eNAME = "subject";

	/**
     * The package namespace URI.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/identity/subject";

	/**
     * The package namespace name.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	String eNS_PREFIX = "subject";

	/**
     * The singleton instance of the package.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	SubjectPackage eINSTANCE = SubjectPackageImpl.init();

	/**
     * The qualified name for the type '<em>Configuration Type</em>'.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	QName SUBJECT_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/trinity/models/identity/subject",
            "SubjectConfiguration", "subject");

	/**
     * The qualified name for the type '<em>MIP Configuration Type</em>'.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	QName MIP_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/trinity/models/identity/mip",
            "MIPConfiguration", "mip");

	/**
     * The qualified name for the type '<em>KIP Configuration Type</em>'.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	QName KIP_CONFIGURATION_TYPE_QNAME = new QName("http://xsd.tns.tibco.com/trinity/models/identity/kip",
            "KIPConfiguration", "kip");

	/**
     * The string name of the '<em>Trust Store Service Provider</em>' named reference.
     *
     *
     * @model kind="reference"
     */
	String NAMED_REF_KEY_CREDENTIAL_TRUST_STORE_SERVICE_PROVIDER = "trustStoreServiceProvider";

	/**
     * The string name of the '<em>Identity Store Service Provider</em>' named reference.
     *
     *
     * @model kind="reference"
     */
	String NAMED_REF_KEY_CREDENTIAL_CREDENTIAL_STORE_SERVICE_PROVIDER = "identityStoreServiceProvider";

	/**
     * The string name of the '<em>Kerberos Service Provider</em>' named reference.
     *
     *
     * @model kind="reference"
     */
	String NAMED_REF_KERBEROS_AUTHN_SERVICE_PROVIDER = "kerberosServiceProvider";

	/**
     * The meta object id for the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration <em>Configuration</em>}' class.
     *
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration
     * @see com.tibco.trinity.identity.subject.impl.SubjectPackageImpl#getSubjectConfiguration()
     * @generated
     */
	int SUBJECT_CONFIGURATION = 0;

	/**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' map.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	/**
     * The feature id for the '<em><b>Key Alias</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__KEY_ALIAS = 1;

	/**
     * The feature id for the '<em><b>Key Password</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__KEY_PASSWORD = 2;

	/**
     * The feature id for the '<em><b>Enable Credential Store Access</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 3;

	/**
     * The feature id for the '<em><b>Ssl Client Auth</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH = 4;

	/**
     * The feature id for the '<em><b>Wss Bsp Compliant</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT = 5;

	/**
     * The feature id for the '<em><b>Wss Time To Live</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE = 6;

	/**
     * The feature id for the '<em><b>Xml C14N Algorithm</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM = 7;

	/**
     * The feature id for the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = 8;

	/**
     * The feature id for the '<em><b>Wss Signature Algorithm</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM = 9;

	/**
     * The feature id for the '<em><b>Wss Key Type Specification</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = 10;

	/**
     * The feature id for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = 11;

	/**
     * The feature id for the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = 12;

	/**
     * The feature id for the '<em><b>Enable Trust Store Access</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 13;

	/**
     * The feature id for the '<em><b>Wss Enable Protect Token</b></em>' attribute.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN = 14;

	/**
     * The number of structural features of the '<em>Configuration</em>' class.
     *
     *
     * @generated
     * @ordered
     */
	int SUBJECT_CONFIGURATION_FEATURE_COUNT = 15;

	/**
     * Returns the meta object for class '{@link com.tibco.trinity.identity.subject.SubjectConfiguration <em>Configuration</em>}'.
     *
     *
     * @generated
     */
	EClass getSubjectConfiguration();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Key Alias</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_KeyAlias();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Kerberos Service Principal Name</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_KerberosServicePrincipalName();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Enable Trust Store Access</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_EnableTrustStoreAccess();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken <em>Wss Enable Protect Token</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Enable Protect Token</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssEnableProtectToken();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword <em>Key Password</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Key Password</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_KeyPassword();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Enable Credential Store Access</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_EnableCredentialStoreAccess();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Ssl Client Auth</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_SslClientAuth();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Bsp Compliant</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssBspCompliant();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Time To Live</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssTimeToLive();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Xml C14N Algorithm</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_XmlC14NAlgorithm();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Encryption Algorithm</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssEncryptionAlgorithm();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Signature Algorithm</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssSignatureAlgorithm();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Key Type Specification</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssKeyTypeSpecification();

	/**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}'.
     *
     *
     * @return the meta object for the attribute '<em>Wss Enable Signature Confirmation</em>'.
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation()
     * @see #getSubjectConfiguration()
     * @generated
     */
	EAttribute getSubjectConfiguration_WssEnableSignatureConfirmation();

	/**
     * Returns the factory that creates the instances of the model.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the factory that creates the instances of the model.
     *
     * @generated
     */
	SubjectFactory getSubjectFactory();

	/**
     * <!-- begin-user-doc --> Defines literals for the meta objects that
     * represent
     * <ul>
     *   <li>each class,</li>
     *   <li>each feature of each class,</li>
     *   <li>each operation of each class,</li>
     *   <li>each enum,</li>
     *   <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     *
     *
     * @generated
     */
	interface Literals {
		/**
     * The meta object literal for the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration <em>Configuration</em>}' class.
     *
     *
     * @see com.tibco.trinity.identity.subject.SubjectConfiguration
     * @see com.tibco.trinity.identity.subject.impl.SubjectPackageImpl#getSubjectConfiguration()
     * @generated
     */
		EClass SUBJECT_CONFIGURATION = eINSTANCE.getSubjectConfiguration();

		/**
     * The meta object literal for the '<em><b>Key Alias</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KEY_ALIAS = eINSTANCE.getSubjectConfiguration_KeyAlias();

		/**
     * The meta object literal for the '<em><b>Kerberos Service Principal Name</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME = eINSTANCE
                .getSubjectConfiguration_KerberosServicePrincipalName();

		/**
     * The meta object literal for the '<em><b>Enable Trust Store Access</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = eINSTANCE
                .getSubjectConfiguration_EnableTrustStoreAccess();

		/**
     * The meta object literal for the '<em><b>Wss Enable Protect Token</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN = eINSTANCE
                .getSubjectConfiguration_WssEnableProtectToken();

		/**
     * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getSubjectConfiguration_KeyPassword();

		/**
     * The meta object literal for the '<em><b>Enable Credential Store Access</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = eINSTANCE
                .getSubjectConfiguration_EnableCredentialStoreAccess();

		/**
     * The meta object literal for the '<em><b>Ssl Client Auth</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH = eINSTANCE.getSubjectConfiguration_SslClientAuth();

		/**
     * The meta object literal for the '<em><b>Wss Bsp Compliant</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT = eINSTANCE.getSubjectConfiguration_WssBspCompliant();

		/**
     * The meta object literal for the '<em><b>Wss Time To Live</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE = eINSTANCE.getSubjectConfiguration_WssTimeToLive();

		/**
     * The meta object literal for the '<em><b>Xml C14N Algorithm</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM = eINSTANCE.getSubjectConfiguration_XmlC14NAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Encryption Algorithm</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM = eINSTANCE
                .getSubjectConfiguration_WssEncryptionAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Signature Algorithm</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM = eINSTANCE
                .getSubjectConfiguration_WssSignatureAlgorithm();

		/**
     * The meta object literal for the '<em><b>Wss Key Type Specification</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION = eINSTANCE
                .getSubjectConfiguration_WssKeyTypeSpecification();

		/**
     * The meta object literal for the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute feature.
     *
     *
     * @generated
     */
		EAttribute SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION = eINSTANCE
                .getSubjectConfiguration_WssEnableSignatureConfirmation();

	}

} // SubjectPackage
