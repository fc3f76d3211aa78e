/*
 * Builds the SAML 1.1 and SAML 2.0 principals that the database login module adds after a
 * successful login. Both methods wrap a database-specific assertion for the user name, built with
 * the unspecified SAML 1.1 name-ID format, the configuration, the login options and the optional
 * roles attributes. Any failure while building is logged and turned into a LoginException, which
 * fails the login.
 */
package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.slf4j.Logger;

/**
 * Package-private holder of static methods; it keeps no state.
 */
final class SamlPrincipalFactory {

    static SubjectCredentialSetterPrincipal createSaml11Principal(DatabaseConfiguration configuration, String name, Map<String, ?> options,
            Collection<AuthNSAMLAttributeValue> assertionAttributes, Logger logger) throws LoginException {

        try {
            return new AuthNSAML11Principal(name, new DatabaseSAML11Assertion(name, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", configuration,
                    options, null, assertionAttributes));
        } catch (Exception e) {
            // Any exception, checked or not, is logged with its stack trace and rethrown as a
            // LoginException that carries only its text.
            logger.warn(AuthMessageBundle.DBLM_WHILE_CREATING.format(), e);
            throw new LoginException(e.toString());
        }
    }

    static SubjectCredentialSetterPrincipal createSaml20Principal(DatabaseConfiguration configuration, String name, Map<String, ?> options,
            Collection<AuthNSAMLAttributeValue> assertionAttributes, Logger logger) throws LoginException {

        try {
            // The SAML 2.0 assertion is given the same SAML 1.1 unspecified name-ID format as the
            // 1.1 assertion.
            return new AuthNSAML20Principal(name, new DatabaseSAML20Assertion(name, "urn:oasis:names:tc:SAML:1.1:nameid-format:unspecified", configuration,
                    options, null, assertionAttributes));
        } catch (Exception e) {
            // Same handling as the SAML 1.1 case: log the cause, then fail the login with its
            // text.
            logger.warn(AuthMessageBundle.DBLM_WHILE_CREATING.format(), e);
            throw new LoginException(e.toString());
        }
    }
}
