/*
 * Holds Kerberos login and krb5 settings as an EMF model object, adding twenty-six attributes to
 * the inherited security-provider settings. Each attribute has a protected field that starts from
 * a static default constant, a getter, and a setter. The setter stores the value and then, if
 * eNotificationRequired is true, sends an EMF SET notification with the old and new value. The
 * reflective methods eGet, eSet, eUnset and eIsSet route integer feature ids 1 to 26 to those
 * accessors and defaults, and pass any other id to the superclass. Only the login module default
 * is computed at class load, from the JVM vendor property; all other defaults are literals.
 */
package com.tibco.trinity.authn.kerberos.impl;

import com.tibco.trinity.authn.kerberos.KerberosConfiguration;
import com.tibco.trinity.authn.kerberos.KerberosPackage;
import com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import java.security.AccessController;
import java.security.PrivilegedAction;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Extends the security-provider configuration, so eGet, eSet, eUnset, eIsSet and toString each
 * fall back to the superclass for the feature ids and text that it owns.
 */
public class KerberosConfigurationImpl extends SecurityProviderConfigurationImpl
        implements KerberosConfiguration {

    public static final String copyright = "Example Corp. 2009";

    /**
     * Each attribute pairs a static *_EDEFAULT constant with an instance field that starts at that
     * value. eUnset writes the constant back and eIsSet compares the field against it, so changing
     * a constant changes both the initial value and what counts as unset.
     */
    protected static final String REALM_EDEFAULT = null;
    protected String realm = REALM_EDEFAULT;
    protected static final String KDC_EDEFAULT = null;
    protected String kdc = KDC_EDEFAULT;
    protected static final boolean USE_KEY_TAB_EDEFAULT = false;
    protected boolean useKeyTab = USE_KEY_TAB_EDEFAULT;
    protected static final String KEY_TAB_EDEFAULT = null;
    protected String keyTab = KEY_TAB_EDEFAULT;
    /**
     * Computed once, during class initialisation, by getDefaultLM. If that lookup throws, this
     * default becomes the empty string, and eUnset(5) and eIsSet(5) then use that empty string.
     */
    protected static final String LOGIN_MODULE_CLASS_EDEFAULT = getDefaultLM();
    protected String loginModuleClass = LOGIN_MODULE_CLASS_EDEFAULT;
    protected static final boolean STORE_KEY_EDEFAULT = true;
    protected boolean storeKey = STORE_KEY_EDEFAULT;
    protected static final boolean USE_TICKET_CACHE_EDEFAULT = false;
    protected boolean useTicketCache = USE_TICKET_CACHE_EDEFAULT;
    protected static final String TICKET_CACHE_EDEFAULT = null;
    protected String ticketCache = TICKET_CACHE_EDEFAULT;
    protected static final boolean REFRESH_KRB5_CONFIG_EDEFAULT = true;
    protected boolean refreshKrb5Config = REFRESH_KRB5_CONFIG_EDEFAULT;
    protected static final boolean RENEW_TGT_EDEFAULT = false;
    protected boolean renewTGT = RENEW_TGT_EDEFAULT;
    /**
     * Unlike the other string attributes, principal defaults to the empty string rather than null,
     * so storing null here makes eIsSet(11) report true.
     */
    protected static final String PRINCIPAL_EDEFAULT = "";
    protected String principal = PRINCIPAL_EDEFAULT;
    /**
     * The three encryption-type defaults hold the same space-separated list but are independent
     * fields. eIsSet compares them by exact string equality, so the same names in another order or
     * with other spacing count as set.
     */
    protected static final String TGS_ENCRYPTION_TYPES_EDEFAULT = "aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1";
    protected String tgsEncryptionTypes = TGS_ENCRYPTION_TYPES_EDEFAULT;
    protected static final String TKT_ENCRYPTION_TYPES_EDEFAULT = "aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1";
    protected String tktEncryptionTypes = TKT_ENCRYPTION_TYPES_EDEFAULT;
    protected static final String PERMITTED_ENCRYPTIONTYPES_EDEFAULT = "aes128-cts-hmac-sha1-96 aes128-cts des3-cbc-sha1";
    protected String permittedEncryptiontypes = PERMITTED_ENCRYPTIONTYPES_EDEFAULT;
    /**
     * The integer defaults are plain literals, and none of the int setters checks a range, so zero
     * or negative values are stored and notified as given.
     */
    protected static final int CLOCKSKEW_EDEFAULT = 300;
    protected int clockskew = CLOCKSKEW_EDEFAULT;
    protected static final boolean DNS_LOOKUP_KDC_EDEFAULT = true;
    protected boolean dnsLookupKdc = DNS_LOOKUP_KDC_EDEFAULT;
    protected static final boolean DNS_LOOKUP_REALM_EDEFAULT = false;
    protected boolean dnsLookupRealm = DNS_LOOKUP_REALM_EDEFAULT;
    protected static final int RENEW_LIFE_TIME_EDEFAULT = 0;
    protected int renewLifeTime = RENEW_LIFE_TIME_EDEFAULT;
    protected static final boolean NO_ADDRESSES_EDEFAULT = true;
    protected boolean noAddresses = NO_ADDRESSES_EDEFAULT;
    protected static final boolean FORWARDABLE_EDEFAULT = false;
    protected boolean forwardable = FORWARDABLE_EDEFAULT;
    protected static final boolean PROXIABLE_EDEFAULT = false;
    protected boolean proxiable = PROXIABLE_EDEFAULT;
    /**
     * The field starts at USE_DEFAULT, and its setter maps null back to this constant, so the
     * setter never leaves the field null.
     */
    protected static final Krb5ConfFileLocationOption KRB5_CONF_FILE_LOCATION_OPTION_EDEFAULT = Krb5ConfFileLocationOption.USE_DEFAULT;
    protected Krb5ConfFileLocationOption krb5ConfFileLocationOption = KRB5_CONF_FILE_LOCATION_OPTION_EDEFAULT;
    protected static final String KRB5_CONF_FILE_LOCATION_EDEFAULT = null;
    protected String krb5ConfFileLocation = KRB5_CONF_FILE_LOCATION_EDEFAULT;
    protected static final String AUTO_GENERATED_KRB5_CONF_FILE_LOCATION_EDEFAULT = null;
    protected String autoGeneratedKrb5ConfFileLocation = AUTO_GENERATED_KRB5_CONF_FILE_LOCATION_EDEFAULT;
    protected static final int TICKET_LIFE_TIME_EDEFAULT = 24;
    protected int ticketLifeTime = TICKET_LIFE_TIME_EDEFAULT;
    protected static final String DEFAULT_DOMAIN_EDEFAULT = null;
    protected String defaultDomain = DEFAULT_DOMAIN_EDEFAULT;

    /**
     * Protected, so only this package and subclasses can construct it; after super() returns, the
     * field initialisers give every attribute its default.
     */
    protected KerberosConfigurationImpl() {
        super();
    }

    /**
     * Builds the fully qualified login module class name from the java.vendor system property,
     * using the literal fallback when the property is missing. The property is read inside
     * doPrivileged, so the read runs with this class's own permissions rather than those of
     * callers further up the stack. Only two results are possible on success, or the empty string
     * on failure.
     */
    private static String getDefaultLM() {
        try {
            String vendor = AccessController.doPrivileged(new PrivilegedAction<String>() {
                @Override
                public String run() {
                    return System.getProperty("java.vendor", "Oracle");
                }
            });
            // Upper-casing makes the vendor match case-insensitive. For example, a vendor string
            // without the checked token yields com.sun.security.auth.module.Krb5LoginModule, and
            // one containing it yields the same class under com.ibm.
            return new StringBuilder("com.").append(vendor.toUpperCase().contains("IBM")?"ibm":"sun").append(".security.auth.module.Krb5LoginModule").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Gives EMF the package's metaclass literal for this type, which EMF uses as the object's
     * static class.
     */
    @Override
    protected EClass eStaticClass() {
        return KerberosPackage.Literals.KERBEROS_CONFIGURATION;
    }

    @Override
    public String getRealm() {
        return realm;
    }

    /**
     * Stores the value, then notifies listeners only if eNotificationRequired is true. The SET
     * notification carries feature id 1 and is sent even when the new value equals the old one,
     * because there is no change check.
     */
    @Override
    public void setRealm(String newRealm) {
        // The old value is captured before the assignment so the notification can report both
        // values.
        String oldRealm = realm;
        realm = newRealm;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldRealm, realm));
    }

    @Override
    public String getKDC() {
        return kdc;
    }

    /**
     * Feature id 2 in this notification matches case 2 in eGet, eSet, eUnset and eIsSet, which all
     * route to this setter and the kdc field; the ids must stay aligned across all five places.
     */
    @Override
    public void setKDC(String newKDC) {
        String oldKDC = kdc;
        kdc = newKDC;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldKDC, kdc));
    }

    @Override
    public boolean isUseKeyTab() {
        return useKeyTab;
    }

    /**
     * Takes a primitive, so eSet reaches it by unboxing a Boolean. A null value for feature 3
     * throws NullPointerException in eSet before this method runs.
     */
    @Override
    public void setUseKeyTab(boolean newUseKeyTab) {
        boolean oldUseKeyTab = useKeyTab;
        useKeyTab = newUseKeyTab;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUseKeyTab, useKeyTab));
    }

    @Override
    public String getKeyTab() {
        return keyTab;
    }

    /**
     * Accepts null and stores it as given. With the null default, eIsSet(4) treats null as unset
     * and any non-null string, even an empty one, as set.
     */
    @Override
    public void setKeyTab(String newKeyTab) {
        String oldKeyTab = keyTab;
        keyTab = newKeyTab;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldKeyTab, keyTab));
    }

    @Override
    public String getLoginModuleClass() {
        return loginModuleClass;
    }

    /**
     * Replaces the vendor-based default. eUnset(5) restores the value computed at class load and
     * does not repeat the vendor lookup.
     */
    @Override
    public void setLoginModuleClass(String newLoginModuleClass) {
        String oldLoginModuleClass = loginModuleClass;
        loginModuleClass = newLoginModuleClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldLoginModuleClass, loginModuleClass));
    }

    @Override
    public boolean isStoreKey() {
        return storeKey;
    }

    /**
     * This flag defaults to true, so eUnset(6) sets it back to true, and eIsSet(6) reports true
     * only after it has been set to false.
     */
    @Override
    public void setStoreKey(boolean newStoreKey) {
        boolean oldStoreKey = storeKey;
        storeKey = newStoreKey;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldStoreKey, storeKey));
    }

    @Override
    public boolean isUseTicketCache() {
        return useTicketCache;
    }

    @Override
    public void setUseTicketCache(boolean newUseTicketCache) {
        boolean oldUseTicketCache = useTicketCache;
        useTicketCache = newUseTicketCache;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUseTicketCache, useTicketCache));
    }

    @Override
    public String getTicketCache() {
        return ticketCache;
    }

    /**
     * Any string, including null or empty, is stored unchanged and notified with feature id 8.
     */
    @Override
    public void setTicketCache(String newTicketCache) {
        String oldTicketCache = ticketCache;
        ticketCache = newTicketCache;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldTicketCache, ticketCache));
    }

    @Override
    public boolean isRefreshKrb5Config() {
        return refreshKrb5Config;
    }

    /**
     * Defaults to true, like storeKey, so clearing it through eUnset(9) turns it back on.
     */
    @Override
    public void setRefreshKrb5Config(boolean newRefreshKrb5Config) {
        boolean oldRefreshKrb5Config = refreshKrb5Config;
        refreshKrb5Config = newRefreshKrb5Config;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRefreshKrb5Config, refreshKrb5Config));
    }

    @Override
    public boolean isRenewTGT() {
        return renewTGT;
    }

    @Override
    public void setRenewTGT(boolean newRenewTGT) {
        boolean oldRenewTGT = renewTGT;
        renewTGT = newRenewTGT;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRenewTGT, renewTGT));
    }

    @Override
    public String getPrincipal() {
        return principal;
    }

    /**
     * Null is accepted and stored. Because the default is the empty string, null and empty are
     * distinct states for eIsSet(11), and eUnset(11) restores the empty string.
     */
    @Override
    public void setPrincipal(String newPrincipal) {
        String oldPrincipal = principal;
        principal = newPrincipal;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPrincipal, principal));
    }

    @Override
    public String getTgsEncryptionTypes() {
        return tgsEncryptionTypes;
    }

    /**
     * The value is kept as one string; nothing here splits it or checks the names it contains.
     */
    @Override
    public void setTgsEncryptionTypes(String newTgsEncryptionTypes) {
        String oldTgsEncryptionTypes = tgsEncryptionTypes;
        tgsEncryptionTypes = newTgsEncryptionTypes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTgsEncryptionTypes, tgsEncryptionTypes));
    }

    @Override
    public String getTktEncryptionTypes() {
        return tktEncryptionTypes;
    }

    @Override
    public void setTktEncryptionTypes(String newTktEncryptionTypes) {
        String oldTktEncryptionTypes = tktEncryptionTypes;
        tktEncryptionTypes = newTktEncryptionTypes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldTktEncryptionTypes, tktEncryptionTypes));
    }

    @Override
    public String getPermittedEncryptiontypes() {
        return permittedEncryptiontypes;
    }

    @Override
    public void setPermittedEncryptiontypes(String newPermittedEncryptiontypes) {
        String oldPermittedEncryptiontypes = permittedEncryptiontypes;
        permittedEncryptiontypes = newPermittedEncryptiontypes;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPermittedEncryptiontypes, permittedEncryptiontypes));
    }

    @Override
    public int getClockskew() {
        return clockskew;
    }

    /**
     * Applies no range check, so any int, including negative, is stored and notified with feature
     * id 15.
     */
    @Override
    public void setClockskew(int newClockskew) {
        int oldClockskew = clockskew;
        clockskew = newClockskew;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldClockskew, clockskew));
    }

    @Override
    public boolean isDnsLookupKdc() {
        return dnsLookupKdc;
    }

    @Override
    public void setDnsLookupKdc(boolean newDnsLookupKdc) {
        boolean oldDnsLookupKdc = dnsLookupKdc;
        dnsLookupKdc = newDnsLookupKdc;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldDnsLookupKdc, dnsLookupKdc));
    }

    @Override
    public boolean isDnsLookupRealm() {
        return dnsLookupRealm;
    }

    @Override
    public void setDnsLookupRealm(boolean newDnsLookupRealm) {
        boolean oldDnsLookupRealm = dnsLookupRealm;
        dnsLookupRealm = newDnsLookupRealm;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldDnsLookupRealm, dnsLookupRealm));
    }

    @Override
    public int getRenewLifeTime() {
        return renewLifeTime;
    }

    /**
     * The default is 0, so eIsSet(18) reports true for any other value, including negatives.
     */
    @Override
    public void setRenewLifeTime(int newRenewLifeTime) {
        int oldRenewLifeTime = renewLifeTime;
        renewLifeTime = newRenewLifeTime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRenewLifeTime, renewLifeTime));
    }

    @Override
    public boolean isNoAddresses() {
        return noAddresses;
    }

    @Override
    public void setNoAddresses(boolean newNoAddresses) {
        boolean oldNoAddresses = noAddresses;
        noAddresses = newNoAddresses;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldNoAddresses, noAddresses));
    }

    @Override
    public boolean isForwardable() {
        return forwardable;
    }

    @Override
    public void setForwardable(boolean newForwardable) {
        boolean oldForwardable = forwardable;
        forwardable = newForwardable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldForwardable, forwardable));
    }

    @Override
    public boolean isProxiable() {
        return proxiable;
    }

    @Override
    public void setProxiable(boolean newProxiable) {
        boolean oldProxiable = proxiable;
        proxiable = newProxiable;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 21, oldProxiable, proxiable));
    }

    @Override
    public Krb5ConfFileLocationOption getKrb5ConfFileLocationOption() {
        return krb5ConfFileLocationOption;
    }

    /**
     * A null argument is replaced with USE_DEFAULT before being stored, so the notification's new
     * value is USE_DEFAULT rather than null. eUnset(22) takes the same path with the default
     * constant.
     */
    @Override
    public void setKrb5ConfFileLocationOption(
            Krb5ConfFileLocationOption newKrb5ConfFileLocationOption) {
        Krb5ConfFileLocationOption oldKrb5ConfFileLocationOption = krb5ConfFileLocationOption;
        krb5ConfFileLocationOption = newKrb5ConfFileLocationOption == null ? KRB5_CONF_FILE_LOCATION_OPTION_EDEFAULT : newKrb5ConfFileLocationOption;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 22, oldKrb5ConfFileLocationOption, krb5ConfFileLocationOption));
    }

    @Override
    public String getKrb5ConfFileLocation() {
        return krb5ConfFileLocation;
    }

    @Override
    public void setKrb5ConfFileLocation(String newKrb5ConfFileLocation) {
        String oldKrb5ConfFileLocation = krb5ConfFileLocation;
        krb5ConfFileLocation = newKrb5ConfFileLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 23, oldKrb5ConfFileLocation, krb5ConfFileLocation));
    }

    @Override
    public String getAutoGeneratedKrb5ConfFileLocation() {
        return autoGeneratedKrb5ConfFileLocation;
    }

    /**
     * Stored and notified like the other string attributes; nothing here checks the path or its
     * relation to krb5ConfFileLocation.
     */
    @Override
    public void setAutoGeneratedKrb5ConfFileLocation(String newAutoGeneratedKrb5ConfFileLocation) {
        String oldAutoGeneratedKrb5ConfFileLocation = autoGeneratedKrb5ConfFileLocation;
        autoGeneratedKrb5ConfFileLocation = newAutoGeneratedKrb5ConfFileLocation;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 24, oldAutoGeneratedKrb5ConfFileLocation, autoGeneratedKrb5ConfFileLocation));
    }

    @Override
    public int getTicketLifeTime() {
        return ticketLifeTime;
    }

    /**
     * The default is 24, and the value is stored without a range check.
     */
    @Override
    public void setTicketLifeTime(int newTicketLifeTime) {
        int oldTicketLifeTime = ticketLifeTime;
        ticketLifeTime = newTicketLifeTime;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldTicketLifeTime, ticketLifeTime));
    }

    @Override
    public String getDefaultDomain() {
        return defaultDomain;
    }

    /**
     * The last feature id, 26, used by this class; ids above it fall to the superclass in every
     * reflective method below.
     */
    @Override
    public void setDefaultDomain(String newDefaultDomain) {
        String oldDefaultDomain = defaultDomain;
        defaultDomain = newDefaultDomain;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 26, oldDefaultDomain, defaultDomain));
    }

    /**
     * Maps feature ids 1 to 26 to the getters, autoboxing primitive results, so a boolean feature
     * returns Boolean and an int feature returns Integer. The resolve and coreType flags only
     * matter for ids passed to the superclass, because every attribute here is a plain value.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 1:
                return getRealm();
            case 2:
                return getKDC();
            case 3:
                return isUseKeyTab();
            case 4:
                return getKeyTab();
            case 5:
                return getLoginModuleClass();
            case 6:
                return isStoreKey();
            case 7:
                return isUseTicketCache();
            case 8:
                return getTicketCache();
            case 9:
                return isRefreshKrb5Config();
            case 10:
                return isRenewTGT();
            case 11:
                return getPrincipal();
            case 12:
                return getTgsEncryptionTypes();
            case 13:
                return getTktEncryptionTypes();
            case 14:
                return getPermittedEncryptiontypes();
            case 15:
                return getClockskew();
            case 16:
                return isDnsLookupKdc();
            case 17:
                return isDnsLookupRealm();
            case 18:
                return getRenewLifeTime();
            case 19:
                return isNoAddresses();
            case 20:
                return isForwardable();
            case 21:
                return isProxiable();
            case 22:
                return getKrb5ConfFileLocationOption();
            case 23:
                return getKrb5ConfFileLocation();
            case 24:
                return getAutoGeneratedKrb5ConfFileLocation();
            case 25:
                return getTicketLifeTime();
            case 26:
                return getDefaultDomain();
        }
        // Reached for any id not matched above, including the features that the superclass
        // defines.
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Casts newValue to the attribute's type. A value of the wrong type throws ClassCastException,
     * and null for a boolean or int feature throws NullPointerException on unboxing, while null is
     * accepted for the String and enum features. Each case returns, so only unmatched ids reach
     * the superclass.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 1:
                setRealm((String)newValue);
                return;
            case 2:
                setKDC((String)newValue);
                return;
            case 3:
                setUseKeyTab((Boolean)newValue);
                return;
            case 4:
                setKeyTab((String)newValue);
                return;
            case 5:
                setLoginModuleClass((String)newValue);
                return;
            case 6:
                setStoreKey((Boolean)newValue);
                return;
            case 7:
                setUseTicketCache((Boolean)newValue);
                return;
            case 8:
                setTicketCache((String)newValue);
                return;
            case 9:
                setRefreshKrb5Config((Boolean)newValue);
                return;
            case 10:
                setRenewTGT((Boolean)newValue);
                return;
            case 11:
                setPrincipal((String)newValue);
                return;
            case 12:
                setTgsEncryptionTypes((String)newValue);
                return;
            case 13:
                setTktEncryptionTypes((String)newValue);
                return;
            case 14:
                setPermittedEncryptiontypes((String)newValue);
                return;
            case 15:
                setClockskew((Integer)newValue);
                return;
            case 16:
                setDnsLookupKdc((Boolean)newValue);
                return;
            case 17:
                setDnsLookupRealm((Boolean)newValue);
                return;
            case 18:
                setRenewLifeTime((Integer)newValue);
                return;
            case 19:
                setNoAddresses((Boolean)newValue);
                return;
            case 20:
                setForwardable((Boolean)newValue);
                return;
            case 21:
                setProxiable((Boolean)newValue);
                return;
            case 22:
                // A null here becomes USE_DEFAULT inside the setter, so eSet(22, null) behaves
                // like eUnset(22).
                setKrb5ConfFileLocationOption((Krb5ConfFileLocationOption)newValue);
                return;
            case 23:
                setKrb5ConfFileLocation((String)newValue);
                return;
            case 24:
                setAutoGeneratedKrb5ConfFileLocation((String)newValue);
                return;
            case 25:
                setTicketLifeTime((Integer)newValue);
                return;
            case 26:
                setDefaultDomain((String)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Restores each attribute by calling its setter with the default constant, so listeners
     * receive a SET notification with the default as the new value, not an UNSET notification.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 1:
                setRealm(REALM_EDEFAULT);
                return;
            case 2:
                setKDC(KDC_EDEFAULT);
                return;
            case 3:
                setUseKeyTab(USE_KEY_TAB_EDEFAULT);
                return;
            case 4:
                setKeyTab(KEY_TAB_EDEFAULT);
                return;
            case 5:
                // Restores the value computed at class initialisation; if the vendor lookup
                // failed, that value is the empty string.
                setLoginModuleClass(LOGIN_MODULE_CLASS_EDEFAULT);
                return;
            case 6:
                setStoreKey(STORE_KEY_EDEFAULT);
                return;
            case 7:
                setUseTicketCache(USE_TICKET_CACHE_EDEFAULT);
                return;
            case 8:
                setTicketCache(TICKET_CACHE_EDEFAULT);
                return;
            case 9:
                setRefreshKrb5Config(REFRESH_KRB5_CONFIG_EDEFAULT);
                return;
            case 10:
                setRenewTGT(RENEW_TGT_EDEFAULT);
                return;
            case 11:
                // Restores the empty string, not null, matching PRINCIPAL_EDEFAULT.
                setPrincipal(PRINCIPAL_EDEFAULT);
                return;
            case 12:
                setTgsEncryptionTypes(TGS_ENCRYPTION_TYPES_EDEFAULT);
                return;
            case 13:
                setTktEncryptionTypes(TKT_ENCRYPTION_TYPES_EDEFAULT);
                return;
            case 14:
                setPermittedEncryptiontypes(PERMITTED_ENCRYPTIONTYPES_EDEFAULT);
                return;
            case 15:
                setClockskew(CLOCKSKEW_EDEFAULT);
                return;
            case 16:
                setDnsLookupKdc(DNS_LOOKUP_KDC_EDEFAULT);
                return;
            case 17:
                setDnsLookupRealm(DNS_LOOKUP_REALM_EDEFAULT);
                return;
            case 18:
                setRenewLifeTime(RENEW_LIFE_TIME_EDEFAULT);
                return;
            case 19:
                setNoAddresses(NO_ADDRESSES_EDEFAULT);
                return;
            case 20:
                setForwardable(FORWARDABLE_EDEFAULT);
                return;
            case 21:
                setProxiable(PROXIABLE_EDEFAULT);
                return;
            case 22:
                // Routed through the setter, so this case sends a notification the same way eSet
                // does.
                setKrb5ConfFileLocationOption(KRB5_CONF_FILE_LOCATION_OPTION_EDEFAULT);
                return;
            case 23:
                setKrb5ConfFileLocation(KRB5_CONF_FILE_LOCATION_EDEFAULT);
                return;
            case 24:
                setAutoGeneratedKrb5ConfFileLocation(AUTO_GENERATED_KRB5_CONF_FILE_LOCATION_EDEFAULT);
                return;
            case 25:
                setTicketLifeTime(TICKET_LIFE_TIME_EDEFAULT);
                return;
            case 26:
                setDefaultDomain(DEFAULT_DOMAIN_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * Reports true when the field differs from its default. String features use a null-safe test:
     * with a null default any non-null value counts as set, otherwise equals decides, so an equal
     * string set explicitly still reads as unset. Primitive and enum features compare with !=.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 1:
                // For example, realm null returns false, and realm "" returns true because the
                // default is null.
                return REALM_EDEFAULT == null ? realm != null : !REALM_EDEFAULT.equals(realm);
            case 2:
                return KDC_EDEFAULT == null ? kdc != null : !KDC_EDEFAULT.equals(kdc);
            case 3:
                return useKeyTab != USE_KEY_TAB_EDEFAULT;
            case 4:
                return KEY_TAB_EDEFAULT == null ? keyTab != null : !KEY_TAB_EDEFAULT.equals(keyTab);
            case 5:
                // For example, if the default resolved to
                // com.sun.security.auth.module.Krb5LoginModule and that same text was set
                // explicitly, this returns false.
                return LOGIN_MODULE_CLASS_EDEFAULT == null ? loginModuleClass != null : !LOGIN_MODULE_CLASS_EDEFAULT.equals(loginModuleClass);
            case 6:
                return storeKey != STORE_KEY_EDEFAULT;
            case 7:
                return useTicketCache != USE_TICKET_CACHE_EDEFAULT;
            case 8:
                return TICKET_CACHE_EDEFAULT == null ? ticketCache != null : !TICKET_CACHE_EDEFAULT.equals(ticketCache);
            case 9:
                return refreshKrb5Config != REFRESH_KRB5_CONFIG_EDEFAULT;
            case 10:
                return renewTGT != RENEW_TGT_EDEFAULT;
            case 11:
                // For example, principal "" returns false, and principal null returns true, since
                // "".equals(null) is false.
                return PRINCIPAL_EDEFAULT == null ? principal != null : !PRINCIPAL_EDEFAULT.equals(principal);
            case 12:
                return TGS_ENCRYPTION_TYPES_EDEFAULT == null ? tgsEncryptionTypes != null : !TGS_ENCRYPTION_TYPES_EDEFAULT.equals(tgsEncryptionTypes);
            case 13:
                return TKT_ENCRYPTION_TYPES_EDEFAULT == null ? tktEncryptionTypes != null : !TKT_ENCRYPTION_TYPES_EDEFAULT.equals(tktEncryptionTypes);
            case 14:
                return PERMITTED_ENCRYPTIONTYPES_EDEFAULT == null ? permittedEncryptiontypes != null : !PERMITTED_ENCRYPTIONTYPES_EDEFAULT.equals(permittedEncryptiontypes);
            case 15:
                // For example, clockskew 300 returns false, while 301 or 0 returns true.
                return clockskew != CLOCKSKEW_EDEFAULT;
            case 16:
                return dnsLookupKdc != DNS_LOOKUP_KDC_EDEFAULT;
            case 17:
                return dnsLookupRealm != DNS_LOOKUP_REALM_EDEFAULT;
            case 18:
                return renewLifeTime != RENEW_LIFE_TIME_EDEFAULT;
            case 19:
                return noAddresses != NO_ADDRESSES_EDEFAULT;
            case 20:
                return forwardable != FORWARDABLE_EDEFAULT;
            case 21:
                return proxiable != PROXIABLE_EDEFAULT;
            case 22:
                // Enum constants are singletons, so identity comparison is exact; because the
                // setter maps null to the default, passing null reads as unset.
                return krb5ConfFileLocationOption != KRB5_CONF_FILE_LOCATION_OPTION_EDEFAULT;
            case 23:
                return KRB5_CONF_FILE_LOCATION_EDEFAULT == null ? krb5ConfFileLocation != null : !KRB5_CONF_FILE_LOCATION_EDEFAULT.equals(krb5ConfFileLocation);
            case 24:
                return AUTO_GENERATED_KRB5_CONF_FILE_LOCATION_EDEFAULT == null ? autoGeneratedKrb5ConfFileLocation != null : !AUTO_GENERATED_KRB5_CONF_FILE_LOCATION_EDEFAULT.equals(autoGeneratedKrb5ConfFileLocation);
            case 25:
                return ticketLifeTime != TICKET_LIFE_TIME_EDEFAULT;
            case 26:
                return DEFAULT_DOMAIN_EDEFAULT == null ? defaultDomain != null : !DEFAULT_DOMAIN_EDEFAULT.equals(defaultDomain);
        }
        return super.eIsSet(featureID);
    }

    /**
     * For an unresolved proxy, only the superclass text is returned and no field is printed.
     * Otherwise all twenty-six fields are appended in feature-id order inside parentheses after
     * the superclass text.
     */
    @Override
    public String toString() {
        if (eIsProxy()) return super.toString();

        // StringBuffer.append prints a null String field as the text null, so null and empty
        // values stay distinguishable in the output.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (Realm: ");
        result.append(realm);
        result.append(", KDC: ");
        result.append(kdc);
        result.append(", UseKeyTab: ");
        result.append(useKeyTab);
        result.append(", KeyTab: ");
        result.append(keyTab);
        result.append(", LoginModuleClass: ");
        result.append(loginModuleClass);
        result.append(", StoreKey: ");
        result.append(storeKey);
        result.append(", UseTicketCache: ");
        result.append(useTicketCache);
        result.append(", TicketCache: ");
        result.append(ticketCache);
        result.append(", RefreshKrb5Config: ");
        result.append(refreshKrb5Config);
        result.append(", RenewTGT: ");
        result.append(renewTGT);
        result.append(", Principal: ");
        result.append(principal);
        result.append(", tgsEncryptionTypes: ");
        result.append(tgsEncryptionTypes);
        result.append(", tktEncryptionTypes: ");
        result.append(tktEncryptionTypes);
        result.append(", permittedEncryptiontypes: ");
        result.append(permittedEncryptiontypes);
        result.append(", clockskew: ");
        result.append(clockskew);
        result.append(", dnsLookupKdc: ");
        result.append(dnsLookupKdc);
        result.append(", dnsLookupRealm: ");
        result.append(dnsLookupRealm);
        result.append(", renewLifeTime: ");
        result.append(renewLifeTime);
        result.append(", noAddresses: ");
        result.append(noAddresses);
        result.append(", forwardable: ");
        result.append(forwardable);
        result.append(", proxiable: ");
        result.append(proxiable);
        result.append(", krb5ConfFileLocationOption: ");
        result.append(krb5ConfFileLocationOption);
        result.append(", krb5ConfFileLocation: ");
        result.append(krb5ConfFileLocation);
        result.append(", autoGeneratedKrb5ConfFileLocation: ");
        result.append(autoGeneratedKrb5ConfFileLocation);
        result.append(", ticketLifeTime: ");
        result.append(ticketLifeTime);
        result.append(", defaultDomain: ");
        result.append(defaultDomain);
        // The closing parenthesis pairs with the one opened before the Realm label.
        result.append(')');
        return result.toString();
    }

} //KerberosConfigurationImpl
