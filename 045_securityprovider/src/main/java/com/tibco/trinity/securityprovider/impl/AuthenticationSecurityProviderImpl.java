/*
 * Holds five authentication settings for a security provider model object: two
 * assertion-generation flags, an integer token validity, an optional callback handler class name
 * and a security-token attribute flag. Each value lives in a protected field that starts at its
 * matching static default. Typed getters read the field. Setters replace it and, when
 * eNotificationRequired() is true, emit an EMF SET notification carrying the feature ID and the
 * old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map feature IDs 2 to 6
 * onto those accessors and defaults, and pass any other ID to SecurityProviderImpl.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Feature IDs 2 to 6 are hard-coded in every setter's notification and in all four reflective
 * switches, so changing one number without the others sends reflective access to the wrong field.
 */
public class AuthenticationSecurityProviderImpl extends SecurityProviderImpl implements AuthenticationSecurityProvider {
    /**
     * Feature 2 starts false, so eIsSet(2) becomes true only after the flag is turned on.
     */
    protected static final boolean GENERATE_SAML11_ASSERTIONS_EDEFAULT = false;

    protected boolean generateSAML11Assertions = GENERATE_SAML11_ASSERTIONS_EDEFAULT;

    /**
     * Feature 3 starts true, the reverse of feature 2, so eIsSet(3) becomes true only after it is
     * turned off.
     */
    protected static final boolean GENERATE_SAML20_ASSERTIONS_EDEFAULT = true;

    protected boolean generateSAML20Assertions = GENERATE_SAML20_ASSERTIONS_EDEFAULT;

    /**
     * eIsSet(4) is false at 600 and true for any other value, for example 300.
     */
    protected static final int SAML_TOKEN_VALIDITY_EDEFAULT = 600;

    protected int samlTokenValidity = SAML_TOKEN_VALIDITY_EDEFAULT;

    /**
     * The null default turns eIsSet(5) into a plain non-null test.
     */
    protected static final String EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT = null;

    protected String externalAttributesCallbackHandlerClass = EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT;

    protected static final boolean ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT = true;

    protected boolean enableSecurityTokenAttribute = ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT;

    protected AuthenticationSecurityProviderImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.AUTHENTICATION_SECURITY_PROVIDER;
    }

    public boolean isGenerateSAML11Assertions() {
        return generateSAML11Assertions;
    }

    /**
     * The flag is stored even when it equals the current value, and the old value is captured
     * first so the notification can report both.
     */
    public void setGenerateSAML11Assertions(boolean newGenerateSAML11Assertions) {
        boolean oldGenerateSAML11Assertions = generateSAML11Assertions;
        generateSAML11Assertions = newGenerateSAML11Assertions;
        // Listeners that are attached after this call never learn of the change.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldGenerateSAML11Assertions, generateSAML11Assertions));
    }

    public boolean isGenerateSAML20Assertions() {
        return generateSAML20Assertions;
    }

    public void setGenerateSAML20Assertions(boolean newGenerateSAML20Assertions) {
        boolean oldGenerateSAML20Assertions = generateSAML20Assertions;
        generateSAML20Assertions = newGenerateSAML20Assertions;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGenerateSAML20Assertions, generateSAML20Assertions));
    }

    public int getSamlTokenValidity() {
        return samlTokenValidity;
    }

    /**
     * The setter does no range check, so zero or a negative number is stored and notified like any
     * other value.
     */
    public void setSamlTokenValidity(int newSamlTokenValidity) {
        int oldSamlTokenValidity = samlTokenValidity;
        samlTokenValidity = newSamlTokenValidity;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSamlTokenValidity, samlTokenValidity));
    }

    public String getExternalAttributesCallbackHandlerClass() {
        return externalAttributesCallbackHandlerClass;
    }

    public void setExternalAttributesCallbackHandlerClass(String newExternalAttributesCallbackHandlerClass) {
        String oldExternalAttributesCallbackHandlerClass = externalAttributesCallbackHandlerClass;
        externalAttributesCallbackHandlerClass = newExternalAttributesCallbackHandlerClass;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldExternalAttributesCallbackHandlerClass, externalAttributesCallbackHandlerClass));
    }

    public boolean isEnableSecurityTokenAttribute() {
        return enableSecurityTokenAttribute;
    }

    public void setEnableSecurityTokenAttribute(boolean newEnableSecurityTokenAttribute) {
        boolean oldEnableSecurityTokenAttribute = enableSecurityTokenAttribute;
        enableSecurityTokenAttribute = newEnableSecurityTokenAttribute;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEnableSecurityTokenAttribute, enableSecurityTokenAttribute));
    }

    /**
     * Values come back boxed as Boolean, Integer or String, and resolve and coreType matter only
     * for IDs forwarded to the superclass.
     */
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 2:
                return isGenerateSAML11Assertions();
            case 3:
                return isGenerateSAML20Assertions();
            case 4:
                return getSamlTokenValidity();
            case 5:
                return getExternalAttributesCallbackHandlerClass();
            case 6:
                return isEnableSecurityTokenAttribute();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    /**
     * Writes go through the typed setters, so reflective changes fire the same notifications as
     * direct calls.
     */
    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 2:
                // A non-Boolean value throws ClassCastException here and null throws
                // NullPointerException on unboxing, and IDs 3, 4 and 6 behave the same way.
                setGenerateSAML11Assertions((Boolean)newValue);
                return;
            case 3:
                setGenerateSAML20Assertions((Boolean)newValue);
                return;
            case 4:
                setSamlTokenValidity((Integer)newValue);
                return;
            case 5:
                setExternalAttributesCallbackHandlerClass((String)newValue);
                return;
            case 6:
                setEnableSecurityTokenAttribute((Boolean)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Each default is restored through its setter, so unsetting also notifies listeners.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 2:
                setGenerateSAML11Assertions(GENERATE_SAML11_ASSERTIONS_EDEFAULT);
                return;
            case 3:
                setGenerateSAML20Assertions(GENERATE_SAML20_ASSERTIONS_EDEFAULT);
                return;
            case 4:
                setSamlTokenValidity(SAML_TOKEN_VALIDITY_EDEFAULT);
                return;
            case 5:
                setExternalAttributesCallbackHandlerClass(EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT);
                return;
            case 6:
                setEnableSecurityTokenAttribute(ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    /**
     * There are no separate set flags, so a value set back to its default reports false, exactly
     * as after eUnset.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 2:
                return generateSAML11Assertions != GENERATE_SAML11_ASSERTIONS_EDEFAULT;
            case 3:
                return generateSAML20Assertions != GENERATE_SAML20_ASSERTIONS_EDEFAULT;
            case 4:
                return samlTokenValidity != SAML_TOKEN_VALIDITY_EDEFAULT;
            case 5:
                // Because the default is null, any non-null class name counts as set.
                return EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT == null ? externalAttributesCallbackHandlerClass != null : !EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS_EDEFAULT.equals(externalAttributesCallbackHandlerClass);
            case 6:
                return enableSecurityTokenAttribute != ENABLE_SECURITY_TOKEN_ATTRIBUTE_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    /**
     * For a fresh instance the appended text is " (generateSAML11Assertions: false,
     * generateSAML20Assertions: true, samlTokenValidity: 600,
     * externalAttributesCallbackHandlerClass: null, enableSecurityTokenAttribute: true)".
     */
    @Override
    public String toString() {
        // For a proxy the field values are left out, and only the superclass text is returned.
        if (eIsProxy()) return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (generateSAML11Assertions: ");
        result.append(generateSAML11Assertions);
        result.append(", generateSAML20Assertions: ");
        result.append(generateSAML20Assertions);
        result.append(", samlTokenValidity: ");
        result.append(samlTokenValidity);
        result.append(", externalAttributesCallbackHandlerClass: ");
        result.append(externalAttributesCallbackHandlerClass);
        result.append(", enableSecurityTokenAttribute: ");
        result.append(enableSecurityTokenAttribute);
        result.append(')');
        return result.toString();
    }

}
