package com.tibco.trinity.identity.trust.impl;

import com.tibco.trinity.identity.trust.TrustConfiguration;
import com.tibco.trinity.identity.trust.TrustPackage;
import com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Trust Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isEnableTrustStoreAccess <em>Enable Trust Store Access</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getSslHostname <em>Ssl Hostname</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isSslVerifyHost <em>Ssl Verify Host</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isWssStrictTimeStamp <em>Wss Strict Time Stamp</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isWssBspCompliant <em>Wss Bsp Compliant</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getWssEncryptionAlgorithm <em>Wss Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getWssKeyEncryptionAlgorithm <em>Wss Key Encryption Algorithm</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isWssEnableSignatureConfirmation <em>Wss Enable Signature Confirmation</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getWssKeyTypeSpecification <em>Wss Key Type Specification</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#isSslExplicitlyTrustAllCAs <em>Ssl Explicitly Trust All CAs</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getKerberosServicePrincipalName <em>Kerberos Service Principal Name</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getWssTimeStampTTL <em>Wss Time Stamp TTL</em>}</li>
 *   <li>{@link com.tibco.trinity.identity.trust.impl.TrustConfigurationImpl#getWssTimeStampFutureTTL <em>Wss Time Stamp Future TTL</em>}</li>
 * </ul>
 * </p>
 */
public class TrustConfigurationImpl extends SecurityProviderConfigurationImpl implements TrustConfiguration {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Example Vendor Inc. 2009"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
	 * @see #isEnableTrustStoreAccess()
	 */
	protected static final boolean ENABLE_TRUST_STORE_ACCESS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isEnableTrustStoreAccess() <em>Enable Trust Store Access</em>}' attribute.
	 * @see #isEnableTrustStoreAccess()
	 */
	protected boolean enableTrustStoreAccess = ENABLE_TRUST_STORE_ACCESS_EDEFAULT;

	/**
	 * The default value of the '{@link #getSslHostname() <em>Ssl Hostname</em>}' attribute.
	 * @see #getSslHostname()
	 */
	protected static final String SSL_HOSTNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSslHostname() <em>Ssl Hostname</em>}' attribute.
	 * @see #getSslHostname()
	 */
	protected String sslHostname = TrustConfigurationImpl.SSL_HOSTNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isSslVerifyHost() <em>Ssl Verify Host</em>}' attribute.
	 * @see #isSslVerifyHost()
	 */
	protected static final boolean SSL_VERIFY_HOST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSslVerifyHost() <em>Ssl Verify Host</em>}' attribute.
	 * @see #isSslVerifyHost()
	 */
	protected boolean sslVerifyHost = SSL_VERIFY_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #isWssStrictTimeStamp() <em>Wss Strict Time Stamp</em>}' attribute.
	 * @see #isWssStrictTimeStamp()
	 */
	protected static final boolean WSS_STRICT_TIME_STAMP_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isWssStrictTimeStamp() <em>Wss Strict Time Stamp</em>}' attribute.
	 * @see #isWssStrictTimeStamp()
	 */
	protected boolean wssStrictTimeStamp = WSS_STRICT_TIME_STAMP_EDEFAULT;

	/**
	 * The default value of the '{@link #isWssBspCompliant() <em>Wss Bsp Compliant</em>}' attribute.
	 * @see #isWssBspCompliant()
	 */
	protected static final boolean WSS_BSP_COMPLIANT_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isWssBspCompliant() <em>Wss Bsp Compliant</em>}' attribute.
	 * @see #isWssBspCompliant()
	 */
	protected boolean wssBspCompliant = WSS_BSP_COMPLIANT_EDEFAULT;

	/**
	 * The default value of the '{@link #getWssEncryptionAlgorithm() <em>Wss Encryption Algorithm</em>}' attribute.
	 * @see #getWssEncryptionAlgorithm()
	 */
	protected static final SymmetricAlgorithm WSS_ENCRYPTION_ALGORITHM_EDEFAULT = SymmetricAlgorithm.AES_128;

	/**
	 * The cached value of the '{@link #getWssEncryptionAlgorithm() <em>Wss Encryption Algorithm</em>}' attribute.
	 * @see #getWssEncryptionAlgorithm()
	 */
	protected SymmetricAlgorithm wssEncryptionAlgorithm = WSS_ENCRYPTION_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getWssKeyEncryptionAlgorithm() <em>Wss Key Encryption Algorithm</em>}' attribute.
	 * @see #getWssKeyEncryptionAlgorithm()
	 */
	protected static final KeyEncryptionAlgorithm WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT = KeyEncryptionAlgorithm.RSA15;

	/**
	 * The cached value of the '{@link #getWssKeyEncryptionAlgorithm() <em>Wss Key Encryption Algorithm</em>}' attribute.
	 * @see #getWssKeyEncryptionAlgorithm()
	 */
	protected KeyEncryptionAlgorithm wssKeyEncryptionAlgorithm = WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #isWssEnableSignatureConfirmation() <em>Wss Enable Signature Confirmation</em>}' attribute.
	 * @see #isWssEnableSignatureConfirmation()
	 */
	protected static final boolean WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isWssEnableSignatureConfirmation() <em>Wss Enable Signature Confirmation</em>}' attribute.
	 * @see #isWssEnableSignatureConfirmation()
	 */
	protected boolean wssEnableSignatureConfirmation = WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWssKeyTypeSpecification() <em>Wss Key Type Specification</em>}' attribute.
	 * @see #getWssKeyTypeSpecification()
	 */
	protected static final KeyTypeAlgorithm WSS_KEY_TYPE_SPECIFICATION_EDEFAULT = KeyTypeAlgorithm.ISSUER_SERIAL;

	/**
	 * The cached value of the '{@link #getWssKeyTypeSpecification() <em>Wss Key Type Specification</em>}' attribute.
	 * @see #getWssKeyTypeSpecification()
	 */
	protected KeyTypeAlgorithm wssKeyTypeSpecification = WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isSslExplicitlyTrustAllCAs() <em>Ssl Explicitly Trust All CAs</em>}' attribute.
	 * @see #isSslExplicitlyTrustAllCAs()
	 */
	protected static final boolean SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSslExplicitlyTrustAllCAs() <em>Ssl Explicitly Trust All CAs</em>}' attribute.
	 * @see #isSslExplicitlyTrustAllCAs()
	 */
	protected boolean sslExplicitlyTrustAllCAs = SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getKerberosServicePrincipalName() <em>Kerberos Service Principal Name</em>}' attribute.
	 * @see #getKerberosServicePrincipalName()
	 */
	protected static final String KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKerberosServicePrincipalName() <em>Kerberos Service Principal Name</em>}' attribute.
	 * @see #getKerberosServicePrincipalName()
	 */
	protected String kerberosServicePrincipalName = TrustConfigurationImpl.KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWssTimeStampTTL() <em>Wss Time Stamp TTL</em>}' attribute.
	 * @see #getWssTimeStampTTL()
	 */
	protected static final Integer WSS_TIME_STAMP_TTL_EDEFAULT = new Integer(300);

	/**
	 * The cached value of the '{@link #getWssTimeStampTTL() <em>Wss Time Stamp TTL</em>}' attribute.
	 * @see #getWssTimeStampTTL()
	 */
	protected Integer wssTimeStampTTL = TrustConfigurationImpl.WSS_TIME_STAMP_TTL_EDEFAULT;

	/**
	 * The default value of the '{@link #getWssTimeStampFutureTTL() <em>Wss Time Stamp Future TTL</em>}' attribute.
	 * @see #getWssTimeStampFutureTTL()
	 */
	protected static final Integer WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT = new Integer(300);

	/**
	 * The cached value of the '{@link #getWssTimeStampFutureTTL() <em>Wss Time Stamp Future TTL</em>}' attribute.
	 * @see #getWssTimeStampFutureTTL()
	 */
	protected Integer wssTimeStampFutureTTL = TrustConfigurationImpl.WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT;

	/**
	 * Protected, so instances come from TrustFactoryImpl.createTrustConfiguration(); every
	 * attribute starts at its EDEFAULT through the field initializers.
	 */
	protected TrustConfigurationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reflective access is resolved against this class, so the feature IDs 1 to 13 used below
		// must match its feature order.
		return TrustPackage.Literals.TRUST_CONFIGURATION;
	}

	public boolean isEnableTrustStoreAccess() {
		return enableTrustStoreAccess;
	}

	/**
	 * Every setter reads the old value first so the notification carries old and new. A
	 * notification is built only when eNotificationRequired() is true, and it is sent even when
	 * the value did not change.
	 */
	public void setEnableTrustStoreAccess(boolean newEnableTrustStoreAccess) {
		boolean oldEnableTrustStoreAccess = enableTrustStoreAccess;
		enableTrustStoreAccess = newEnableTrustStoreAccess;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEnableTrustStoreAccess, enableTrustStoreAccess));
	}

	public String getSslHostname() {
		return sslHostname;
	}

	/**
	 * Null is stored as given; it is also the default, so null reads as unset.
	 */
	public void setSslHostname(String newSslHostname) {
		String oldSslHostname = sslHostname;
		sslHostname = newSslHostname;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSslHostname, sslHostname));
	}

	public boolean isSslVerifyHost() {
		return sslVerifyHost;
	}

	public void setSslVerifyHost(boolean newSslVerifyHost) {
		boolean oldSslVerifyHost = sslVerifyHost;
		sslVerifyHost = newSslVerifyHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSslVerifyHost, sslVerifyHost));
	}

	public boolean isWssStrictTimeStamp() {
		return wssStrictTimeStamp;
	}

	public void setWssStrictTimeStamp(boolean newWssStrictTimeStamp) {
		boolean oldWssStrictTimeStamp = wssStrictTimeStamp;
		wssStrictTimeStamp = newWssStrictTimeStamp;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWssStrictTimeStamp, wssStrictTimeStamp));
	}

	public boolean isWssBspCompliant() {
		return wssBspCompliant;
	}

	public void setWssBspCompliant(boolean newWssBspCompliant) {
		boolean oldWssBspCompliant = wssBspCompliant;
		wssBspCompliant = newWssBspCompliant;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldWssBspCompliant, wssBspCompliant));
	}

	public SymmetricAlgorithm getWssEncryptionAlgorithm() {
		return wssEncryptionAlgorithm;
	}

	/**
	 * A null argument stores AES_128, so this field is never null and eIsSet can compare it by
	 * identity.
	 */
	public void setWssEncryptionAlgorithm(SymmetricAlgorithm newWssEncryptionAlgorithm) {
		SymmetricAlgorithm oldWssEncryptionAlgorithm = wssEncryptionAlgorithm;
		wssEncryptionAlgorithm = newWssEncryptionAlgorithm == null ? WSS_ENCRYPTION_ALGORITHM_EDEFAULT : newWssEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldWssEncryptionAlgorithm, wssEncryptionAlgorithm));
	}

	public KeyEncryptionAlgorithm getWssKeyEncryptionAlgorithm() {
		return wssKeyEncryptionAlgorithm;
	}

	/**
	 * A null argument stores RSA15, so this field is never null.
	 */
	public void setWssKeyEncryptionAlgorithm(KeyEncryptionAlgorithm newWssKeyEncryptionAlgorithm) {
		KeyEncryptionAlgorithm oldWssKeyEncryptionAlgorithm = wssKeyEncryptionAlgorithm;
		wssKeyEncryptionAlgorithm = newWssKeyEncryptionAlgorithm == null ? WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT : newWssKeyEncryptionAlgorithm;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldWssKeyEncryptionAlgorithm, wssKeyEncryptionAlgorithm));
	}

	public boolean isWssEnableSignatureConfirmation() {
		return wssEnableSignatureConfirmation;
	}

	public void setWssEnableSignatureConfirmation(boolean newWssEnableSignatureConfirmation) {
		boolean oldWssEnableSignatureConfirmation = wssEnableSignatureConfirmation;
		wssEnableSignatureConfirmation = newWssEnableSignatureConfirmation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldWssEnableSignatureConfirmation, wssEnableSignatureConfirmation));
	}

	public KeyTypeAlgorithm getWssKeyTypeSpecification() {
		return wssKeyTypeSpecification;
	}

	/**
	 * A null argument stores ISSUER_SERIAL, so this field is never null.
	 */
	public void setWssKeyTypeSpecification(KeyTypeAlgorithm newWssKeyTypeSpecification) {
		KeyTypeAlgorithm oldWssKeyTypeSpecification = wssKeyTypeSpecification;
		wssKeyTypeSpecification = newWssKeyTypeSpecification == null ? WSS_KEY_TYPE_SPECIFICATION_EDEFAULT : newWssKeyTypeSpecification;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldWssKeyTypeSpecification, wssKeyTypeSpecification));
	}

	public boolean isSslExplicitlyTrustAllCAs() {
		return sslExplicitlyTrustAllCAs;
	}

	public void setSslExplicitlyTrustAllCAs(boolean newSslExplicitlyTrustAllCAs) {
		boolean oldSslExplicitlyTrustAllCAs = sslExplicitlyTrustAllCAs;
		sslExplicitlyTrustAllCAs = newSslExplicitlyTrustAllCAs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldSslExplicitlyTrustAllCAs, sslExplicitlyTrustAllCAs));
	}

	public String getKerberosServicePrincipalName() {
		return kerberosServicePrincipalName;
	}

	/**
	 * Null is stored as given; it is also the default, so null reads as unset.
	 */
	public void setKerberosServicePrincipalName(String newKerberosServicePrincipalName) {
		String oldKerberosServicePrincipalName = kerberosServicePrincipalName;
		kerberosServicePrincipalName = newKerberosServicePrincipalName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldKerberosServicePrincipalName, kerberosServicePrincipalName));
	}

	public Integer getWssTimeStampTTL() {
		return wssTimeStampTTL;
	}

	/**
	 * Null is stored, unlike in the enum setters. The default is 300, so after a null store
	 * eIsSet(12) is true and the getter returns null to callers that may expect a number.
	 */
	public void setWssTimeStampTTL(Integer newWssTimeStampTTL) {
		Integer oldWssTimeStampTTL = wssTimeStampTTL;
		wssTimeStampTTL = newWssTimeStampTTL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldWssTimeStampTTL, wssTimeStampTTL));
	}

	public Integer getWssTimeStampFutureTTL() {
		return wssTimeStampFutureTTL;
	}

	/**
	 * Same null rule as setWssTimeStampTTL: a null store counts as set, and the getter then
	 * returns null.
	 */
	public void setWssTimeStampFutureTTL(Integer newWssTimeStampFutureTTL) {
		Integer oldWssTimeStampFutureTTL = wssTimeStampFutureTTL;
		wssTimeStampFutureTTL = newWssTimeStampFutureTTL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldWssTimeStampFutureTTL, wssTimeStampFutureTTL));
	}

	/**
	 * Boolean attributes are autoboxed. The resolve and coreType flags have no effect on these
	 * attributes. Any ID outside 1 to 13 goes to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return isEnableTrustStoreAccess();
			case 2:
				return getSslHostname();
			case 3:
				return isSslVerifyHost();
			case 4:
				return isWssStrictTimeStamp();
			case 5:
				return isWssBspCompliant();
			case 6:
				return getWssEncryptionAlgorithm();
			case 7:
				return getWssKeyEncryptionAlgorithm();
			case 8:
				return isWssEnableSignatureConfirmation();
			case 9:
				return getWssKeyTypeSpecification();
			case 10:
				return isSslExplicitlyTrustAllCAs();
			case 11:
				return getKerberosServicePrincipalName();
			case 12:
				return getWssTimeStampTTL();
			case 13:
				return getWssTimeStampFutureTTL();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts require the matching wrapper or enum type, or a ClassCastException is thrown. A
	 * null for a Boolean feature throws a NullPointerException on unboxing. A null for an enum
	 * feature stores its default, and a null for a String or Integer feature is stored as null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setEnableTrustStoreAccess((Boolean)newValue);
				return;
			case 2:
				setSslHostname((String)newValue);
				return;
			case 3:
				setSslVerifyHost((Boolean)newValue);
				return;
			case 4:
				setWssStrictTimeStamp((Boolean)newValue);
				return;
			case 5:
				setWssBspCompliant((Boolean)newValue);
				return;
			case 6:
				setWssEncryptionAlgorithm((SymmetricAlgorithm)newValue);
				return;
			case 7:
				setWssKeyEncryptionAlgorithm((KeyEncryptionAlgorithm)newValue);
				return;
			case 8:
				setWssEnableSignatureConfirmation((Boolean)newValue);
				return;
			case 9:
				setWssKeyTypeSpecification((KeyTypeAlgorithm)newValue);
				return;
			case 10:
				setSslExplicitlyTrustAllCAs((Boolean)newValue);
				return;
			case 11:
				setKerberosServicePrincipalName((String)newValue);
				return;
			case 12:
				setWssTimeStampTTL((Integer)newValue);
				return;
			case 13:
				setWssTimeStampFutureTTL((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners are notified just as for an explicit set.
	 * Each attribute then equals its EDEFAULT, so eIsSet returns false for it.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setEnableTrustStoreAccess(ENABLE_TRUST_STORE_ACCESS_EDEFAULT);
				return;
			case 2:
				setSslHostname(SSL_HOSTNAME_EDEFAULT);
				return;
			case 3:
				setSslVerifyHost(SSL_VERIFY_HOST_EDEFAULT);
				return;
			case 4:
				setWssStrictTimeStamp(WSS_STRICT_TIME_STAMP_EDEFAULT);
				return;
			case 5:
				setWssBspCompliant(WSS_BSP_COMPLIANT_EDEFAULT);
				return;
			case 6:
				setWssEncryptionAlgorithm(WSS_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case 7:
				setWssKeyEncryptionAlgorithm(WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT);
				return;
			case 8:
				setWssEnableSignatureConfirmation(WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT);
				return;
			case 9:
				setWssKeyTypeSpecification(WSS_KEY_TYPE_SPECIFICATION_EDEFAULT);
				return;
			case 10:
				setSslExplicitlyTrustAllCAs(SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT);
				return;
			case 11:
				setKerberosServicePrincipalName(KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT);
				return;
			case 12:
				setWssTimeStampTTL(WSS_TIME_STAMP_TTL_EDEFAULT);
				return;
			case 13:
				setWssTimeStampFutureTTL(WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * An attribute counts as set only when it differs from its default. Explicitly setting a value
	 * equal to the default, such as true for enableTrustStoreAccess, reads as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return enableTrustStoreAccess != ENABLE_TRUST_STORE_ACCESS_EDEFAULT;
			case 2:
				// The default is null, so any non-null hostname counts as set.
				return SSL_HOSTNAME_EDEFAULT == null ? sslHostname != null : !SSL_HOSTNAME_EDEFAULT.equals(sslHostname);
			case 3:
				return sslVerifyHost != SSL_VERIFY_HOST_EDEFAULT;
			case 4:
				return wssStrictTimeStamp != WSS_STRICT_TIME_STAMP_EDEFAULT;
			case 5:
				return wssBspCompliant != WSS_BSP_COMPLIANT_EDEFAULT;
			case 6:
				// Identity comparison is enough because the setter never stores null and each enum
				// literal is a single instance.
				return wssEncryptionAlgorithm != WSS_ENCRYPTION_ALGORITHM_EDEFAULT;
			case 7:
				return wssKeyEncryptionAlgorithm != WSS_KEY_ENCRYPTION_ALGORITHM_EDEFAULT;
			case 8:
				return wssEnableSignatureConfirmation != WSS_ENABLE_SIGNATURE_CONFIRMATION_EDEFAULT;
			case 9:
				return wssKeyTypeSpecification != WSS_KEY_TYPE_SPECIFICATION_EDEFAULT;
			case 10:
				return sslExplicitlyTrustAllCAs != SSL_EXPLICITLY_TRUST_ALL_CAS_EDEFAULT;
			case 11:
				// The default is null, so any non-null principal name counts as set.
				return KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT == null ? kerberosServicePrincipalName != null : !KERBEROS_SERVICE_PRINCIPAL_NAME_EDEFAULT.equals(kerberosServicePrincipalName);
			case 12:
				// equals(), not ==, because the default is its own boxed instance. For example,
				// setting Integer.valueOf(300) reads as unset, while null or 600 reads as set.
				return WSS_TIME_STAMP_TTL_EDEFAULT == null ? wssTimeStampTTL != null : !WSS_TIME_STAMP_TTL_EDEFAULT.equals(wssTimeStampTTL);
			case 13:
				// Same rule as the TTL above: 300 by value is unset, and null or any other number
				// is set.
				return WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT == null ? wssTimeStampFutureTTL != null : !WSS_TIME_STAMP_FUTURE_TTL_EDEFAULT.equals(wssTimeStampFutureTTL);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy prints only the superclass form, since its attribute values have not been loaded.
	 * Otherwise the superclass text comes first and this class's attributes follow in parentheses.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enableTrustStoreAccess: "); //$NON-NLS-1$
		result.append(enableTrustStoreAccess);
		result.append(", sslHostname: "); //$NON-NLS-1$
		result.append(sslHostname);
		result.append(", sslVerifyHost: "); //$NON-NLS-1$
		result.append(sslVerifyHost);
		result.append(", wssStrictTimeStamp: "); //$NON-NLS-1$
		result.append(wssStrictTimeStamp);
		result.append(", wssBspCompliant: "); //$NON-NLS-1$
		result.append(wssBspCompliant);
		result.append(", wssEncryptionAlgorithm: "); //$NON-NLS-1$
		result.append(wssEncryptionAlgorithm);
		result.append(", wssKeyEncryptionAlgorithm: "); //$NON-NLS-1$
		result.append(wssKeyEncryptionAlgorithm);
		result.append(", wssEnableSignatureConfirmation: "); //$NON-NLS-1$
		result.append(wssEnableSignatureConfirmation);
		result.append(", wssKeyTypeSpecification: "); //$NON-NLS-1$
		result.append(wssKeyTypeSpecification);
		result.append(", sslExplicitlyTrustAllCAs: "); //$NON-NLS-1$
		result.append(sslExplicitlyTrustAllCAs);
		result.append(", kerberosServicePrincipalName: "); //$NON-NLS-1$
		result.append(kerberosServicePrincipalName);
		result.append(", wssTimeStampTTL: "); //$NON-NLS-1$
		result.append(wssTimeStampTTL);
		result.append(", wssTimeStampFutureTTL: "); //$NON-NLS-1$
		result.append(wssTimeStampFutureTTL);
		result.append(')');
		return result.toString();
	}

}
