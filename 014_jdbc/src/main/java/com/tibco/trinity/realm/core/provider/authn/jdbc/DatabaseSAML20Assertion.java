/*
 * Builds SAML 2.0 assertions for users checked against a database. Each one carries the password
 * authentication context class and is signed as the last step of its full constructor.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

public class DatabaseSAML20Assertion extends AuthNSAML20Assertion {
    /**
     * The no-argument constructor does not sign the assertion, and it passes on any
     * ConfigurationException thrown by the superclass constructor.
     */
    public DatabaseSAML20Assertion() throws ConfigurationException {
        super();
    }

    public DatabaseSAML20Assertion(String callbackRecipient, String assertionId, AuthNConfiguration config,
            Map<String, ?> claims, Collection<AuthNSAMLAttributeValue> regularAttributes,
            Collection<AuthNSAMLAttributeValue> extraAttributes)
            throws ConfigurationException, SignatureException, MarshallingException {
        // The raw Map cast lets the wildcard-typed claims map be passed to the superclass
        // constructor, which records password login as the authentication context.
        super(config, (Map) claims, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", callbackRecipient,
                assertionId, regularAttributes, extraAttributes);
        // The assertion is signed only after the superclass has built its content, so the
        // signature covers the complete assertion.
        signAssertion();
    }

    protected String getLoggerName() {
        return "com.tibco.amx.ra.dbauth";
    }

}
