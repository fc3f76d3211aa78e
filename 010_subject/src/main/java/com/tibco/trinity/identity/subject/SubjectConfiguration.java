package com.tibco.trinity.identity.subject;

import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SSLClientAuth;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.trinity.securityprovider.XMLCanonicalization;

/**
 *
 * A representation of the model object '<em><b>Configuration</b></em>'.
 *
 *
 *
 * <!-- begin-user-doc -->
 *
 * The following features are supported:
 *
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken <em>Wss Enable Protect Token</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword <em>Key Password</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}
 *   - {@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}
 *
 *
 * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration()
 * @model kind="class" abstract="true" extends="com.tibco.trinity.securityprovider.SecurityProviderConfiguration"
 *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='kip:KIPConfiguration mip:MIPConfiguration'"
 * @generated
 */
public interface SubjectConfiguration extends SecurityProviderConfiguration {
	/**
     * Returns the value of the '<em><b>Key Alias</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The alias name of the key the user will be identified by.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Key Alias</em>' attribute.
     *
     * @see #setKeyAlias(String)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KeyAlias()
     * @model
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	String getKeyAlias();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyAlias <em>Key Alias</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The alias name of the key the user will be identified by.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Key Alias</em>' attribute.
     *
     * @see #getKeyAlias()
     * @generated
     */
	void setKeyAlias(String value);

	/**
     * Returns the value of the '<em><b>Kerberos Service Principal Name</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The service principal name for the Kerberos configuration
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Kerberos Service Principal Name</em>' attribute.
     *
     * @see #setKerberosServicePrincipalName(String)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KerberosServicePrincipalName()
     * @model
     * @generated
     */
	String getKerberosServicePrincipalName();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The service principal name for the Kerberos configuration
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Kerberos Service Principal Name</em>' attribute.
     *
     * @see #getKerberosServicePrincipalName()
     * @generated
     */
	void setKerberosServicePrincipalName(String value);

	/**
     * Returns the value of the '<em><b>Enable Trust Store Access</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Set to true if the Trust Store is enabled.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Enable Trust Store Access</em>' attribute.
     *
     * @see #setEnableTrustStoreAccess(boolean)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_EnableTrustStoreAccess()
     * @model
     * @generated
     */
	boolean isEnableTrustStoreAccess();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Set to true if the Trust Store is enabled.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Enable Trust Store Access</em>' attribute.
     *
     * @see #isEnableTrustStoreAccess()
     * @generated
     */
	void setEnableTrustStoreAccess(boolean value);

	/**
     * Returns the value of the '<em><b>Wss Enable Protect Token</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * When using BWSS, should the token be signed
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Enable Protect Token</em>' attribute.
     *
     * @see #setWssEnableProtectToken(boolean)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEnableProtectToken()
     * @model default="false"
     * @generated
     */
	boolean isWssEnableProtectToken();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableProtectToken <em>Wss Enable Protect Token</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * When using BWSS, should the token be signed
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Enable Protect Token</em>' attribute.
     *
     * @see #isWssEnableProtectToken()
     * @generated
     */
	void setWssEnableProtectToken(boolean value);

	/**
     * Returns the value of the '<em><b>Key Password</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The password used to access the correct private key for the user.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Key Password</em>' attribute.
     *
     * @see #setKeyPassword(String)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_KeyPassword()
     * @model
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	String getKeyPassword();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getKeyPassword <em>Key Password</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The password used to access the correct private key for the user.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Key Password</em>' attribute.
     *
     * @see #getKeyPassword()
     * @generated
     */
	void setKeyPassword(String value);

	/**
     * Returns the value of the '<em><b>Enable Credential Store Access</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Set to true if the Identity Store Service enable.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Enable Credential Store Access</em>' attribute.
     *
     * @see #setEnableCredentialStoreAccess(boolean)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_EnableCredentialStoreAccess()
     * @model
     * @generated
     */
	boolean isEnableCredentialStoreAccess();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isEnableCredentialStoreAccess <em>Enable Credential Store Access</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Set to true if the Identity Store Service enable.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Enable Credential Store Access</em>' attribute.
     *
     * @see #isEnableCredentialStoreAccess()
     * @generated
     */
	void setEnableCredentialStoreAccess(boolean value);

	/**
     * Returns the value of the '<em><b>Ssl Client Auth</b></em>' attribute.
     * The default value is <code>"None"</code>.
     * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.SSLClientAuth}.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The SSL Client Auth actually performed.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Ssl Client Auth</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SSLClientAuth
     * @see #setSslClientAuth(SSLClientAuth)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_SslClientAuth()
     * @model default="None"
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	SSLClientAuth getSslClientAuth();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getSslClientAuth <em>Ssl Client Auth</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The SSL Client Auth actually performed.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Ssl Client Auth</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SSLClientAuth
     * @see #getSslClientAuth()
     * @generated
     */
	void setSslClientAuth(SSLClientAuth value);

	/**
     * Returns the value of the '<em><b>Wss Bsp Compliant</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * This defines whether the SECWSS Header conforms to the BSP 1.1 version of the specification(or not). Default is true.
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Bsp Compliant</em>' attribute.
     *
     * @see #setWssBspCompliant(boolean)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssBspCompliant()
     * @model default="true"
     * @generated
     */
	boolean isWssBspCompliant();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssBspCompliant <em>Wss Bsp Compliant</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * This defines whether the SECWSS Header conforms to the BSP 1.1 version of the specification(or not). Default is true.
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Bsp Compliant</em>' attribute.
     *
     * @see #isWssBspCompliant()
     * @generated
     */
	void setWssBspCompliant(boolean value);

	/**
     * Returns the value of the '<em><b>Wss Time To Live</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Duration(in milli seconds) Duration to add to creationTime
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Time To Live</em>' attribute.
     *
     * @see #setWssTimeToLive(Integer)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssTimeToLive()
     * @model
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:int'"
     * @generated
     */
	Integer getWssTimeToLive();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssTimeToLive <em>Wss Time To Live</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Duration(in milli seconds) Duration to add to creationTime
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Time To Live</em>' attribute.
     *
     * @see #getWssTimeToLive()
     * @generated
     */
	void setWssTimeToLive(Integer value);

	/**
     * Returns the value of the '<em><b>Xml C14N Algorithm</b></em>' attribute.
     * The default value is <code>"EXCLUSIVE"</code>.
     * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.XMLCanonicalization}.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The selected canonicalization algorithm that we should use EXCLUSIVE or EXCLUSIVW_WITH_COMMENTS
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Xml C14N Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.XMLCanonicalization
     * @see #setXmlC14NAlgorithm(XMLCanonicalization)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_XmlC14NAlgorithm()
     * @model default="EXCLUSIVE"
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	XMLCanonicalization getXmlC14NAlgorithm();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getXmlC14NAlgorithm <em>Xml C14N Algorithm</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The selected canonicalization algorithm that we should use EXCLUSIVE or EXCLUSIVW_WITH_COMMENTS
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Xml C14N Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.XMLCanonicalization
     * @see #getXmlC14NAlgorithm()
     * @generated
     */
	void setXmlC14NAlgorithm(XMLCanonicalization value);

	/**
     * Returns the value of the '<em><b>Wss Encryption Algorithm</b></em>' attribute.
     * The default value is <code>"TRIPLEDES"</code>.
     * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.SymmetricAlgorithm}.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Encryption Algorithms for SECWSS  ( AES128(default), AES256, TRIPLEDES).
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Encryption Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SymmetricAlgorithm
     * @see #setWssEncryptionAlgorithm(SymmetricAlgorithm)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEncryptionAlgorithm()
     * @model default="TRIPLEDES"
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	SymmetricAlgorithm getWssEncryptionAlgorithm();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Encryption Algorithms for SECWSS  ( AES128(default), AES256, TRIPLEDES).
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Encryption Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SymmetricAlgorithm
     * @see #getWssEncryptionAlgorithm()
     * @generated
     */
	void setWssEncryptionAlgorithm(SymmetricAlgorithm value);

	/**
     * Returns the value of the '<em><b>Wss Signature Algorithm</b></em>' attribute.
     * The default value is <code>"RSASHA1"</code>.
     * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.SignatureAlgorithm}.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Signature Algorithms for SECWSS ( default RSASHA1(This is the only implemented), DSASHA1).
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Signature Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SignatureAlgorithm
     * @see #setWssSignatureAlgorithm(SignatureAlgorithm)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssSignatureAlgorithm()
     * @model default="RSASHA1"
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	SignatureAlgorithm getWssSignatureAlgorithm();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssSignatureAlgorithm <em>Wss Signature Algorithm</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * Signature Algorithms for SECWSS ( default RSASHA1(This is the only implemented), DSASHA1).
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Signature Algorithm</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.SignatureAlgorithm
     * @see #getWssSignatureAlgorithm()
     * @generated
     */
	void setWssSignatureAlgorithm(SignatureAlgorithm value);

	/**
     * Returns the value of the '<em><b>Wss Key Type Specification</b></em>' attribute.
     * The default value is <code>"ISSUERSERIAL"</code>.
     * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.KeyTypeAlgorithm}.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The method how the key should be specified (ISSUERSERIAL, ENTRUSTBSE(only this will be supported), KEYIDENTIFIER).
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Key Type Specification</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.KeyTypeAlgorithm
     * @see #setWssKeyTypeSpecification(KeyTypeAlgorithm)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssKeyTypeSpecification()
     * @model default="ISSUERSERIAL"
     *        annotation="http://xsd.tns.tibco.com/zen/ns/2008/Annotations qname='xsd:string'"
     * @generated
     */
	KeyTypeAlgorithm getWssKeyTypeSpecification();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * The method how the key should be specified (ISSUERSERIAL, ENTRUSTBSE(only this will be supported), KEYIDENTIFIER).
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Key Type Specification</em>' attribute.
     *
     * @see com.tibco.trinity.securityprovider.KeyTypeAlgorithm
     * @see #getWssKeyTypeSpecification()
     * @generated
     */
	void setWssKeyTypeSpecification(KeyTypeAlgorithm value);

	/**
     * Returns the value of the '<em><b>Wss Enable Signature Confirmation</b></em>' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * To enable signature Confirmation
     *
     *
     * <!-- end-model-doc -->
     *
     * @return the value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
     *
     * @see #setWssEnableSignatureConfirmation(boolean)
     * @see com.tibco.trinity.identity.subject.SubjectPackage#getSubjectConfiguration_WssEnableSignatureConfirmation()
     * @model default="false"
     * @generated
     */
	boolean isWssEnableSignatureConfirmation();

	/**
     * Sets the value of the '{@link com.tibco.trinity.identity.subject.SubjectConfiguration#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}' attribute.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc --> <!-- begin-model-doc -->
     *
     * To enable signature Confirmation
     *
     *
     * <!-- end-model-doc -->
     *
     * @param value the new value of the '<em>Wss Enable Signature Confirmation</em>' attribute.
     *
     * @see #isWssEnableSignatureConfirmation()
     * @generated
     */
	void setWssEnableSignatureConfirmation(boolean value);

} // SubjectConfiguration
