/*
 * Builds SAML 1.1 assertions with the object builder factory, ID generator and signing support
 * inherited from the base builder. Both methods set version 1.1, a new ID and a fixed issuer URN.
 * The no-argument form creates a fresh assertion and attaches a signature only when
 * prepareSignature returns one. The two-argument form fills in an assertion supplied by the caller
 * and signs it only when asked to.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import java.security.KeyStore;

import org.opensaml.common.SAMLVersion;
import org.opensaml.saml1.core.Assertion;
import org.opensaml.saml1.core.impl.AssertionBuilder;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.signature.Signature;

public class SAML11Builder extends SAMLBuilder {

	public SAML11Builder(XMLObjectBuilderFactory builderFactory,
			KeyStore credentialStore, String supportedCiphers) {
		super(builderFactory, credentialStore, supportedCiphers);
	}

	public Assertion getAssertion() {
		Assertion assertion = (Assertion) buildObj(AssertionBuilder.class, Assertion.DEFAULT_ELEMENT_NAME);
		assertion.setVersion(SAMLVersion.VERSION_11);
		assertion.setID(idGenerator.generateIdentifier());
		// In SAML 1.1 the issuer is a plain string attribute, so no child element is built.
		assertion.setIssuer("urn:www.tibco.com");
		Signature signature = prepareSignature();
		if ( signature != null)
			assertion.setSignature(signature);

		return assertion;
	}

	public Assertion getAssertion(Assertion assertion, boolean sign) {
		assertion.setVersion(SAMLVersion.VERSION_11);
		// A new ID is generated on every call, so passing in an assertion that was already used
		// replaces its earlier ID.
		assertion.setID(idGenerator.generateIdentifier());
		assertion.setIssuer("urn:www.tibco.com");
		if (sign){
			assertion.setSignature(prepareSignature());
		}
		return assertion;
	}
}
