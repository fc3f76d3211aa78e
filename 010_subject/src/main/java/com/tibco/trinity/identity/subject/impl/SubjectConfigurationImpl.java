/*
 * Holds one subject configuration's settings on top of those inherited from
 * SecurityProviderConfigurationImpl: a key alias and password, two access switches, an SSL
 * client-auth mode, several wss options, a canonicalization choice and a Kerberos principal name.
 * Each field starts at its declared default and is read and written through typed accessors. The
 * fields are also reachable through the reflective eGet/eSet/eUnset/eIsSet methods, which switch
 * on the feature ID and pass IDs they don't own to the superclass. Setters notify attached
 * listeners with the old and new values, and eIsSet treats a feature as set only while it differs
 * from its default.
 */
package com.tibco.trinity.identity.subject.impl;

import com.tibco.trinity.identity.subject.SubjectConfiguration;
import com.tibco.trinity.identity.subject.SubjectPackage;
import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SSLClientAuth;
import com.tibco.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.trinity.securityprovider.XMLCanonicalization;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SubjectConfiguration</b></em>'.
 */
public class SubjectConfigurationImpl extends SecurityProviderConfigurationImpl implements SubjectConfiguration {
	/**
	 * The String defaults are null, so a fresh object has no key alias, password or principal
	 * name, and eIsSet for these reduces to a non-null check.
	 */
	protected static final String KEY_ALIAS_EDEFAULT = null;

	/**
	 * This class neither trims nor checks the alias; whatever setKeyAlias or eSet passes in is
	 * stored as given.
	 */
	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	/**
	 * All five boolean features default to true, not false, so eIsSet reports them as set only
	 * after they are switched to false.
	 */
	protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

	/**
	 * The enum defaults are non-null constants, and the matching setters fall back to them on
	 * null, so through this class's methods these enum fields never hold null.
	 */
	protected static final SSLClientAuth SSL_CLIENT_AUTH_EDEFAULT = SSLClientAuth.NONE;

	protected SSLClientAuth sslClientAuth = SSL_CLIENT_AUTH_EDEFAULT;

	protected static final boolean WSS_BSP_COMPLIANT_EDEFAULT = true;

	protected boolean wssBspCompliant = WSS_BSP_COMPLIANT_EDEFAULT;

	/**
	 * The time-to-live default is a boxed 0 rather than null. The field holds null only if
	 * setWssTimeToLive is given null, which it stores unchanged; eIsSet then reports the feature
	 * as set, because 0 does not equal null.
	 */
	protected static final Integer WSS_TIME_TO_LIVE_EDEFAULT = Integer.valueOf(0);

	protected Integer wssTimeToLive = WSS_TIME_TO_LIVE_EDEFAULT;

	protected static final XMLCanonicalization XML_C14_N_ALGORITHM_EDEFAULT = XMLCanonicalization.EXCLUSIVE_NO_COMMENTS;

	protected XMLCanonicalization xmlC14NAlgorithm = XML_C14_N_ALGORITHM_EDEFAULT;

	protected static final SymmetricAlgorithm WSS_ENCRYPTION_ALGORITHM_EDEFAULT = SymmetricAlgorithm.AES_128;

	protected SymmetricAlgorithm wssEncryptionAlgorithm = WSS_ENCRYPTION_ALGORITHM_EDEFAULT;

	protected static final SignatureAlgorithm WSS_SIGNATURE_ALGORITHM_EDEFAULT = SignatureAlgorithm.RSA_SHA256;

	protected SignatureAlgorithm wssSignatureAlgorithm = WSS_SIGNATURE_ALGORITHM_EDEFAULT;

	protected static final KeyTypeAlgorithm WSS_KEY_TYPE_SPECIFICATION_EDEFAULT = KeyTypeAlgorithm.BST_DIRECT_REFERENCE;

	protected KeyTypeAlgorithm wssKeyTypeSpecification = WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;

	protected static final boolean WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT = true;

	protected boolean wssEnableSignatureConfirmation = WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;

	protected static final String KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT = null;

	protected String kerberosServicePrincipalName = KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT;

	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	protected static final boolean WSS_ENABLE_PROTECT_TOKEN_EDEFAULT = true;

	protected boolean wssEnableProtectToken = WSS_ENABLE_PROTECT_TOKEN_EDEFAULT;

	/**
	 * Protected; SubjectFactoryImpl.createSubjectConfiguration, in the same package, is the shown
	 * way to get an instance.
	 */
	protected SubjectConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returned as the static class, this literal fixes the classifier ID that the factory's
		// create and the switch's doSwitch dispatch on.
		return SubjectPackage.Literals.SUBJECT_CONFIGURATION;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		// A notification is built only when listeners are attached, and it is sent even when the
		// new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
	}

	public boolean isEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	/**
	 * Boolean setters take a primitive, so there is no null case here; eSet must unbox before
	 * calling them.
	 */
	public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
		boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
		enableCredentialStoreAccess = newEnableCredentialStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
	}

	/**
	 * Never null when set through this class, because both the initial value and the setter supply
	 * a constant.
	 */
	public SSLClientAuth getSslClientAuth() {
		return sslClientAuth;
	}

	public void setSslClientAuth(SSLClientAuth newSslClientAuth) {
		SSLClientAuth oldSslClientAuth = sslClientAuth;
		// A null argument is replaced by SSLClientAuth.NONE, so setSslClientAuth(null) acts like
		// an unset. For example, with the field already NONE, it sends a SET from NONE to NONE.
		sslClientAuth = newSslClientAuth == null ? SSL_CLIENT_AUTH_EDEFAULT : newSslClientAuth;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH, oldSslClientAuth, sslClientAuth));
	}

	public boolean isWssBspCompliant() {
		return wssBspCompliant;
	}

	public void setWssBspCompliant(boolean newWssBspCompliant) {
		boolean oldWssBspCompliant = wssBspCompliant;
		wssBspCompliant = newWssBspCompliant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT, oldWssBspCompliant, wssBspCompliant));
	}

	/**
	 * Unlike the enum getters, this can return null if null was set.
	 */
	public Integer getWssTimeToLive() {
		return wssTimeToLive;
	}

	public void setWssTimeToLive(Integer newWssTimeToLive) {
		Integer oldWssTimeToLive = wssTimeToLive;
		// Unlike the enum setters, this one has no null fallback: null is stored as is.
		wssTimeToLive = newWssTimeToLive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE, oldWssTimeToLive, wssTimeToLive));
	}

	public XMLCanonicalization getXmlC14NAlgorithm() {
		return xmlC14NAlgorithm;
	}

	public void setXmlC14NAlgorithm(XMLCanonicalization newXmlC14NAlgorithm) {
		XMLCanonicalization oldXmlC14NAlgorithm = xmlC14NAlgorithm;
		// Same null-to-default rule as setSslClientAuth, here falling back to
		// EXCLUSIVE_NO_COMMENTS.
		xmlC14NAlgorithm = newXmlC14NAlgorithm == null ? XML_C14_N_ALGORITHM_EDEFAULT : newXmlC14NAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM, oldXmlC14NAlgorithm, xmlC14NAlgorithm));
	}

	public SymmetricAlgorithm getWssEncryptionAlgorithm() {
		return wssEncryptionAlgorithm;
	}

	public void setWssEncryptionAlgorithm(SymmetricAlgorithm newWssEncryptionAlgorithm) {
		SymmetricAlgorithm oldWssEncryptionAlgorithm = wssEncryptionAlgorithm;
		// A null argument falls back to AES_128.
		wssEncryptionAlgorithm = newWssEncryptionAlgorithm == null ? WSS_ENCRYPTION_ALGORITHM_EDEFAULT : newWssEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM, oldWssEncryptionAlgorithm, wssEncryptionAlgorithm));
	}

	public SignatureAlgorithm getWssSignatureAlgorithm() {
		return wssSignatureAlgorithm;
	}

	public void setWssSignatureAlgorithm(SignatureAlgorithm newWssSignatureAlgorithm) {
		SignatureAlgorithm oldWssSignatureAlgorithm = wssSignatureAlgorithm;
		// A null argument falls back to RSA_SHA256.
		wssSignatureAlgorithm = newWssSignatureAlgorithm == null ? WSS_SIGNATURE_ALGORITHM_EDEFAULT : newWssSignatureAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM, oldWssSignatureAlgorithm, wssSignatureAlgorithm));
	}

	public KeyTypeAlgorithm getWssKeyTypeSpecification() {
		return wssKeyTypeSpecification;
	}

	public void setWssKeyTypeSpecification(KeyTypeAlgorithm newWssKeyTypeSpecification) {
		KeyTypeAlgorithm oldWssKeyTypeSpecification = wssKeyTypeSpecification;
		// A null argument falls back to BST_DIRECT_REFERENCE.
		wssKeyTypeSpecification = newWssKeyTypeSpecification == null ? WSS_KEY_TYPE_SPECIFICATION_EDEFAULT : newWssKeyTypeSpecification;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION, oldWssKeyTypeSpecification, wssKeyTypeSpecification));
	}

	public boolean isWssEnableSignatureConfirmation() {
		return wssEnableSignatureConfirmation;
	}

	public void setWssEnableSignatureConfirmation(boolean newWssEnableSignatureConfirmation) {
		boolean oldWssEnableSignatureConfirmation = wssEnableSignatureConfirmation;
		wssEnableSignatureConfirmation = newWssEnableSignatureConfirmation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION, oldWssEnableSignatureConfirmation, wssEnableSignatureConfirmation));
	}

	public String getKerberosServicePrincipalName() {
		return kerberosServicePrincipalName;
	}

	public void setKerberosServicePrincipalName(String newKerberosServicePrincipalName) {
		String oldKerberosServicePrincipalName = kerberosServicePrincipalName;
		// String setters keep null and empty values as given; only the enum setters substitute a
		// default.
		kerberosServicePrincipalName = newKerberosServicePrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME, oldKerberosServicePrincipalName, kerberosServicePrincipalName));
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public boolean isWssEnableProtectToken() {
		return wssEnableProtectToken;
	}

	public void setWssEnableProtectToken(boolean newWssEnableProtectToken) {
		boolean oldWssEnableProtectToken = wssEnableProtectToken;
		wssEnableProtectToken = newWssEnableProtectToken;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN, oldWssEnableProtectToken, wssEnableProtectToken));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Each case reads through the public getter, so a subclass overriding a getter also
		// changes what reflective reads see, and booleans come back autoboxed. Feature IDs not
		// listed fall through to the superclass, which owns the inherited features.
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				return getKeyAlias();
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				return getKeyPassword();
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return isEnableCredentialStoreAccess();
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				return getSslClientAuth();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				return isWssBspCompliant();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				return getWssTimeToLive();
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				return getXmlC14NAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				return getWssEncryptionAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				return getWssSignatureAlgorithm();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				return getWssKeyTypeSpecification();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				return isWssEnableSignatureConfirmation();
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				return getKerberosServicePrincipalName();
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return isEnableTrustStoreAccess();
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				return isWssEnableProtectToken();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the feature's type. The five boolean features unbox a Boolean, so
		// a null there throws a NullPointerException. A null for a String, the Integer
		// time-to-live or an enum feature passes through to the setter, where the enum setters
		// swap in the default.
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				setSslClientAuth((SSLClientAuth)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				setWssBspCompliant((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				setWssTimeToLive((Integer)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				setXmlC14NAlgorithm((XMLCanonicalization)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				setWssEncryptionAlgorithm((SymmetricAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				setWssSignatureAlgorithm((SignatureAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				setWssKeyTypeSpecification((KeyTypeAlgorithm)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				setWssEnableSignatureConfirmation((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				setKerberosServicePrincipalName((String)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				setWssEnableProtectToken((Boolean)newValue);
				return;
		}
		// The switch returns early for owned IDs, so each feature ID is set by exactly one class
		// in the hierarchy.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset writes each default back through the setter, so listeners get an ordinary SET
		// notification; for time-to-live it stores the shared boxed 0 constant.
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				setSslClientAuth(SSL_CLIENT_AUTH_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				setWssBspCompliant(WSS_BSP_COMPLIANT_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				setWssTimeToLive(WSS_TIME_TO_LIVE_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				setXmlC14NAlgorithm(XML_C14_N_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				setWssEncryptionAlgorithm(WSS_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				setWssSignatureAlgorithm(WSS_SIGNATURE_ALGORITHM_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				setWssKeyTypeSpecification(WSS_KEY_TYPE_SPECIFICATION_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				setWssEnableSignatureConfirmation(WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				setKerberosServicePrincipalName(KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				setWssEnableProtectToken(WSS_ENABLE_PROTECT_TOKEN_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// The comparison follows the field type: primitives and enums use != against the default,
		// while the Strings and the Integer use a null check or equals.
		switch (featureID) {
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_ALIAS:
				// With a null default this reduces to keyAlias != null, so an empty string counts
				// as set.
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case SubjectPackage.SUBJECT_CONFIGURATION__KEY_PASSWORD:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__SSL_CLIENT_AUTH:
				return sslClientAuth != SSL_CLIENT_AUTH_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_BSP_COMPLIANT:
				return wssBspCompliant != WSS_BSP_COMPLIANT_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_TIME_TO_LIVE:
				// This uses equals, not identity. setWssTimeToLive(Integer.valueOf(0)) reads as
				// not set and setWssTimeToLive(30) as set. Null also reads as set, because the
				// default is non-null.
				return WSS_TIME_TO_LIVE_EDEFAULT == null ? wssTimeToLive != null : !WSS_TIME_TO_LIVE_EDEFAULT.equals(wssTimeToLive);
			case SubjectPackage.SUBJECT_CONFIGURATION__XML_C14N_ALGORITHM:
				// Enum constants are singletons, so identity is enough; setting the default
				// constant again makes eIsSet false.
				return xmlC14NAlgorithm != XML_C14_N_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENCRYPTION_ALGORITHM:
				return wssEncryptionAlgorithm != WSS_ENCRYPTION_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_SIGNATURE_ALGORITHM:
				return wssSignatureAlgorithm != WSS_SIGNATURE_ALGORITHM_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_KEY_TYPE_SPECIFICATION:
				return wssKeyTypeSpecification != WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_SIGNATURE_CONFIRMATION:
				return wssEnableSignatureConfirmation != WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__KERBEROS_SERVICE_PRINCIPAL_NAME:
				return KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT == null ? kerberosServicePrincipalName != null : !KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT.equals(kerberosServicePrincipalName);
			case SubjectPackage.SUBJECT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case SubjectPackage.SUBJECT_CONFIGURATION__WSS_ENABLE_PROTECT_TOKEN:
				return wssEnableProtectToken != WSS_ENABLE_PROTECT_TOKEN_EDEFAULT;
		}
		// Inherited features keep the superclass's own notion of being set.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy only the base form is given. Otherwise all fourteen fields are appended in
		// declaration order after the superclass's text, e.g. " (keyAlias: null, keyPassword:
		// null, enableCredentialStoreAccess: true, ...)" for a fresh object.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keyAlias: ");
		// A null String field is appended as the text null.
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(", enableCredentialStoreAccess: ");
		result.append(enableCredentialStoreAccess);
		result.append(", sslClientAuth: ");
		result.append(sslClientAuth);
		result.append(", wssBspCompliant: ");
		result.append(wssBspCompliant);
		result.append(", wssTimeToLive: ");
		result.append(wssTimeToLive);
		result.append(", xmlC14NAlgorithm: ");
		result.append(xmlC14NAlgorithm);
		result.append(", wssEncryptionAlgorithm: ");
		result.append(wssEncryptionAlgorithm);
		result.append(", wssSignatureAlgorithm: ");
		result.append(wssSignatureAlgorithm);
		result.append(", wssKeyTypeSpecification: ");
		result.append(wssKeyTypeSpecification);
		result.append(", wssEnableSignatureConfirmation: ");
		result.append(wssEnableSignatureConfirmation);
		result.append(", kerberosServicePrincipalName: ");
		result.append(kerberosServicePrincipalName);
		result.append(", enableTrustStoreAccess: ");
		result.append(enableTrustStoreAccess);
		result.append(", wssEnableProtectToken: ");
		result.append(wssEnableProtectToken);
		result.append(')');
		return result.toString();
	}

} //SubjectConfigurationImpl
