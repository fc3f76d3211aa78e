/*
 * Holds the trust scheme's settings on top of the base trust configuration: the Kerberos service
 * provider and principal name, and the WS-Security options that TrustProvider copies onto each
 * WS-Security builder factory. Each WS-Security option starts with a default. The String, Boolean
 * and Integer setters for those options ignore null so the default survives, while the enum-typed,
 * key type, revocation and Kerberos setters store whatever they get. validate adds a
 * Kerberos-or-trust-store rule, and getFields appends every instance field here to the base
 * class's field array.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import javax.resource.spi.InvalidPropertyException;

/**
 * Configuration of the 'Trust' scheme. Includes configuration details
 * for Kerberos and WS-Security as well.
 *
 */
public class TrustConfiguration
extends com.tibco.trinity.runtime.base.provider.identity.trust.TrustConfiguration {

	/**
	 * validate checks this together with the trust store provider using isNotSpecified.
	 * TrustProvider switches its WS-Security factory to the Kerberos form only when this is
	 * non-null.
	 */
	String kerberosServiceProvider;
	
	/**
	 * TrustProvider uses this as the user name for the Kerberos WS-Security factory when the
	 * caller passes none.
	 */
	String kerberosServicePrincipalName;
	
	SymmEncryptAlgorEnum wssEncryptionAlgorithm = SymmEncryptAlgorEnum.AES_128;
	
	KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm = KeyEncryptAlgorEnum.RSAOEP;
	
	Boolean wssBspCompliant = Boolean.TRUE;
	
	String wssSoapActor = null;
	
	Boolean wssStrictTimeStamp = Boolean.TRUE;
	
	Integer wssTimeStampTTL = 300;
	
	Integer wssTimeStampFutureTTL = 300;
	
	Boolean wssEnableSignatureConfirmation = Boolean.TRUE;
	
	/**
	 * Set when the instance is created, from the static flag below. A later change to the system
	 * property therefore has no effect, though setWssKeyType can still override the value per
	 * instance.
	 */
	KeyTypeEnum wssKeyType = getEncryptBuildersKeyIdDefault();
	
	/**
	 * Boolean.getBoolean is true only when the system property exists and equals "true", ignoring
	 * case. It is read once, when the class initializes.
	 */
	private static final boolean certSerialNumberEncryption = Boolean.getBoolean(
	    "com.tibco.trinity.wss.CertSerialNumberEncryption");
	
	/**
	 * Get default keyID based on system property: true=IssuerSerial, 
	 * false=SKIKeyIdentifier.
	 */ 
	public static KeyTypeEnum getEncryptBuildersKeyIdDefault() {
		// For example, a JVM started with the property set to true yields ISSUER_SERIAL; an unset
		// property or any other value yields SKI_KEY_IDENTIFIER.
		return certSerialNumberEncryption ? KeyTypeEnum.ISSUER_SERIAL : KeyTypeEnum.SKI_KEY_IDENTIFIER;
	}
	
	String wssCertificateRevocationURL = null;
	
	Integer wssCertificateRevocationReloadInterval = 0;

	public KeyTypeEnum getWssKeyType() {
		return wssKeyType;
	}

	public void setWssKeyType(KeyTypeEnum wssKeyType) {
		this.wssKeyType = wssKeyType;
	}

	public TrustConfiguration(boolean enableSameRMDetection) {
		super(enableSameRMDetection);
	}

	@Override
	public void validate()
	throws InvalidPropertyException {
		super.validate();
		// Because of the exact-class check, subclasses still run the base validation but skip the
		// Kerberos-or-store rule.
		if ( getClass().equals(TrustConfiguration.class) ) {
			// Either trust store or kerberos settings required.
			if ( isNotSpecified(getTrustStoreServiceProvider()) && isNotSpecified(kerberosServiceProvider) ) 
				throw new InvalidPropertyException(TrustMessageBundle.TRUSTCONF_KERBEROS_OR_STORE.format());
		}
	}

	public String getKerberosServiceProvider() {
		return kerberosServiceProvider;
	}

	public void setKerberosServiceProvider(String kerberosServiceProvider) {
		this.kerberosServiceProvider = kerberosServiceProvider;
	}

	public String getKerberosServicePrincipalName() {
		return kerberosServicePrincipalName;
	}

	public void setKerberosServicePrincipalName(String kerberosServicePrincipalName) {
		this.kerberosServicePrincipalName = kerberosServicePrincipalName;
	}

	/** Get wssEncryptionAlgorithm */
	public SymmEncryptAlgorEnum getWssEncryptionAlgorithm() {
		return wssEncryptionAlgorithm;
	}

	/** Set wssEncryptionAlgorithm */
	public void setWssEncryptionAlgorithm(SymmEncryptAlgorEnum wssEncryptionAlgorithm) {
		this.wssEncryptionAlgorithm = wssEncryptionAlgorithm;
	}
	
	/** Set wssEncryptionAlgorithm */
	public void setWssEncryptionAlgorithm(String wssEncryptionAlgorithm) {
		// A null keeps the current value. valueOf is case-sensitive and throws
		// IllegalArgumentException for an unknown name: "AES_128" parses, but "aes_128" does not.
		if ( wssEncryptionAlgorithm != null )
			this.wssEncryptionAlgorithm = SymmEncryptAlgorEnum.valueOf(wssEncryptionAlgorithm);
	}

	/** Get wssKeyEncryptionAlgorithm */
	public KeyEncryptAlgorEnum getWssKeyEncryptionAlgorithm() {
		return wssKeyEncryptionAlgorithm;
	}
	
	/** Set wssKeyEncryptionAlgorithm */
	public void setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum wssKeyEncryptionAlgorithm) {
		this.wssKeyEncryptionAlgorithm = wssKeyEncryptionAlgorithm;
	}
	
	/** Set wssKeyEncryptAlgorithm */
	public void setWssKeyEncryptAlgorithm(String wssKeyEncryptionAlgorithm) {
		// Parses with KeyEncryptAlgorEnum.valueOf under the same rules as the String
		// encryption-algorithm setter; a null keeps the current value.
		if ( wssKeyEncryptionAlgorithm != null )
			this.wssKeyEncryptionAlgorithm = KeyEncryptAlgorEnum.valueOf(wssKeyEncryptionAlgorithm);
	}

	/** Set wssBspCompliant */
	public void setWssBspCompliant(Boolean wssBspCompliant) {
		// Ignoring null keeps the TRUE default when the property is left unset.
		if ( wssBspCompliant != null )
			this.wssBspCompliant = wssBspCompliant;
	}

	/** Get wssBspCompliant */
	public Boolean getWssBspCompliant() {
		return wssBspCompliant;
	}

	/** Set wssSoapActor */
	public void setWssSoapActor(String wssSoapActor) {
		if ( wssSoapActor != null )
			this.wssSoapActor = wssSoapActor;
	}

	/** Get wssSoapActor */
	public String getWssSoapActor() {
		return wssSoapActor;
	}

	/** Set wssStrictTimeStamp */
	public void setWssStrictTimeStamp(Boolean wssStrictTimeStamp) {
		if ( wssStrictTimeStamp != null )
			this.wssStrictTimeStamp = wssStrictTimeStamp;
	}

	/** Get wssStrictTimeStamp */
	public Boolean getWssStrictTimeStamp() {
		return wssStrictTimeStamp;
	}

	/** Set wssTimeStampTTL */
	public void setWssTimeStampTTL(Integer wssTimeStampTTL) {
		// A null keeps the default of 300. No range check is made, so zero or negative values are
		// stored as given.
		if ( wssTimeStampTTL != null )
			this.wssTimeStampTTL = wssTimeStampTTL;
	}

	/** Get wssTimeStampTTL */
	public Integer getWssTimeStampTTL() {
		return wssTimeStampTTL;
	}

	/** Set wssTimeStampFutureTTL */
	public void setWssTimeStampFutureTTL(Integer wssTimeStampFutureTTL) {
		if ( wssTimeStampFutureTTL != null )
			this.wssTimeStampFutureTTL = wssTimeStampFutureTTL;
	}

	/** Get wssTimeStampFutureTTL */
	public Integer getWssTimeStampFutureTTL() {
		return wssTimeStampFutureTTL;
	}

	/** Set wssEnableSignatureConfirmation */
	public void setWssEnableSignatureConfirmation(Boolean wssEnableSignatureConfirmation) {
		if ( wssEnableSignatureConfirmation != null )
			this.wssEnableSignatureConfirmation = wssEnableSignatureConfirmation;
	}

	/** Get wssEnableSignatureConfirmation */
	public Boolean getWssEnableSignatureConfirmation() {
		return wssEnableSignatureConfirmation;
	}

	/** Get wssCertificateRevocationURL */
	public String getWssCertificateRevocationURL() {
		return wssCertificateRevocationURL;
	}

	/** Set wssCertificateRevocationURL */
	public void setWssCertificateRevocationURL(String wssCertificateRevocationURL) {
		// Unlike the WS-Security option setters above, this one stores null as given.
		this.wssCertificateRevocationURL = wssCertificateRevocationURL;
	}

	/** Get wssCertificateRevocationReloadInterval */
	public Integer getWssCertificateRevocationReloadInterval() {
		return wssCertificateRevocationReloadInterval;
	}

	/** Set wssCertificateRevocationReloadInterval */
	public void setWssCertificateRevocationReloadInterval(Integer wssCertificateRevocationReloadInterval) {
		// Stores null as given, replacing the default of 0. TrustProvider passes the value on to
		// the WS-Security factory unchanged.
		this.wssCertificateRevocationReloadInterval = wssCertificateRevocationReloadInterval;
	}

	@Override
	protected Object[] getFields() {
		// Appends this class's instance fields after the base class's fields. A new setting must
		// be added here to become part of that array.
		return concat(super.getFields(), new Object[] {
				kerberosServicePrincipalName,
				kerberosServiceProvider,
				wssBspCompliant,
				wssSoapActor,
				wssEnableSignatureConfirmation,
				wssEncryptionAlgorithm, 
				wssKeyEncryptionAlgorithm, 
				wssKeyType, 
				wssStrictTimeStamp, 
				wssTimeStampTTL, 
				wssTimeStampFutureTTL, 
				wssCertificateRevocationURL, 
				wssCertificateRevocationReloadInterval } );
	}

}
