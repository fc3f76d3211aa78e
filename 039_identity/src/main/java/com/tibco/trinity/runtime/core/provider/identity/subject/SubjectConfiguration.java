/*
 * Holds identity-subject settings on top of the base SubjectConfiguration: Kerberos service and
 * principal values, a security token service provider, and WS-Security choices for encryption,
 * signing, digests, key references, canonicalization, timestamps and certificate revocation, each
 * starting from a default. validate runs the base checks and then requires an identity store
 * provider or a Kerberos service provider. getFields appends most of these values to the base
 * class's array.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import javax.resource.spi.InvalidPropertyException;

public class SubjectConfiguration extends
        com.tibco.trinity.runtime.base.provider.identity.subject.SubjectConfiguration {

    /**
     * The global flag is passed straight to the base class.
     */
    public SubjectConfiguration(boolean global) {
        super(global);
    }

    /**
     * Fields have package access, so classes in this package can set them directly and bypass the
     * null guards some setters apply.
     */
    String kerberosServiceProvider;
    String kerberosServicePrincipalName;

    // Standard WS-Security properties
    SymmEncryptAlgorEnum wssEncryptionAlgorithm = SymmEncryptAlgorEnum.AES_128;
    /**
     * Encryption defaults to AES_128 content encryption with RSAOEP key encryption.
     */
    KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm = KeyEncryptAlgorEnum.RSAOEP;
    Boolean wssBspCompliant = true;
    ISignBuilder.LayoutType wssLayoutType = ISignBuilder.LayoutType.Strict;
    String wssSoapActor = null;

    // ///////////////////////////////////////////////////////////////////////////////////////
    // Standard WS-Security timestamp properties
    Boolean wssStrictTimeStamp = true;
    /**
     * wssTimeStampTTL bounds how old a timestamp may be, and wssTimeStampFutureTTL how far ahead
     * it may be; both are kept separate from wssTimeToLive.
     */
    Integer wssTimeStampTTL = 300; // 5*60s = 5 minutes
    Integer wssTimeStampFutureTTL = 300; // 5*60s=300s=5 minutes
    Boolean wssEnableSignatureConfirmation = true;
    Boolean wssEnableProtectToken = true;
    // //////////////////////////////////////////////////////////////////////////////

    String kerberosPrincipal;
    String kerberosPrincipalPassword;
    String securityTokenServiceProvider;

    /**
     * Signing defaults pair RSA_SHA256 with a SHA256 digest, XML_EXC_C14N canonicalization and the
     * BST_DIRECT_REFERENCE key type.
     */
    SignAlgorEnum wssSignatureAlgorithm = SignAlgorEnum.RSA_SHA256;
    DigestAlgorEnum wssDigestAlgorithm = DigestAlgorEnum.SHA256;
    KeyTypeEnum wssKeyType = KeyTypeEnum.BST_DIRECT_REFERENCE;
    CanonAlgorEnum wssCanonAlgorithm = CanonAlgorEnum.XML_EXC_C14N;
    /**
     * Same default of 300 as the timestamp TTLs, but set and read independently of them.
     */
    Integer wssTimeToLive = 300;

    String wssCertificateRevocationUrl = null;
    /**
     * Revocation checking starts with no URL and a reload interval of 0.
     */
    Integer wssCertificateRevocationReloadInterval = 0;

    // ///////////////////////////////////////////////////////////////////////////////////////////
    /**
     * Validate the configuration. Throws exception on any invalid parameter
     * 
     * @throws InvalidPropertyException
     */
    public void validate() throws InvalidPropertyException {
        // The base checks run first, so their errors are reported before the provider check.
        super.validate();

        // Fails only when both are unspecified; for example a Kerberos service provider alone,
        // with no identity store provider, passes.
        if (isNotSpecified(getIdentityStoreServiceProvider())
            && isNotSpecified(kerberosServiceProvider)) {
            throw new InvalidPropertyException(SubjectMessageBundle.SUBJECTCONF_KERB_OR_STORE
                .format());
        }
    }

    public String getSecurityTokenServiceProvider() {
        return securityTokenServiceProvider;
    }

    public void setSecurityTokenServiceProvider(String securityTokenServiceProvider) {
        this.securityTokenServiceProvider = securityTokenServiceProvider;
    }

    public String getKerberosPrincipal() {
        return kerberosPrincipal;
    }

    public String getKerberosPrincipalPassword() {
        return kerberosPrincipalPassword;
    }

    public void setKerberosPrincipal(String kerberosPrincipal) {
        this.kerberosPrincipal = kerberosPrincipal;
    }

    public void setKerberosPrincipalPassword(String kerberosPrincipalPassword) {
        this.kerberosPrincipalPassword = kerberosPrincipalPassword;
    }

    public CanonAlgorEnum getWssCanonAlgorithm() {
        return wssCanonAlgorithm;
    }

    public void setWssCanonAlgorithm(CanonAlgorEnum wssCanonAlgorithm) {
        this.wssCanonAlgorithm = wssCanonAlgorithm;
    }

    public void setWssSignatureAlgorithm(SignAlgorEnum wssSignatureAlgorithm) {
        this.wssSignatureAlgorithm = wssSignatureAlgorithm;
    }

    public SignAlgorEnum getWssSignatureAlgorithm() {
        return wssSignatureAlgorithm;
    }

    public DigestAlgorEnum getWssDigestAlgorithm() {
        return wssDigestAlgorithm;
    }

    public void setWssDigestAlgorithm(DigestAlgorEnum wssDigestAlgorithm) {
        this.wssDigestAlgorithm = wssDigestAlgorithm;
    }

    /**
     * A null argument is ignored and the previous value (300 by default) stays; the SOAP actor and
     * both timestamp TTL setters follow the same rule, while the other setters store null as
     * given.
     */
    public void setWssTimeToLive(Integer wssTimeToLive) {
        if (wssTimeToLive != null) {
            this.wssTimeToLive = wssTimeToLive;
        }
    }

    public Integer getWssTimeToLive() {
        return wssTimeToLive;
    }

    /**
     * Values follow the base class's values in this order; the layout type, both timestamp TTLs,
     * token protection and the revocation URL and interval are not included, so a new field must
     * be added here to appear.
     */
    protected Object[] getFields() {
        return concat(super.getFields(),
                      kerberosPrincipal,
                      kerberosPrincipalPassword,
                      kerberosServicePrincipalName,
                      kerberosServiceProvider,
                      securityTokenServiceProvider,
                      wssBspCompliant,
                      wssCanonAlgorithm,
                      wssDigestAlgorithm,
                      wssEnableSignatureConfirmation,
                      wssEncryptionAlgorithm,
                      wssKeyEncryptionAlgorithm,
                      wssKeyType,
                      wssSignatureAlgorithm,
                      wssSoapActor,
                      wssStrictTimeStamp,
                      wssTimeToLive);
    }

    /**
     * @return the kerberosServiceProvider
     */
    public String getKerberosServiceProvider() {
        return kerberosServiceProvider;
    }

    /**
     * @param provider the kerberosServiceProvider to set
     */
    public void setKerberosServiceProvider(String provider) {
        this.kerberosServiceProvider = provider;
    }

    /**
     * @return the kerberosServicePrincipalName
     */
    public String getKerberosServicePrincipalName() {
        return kerberosServicePrincipalName;
    }

    /**
     * @param principal the kerberosServicePrincipalName to set
     */
    public void setKerberosServicePrincipalName(String principal) {
        this.kerberosServicePrincipalName = principal;
    }

    /**
     * @return the wssEncryptionAlgorithm
     */
    public SymmEncryptAlgorEnum getWssEncryptionAlgorithm() {
        return wssEncryptionAlgorithm;
    }

    /**
     * @param wssEncryptionAlgorithm the wssEncryptionAlgorithm to set
     */
    public void setWssEncryptionAlgorithm(SymmEncryptAlgorEnum wssEncryptionAlgorithm) {
        this.wssEncryptionAlgorithm = wssEncryptionAlgorithm;
    }

    /**
     * @return the wssKeyEncryptionAlgorithm
     */
    public KeyEncryptAlgorEnum getWssKeyEncryptionAlgorithm() {
        return wssKeyEncryptionAlgorithm;
    }

    /**
     * @param wssKeyEncryptionAlgorithm the wssKeyEncryptionAlgorithm to set
     */
    public void setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm) {
        this.wssKeyEncryptionAlgorithm = wssKeyEncryptionAlgorithm;
    }

    /**
     * @return the wssBspCompliant
     */
    public Boolean getWssBspCompliant() {
        return wssBspCompliant;
    }

    /**
     * @return the wssLayoutType
     */
    public ISignBuilder.LayoutType getWssLayoutType() {
        return wssLayoutType;
    }

    /**
     * @param bspComplient the wssBspCompliant to set
     */
    public void setWssBspCompliant(Boolean bspComplient) {
        this.wssBspCompliant = bspComplient;
    }

    /**
     * @param wssLayoutType the wssLayoutType to set
     */
    public void setWssLayoutType(ISignBuilder.LayoutType wssLayoutType) {
        this.wssLayoutType = wssLayoutType;
    }

    /**
     * @param soapActor the wssSoapActor to set
     */
    public void setWssSoapActor(String soapActor) {
        // Because null is ignored, an actor once set cannot be cleared back to null through this
        // setter.
        if (soapActor != null) {
            this.wssSoapActor = soapActor;
        }
    }

    /**
     * @return the wssSoapActor
     */
    public String getWssSoapActor() {
        return wssSoapActor;
    }

    /**
     * @return the wssStrictTimeStamp
     */
    public Boolean getWssStrictTimeStamp() {
        return wssStrictTimeStamp;
    }

    /**
     * @param strict the wssStrictTimeStamp to set
     */
    public void setWssStrictTimeStamp(Boolean strict) {
        // Unlike the TTL setters, null is stored as given.
        this.wssStrictTimeStamp = strict;
    }

    /**
     * @param ttl the wssTimeStampTTL to set
     */
    public void setWssTimeStampTTL(Integer ttl) {
        // For example, setWssTimeStampTTL(600) then setWssTimeStampTTL(null) leaves 600.
        if (ttl != null) {
            this.wssTimeStampTTL = ttl;
        }
    }

    /**
     * @return the wssTimeStampTTL
     */
    public Integer getWssTimeStampTTL() {
        return wssTimeStampTTL;
    }

    /**
     * @param futureTTL the wssTimeStampFutureTTL to set
     */
    public void setWssTimeStampFutureTTL(Integer futureTTL) {
        if (futureTTL != null) {
            this.wssTimeStampFutureTTL = futureTTL;
        }
    }

    /**
     * @return the wssTimeStampFutureTTL
     */
    public Integer getWssTimeStampFutureTTL() {
        return wssTimeStampFutureTTL;
    }

    /**
     * @return the wssEnableSignatureConfirmation
     */
    public Boolean getWssEnableSignatureConfirmation() {
        return wssEnableSignatureConfirmation;
    }

    /**
     * @param enable the wssEnableSignatureConfirmation to set
     */
    public void setWssEnableSignatureConfirmation(Boolean enable) {
        this.wssEnableSignatureConfirmation = enable;
    }

    /**
     * @return the wssEnableProtectToken
     */
    public Boolean getWssEnableProtectToken() {
        return wssEnableProtectToken;
    }

    /**
     * @param wssEnableProtectToken the wssEnableProtectToken to set
     */
    public void setWssEnableProtectToken(Boolean wssEnableProtectToken) {
        this.wssEnableProtectToken = wssEnableProtectToken;
    }

    /**
     * @return the wssKeyType
     */
    public KeyTypeEnum getWssKeyType() {
        return wssKeyType;
    }

    /**
     * @param wssKeyType the wssKeyType to set
     */
    public void setWssKeyType(KeyTypeEnum wssKeyType) {
        this.wssKeyType = wssKeyType;
    }

    public String getWssCertificateRevocationURL() {
        return wssCertificateRevocationUrl;
    }

    public void setWssCertificateRevocationURL(String url) {
        this.wssCertificateRevocationUrl = url;
    }

    public Integer getWssCertificateRevocationReloadInterval() {
        return wssCertificateRevocationReloadInterval;
    }

    public void setWssCertificateRevocationReloadInterval(Integer interval) {
        // Null is accepted and replaces the default 0.
        this.wssCertificateRevocationReloadInterval = interval;
    }
}
