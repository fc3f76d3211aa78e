package com.tibco.trinity.runtime.core.provider.identity.trust;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.opensaml.security.SAMLSignatureProfileValidator;
import org.opensaml.xml.Configuration;
import org.opensaml.xml.security.CriteriaSet;
import org.opensaml.xml.security.credential.UsageType;
import org.opensaml.xml.security.criteria.UsageCriteria;
import org.opensaml.xml.security.keyinfo.KeyInfoCriteria;
import org.opensaml.xml.security.x509.BasicPKIXValidationInformation;
import org.opensaml.xml.security.x509.PKIXValidationInformation;
import org.opensaml.xml.security.x509.PKIXValidationInformationResolver;
import org.opensaml.xml.security.x509.StaticPKIXValidationInformationResolver;
import org.opensaml.xml.signature.Signature;
import org.opensaml.xml.signature.impl.PKIXSignatureTrustEngine;
import org.opensaml.xml.validation.ValidationException;

/**
 * Base class for SAML verifiers.
 *
 */
@SuppressWarnings("deprecation")
public abstract class SAMLVerifier {

	/** The truststore */
	protected KeyStore trustedKeyStore;

	/** The signing certificate. Typically found in KeyInfo of the signature. */
	protected X509Certificate signingCertificate;

	/**
	 * Create an instance of this class with the given trust store for
	 * certificate entries.
	 * 
	 * @param trustStore the keystore of trusted certificates.
	 */
	public SAMLVerifier(KeyStore trustStore) {
		super();
		this.trustedKeyStore = trustStore;
	}

	/**
	 * Verify the given signature.
	 * 
	 * @param signature the signature.
	 * @throws TrustException
	 */
	protected void verifySignature(Signature signature) 
	throws TrustException {
		PKIXSignatureTrustEngine trustEngine;
		// The resolver is rebuilt from the key store on every call, so the certificate entries in
		// the store at that moment are used.
		try {
			trustEngine = new PKIXSignatureTrustEngine(toResolver(trustedKeyStore), Configuration.
					getGlobalSecurityConfiguration().getDefaultKeyInfoCredentialResolver());
		} catch (KeyStoreException e) {
			throw new TrustException(e.toString(), e);
		}

		final CriteriaSet criteriaSet = new CriteriaSet();
		// Only credentials usable for signing count, and they are taken from the signature's own
		// KeyInfo through the global default resolver.
		criteriaSet.add(new UsageCriteria(UsageType.SIGNING));
		criteriaSet.add(new KeyInfoCriteria(signature.getKeyInfo()));

		try {
			new SAMLSignatureProfileValidator().validate(signature);
		} catch (ValidationException e) {
			throw new TrustException(e.toString(), e);
		}

		boolean valid;
		try {
			valid = trustEngine.validate(signature, criteriaSet);

		} catch (org.opensaml.xml.security.SecurityException e) {
			throw new TrustException(e.toString(), e);
		}
		// A false result and a security exception both reach the caller as TrustException.
		if ( !valid )
			throw new TrustException(TrustMessageBundle.SAMLVERIFIER_INVALID.format());
	}

	/**
	 * Create a resolver for the given keystore.
	 * 
	 * @param keyStore the keystore.
	 * @return a resolver.
	 * @throws KeyStoreException
	 */
	private static PKIXValidationInformationResolver toResolver(KeyStore keyStore) 
	throws KeyStoreException {
		final Collection<X509Certificate> certificates = new ArrayList<X509Certificate>(keyStore.size());

		for ( final Enumeration<String> en = keyStore.aliases(); en.hasMoreElements(); ) {
			final String alias = en.nextElement();
			// Only trusted certificate entries become anchors. Private key entries in the same
			// store are skipped.
			if ( keyStore.isCertificateEntry(alias) ) {
				certificates.add((X509Certificate) keyStore.getCertificate(alias));
			}
		}

		// All the anchors go into one validation entry, with no CRLs and no limit on chain depth
		// (Integer.MAX_VALUE). The resolver gets an empty set of trusted names.
		final List<PKIXValidationInformation> anchor = Collections.singletonList(new BasicPKIXValidationInformation(
				(Collection) certificates, null, Integer.MAX_VALUE));
		return new StaticPKIXValidationInformationResolver(anchor, Collections.emptySet());
	}

	/**
	 * Return the signing certificate.
	 * 
	 * @return the certificate, usually found in the KeyInfo of the signature.
	 */
	public X509Certificate getSigningCertificate() {
		return signingCertificate;
	}

}
