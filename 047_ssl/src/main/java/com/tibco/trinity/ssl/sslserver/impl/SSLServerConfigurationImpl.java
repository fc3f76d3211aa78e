/*
 * Holds the SSL server settings as an EMF model object: twelve attributes, each with a static
 * default, a cached field that starts at that default, and a getter and setter. Every setter
 * stores the value and then, only when observers are attached, sends a SET notification carrying
 * the old value, the new value and a feature ID from 1 to 12. The reflective methods eGet, eSet,
 * eUnset and eIsSet switch on those same IDs and route to the typed accessors or to the defaults.
 * The ID used in a setter's notification must therefore match its case in each switch. toString
 * lists all twelve values, with the key password masked.
 */
package com.tibco.trinity.ssl.sslserver.impl;

import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import com.tibco.trinity.securityprovider.SSLCipherStrength;
import com.tibco.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.trinity.ssl.sslserver.SslserverPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs not handled in these switches fall through to SubstitutableObjectImpl in every
 * reflective method, so the superclass serves them.
 */
public class SSLServerConfigurationImpl extends SubstitutableObjectImpl implements SSLServerConfiguration {
	/**
	 * The cached copyright information into the generated model Java code.
	 */
	public static final String copyright = "Acme Corp. 2009";

	/**
	 * The default value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
	 */
	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
	 */
	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableCredentialStoreAccess() <em>Enable Credential Store Access</em>}' attribute.
	 */
	protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnableCredentialStoreAccess() <em>Enable Credential Store Access</em>}' attribute.
	 */
	protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 */
	protected static final String KEY_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 */
	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 */
	protected static final String KEY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 */
	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableMutualAuthentication() <em>Enable Mutual Authentication</em>}' attribute.
	 */
	protected static final boolean ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableMutualAuthentication() <em>Enable Mutual Authentication</em>}' attribute.
	 */
	protected boolean enableMutualAuthentication = ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslProvider() <em>SSL Provider</em>}' attribute.
	 */
	protected static final String SSL_PROVIDER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSslProvider() <em>SSL Provider</em>}' attribute.
	 */
	protected String sslProvider = SSL_PROVIDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslProtocol() <em>SSL Protocol</em>}' attribute.
	 */
	protected static final String SSL_PROTOCOL_EDEFAULT = "TLSv1";

	/**
	 * The cached value of the '{@link #getSslProtocol() <em>SSL Protocol</em>}' attribute.
	 */
	protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslCipherStrength() <em>SSL Cipher Strength</em>}' attribute.
	 */
	protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.AT_LEAST128_BIT;

	/**
	 * The cached value of the '{@link #getSslCipherStrength() <em>SSL Cipher Strength</em>}' attribute.
	 */
	protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslExplicitCiphers() <em>SSL Explicit Ciphers</em>}' attribute.
	 */
	protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSslExplicitCiphers() <em>SSL Explicit Ciphers</em>}' attribute.
	 */
	protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

	/**
	 * The default value of the '{@link #isVerifyRemoteHostName() <em>Verify Remote Host Name</em>}' attribute.
	 */
	protected static final boolean VERIFY_REMOTE_HOST_NAME_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isVerifyRemoteHostName() <em>Verify Remote Host Name</em>}' attribute.
	 */
	protected boolean verifyRemoteHostName = VERIFY_REMOTE_HOST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getExpectedRemoteHostName() <em>Expected Remote Host Name</em>}' attribute.
	 */
	protected static final String EXPECTED_REMOTE_HOST_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExpectedRemoteHostName() <em>Expected Remote Host Name</em>}' attribute.
	 */
	protected String expectedRemoteHostName = EXPECTED_REMOTE_HOST_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientAuthenticationMode() <em>Client Authentication Mode</em>}' attribute.
	 */
	protected static final MakeClientAuthType CLIENT_AUTHENTICATION_MODE_EDEFAULT = MakeClientAuthType.OPTIONAL;

	/**
	 * The cached value of the '{@link #getClientAuthenticationMode() <em>Client Authentication Mode</em>}' attribute.
	 */
	protected MakeClientAuthType clientAuthenticationMode = CLIENT_AUTHENTICATION_MODE_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses gets instances through
	 * SslserverFactoryImpl.createSSLServerConfiguration, and every field starts at its declared
	 * default.
	 */
	protected SSLServerConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The metaclass returned here is what EMF uses to look up features reflectively for this
		// object.
		return SslserverPackage.Literals.SSL_SERVER_CONFIGURATION;
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	/**
	 * No comparison is made before notifying, so listeners get a SET event even when the new value
	 * equals the old one.
	 */
	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		// eNotificationRequired is false when no adapters are attached, so the notification object
		// is built only when someone is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public boolean isEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
		boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
		enableCredentialStoreAccess = newEnableCredentialStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldKeyPassword, keyPassword));
	}

	public boolean isEnableMutualAuthentication() {
		return enableMutualAuthentication;
	}

	public void setEnableMutualAuthentication(boolean newEnableMutualAuthentication) {
		boolean oldEnableMutualAuthentication = enableMutualAuthentication;
		enableMutualAuthentication = newEnableMutualAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEnableMutualAuthentication, enableMutualAuthentication));
	}

	public String getSslProvider() {
		return sslProvider;
	}

	public void setSslProvider(String newSslProvider) {
		String oldSslProvider = sslProvider;
		sslProvider = newSslProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSslProvider, sslProvider));
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	/**
	 * Unlike the enum setters, a null protocol is stored as null. eIsSet then reports the feature
	 * as set, because null differs from the "TLSv1" default.
	 */
	public void setSslProtocol(String newSslProtocol) {
		String oldSslProtocol = sslProtocol;
		sslProtocol = newSslProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldSslProtocol, sslProtocol));
	}

	public SSLCipherStrength getSslCipherStrength() {
		return sslCipherStrength;
	}

	public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
		SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
		// Null is replaced by AT_LEAST128_BIT, so this field is never null. Setting null after
		// another strength therefore notifies a change from that strength to AT_LEAST128_BIT.
		sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSslCipherStrength, sslCipherStrength));
	}

	public String getSslExplicitCiphers() {
		return sslExplicitCiphers;
	}

	public void setSslExplicitCiphers(String newSslExplicitCiphers) {
		String oldSslExplicitCiphers = sslExplicitCiphers;
		sslExplicitCiphers = newSslExplicitCiphers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSslExplicitCiphers, sslExplicitCiphers));
	}

	public boolean isVerifyRemoteHostName() {
		return verifyRemoteHostName;
	}

	public void setVerifyRemoteHostName(boolean newVerifyRemoteHostName) {
		boolean oldVerifyRemoteHostName = verifyRemoteHostName;
		verifyRemoteHostName = newVerifyRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldVerifyRemoteHostName, verifyRemoteHostName));
	}

	public String getExpectedRemoteHostName() {
		return expectedRemoteHostName;
	}

	public void setExpectedRemoteHostName(String newExpectedRemoteHostName) {
		String oldExpectedRemoteHostName = expectedRemoteHostName;
		expectedRemoteHostName = newExpectedRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldExpectedRemoteHostName, expectedRemoteHostName));
	}

	public MakeClientAuthType getClientAuthenticationMode() {
		return clientAuthenticationMode;
	}

	public void setClientAuthenticationMode(MakeClientAuthType newClientAuthenticationMode) {
		MakeClientAuthType oldClientAuthenticationMode = clientAuthenticationMode;
		// Null is replaced by OPTIONAL, so the field is never null, the same as the cipher
		// strength field.
		clientAuthenticationMode = newClientAuthenticationMode == null ? CLIENT_AUTHENTICATION_MODE_EDEFAULT : newClientAuthenticationMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldClientAuthenticationMode, clientAuthenticationMode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean features are returned autoboxed. The resolve and coreType flags make no
		// difference for these IDs, since every case just returns the stored value.
		switch (featureID) {
			case 1:
				return isEnableTrustStoreAccess();
			case 2:
				return isEnableCredentialStoreAccess();
			case 3:
				return getKeyAlias();
			case 4:
				return getKeyPassword();
			case 5:
				return isEnableMutualAuthentication();
			case 6:
				return getSslProvider();
			case 7:
				return getSslProtocol();
			case 8:
				return getSslCipherStrength();
			case 9:
				return getSslExplicitCiphers();
			case 10:
				return isVerifyRemoteHostName();
			case 11:
				return getExpectedRemoteHostName();
			case 12:
				return getClientAuthenticationMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to its feature's type, and a wrong type throws ClassCastException.
		// Boolean features need a non-null Boolean, because the cast result is unboxed into the
		// setter's primitive parameter.
		switch (featureID) {
			case 1:
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case 2:
				setEnableCredentialStoreAccess((Boolean)newValue);
				return;
			case 3:
				setKeyAlias((String)newValue);
				return;
			case 4:
				setKeyPassword((String)newValue);
				return;
			case 5:
				setEnableMutualAuthentication((Boolean)newValue);
				return;
			case 6:
				setSslProvider((String)newValue);
				return;
			case 7:
				setSslProtocol((String)newValue);
				return;
			case 8:
				setSslCipherStrength((SSLCipherStrength)newValue);
				return;
			case 9:
				setSslExplicitCiphers((String)newValue);
				return;
			case 10:
				setVerifyRemoteHostName((Boolean)newValue);
				return;
			case 11:
				setExpectedRemoteHostName((String)newValue);
				return;
			case 12:
				setClientAuthenticationMode((MakeClientAuthType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resetting goes through the setters, so listeners are notified. Afterwards eIsSet returns
		// false for the same ID in each of the twelve cases.
		switch (featureID) {
			case 1:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case 2:
				setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
				return;
			case 3:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case 4:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case 5:
				setEnableMutualAuthentication(ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT);
				return;
			case 6:
				setSslProvider(SSL_PROVIDER_EDEFAULT);
				return;
			case 7:
				setSslProtocol(SSL_PROTOCOL_EDEFAULT);
				return;
			case 8:
				setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
				return;
			case 9:
				setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
				return;
			case 10:
				setVerifyRemoteHostName(VERIFY_REMOTE_HOST_NAME_EDEFAULT);
				return;
			case 11:
				setExpectedRemoteHostName(EXPECTED_REMOTE_HOST_NAME_EDEFAULT);
				return;
			case 12:
				setClientAuthenticationMode(CLIENT_AUTHENTICATION_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// "Set" here means "differs from the default", not "a setter was called". For example,
		// setVerifyRemoteHostName(false) still reads as unset, while setSslProtocol("TLSv1.2")
		// reads as set.
		switch (featureID) {
			case 1:
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case 2:
				return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
			case 3:
				// With a null default, the branch reduces to a null check, so any non-null alias
				// counts as set, even an empty string.
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case 4:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case 5:
				return enableMutualAuthentication != ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;
			case 6:
				return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
			case 7:
				// The comparison uses equals, so a separately built String "TLSv1" still counts as
				// unset.
				return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
			case 8:
				// The enums are compared by identity. Because the setter never stores null, only a
				// constant other than AT_LEAST128_BIT counts as set.
				return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
			case 9:
				return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
			case 10:
				return verifyRemoteHostName != VERIFY_REMOTE_HOST_NAME_EDEFAULT;
			case 11:
				return EXPECTED_REMOTE_HOST_NAME_EDEFAULT == null ? expectedRemoteHostName != null : !EXPECTED_REMOTE_HOST_NAME_EDEFAULT.equals(expectedRemoteHostName);
			case 12:
				return clientAuthenticationMode != CLIENT_AUTHENTICATION_MODE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy returns only the superclass text, with no attribute values.
		if (eIsProxy()) return super.toString();

		// The output starts with the superclass text and adds the attributes in parentheses. A
		// fresh instance ends with "(enableTrustStoreAccess: true, ..., sslProtocol: TLSv1,
		// sslCipherStrength: ..., clientAuthenticationMode: ...)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableTrustStoreAccess: ");
		result.append(enableTrustStoreAccess);
		result.append(", enableCredentialStoreAccess: ");
		result.append(enableCredentialStoreAccess);
		result.append(", keyAlias: ");
		result.append(keyAlias);
		// An absent password prints as "null", while any non-null password, even an empty one,
		// prints as eight asterisks.
		result.append(", keyPassword: ");
		// the password itself is never written out
		result.append(keyPassword == null ? null : "********");
		result.append(", enableMutualAuthentication: ");
		result.append(enableMutualAuthentication);
		result.append(", sslProvider: ");
		result.append(sslProvider);
		result.append(", sslProtocol: ");
		result.append(sslProtocol);
		result.append(", sslCipherStrength: ");
		result.append(sslCipherStrength);
		result.append(", sslExplicitCiphers: ");
		result.append(sslExplicitCiphers);
		result.append(", verifyRemoteHostName: ");
		result.append(verifyRemoteHostName);
		result.append(", expectedRemoteHostName: ");
		result.append(expectedRemoteHostName);
		result.append(", clientAuthenticationMode: ");
		result.append(clientAuthenticationMode);
		result.append(')');
		return result.toString();
	}

} //SSLServerConfigurationImpl
