/*
 * Extends the keystore configuration object with credential-server settings: host, port, key alias
 * and password, thumbprint, an SSL flag, a common name and a list of server URL strings.
 * Single-valued fields follow the parent's pattern: a setter stores the value and sends a SET
 * notification, and eUnset restores the _EDEFAULT constant. The reflective methods handle
 * TrinityCredentialPackage ids 9 to 16 and hand lower ids up to KeystoreConfigurationImpl, which
 * continues the chain. The URL list is created lazily and owned by this object, so it is changed
 * in place rather than replaced.
 */
package com.tibco.trinity.credential.trinity.impl;

import com.tibco.trinity.credential.keystore.impl.KeystoreConfigurationImpl;
import com.tibco.trinity.credential.trinity.TrinityCredentialConfiguration;
import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>TrinityCredentialConfiguration</b></em>'.
 */
public class TrinityCredentialConfigurationImpl extends KeystoreConfigurationImpl implements TrinityCredentialConfiguration {
	/**
	 * Null String defaults mean eIsSet reports any non-null value as set, and eUnset writes null
	 * back.
	 */
	protected static final String CREDENTIAL_SERVER_HOST_EDEFAULT = null;

	protected String credentialServerHost = CREDENTIAL_SERVER_HOST_EDEFAULT;

	/**
	 * Because the default is 0, a port explicitly set to 0 looks the same as an unset one to
	 * eIsSet.
	 */
	protected static final int CREDENTIAL_SERVER_PORT_EDEFAULT = 0;

	protected int credentialServerPort = CREDENTIAL_SERVER_PORT_EDEFAULT;

	protected static final String KEY_ALIAS_EDEFAULT = null;

	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	protected static final String KEY_PASSWORD_EDEFAULT = null;

	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	protected static final String CREDENTIAL_SERVER_THUMBPRINT_EDEFAULT = null;

	protected String credentialServerThumbprint = CREDENTIAL_SERVER_THUMBPRINT_EDEFAULT;

	/**
	 * SSL defaults to on, so eIsSet is true only after setEnableSSL(false), and eUnset turns it
	 * back on.
	 */
	protected static final boolean ENABLE_SSL_EDEFAULT = true;

	protected boolean enableSSL = ENABLE_SSL_EDEFAULT;

	protected static final String COMMON_NAME_EDEFAULT = null;

	protected String commonName = COMMON_NAME_EDEFAULT;

	/**
	 * Stays null until getCredentialServerURLs first runs; eIsSet and toString read the field
	 * directly and so never create the list.
	 */
	protected EList<String> credentialServerURLs;

	/**
	 * Protected, so it can be called only from this package and from subclasses; super() runs the
	 * keystore field initialisers first.
	 */
	protected TrinityCredentialConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Overrides the keystore literal so eClass() reports the credential-server class with its
		// 17 features.
		return TrinityCredentialPackage.Literals.TRINITY_CREDENTIAL_CONFIGURATION;
	}

	public String getCredentialServerHost() {
		return credentialServerHost;
	}

	/**
	 * Follows the parent's setters: keep the old value, assign, and notify with feature id 9 only
	 * if eNotificationRequired.
	 */
	public void setCredentialServerHost(String newCredentialServerHost) {
		String oldCredentialServerHost = credentialServerHost;
		credentialServerHost = newCredentialServerHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST, oldCredentialServerHost, credentialServerHost));
	}

	public int getCredentialServerPort() {
		return credentialServerPort;
	}

	/**
	 * Uses the int overload of ENotificationImpl, matching the parent's refresh-interval setter.
	 */
	public void setCredentialServerPort(int newCredentialServerPort) {
		int oldCredentialServerPort = credentialServerPort;
		credentialServerPort = newCredentialServerPort;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT, oldCredentialServerPort, credentialServerPort));
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS, oldKeyAlias, keyAlias));
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	/**
	 * toString masks this value, but the notification carries it unmasked as both the old and the
	 * new value.
	 */
	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD, oldKeyPassword, keyPassword));
	}

	public String getCredentialServerThumbprint() {
		return credentialServerThumbprint;
	}

	public void setCredentialServerThumbprint(String newCredentialServerThumbprint) {
		String oldCredentialServerThumbprint = credentialServerThumbprint;
		credentialServerThumbprint = newCredentialServerThumbprint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT, oldCredentialServerThumbprint, credentialServerThumbprint));
	}

	public boolean isEnableSSL() {
		return enableSSL;
	}

	/**
	 * Uses the boolean overload; setting true when the flag is already true still notifies.
	 */
	public void setEnableSSL(boolean newEnableSSL) {
		boolean oldEnableSSL = enableSSL;
		enableSSL = newEnableSSL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL, oldEnableSSL, enableSSL));
	}

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String newCommonName) {
		String oldCommonName = commonName;
		commonName = newCommonName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME, oldCommonName, commonName));
	}

	/**
	 * Creates the list on the first call, bound to this object and feature id 16, so adding or
	 * removing URLs sends notifications with that id. The list is unique, so a URL that is already
	 * present is not added again.
	 */
	public EList<String> getCredentialServerURLs() {
		if (credentialServerURLs == null) {
			credentialServerURLs = new EDataTypeUniqueEList<String>(String.class, this, TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS);
		}
		return credentialServerURLs;
	}

	/**
	 * Reflective read for ids 9 to 16. Any other id goes to KeystoreConfigurationImpl.eGet, which
	 * handles 1 to 8 and forwards the rest.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST:
				return getCredentialServerHost();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT:
				return getCredentialServerPort();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS:
				return getKeyAlias();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD:
				return getKeyPassword();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT:
				return getCredentialServerThumbprint();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL:
				return isEnableSSL();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME:
				return getCommonName();
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS:
				// Returns the list itself and creates it if needed, so even a reflective read
				// allocates the list.
				return getCredentialServerURLs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The unchecked cast is on the URL collection; the element types are not checked before
	 * addAll.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST:
				setCredentialServerHost((String)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT:
				// A null or non-Integer value throws before the port changes.
				setCredentialServerPort((Integer)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS:
				setKeyAlias((String)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword((String)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT:
				setCredentialServerThumbprint((String)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL:
				// The same unboxing rule applies to the SSL flag: null throws
				// NullPointerException.
				setEnableSSL((Boolean)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME:
				setCommonName((String)newValue);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS:
				// Clears first so the list ends up holding exactly the given strings, without
				// duplicates. If newValue is not a Collection, the cast throws after the clear and
				// leaves the list empty.
				getCredentialServerURLs().clear();
				getCredentialServerURLs().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Single-valued features go back to their _EDEFAULT through their setters; the URL list is
	 * emptied but kept as an object.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST:
				setCredentialServerHost(CREDENTIAL_SERVER_HOST_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT:
				setCredentialServerPort(CREDENTIAL_SERVER_PORT_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT:
				setCredentialServerThumbprint(CREDENTIAL_SERVER_THUMBPRINT_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL:
				setEnableSSL(ENABLE_SSL_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME:
				setCommonName(COMMON_NAME_EDEFAULT);
				return;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS:
				getCredentialServerURLs().clear();
				return;
		}
		// Ids below 9 reach KeystoreConfigurationImpl.eUnset.
		super.eUnset(featureID);
	}

	/**
	 * Compares each single-valued field to its default. For the list, set means non-null and
	 * non-empty, so an emptied list reports false, the same as one never created.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST:
				return CREDENTIAL_SERVER_HOST_EDEFAULT == null ? credentialServerHost != null : !CREDENTIAL_SERVER_HOST_EDEFAULT.equals(credentialServerHost);
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT:
				return credentialServerPort != CREDENTIAL_SERVER_PORT_EDEFAULT;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS:
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT:
				return CREDENTIAL_SERVER_THUMBPRINT_EDEFAULT == null ? credentialServerThumbprint != null : !CREDENTIAL_SERVER_THUMBPRINT_EDEFAULT.equals(credentialServerThumbprint);
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL:
				return enableSSL != ENABLE_SSL_EDEFAULT;
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME:
				return COMMON_NAME_EDEFAULT == null ? commonName != null : !COMMON_NAME_EDEFAULT.equals(commonName);
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS:
				// The list has no default constant, so being empty stands in for the default.
				return credentialServerURLs != null && !credentialServerURLs.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends the credential-server fields after the keystore text from super.toString; a proxy
	 * returns just the inherited text.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (credentialServerHost: ");
		result.append(credentialServerHost);
		result.append(", credentialServerPort: ");
		result.append(credentialServerPort);
		result.append(", keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		// Masks the key password like the keystore password: eight asterisks if it is non-null,
		// otherwise null.
		result.append(keyPassword == null ? null : "********");
		result.append(", credentialServerThumbprint: ");
		result.append(credentialServerThumbprint);
		result.append(", enableSSL: ");
		result.append(enableSSL);
		result.append(", commonName: ");
		result.append(commonName);
		result.append(", credentialServerURLs: ");
		// Prints null until the list has been created, and after that the list's own string form
		// of its elements.
		result.append(credentialServerURLs);
		result.append(')');
		return result.toString();
	}

} //TrinityCredentialConfigurationImpl
