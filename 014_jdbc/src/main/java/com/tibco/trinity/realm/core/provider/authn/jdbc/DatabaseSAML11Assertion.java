/*
 * Builds SAML 1.1 assertions for users checked against a database. Each one carries the SAML 1.0
 * password authentication method and is signed as the last step of its full constructor.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class DatabaseSAML11Assertion extends AuthNSAML11Assertion {
    /**
     * The no-argument constructor only runs the superclass constructor, so it does not sign
     * anything.
     */
    public DatabaseSAML11Assertion() {
        super();
    }

    public DatabaseSAML11Assertion(String callbackRecipient, String assertionId, AuthNConfiguration config,
            Map<String, ?> claims, Collection<AuthNSAMLAttributeValue> regularAttributes,
            Collection<AuthNSAMLAttributeValue> extraAttributes)
            throws SignatureException, ConfigurationException, MarshallingException {
        // The raw Map cast lets the wildcard-typed claims map be passed to the superclass
        // constructor without a generic type conversion.
        super(config, (Map) claims, "urn:oasis:names:tc:SAML:1.0:am:password", callbackRecipient, assertionId,
                regularAttributes, extraAttributes);
        // Signing runs after the superclass has filled in the assertion, so the signature covers
        // the finished content.
        signAssertion();
    }

    /**
     * This logger name is the same one the SAML 2.0 assertion class uses, so output from both
     * versions goes to a single logger.
     */
    protected String getLoggerName() {
        return "com.tibco.amx.ra.dbauth";
    }
}
