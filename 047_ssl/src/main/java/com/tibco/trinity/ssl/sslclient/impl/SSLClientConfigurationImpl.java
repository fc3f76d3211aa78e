/*
 * Holds the SSL client settings as plain fields and exposes each one two ways: through typed
 * getters and setters, and through EMF's reflective eGet, eSet, eUnset and eIsSet, which dispatch
 * on the feature ids in SslclientPackage. Every setter stores the value first and then, only if an
 * adapter is listening, sends a SET notification carrying the feature id and the old and new
 * values. eUnset restores a default by calling the matching setter, so listeners see the reset as
 * an ordinary SET. eIsSet calls a feature set exactly when its value differs from the default, so
 * a value explicitly set equal to the default reports as unset.
 */
package com.tibco.trinity.ssl.sslclient.impl;

import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import com.tibco.trinity.securityprovider.SSLCipherStrength;
import com.tibco.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SSLClientConfiguration</b></em>'.
 */
public class SSLClientConfigurationImpl extends SubstitutableObjectImpl implements SSLClientConfiguration {
	/**
	 * Trust store and credential store access default to enabled and mutual authentication to
	 * disabled. These constants are what a new instance holds, what eUnset restores and what
	 * eIsSet compares against.
	 */
	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	protected static final boolean ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT = false;

	protected boolean enableMutualAuthentication = ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;

	protected static final boolean ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT = true;

	protected boolean enableCredentialStoreAccess = ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;

	/**
	 * String features default to null here, so eIsSet treats any non-null value, an empty string
	 * included, as set.
	 */
	protected static final String KEY_ALIAS_EDEFAULT = null;

	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	protected static final String SSL_PROVIDER_EDEFAULT = null;

	protected String sslProvider = SSL_PROVIDER_EDEFAULT;

	/**
	 * The protocol is the only String feature with a non-null default. An object still holding
	 * this value reports the protocol as unset.
	 */
	protected static final String SSL_PROTOCOL_EDEFAULT = "TLSv1";

	protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

	/**
	 * The cipher strength setter substitutes this for null, so a null passed through the setter or
	 * eSet is never stored.
	 */
	protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.AT_LEAST128_BIT;

	protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

	protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

	protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

	/**
	 * Host name verification defaults to off, and the expected host name defaults to null.
	 */
	protected static final boolean VERIFY_REMOTE_HOST_NAME_EDEFAULT = false;

	protected boolean verifyRemoteHostName = VERIFY_REMOTE_HOST_NAME_EDEFAULT;

	protected static final String EXPECTED_REMOTE_HOST_NAME_EDEFAULT = null;

	protected String expectedRemoteHostName = EXPECTED_REMOTE_HOST_NAME_EDEFAULT;

	/**
	 * Protected; SslclientFactoryImpl, in the same package, creates instances through
	 * createSSLClientConfiguration.
	 */
	protected SSLClientConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The reflective metadata for instances comes from this EClass, whose feature ids are the
		// constants switched on below.
		return SslclientPackage.Literals.SSL_CLIENT_CONFIGURATION;
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		// The old value is captured before assignment so the notification can report both values.
		// The eNotificationRequired check skips building a notification when no adapter is
		// attached. Every setter in this class follows the same pattern.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public boolean isEnableMutualAuthentication() {
		return enableMutualAuthentication;
	}

	public void setEnableMutualAuthentication(boolean newEnableMutualAuthentication) {
		boolean oldEnableMutualAuthentication = enableMutualAuthentication;
		enableMutualAuthentication = newEnableMutualAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION, oldEnableMutualAuthentication, enableMutualAuthentication));
	}

	public boolean isEnableCredentialStoreAccess() {
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(boolean newEnableCredentialStoreAccess) {
		boolean oldEnableCredentialStoreAccess = enableCredentialStoreAccess;
		enableCredentialStoreAccess = newEnableCredentialStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS, oldEnableCredentialStoreAccess, enableCredentialStoreAccess));
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	/**
	 * This value is stored as given, but toString masks it.
	 */
	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
	}

	public String getSslProvider() {
		return sslProvider;
	}

	public void setSslProvider(String newSslProvider) {
		String oldSslProvider = sslProvider;
		sslProvider = newSslProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER, oldSslProvider, sslProvider));
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	public void setSslProtocol(String newSslProtocol) {
		String oldSslProtocol = sslProtocol;
		sslProtocol = newSslProtocol;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL, oldSslProtocol, sslProtocol));
	}

	public SSLCipherStrength getSslCipherStrength() {
		return sslCipherStrength;
	}

	public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
		SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
		// Null is replaced by AT_LEAST128_BIT before storing, and the notification reports the
		// substituted value. So setting null while already at the default yields a SET whose old
		// and new values are equal.
		sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH, oldSslCipherStrength, sslCipherStrength));
	}

	public String getSslExplicitCiphers() {
		return sslExplicitCiphers;
	}

	public void setSslExplicitCiphers(String newSslExplicitCiphers) {
		String oldSslExplicitCiphers = sslExplicitCiphers;
		sslExplicitCiphers = newSslExplicitCiphers;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS, oldSslExplicitCiphers, sslExplicitCiphers));
	}

	public boolean isVerifyRemoteHostName() {
		return verifyRemoteHostName;
	}

	public void setVerifyRemoteHostName(boolean newVerifyRemoteHostName) {
		boolean oldVerifyRemoteHostName = verifyRemoteHostName;
		verifyRemoteHostName = newVerifyRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME, oldVerifyRemoteHostName, verifyRemoteHostName));
	}

	public String getExpectedRemoteHostName() {
		return expectedRemoteHostName;
	}

	public void setExpectedRemoteHostName(String newExpectedRemoteHostName) {
		String oldExpectedRemoteHostName = expectedRemoteHostName;
		expectedRemoteHostName = newExpectedRemoteHostName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME, oldExpectedRemoteHostName, expectedRemoteHostName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean features come back autoboxed. Ids not listed, such as substitutionBindings at 0,
		// are answered by SubstitutableObjectImpl.
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				return isEnableTrustStoreAccess();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				return isEnableMutualAuthentication();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return isEnableCredentialStoreAccess();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				return getKeyAlias();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				return getKeyPassword();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				return getSslProvider();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				return getSslProtocol();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				return getSslCipherStrength();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				return getSslExplicitCiphers();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				return isVerifyRemoteHostName();
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				return getExpectedRemoteHostName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each case goes through the typed setter, so a reflective set notifies listeners exactly
		// as a direct call does.
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				// The cast and unboxing throw ClassCastException for a non-Boolean value and
				// NullPointerException for null, so boolean features cannot be set to null
				// reflectively. String features accept null.
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				setEnableMutualAuthentication((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				setSslProvider((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				setSslProtocol((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				// A null value here reaches the setter and becomes the default strength.
				setSslCipherStrength((SSLCipherStrength)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				setSslExplicitCiphers((String)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				setVerifyRemoteHostName((Boolean)newValue);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				setExpectedRemoteHostName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case passes the field's declared default to its setter. Afterwards eIsSet returns
		// false for that feature, and a notification is sent if anyone is listening.
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				setEnableMutualAuthentication(ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				setEnableCredentialStoreAccess(ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				setSslProvider(SSL_PROVIDER_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				setSslProtocol(SSL_PROTOCOL_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				setVerifyRemoteHostName(VERIFY_REMOTE_HOST_NAME_EDEFAULT);
				return;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				setExpectedRemoteHostName(EXPECTED_REMOTE_HOST_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS:
				// Booleans compare with !=. For example, after setEnableTrustStoreAccess(false)
				// this returns true, and after setting true again it returns false.
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION:
				return enableMutualAuthentication != ENABLE_MUTUAL_AUTHENTICATION_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS:
				return enableCredentialStoreAccess != ENABLE_CREDENTIAL_STORE_ACCESS_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_ALIAS:
				// With a null default this reduces to keyAlias != null. The equals branch only
				// matters for a non-null default, such as the protocol's.
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__KEY_PASSWORD:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROVIDER:
				return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL:
				// With the default "TLSv1", the value "TLSv1" gives false, while null or any other
				// string gives true, because equals(null) is false.
				return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH:
				// Enum literals are singletons, so an identity comparison is enough.
				return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS:
				return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME:
				return verifyRemoteHostName != VERIFY_REMOTE_HOST_NAME_EDEFAULT;
			case SslclientPackage.SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME:
				return EXPECTED_REMOTE_HOST_NAME_EDEFAULT == null ? expectedRemoteHostName != null : !EXPECTED_REMOTE_HOST_NAME_EDEFAULT.equals(expectedRemoteHostName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's fields have not been loaded, so only the superclass form is printed.
		if (eIsProxy()) return super.toString();

		// The field list is appended to the superclass form in declaration order.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableTrustStoreAccess: ");
		result.append(enableTrustStoreAccess);
		result.append(", enableMutualAuthentication: ");
		result.append(enableMutualAuthentication);
		result.append(", enableCredentialStoreAccess: ");
		result.append(enableCredentialStoreAccess);
		result.append(", keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		// Any non-null password prints as eight asterisks, so the actual value never appears in
		// the string; only null is shown as-is.
		result.append(keyPassword == null ? "null" : "********");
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
		result.append(')');
		return result.toString();
	}

} //SSLClientConfigurationImpl
