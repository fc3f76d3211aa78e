package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.provider.identity.IdentityBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityMessageBundle;

import java.security.KeyStore;

import org.opensaml.common.SAMLVersion;
import org.opensaml.xml.ConfigurationException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of a factory for building and verifying SAML tokens.
 *
 */
public class SAMLTrustBuilderFactory extends IdentityBuilderFactory {

	private final KeyStore trustStore;

	private static final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");

	/**
	 * Create an instance of this class with the given 'trust' keystore.
	 * 
	 * @param trustStore
	 * @throws ConfigurationException
	 */
	public SAMLTrustBuilderFactory(KeyStore trustStore) 
	throws ConfigurationException {
		super();

		// A null trust store is accepted here and only logged at debug level. The failure comes
		// later, when a verifier is requested.
		if ( trustStore == null )
			logger.debug(TrustMessageBundle.SAMLTRUSTBF_NO_TRUSTSTORE.format(this));
		this.trustStore = trustStore;
	}

	/**
	 * Get a SAML verifier for the given SAML version.
	 * 
	 * @param version the SAML version.
	 * @return a verifier.
	 */
	public SAMLVerifier getVerifier(SAMLVersion version) {
		// Without trusted certificates no signature can be checked, so no verifier is created.
		if ( trustStore == null )
			throw new TrustRuntimeException(TrustMessageBundle.SAMLTRUSTBF_NO_TRUST_ERR.format());

		// Only SAML 1.1 and 2.0 are handled. Any other version throws, and a null version fails on
		// this equals call.
		if ( version.equals(SAMLVersion.VERSION_11) ) {
			return new SAML11Verifier(trustStore);
		} else if ( version.equals(SAMLVersion.VERSION_20) ) {
			return new SAML20Verifier(trustStore);
		}
		throw new TrustRuntimeException(IdentityMessageBundle.WRONG_SAML_VERSION.format(version));
	}

}
