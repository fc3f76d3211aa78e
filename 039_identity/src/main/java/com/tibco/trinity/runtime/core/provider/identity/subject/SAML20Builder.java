/*
 * Builds SAML 2.0 assertions with the base builder's object factory, ID generator and signing
 * support. Both methods set version 2.0 and a new ID, then build an Issuer element that carries a
 * fixed URN. The no-argument form creates a new assertion and signs it only if prepareSignature
 * returns a signature. The two-argument form updates the caller's assertion in place and signs it
 * only when sign is true.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import java.security.KeyStore;

import org.opensaml.common.SAMLVersion;
import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Issuer;
import org.opensaml.saml2.core.impl.AssertionBuilder;
import org.opensaml.saml2.core.impl.IssuerBuilder;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.signature.Signature;

public class SAML20Builder extends SAMLBuilder
{
	public SAML20Builder(XMLObjectBuilderFactory builderFactory, KeyStore credentialStore,
			String supportedCiphers) {
		super(builderFactory, credentialStore, supportedCiphers);
	}

	public Assertion getAssertion() {
		Assertion assertion = (Assertion) buildObj(AssertionBuilder.class, Assertion.DEFAULT_ELEMENT_NAME);
        assertion.setVersion(SAMLVersion.VERSION_20);
        assertion.setID(idGenerator.generateIdentifier());
        // In SAML 2.0 the issuer is a separate element rather than a string. It is therefore built
        // through the shared builder factory and then given its value.
        IssuerBuilder issuerBuilder = (IssuerBuilder) builderFactory.getBuilder(Issuer.DEFAULT_ELEMENT_NAME);
        Issuer issuer = issuerBuilder.buildObject();
        issuer.setValue("urn:www.tibco.com");
        assertion.setIssuer(issuer);
        // If prepareSignature returns null, the assertion is returned unsigned rather than
        // failing.
        Signature signature = prepareSignature();
        if ( signature != null)
        	assertion.setSignature(signature);
        return assertion;
	}

	public Assertion getAssertion(Assertion assertion, boolean sign) {
        assertion.setVersion(SAMLVersion.VERSION_20);
        assertion.setID(idGenerator.generateIdentifier());
        // A new Issuer is built on each call, so the caller's assertion gets a fresh issuer
        // element in place of any it already had.
        IssuerBuilder issuerBuilder = (IssuerBuilder) builderFactory.getBuilder(Issuer.DEFAULT_ELEMENT_NAME);
        Issuer issuer = issuerBuilder.buildObject();
        issuer.setValue("urn:www.tibco.com");
        assertion.setIssuer(issuer);
        // When sign is false the signature is left alone, so a signature already on the passed-in
        // assertion stays as it is.
        if (sign){
        	assertion.setSignature(prepareSignature());
        }
        return assertion;
	}
}
