/*
 * Holds four SSL settings for a security provider model object: a provider string, a protocol
 * string, a cipher-strength enum and an explicit cipher list. Each setter stores the value and,
 * while notification is required, emits a SET notification with its feature ID and the old and new
 * values. The reflective methods translate feature IDs 2 to 5 into those getters, setters and
 * defaults, and hand every other ID to SecurityProviderImpl. A feature counts as set only when it
 * differs from its default.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.trinity.securityprovider.SSLCipherStrength;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The IDs 2 to 5 used in the notifications must match the cases in eGet, eSet, eUnset and eIsSet.
 */
public class IdentitySecurityProviderImpl extends SecurityProviderImpl implements IdentitySecurityProvider {
    /**
	 * The default value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
	 * 
	 * @see #getSslProvider()
	 */
    protected static final String SSL_PROVIDER_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSslProvider() <em>Ssl Provider</em>}' attribute.
	 * 
	 * @see #getSslProvider()
	 */
    protected String sslProvider = SSL_PROVIDER_EDEFAULT;

    /**
	 * The default value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
	 * 
	 * @see #getSslProtocol()
	 */
    protected static final String SSL_PROTOCOL_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSslProtocol() <em>Ssl Protocol</em>}' attribute.
	 * 
	 * @see #getSslProtocol()
	 */
    protected String sslProtocol = SSL_PROTOCOL_EDEFAULT;

    /**
	 * The default value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
	 * 
	 * @see #getSslCipherStrength()
	 */
    protected static final SSLCipherStrength SSL_CIPHER_STRENGTH_EDEFAULT = SSLCipherStrength.NO_EXPORTABLE_CIPHERS;

    /**
	 * The cached value of the '{@link #getSslCipherStrength() <em>Ssl Cipher Strength</em>}' attribute.
	 * 
	 * @see #getSslCipherStrength()
	 */
    protected SSLCipherStrength sslCipherStrength = SSL_CIPHER_STRENGTH_EDEFAULT;

    /**
	 * The default value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
	 * 
	 * @see #getSslExplicitCiphers()
	 */
    protected static final String SSL_EXPLICIT_CIPHERS_EDEFAULT = null;

    /**
	 * The cached value of the '{@link #getSslExplicitCiphers() <em>Ssl Explicit Ciphers</em>}' attribute.
	 * 
	 * @see #getSslExplicitCiphers()
	 */
    protected String sslExplicitCiphers = SSL_EXPLICIT_CIPHERS_EDEFAULT;

    protected IdentitySecurityProviderImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.IDENTITY_SECURITY_PROVIDER;
    }

    public String getSslProvider() {
        return sslProvider;
    }

    /**
     * The old value is read before assignment so the notification can carry it, and an unchanged
     * value still produces a notification.
     */
    public void setSslProvider(String newSslProvider) {
        String oldSslProvider = sslProvider;
        sslProvider = newSslProvider;
        // The notification is skipped when no adapter is listening or delivery is disabled.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSslProvider, sslProvider));
    }

    public String getSslProtocol() {
        return sslProtocol;
    }

    public void setSslProtocol(String newSslProtocol) {
        String oldSslProtocol = sslProtocol;
        sslProtocol = newSslProtocol;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSslProtocol, sslProtocol));
    }

    public SSLCipherStrength getSslCipherStrength() {
        return sslCipherStrength;
    }

    /**
     * This is the only setter here that rejects null, so the field is never null and
     * getSslCipherStrength never returns null.
     */
    public void setSslCipherStrength(SSLCipherStrength newSslCipherStrength) {
        SSLCipherStrength oldSslCipherStrength = sslCipherStrength;
        // Null maps to the default, so setSslCipherStrength(null) after another strength notifies
        // that strength as old value and NO_EXPORTABLE_CIPHERS as new, and leaves eIsSet(4) false.
        sslCipherStrength = newSslCipherStrength == null ? SSL_CIPHER_STRENGTH_EDEFAULT : newSslCipherStrength;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSslCipherStrength, sslCipherStrength));
    }

    public String getSslExplicitCiphers() {
        return sslExplicitCiphers;
    }

    public void setSslExplicitCiphers(String newSslExplicitCiphers) {
        String oldSslExplicitCiphers = sslExplicitCiphers;
        sslExplicitCiphers = newSslExplicitCiphers;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSslExplicitCiphers, sslExplicitCiphers));
    }

    /**
     * IDs outside 2 to 5 fall through to the superclass, which also receives resolve and coreType.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                return getSslProvider();
            case 3:
                return getSslProtocol();
            case 4:
                return getSslCipherStrength();
            case 5:
                return getSslExplicitCiphers();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                setSslProvider((String)newValue);
                return;
            case 3:
                setSslProtocol((String)newValue);
                return;
            // A value that is not an SSLCipherStrength throws ClassCastException, while null
            // passes the cast and is replaced by the default in the setter.
            case 4:
                setSslCipherStrength((SSLCipherStrength)newValue);
                return;
            case 5:
                setSslExplicitCiphers((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Defaults are restored through the setters, so listeners receive a notification, and
     * unsetting feature 4 yields NO_EXPORTABLE_CIPHERS rather than null.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                setSslProvider(SSL_PROVIDER_EDEFAULT);
                return;
            case 3:
                setSslProtocol(SSL_PROTOCOL_EDEFAULT);
                return;
            case 4:
                setSslCipherStrength(SSL_CIPHER_STRENGTH_EDEFAULT);
                return;
            case 5:
                setSslExplicitCiphers(SSL_EXPLICIT_CIPHERS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                // With a null default this reduces to a non-null check, and the same holds for
                // features 3 and 5.
                return SSL_PROVIDER_EDEFAULT == null ? sslProvider != null : !SSL_PROVIDER_EDEFAULT.equals(sslProvider);
            case 3:
                return SSL_PROTOCOL_EDEFAULT == null ? sslProtocol != null : !SSL_PROTOCOL_EDEFAULT.equals(sslProtocol);
            case 4:
                // Enum constants are single instances, so reference comparison is enough here.
                return sslCipherStrength != SSL_CIPHER_STRENGTH_EDEFAULT;
            case 5:
                return SSL_EXPLICIT_CIPHERS_EDEFAULT == null ? sslExplicitCiphers != null : !SSL_EXPLICIT_CIPHERS_EDEFAULT.equals(sslExplicitCiphers);
        }
        return super.eIsSet(featureID);
    }

    /**
     * The four values follow the superclass text in declaration order, and null strings print as
     * "null".
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (sslProvider: ");
        result.append(sslProvider);
        result.append(", sslProtocol: ");
        result.append(sslProtocol);
        result.append(", sslCipherStrength: ");
        result.append(sslCipherStrength);
        result.append(", sslExplicitCiphers: ");
        result.append(sslExplicitCiphers);
        result.append(')');
        return result.toString();
    }

}
