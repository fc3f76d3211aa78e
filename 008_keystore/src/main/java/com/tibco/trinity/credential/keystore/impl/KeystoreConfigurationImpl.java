/*
 * Stores the keystore settings of one configuration object on top of the inherited
 * security-provider settings: URL, password, type, provider, refresh interval, cache location, a
 * host-internally flag and a hosted name. Each setter writes its field and, when listeners need
 * it, sends a SET notification with the old and new values. The reflective eGet, eSet, eUnset and
 * eIsSet turn KeystorePackage feature ids 1 to 8 into calls on those same accessors and pass any
 * other id up to the superclass, so typed and reflective access behave alike. Every field starts
 * at its _EDEFAULT constant, which eUnset restores and eIsSet compares against.
 */
package com.tibco.trinity.credential.keystore.impl;

import com.tibco.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.credential.keystore.KeystorePackage;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>KeystoreConfiguration</b></em>'.
 */
public class KeystoreConfigurationImpl extends SecurityProviderConfigurationImpl implements KeystoreConfiguration {
	/**
	 * All String features default to null, so eIsSet treats any non-null value as set, even an
	 * empty string.
	 */
	protected static final String KEYSTORE_URL_EDEFAULT = null;

	protected String keystoreURL = KEYSTORE_URL_EDEFAULT;

	protected static final String KEYSTORE_PASSWORD_EDEFAULT = null;

	protected String keystorePassword = KEYSTORE_PASSWORD_EDEFAULT;

	protected static final String KEYSTORE_TYPE_EDEFAULT = null;

	protected String keystoreType = KEYSTORE_TYPE_EDEFAULT;

	protected static final String KEYSTORE_PROVIDER_EDEFAULT = null;

	protected String keystoreProvider = KEYSTORE_PROVIDER_EDEFAULT;

	/**
	 * This is the only default here that is neither null nor false, so unsetting the refresh
	 * interval puts 3600000 back rather than 0.
	 */
	protected static final int KEYSTORE_REFRESH_INTERVAL_EDEFAULT = 3600000;

	protected int keystoreRefreshInterval = KEYSTORE_REFRESH_INTERVAL_EDEFAULT;

	protected static final String KEYSTORE_CACHE_LOCATION_EDEFAULT = null;

	protected String keystoreCacheLocation = KEYSTORE_CACHE_LOCATION_EDEFAULT;

	protected static final boolean HOST_INTERNALLY_EDEFAULT = false;

	protected boolean hostInternally = HOST_INTERNALLY_EDEFAULT;

	protected static final String HOSTED_KEYSTORE_NAME_EDEFAULT = null;

	protected String hostedKeystoreName = HOSTED_KEYSTORE_NAME_EDEFAULT;

	/**
	 * The constructor is protected, so instances come from
	 * KeystoreFactoryImpl.createKeystoreConfiguration or from subclasses such as
	 * TrinityCredentialConfigurationImpl.
	 */
	protected KeystoreConfigurationImpl() {
		super();
	}

	/**
	 * Tells EMF which EClass this object is an instance of; the subclass overrides it with its own
	 * literal.
	 */
	@Override
	protected EClass eStaticClass() {
		return KeystorePackage.Literals.KEYSTORE_CONFIGURATION;
	}

	public String getKeystoreURL() {
		return keystoreURL;
	}

	/**
	 * Keeps the old value before assigning it so the notification can carry both. There is no
	 * equality check, so setting the same value again still notifies, and null is stored as given.
	 */
	public void setKeystoreURL(String newKeystoreURL) {
		String oldKeystoreURL = keystoreURL;
		keystoreURL = newKeystoreURL;
		// eNotificationRequired is false when no adapters are attached or delivery is turned off,
		// which skips building the notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL, oldKeystoreURL, keystoreURL));
	}

	public String getKeystorePassword() {
		return keystorePassword;
	}

	/**
	 * Works like setKeystoreURL; toString is the only place in this class that hides the value.
	 */
	public void setKeystorePassword(String newKeystorePassword) {
		String oldKeystorePassword = keystorePassword;
		keystorePassword = newKeystorePassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD, oldKeystorePassword, keystorePassword));
	}

	public String getKeystoreType() {
		return keystoreType;
	}

	public void setKeystoreType(String newKeystoreType) {
		String oldKeystoreType = keystoreType;
		keystoreType = newKeystoreType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE, oldKeystoreType, keystoreType));
	}

	public String getKeystoreProvider() {
		return keystoreProvider;
	}

	public void setKeystoreProvider(String newKeystoreProvider) {
		String oldKeystoreProvider = keystoreProvider;
		keystoreProvider = newKeystoreProvider;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER, oldKeystoreProvider, keystoreProvider));
	}

	public int getKeystoreRefreshInterval() {
		return keystoreRefreshInterval;
	}

	/**
	 * Passing ints selects the int overload of ENotificationImpl, so listeners can read
	 * getOldIntValue and getNewIntValue.
	 */
	public void setKeystoreRefreshInterval(int newKeystoreRefreshInterval) {
		int oldKeystoreRefreshInterval = keystoreRefreshInterval;
		keystoreRefreshInterval = newKeystoreRefreshInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL, oldKeystoreRefreshInterval, keystoreRefreshInterval));
	}

	public String getKeystoreCacheLocation() {
		return keystoreCacheLocation;
	}

	public void setKeystoreCacheLocation(String newKeystoreCacheLocation) {
		String oldKeystoreCacheLocation = keystoreCacheLocation;
		keystoreCacheLocation = newKeystoreCacheLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION, oldKeystoreCacheLocation, keystoreCacheLocation));
	}

	public boolean isHostInternally() {
		return hostInternally;
	}

	/**
	 * Uses the boolean overload of ENotificationImpl in the same way as the int setter.
	 */
	public void setHostInternally(boolean newHostInternally) {
		boolean oldHostInternally = hostInternally;
		hostInternally = newHostInternally;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY, oldHostInternally, hostInternally));
	}

	public String getHostedKeystoreName() {
		return hostedKeystoreName;
	}

	public void setHostedKeystoreName(String newHostedKeystoreName) {
		String oldHostedKeystoreName = hostedKeystoreName;
		hostedKeystoreName = newHostedKeystoreName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME, oldHostedKeystoreName, hostedKeystoreName));
	}

	/**
	 * Reflective read by feature id. Each case calls the typed getter, so a subclass that
	 * overrides a getter also changes what eGet returns; resolve and coreType are only passed
	 * along to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				return getKeystoreURL();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				return getKeystorePassword();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				return getKeystoreType();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				return getKeystoreProvider();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				// The int is autoboxed to an Integer; the hostInternally case below boxes to a
				// Boolean in the same way.
				return getKeystoreRefreshInterval();
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				return getKeystoreCacheLocation();
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				return isHostInternally();
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				return getHostedKeystoreName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write: casts newValue to the feature's type and calls the typed setter, so the
	 * notifications match a direct call.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				setKeystoreURL((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				// Unboxing here means a null value throws NullPointerException and a value of
				// another type throws ClassCastException, both before the field changes.
				setKeystoreRefreshInterval((Integer)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation((String)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally((Boolean)newValue);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName((String)newValue);
				return;
		}
		// Any id not matched above goes to SecurityProviderConfigurationImpl.
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets a feature by calling its setter with the _EDEFAULT constant, so a SET notification is
	 * sent, not an UNSET one.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				// For the URL this stores null, and setKeystoreURL notifies with the old URL and
				// null.
				setKeystoreURL(KEYSTORE_URL_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				setKeystorePassword(KEYSTORE_PASSWORD_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				setKeystoreType(KEYSTORE_TYPE_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				setKeystoreProvider(KEYSTORE_PROVIDER_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				setKeystoreRefreshInterval(KEYSTORE_REFRESH_INTERVAL_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				setKeystoreCacheLocation(KEYSTORE_CACHE_LOCATION_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				setHostInternally(HOST_INTERNALLY_EDEFAULT);
				return;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				setHostedKeystoreName(HOSTED_KEYSTORE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set when its value differs from the default, not when a setter was
	 * called. For example, setKeystoreRefreshInterval(3600000) leaves eIsSet false, while
	 * setHostInternally(true) makes it true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_URL:
				// With a null default this reduces to keystoreURL != null; the equals branch would
				// only run for a non-null default.
				return KEYSTORE_URL_EDEFAULT == null ? keystoreURL != null : !KEYSTORE_URL_EDEFAULT.equals(keystoreURL);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD:
				return KEYSTORE_PASSWORD_EDEFAULT == null ? keystorePassword != null : !KEYSTORE_PASSWORD_EDEFAULT.equals(keystorePassword);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_TYPE:
				return KEYSTORE_TYPE_EDEFAULT == null ? keystoreType != null : !KEYSTORE_TYPE_EDEFAULT.equals(keystoreType);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER:
				return KEYSTORE_PROVIDER_EDEFAULT == null ? keystoreProvider != null : !KEYSTORE_PROVIDER_EDEFAULT.equals(keystoreProvider);
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL:
				return keystoreRefreshInterval != KEYSTORE_REFRESH_INTERVAL_EDEFAULT;
			case KeystorePackage.KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION:
				return KEYSTORE_CACHE_LOCATION_EDEFAULT == null ? keystoreCacheLocation != null : !KEYSTORE_CACHE_LOCATION_EDEFAULT.equals(keystoreCacheLocation);
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOST_INTERNALLY:
				return hostInternally != HOST_INTERNALLY_EDEFAULT;
			case KeystorePackage.KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME:
				return HOSTED_KEYSTORE_NAME_EDEFAULT == null ? hostedKeystoreName != null : !HOSTED_KEYSTORE_NAME_EDEFAULT.equals(hostedKeystoreName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Lists each keystore field after the superclass text; for a proxy only the superclass text is
	 * returned and no field is printed.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (keystoreURL: ");
		result.append(keystoreURL);
		result.append(", keystorePassword: ");
		// A non-null password prints as eight asterisks whatever its length, and null prints as
		// the word null.
		result.append(keystorePassword == null ? null : "********");
		result.append(", keystoreType: ");
		result.append(keystoreType);
		result.append(", keystoreProvider: ");
		result.append(keystoreProvider);
		result.append(", keystoreRefreshInterval: ");
		result.append(keystoreRefreshInterval);
		result.append(", keystoreCacheLocation: ");
		result.append(keystoreCacheLocation);
		result.append(", hostInternally: ");
		result.append(hostInternally);
		result.append(", hostedKeystoreName: ");
		result.append(hostedKeystoreName);
		// Closes the parenthesis opened before keystoreURL; subclasses append their own
		// parenthesised block after this one.
		result.append(')');
		return result.toString();
	}

} //KeystoreConfigurationImpl
