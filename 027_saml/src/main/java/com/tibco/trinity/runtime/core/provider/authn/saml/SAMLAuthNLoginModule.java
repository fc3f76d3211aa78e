/*
 * Authenticates a JAAS subject from exactly one SAML 1.1 or SAML 2.0 assertion supplied through
 * callbacks. initialize builds and validates the SAML configuration, so it must run before doLogin
 * reads it. doLogin fetches the assertion and, when a token validation service is configured,
 * checks its time window and signature. It then builds SAML 1.1 and/or SAML 2.0 assertion objects
 * as the configuration flags allow, adds a principal for each, and collects role principals. The
 * roles list is shared state: doLogin appends to it, getRoles hands it out and doLogout empties
 * it. The two nested thread classes each run one verifier call and keep any TrustException in a
 * public field.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.neo.util.Base64;
import com.tibco.security.principals.DefaultPropertyPrincipal;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAML11Verifier;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAML20Verifier;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAMLTrustBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.trust.TrustException;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNSAML11AssertionCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNSAML20AssertionCallback;

import java.io.IOException;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

import org.joda.time.DateTime;
import org.opensaml.common.SAMLVersion;
import org.opensaml.saml1.core.Assertion;
import org.opensaml.saml1.core.AuthenticationStatement;
import org.opensaml.saml1.core.Conditions;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.xml.XMLObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Login module that supports SAML 1.1 and SAML 2.0 assertions.
 *
 * @see AuthNSAML11AssertionCallback
 * @see AuthNSAML20AssertionCallback
 */
public class SAMLAuthNLoginModule extends AbstractLoginModule<SAMLConfiguration> {

    /** slf4j log. */
    protected final transient Logger logger = LoggerFactory.getLogger(SAMLAuthNLoginModule.class);

    /** Roles granted by given SAML assertions. */
    private final Collection<Principal> roles = new ArrayList<Principal>();

    /** SAML configuration. */
    protected SAMLConfiguration samlConfiguration;

    /**
     * Delegates to the superclass first, then builds the SAML configuration from the options and
     * validates it. An invalid property is rethrown unchecked, so a bad configuration fails at
     * initialization rather than at login.
     */
    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {

        super.initialize(subject, callbackHandler, sharedState, options);
        samlConfiguration = generateConfig(SAMLConfiguration.class, options, ProviderNames.saml);
        try {
            samlConfiguration.validate();
        } catch (InvalidPropertyException e) {
            throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
        }

    }

    /**
     * Requires a callback handler and exactly one incoming assertion, otherwise it throws
     * LoginException. Verification runs only when a token validation service is named, and its
     * signing certificate is what later enables the holder-of-key assertions. It returns true
     * whenever no exception is thrown, even when neither SAML output flag is enabled and so no
     * principal is added.
     */
    @Override
    protected boolean doLogin() throws Exception {
        // make sure the call back handler have been set to authenticate the user
        if (callbackHandler == null) {
            throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));
        }

        // Both callbacks go to the handler in one call, so the handler can fill whichever version
        // it has. Index 0 is SAML 1.1 and index 1 is SAML 2.0, and the casts below depend on that
        // order.
        Callback[] callback = new Callback[] { new AuthNSAML11AssertionCallback(), new AuthNSAML20AssertionCallback() };
        Assertion saml11Assertion = null;
        org.opensaml.saml2.core.Assertion saml20Assertion = null;
        SAMLTrustBuilderFactory samlBuilderFactory;

        SAML11Verifier verifier11;
        SAML20Verifier verifier20;

        SAMLSAML11Assertion assertion11;

        SAMLSAML11Assertion assertion11ClientHoK;

        SAMLSAML20Assertion assertion20;

        SAMLSAML20Assertion assertion20ClientHoK;

        X509Certificate clientCert = null;

        try {
            callbackHandler.handle(callback);
            saml11Assertion = ((AuthNSAML11AssertionCallback) callback[0]).getToken();
            // The client holder-of-key certificate is read only from the callback that actually
            // returned a token.
            if (saml11Assertion != null)
                clientCert = ((AuthNSAML11AssertionCallback) callback[0]).getClientHokCertificate();
            saml20Assertion = ((AuthNSAML20AssertionCallback) callback[1]).getToken();
            if (saml20Assertion != null)
                clientCert = ((AuthNSAML20AssertionCallback) callback[1]).getClientHokCertificate();
        } catch (IOException ioe) {
            // The I/O failure becomes a LoginException, and the original is kept as its cause.
            throw (LoginException) new LoginException(ioe.toString()).initCause(ioe);

        } catch (UnsupportedCallbackException uce) {
            // The message names the callback that the handler could not process.
            throw (LoginException) new LoginException(uce.getCallback().toString()).initCause(uce);
        }
        // Both checks together enforce exactly one assertion: none fails, and a 1.1 and a 2.0
        // together also fail.
        if (saml11Assertion == null && saml20Assertion == null) {
            throw new LoginException(SamlMessageBundle.SAML_LM_NO_ASSERTION.format());
        }
        if (saml11Assertion != null && saml20Assertion != null) {
            throw new LoginException(SamlMessageBundle.SAML_LM_MULTI_ASSERTIONS.format());
        }
        String kerberosBearerToken = null;
        String bearerToken = null;
        X509Certificate saml11SigningCert = null;
        X509Certificate saml20SigningCert = null;
        // When no validation service is named, the time-window and signature checks are skipped
        // entirely. The signing certificates then stay null, so no holder-of-key assertions are
        // built below.
        String tokenValidationSvcConfig = samlConfiguration.getTokenValidationService();

        if (tokenValidationSvcConfig != null) {
            // The connection is closed right after the builder factory is taken from it, and the
            // verifiers are then obtained from that factory.
            IdentityTrustConnection trustConnection = (IdentityTrustConnection) ConnectorUtils.lookup(tokenValidationSvcConfig, options);
            samlBuilderFactory = (SAMLTrustBuilderFactory) trustConnection.getSAMLBuilderFactory();
            trustConnection.closeConnection();
            if (saml11Assertion != null) {
                // The SAML 2.0 argument is passed as null so that the window check reads the 1.1
                // conditions.
                if (!isWithinValidityWindow(saml11Assertion, null)) {
                    throw new LoginException(SamlMessageBundle.SAML_LM_INVALID.format());
                }
                verifier11 = (SAML11Verifier) samlBuilderFactory.getVerifier(SAMLVersion.VERSION_11);
                try {
                    verifier11.verify(saml11Assertion);
                    // The signing certificate is read only after verify returns normally; a
                    // TrustException aborts the login before it is read.
                    saml11SigningCert = verifier11.getSigningCertificate();
                } catch (TrustException e) {
                    throw (LoginException) new LoginException(e.toString()).initCause(e);
                }
            }
            if (saml20Assertion != null) {
                // The SAML 1.1 argument is passed as null so that the window check reads the 2.0
                // conditions.
                if (!isWithinValidityWindow(null, saml20Assertion)) {
                    throw new LoginException(SamlMessageBundle.SAML_LM_INVALID.format());
                }
                verifier20 = (SAML20Verifier) samlBuilderFactory.getVerifier(SAMLVersion.VERSION_20);
                try {
                    verifier20.verify(saml20Assertion);
                    saml20SigningCert = verifier20.getSigningCertificate();
                } catch (TrustException e) {
                    throw (LoginException) new LoginException(e.toString()).initCause(e);
                }
            }
        }

        assertion11 = null;
        assertion11ClientHoK = null;
        assertion20 = null;
        assertion20ClientHoK = null;
        org.opensaml.saml1.core.AttributeStatement attributesStatement;
        org.opensaml.saml2.core.AttributeStatement attributesStatement2;

        String subject;

        if (saml11Assertion != null) {
            // The subject name comes from the first authentication statement of a 1.1 assertion,
            // or from the NameID of a 2.0 assertion. This step expects at least one authentication
            // statement to be present.
            subject = ((AuthenticationStatement) saml11Assertion.getAuthenticationStatements().get(0)).getSubject().getNameIdentifier().getNameIdentifier();
        } else if (saml20Assertion != null) {
            subject = saml20Assertion.getSubject().getNameID().getValue();
        } else {
            throw new LoginException(SamlMessageBundle.SAML_LM_NO_ASSERTION_IN_HDR.format());
        }

        // The external attributes are fetched once for the subject and passed to every assertion
        // built below, whichever version it is.
        final Collection<AuthNSAMLAttributeValue> externalAttributes = handleExternalAttributes(samlConfiguration, subject, null, null,
                ProviderNames.wss.name(), callbackHandler);

        // If ENABLE_SAML_11 == TRUE or the override option is set, we try and create the SAML 1.1 assertion
        if (samlConfiguration.getEnableSAML11Assertion()
                || Boolean.parseBoolean((String) options.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAML11Assertion"))) {

            // Copy of the options in which the SAML attributes purge is disabled unless explicitly set
            final Map<String, Object> localOptions = new HashMap<String, Object>(options);

            // This only logs; the override flag has already been taken into account by the
            // condition above.
            if (Boolean.parseBoolean((String) options.get("com.tibco.trinity.runtime.core.provider.authn.override.enableSAML11Assertion"))) {
                logger.debug("ENABLE_SAML11_OVERRIDE has been specified.");
            }

            // A SAML 1.1 output can be built from either input version, so the 1.1 and 2.0
            // branches mirror each other.
            if (saml11Assertion != null) {
                // The purge option defaults to "false" only in the copied map. An explicit caller
                // setting is kept as given, and the shared options map is left unchanged.
                if (!localOptions.containsKey("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge"))
                    localOptions.put("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge", "false");
                assertion11 = new SAMLSAML11Assertion(samlConfiguration, localOptions, saml11Assertion, clientCert, kerberosBearerToken, externalAttributes,
                        null);

                // The holder-of-key assertion is built only when signature verification ran and
                // produced a signing certificate.
                if (saml11SigningCert != null) {
                    Set<AuthNSAMLAttributeValue> x509attributeSet = null;
                    if (x509attributeSet == null) {
                        x509attributeSet = new HashSet<AuthNSAMLAttributeValue>();
                    }
                    // The signing certificate is DER-encoded, Base64-encoded, and carried as a
                    // single-valued X509 token attribute.
                    x509attributeSet.add(new AuthNSAMLAttributeValue(AbstractLoginModule.AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(), Collections.singleton(Base64.encode(saml11SigningCert
                            .getEncoded()))));

                    // This second assertion is built from the client certificate and the signing
                    // certificate rather than from the incoming assertion. It receives the
                    // original options, so the purge default set above does not apply to it.
                    assertion11ClientHoK = new SAMLSAML11Assertion(samlConfiguration, options, clientCert, "urn:ietf:rfc:3075", saml11SigningCert,
                            null, x509attributeSet);
                }
            } else if (saml20Assertion != null) {
                if (!localOptions.containsKey("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge"))
                    localOptions.put("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge", "false");
                // A SAML 1.1 assertion is built here from the incoming SAML 2.0 assertion.
                assertion11 = new SAMLSAML11Assertion(samlConfiguration, localOptions, saml20Assertion, clientCert, kerberosBearerToken, externalAttributes,
                        null);
                if (saml20SigningCert != null) {
                    Set<AuthNSAMLAttributeValue> x509attributeSet = null;
                    if (x509attributeSet == null) {
                        x509attributeSet = new HashSet<AuthNSAMLAttributeValue>();
                    }
                    x509attributeSet.add(new AuthNSAMLAttributeValue(AbstractLoginModule.AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(), Collections.singleton(Base64.encode(saml20SigningCert
                            .getEncoded()))));

                    assertion11ClientHoK = new SAMLSAML11Assertion(samlConfiguration, options, clientCert, "urn:ietf:rfc:3075", saml20SigningCert,
                            null, x509attributeSet);
                }

            }

        }

        // If ENABLE_SAML_20 == TRUE we try and create the SAML 2.0 assertion
        if (samlConfiguration.getEnableSAML20Assertion()) {

            // This is a fresh copy of the options, so the purge default chosen for the SAML 1.1
            // output does not carry over into this block.
            final Map<String, Object> localOptions = new HashMap<String, Object>(options);

            if (saml20Assertion != null) {
                if (!localOptions.containsKey("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge"))
                    localOptions.put("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge", "false");
                assertion20 = new SAMLSAML20Assertion(samlConfiguration, localOptions, saml20Assertion, clientCert, bearerToken, externalAttributes,
                        null);
                if (saml20SigningCert != null) {
                    Set<AuthNSAMLAttributeValue> x509attributeSet = null;
                    if (x509attributeSet == null) {
                        x509attributeSet = new HashSet<AuthNSAMLAttributeValue>();
                    }
                    x509attributeSet.add(new AuthNSAMLAttributeValue(AbstractLoginModule.AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(), Collections.singleton(Base64.encode(saml20SigningCert
                            .getEncoded()))));

                    // The ID of the newly built 2.0 assertion, not of the incoming one, is placed
                    // under "data-ref-uris" for the holder-of-key assertion. If that ID is null,
                    // the settings map stays empty.
                    org.opensaml.saml2.core.Assertion assertion = assertion20.getAssertion();
                    String assertionID = assertion.getID();

                    ArrayList<String> dataRefURIs = new ArrayList<String>();
                    if (assertionID != null) {
                        dataRefURIs.add(assertionID);
                    }

                    Map<String, ArrayList<String>> settings = new HashMap<String, ArrayList<String>>(1);
                    if (!dataRefURIs.isEmpty()) {
                        settings.put("data-ref-uris", dataRefURIs);
                    }

                    // Only this branch passes the settings map. The branch that converts a SAML
                    // 1.1 input uses the constructor without it.
                    assertion20ClientHoK = new SAMLSAML20Assertion(samlConfiguration, options, clientCert, "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig", saml20SigningCert, null,
                            x509attributeSet, settings);
                }
            } else if (saml11Assertion != null) {
                if (!localOptions.containsKey("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge"))
                    localOptions.put("com.tibco.trinity.runtime.core.provider.authn.override.enableSAMLAttributesPurge", "false");
                // A SAML 2.0 assertion is built here from the incoming SAML 1.1 assertion.
                assertion20 = new SAMLSAML20Assertion(samlConfiguration, localOptions, saml11Assertion, clientCert, kerberosBearerToken, externalAttributes,
                        null);
                if (saml11SigningCert != null) {
                    Set<AuthNSAMLAttributeValue> x509attributeSet = null;
                    if (x509attributeSet == null) {
                        x509attributeSet = new HashSet<AuthNSAMLAttributeValue>();
                    }
                    x509attributeSet.add(new AuthNSAMLAttributeValue(AbstractLoginModule.AuthNTokenAttributeNameEnum.X509_TOKEN_ATTRIBUTE_NAME.value(), Collections.singleton(Base64.encode(saml11SigningCert
                            .getEncoded()))));

                    assertion20ClientHoK = new SAMLSAML20Assertion(samlConfiguration, options, clientCert, "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig", saml11SigningCert,
                            null, x509attributeSet);

                }

            }

        }

        // The 2.0 output is handled before the 1.1 output. When both flags are on, principals are
        // added for both, and roles from both are appended to the same list.
        if (assertion20 != null) {
            attributesStatement2 = null;
            // The principal name is read from the built assertion's NameID, not from the subject
            // extracted earlier.
            String name = assertion20.getAssertion().getSubject().getNameID().getValue();

            // The holder-of-key assertion, when present, yields a second principal after the main
            // one.
            addPrincipal(new AuthNSAML20Principal(name, assertion20));
            if (assertion20ClientHoK != null) {
                name = assertion20ClientHoK.getAssertion().getSubject().getNameID().getValue();
                addPrincipal(new AuthNSAML20Principal(name, assertion20ClientHoK));
            }
            // Find the attribute statement marked with the internal attribute namespace
            for (org.opensaml.saml2.core.AttributeStatement attributeStatement2 : assertion20.getAssertion().getAttributeStatements()) {
                // The search looks for an attribute named with the namespace marker whose text
                // value equals the internal namespace prefix. The first statement that matches
                // wins, and the three breaks leave the value, attribute and statement loops in
                // turn.
                for (Attribute attribute : attributeStatement2.getAttributes()) {
                    if (attribute.getName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        for (XMLObject value : attribute.getAttributeValues()) {
                            // Values without a DOM or with empty text are skipped, because only
                            // the DOM text content is compared.
                            if (value != null && value.getDOM() != null && value.getDOM().getTextContent() != null && !value.getDOM().getTextContent().isEmpty()) {
                                if (value.getDOM().getTextContent().equals(AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value())) {
                                    attributesStatement2 = attributeStatement2;
                                    break;
                                }
                            }
                        }
                        if (attributesStatement2 != null)
                            break;
                    }
                }
                if (attributesStatement2 != null)
                    break;
            }

            if (attributesStatement2 != null) {
                for (Attribute attribute : attributesStatement2.getAttributes()) {
                    // The attribute name is matched case-insensitively, and each non-empty value
                    // becomes one role principal. For example, a marked statement holding roles
                    // with values "admin" and "ops" adds two principals. Roles in unmarked
                    // statements are ignored.
                    if (attribute.getName().equalsIgnoreCase("roles")) {
                        for (XMLObject value : attribute.getAttributeValues()) {
                            if (value != null && value.getDOM() != null && value.getDOM().getTextContent() != null && !value.getDOM().getTextContent().isEmpty()) {
                                roles.add(new DefaultPropertyPrincipal(value.getDOM().getTextContent()));
                            }
                        }
                    }
                }
            }
        }
        // The SAML 1.1 output gets the same treatment: principals first, then roles from the
        // marked attribute statement, matched by getAttributeName.
        if (assertion11 != null) {
            attributesStatement = null;
            // The principal name comes from the first authentication statement of the built 1.1
            // assertion.
            String name = ((AuthenticationStatement) assertion11.getAssertion().getAuthenticationStatements().get(0)).getSubject().getNameIdentifier()
                    .getNameIdentifier();
            addPrincipal(new AuthNSAML11Principal(name, assertion11));

            if (assertion11ClientHoK != null) {
                name = ((AuthenticationStatement) assertion11ClientHoK.getAssertion().getAuthenticationStatements().get(0)).getSubject().getNameIdentifier()
                        .getNameIdentifier();
                addPrincipal(new AuthNSAML11Principal(name, assertion11ClientHoK));
            }
            // Find the attribute statement marked with the internal attribute namespace
            for (org.opensaml.saml1.core.AttributeStatement attributeStatement1 : assertion11.getAssertion().getAttributeStatements()) {
                for (org.opensaml.saml1.core.Attribute attribute : attributeStatement1.getAttributes()) {
                    // The marker attribute is located in the same way as in the 2.0 case, by name
                    // and then by the internal prefix text.
                    if (attribute.getAttributeName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        for (XMLObject value : attribute.getAttributeValues()) {
                            if (value != null && value.getDOM() != null && value.getDOM().getTextContent() != null && !value.getDOM().getTextContent().isEmpty()) {
                                if (value.getDOM().getTextContent().equals(AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX.value())) {
                                    attributesStatement = attributeStatement1;
                                    break;
                                }
                            }
                        }
                        if (attributesStatement != null)
                            break;
                    }
                }
                if (attributesStatement != null)
                    break;
            }
            if (attributesStatement != null) {
                for (org.opensaml.saml1.core.Attribute attribute : attributesStatement.getAttributes()) {
                    if (attribute.getAttributeName().equalsIgnoreCase("roles")) {
                        for (XMLObject value : attribute.getAttributeValues()) {
                            if (value != null && value.getDOM() != null && value.getDOM().getTextContent() != null && !value.getDOM().getTextContent().isEmpty()) {
                                roles.add(new DefaultPropertyPrincipal(value.getDOM().getTextContent()));
                            }
                        }
                    }
                }
            }
        }

        // Reaching this point means every check passed.
        return true;
    }

    /**
     * SAML20 verifier thread.
     */
    @Deprecated
    public class SAML20VerifierThread extends Thread {

        /** {@link SAML20Verifier}. */
        private final SAML20Verifier verifier;

        /** {@link org.opensaml.saml2.core.Assertion}. */
        private final org.opensaml.saml2.core.Assertion assertion;

        /** Run result. */
        public TrustException result = null;

        /**
         * Constructor.
         *
         * @param verifier {@link SAML20Verifier}.
         * @param assertion {@link org.opensaml.saml2.core.Assertion}.
         */
        public SAML20VerifierThread(SAML20Verifier verifier, org.opensaml.saml2.core.Assertion assertion) {
            // The verifier and the assertion are fixed at construction; run uses them exactly
            // once.
            this.verifier = verifier;
            this.assertion = assertion;
        }

        @Override
        public void run() {
            // Only TrustException is caught. After joining the thread, a null result means
            // verification succeeded.
            try {
                verifier.verify(assertion);
            } catch (TrustException e) {
                result = e;
            }
        }

    }

    /**
     * SAML11 verifier thread.
     */
    @Deprecated
    public class SAML11VerifierThread extends Thread {

        /** {@link SAML11Verifier}. */
        private final SAML11Verifier verifier;

        /** {@link Assertion}. */
        private final Assertion assertion;

        /** Run result. */
        public TrustException result = null;

        /**
         * Constructor.
         *
         * @param verifier {@link SAML11Verifier}.
         * @param assertion {@link Assertion}.
         */
        public SAML11VerifierThread(SAML11Verifier verifier, Assertion assertion) {
            this.verifier = verifier;
            this.assertion = assertion;
        }

        @Override
        public void run() {
            // Only TrustException is caught. After joining the thread, a null result means
            // verification succeeded.
            try {
                verifier.verify(assertion);
            } catch (TrustException e) {
                result = e;
            }
        }

    }

    /**
     * Clears the collected roles.
     */
    @Override
    protected boolean doLogout() throws Exception {
        // Emptying the list keeps roles from an earlier login from carrying over when the module
        // is reused.
        roles.clear();
        return true;
    }

    /**
     * Returns the roles granted by the SAML assertions.
     */
    @Override
    protected Collection<? extends Principal> getRoles() throws LoginException {
        // The live list is returned, not a copy, so callers see later additions and clears.
        return roles;
    }

    /**
     * Return true if search time (current time) is within the validation window expressed in given assertion notBefore and notOnOrAfter conditions.
     *
     * @param saml11Assertion {@link Assertion}.
     * @param saml20Assertion {@link org.opensaml.saml2.core.Assertion}.
     * @return True if validation passes, false otherwise.
     */
    private boolean isWithinValidityWindow(Assertion saml11Assertion, org.opensaml.saml2.core.Assertion saml20Assertion) {
        int validityWindow = 0;
        Conditions conditions11 = null;
        org.opensaml.saml2.core.Conditions conditions20 = null;
        // The current time is sampled once, so both bounds are compared against the same instant.
        long currentTime = System.currentTimeMillis();
        DateTime notBefore20 = null, notOnOrAfter20 = null;

        // Only one assertion is examined; if both are passed, the 1.1 assertion takes precedence.
        if (saml11Assertion != null) {
            conditions11 = saml11Assertion.getConditions();

            // An assertion with no Conditions element is accepted as valid.
            if (conditions11 == null) {
                logger.debug(SamlMessageBundle.SAML_LM_NO_VALUE.format("notBefore/notAfter"));
                return true;
            }
        } else if (saml20Assertion != null) {
            conditions20 = saml20Assertion.getConditions();

            if (conditions20 == null) {
                logger.debug(SamlMessageBundle.SAML_LM_NO_VALUE.format("notBefore/notAfter"));
                return true;
            }
        } else {
            // With neither assertion given, the check fails.
            logger.debug(SamlMessageBundle.SAML_LM_NO_ASSERTION_GIVEN.format());
            return false;
        }

        // notBefore20 and notOnOrAfter20 hold the bounds from whichever version's conditions were
        // read.
        if (conditions11 != null) {
            notBefore20 = conditions11.getNotBefore();
            notOnOrAfter20 = conditions11.getNotOnOrAfter();
        } else {
            notBefore20 = conditions20.getNotBefore();
            notOnOrAfter20 = conditions20.getNotOnOrAfter();
        }

        // Conditions that carry neither bound are accepted as valid.
        if (notBefore20 == null && notOnOrAfter20 == null) {
            logger.debug(SamlMessageBundle.SAML_LM_NO_VALUE.format("notBefore/notAfter"));
            return true;
        }

        // With only one bound present, only that bound is checked, using the same strict
        // comparison as below.
        if (notBefore20 == null) {
            logger.debug(SamlMessageBundle.SAML_LM_NO_VALUE.format("notBefore"));
            return notOnOrAfter20.isAfter(currentTime);
        } else if (notOnOrAfter20 == null) {
            logger.debug(SamlMessageBundle.SAML_LM_NO_VALUE.format("notAfter"));
            return notBefore20.isBefore(currentTime);
        } else {
            // Both comparisons are strict. With notBefore 10:00 and notOnOrAfter 10:05, a time of
            // 10:03 passes, while exactly 10:00 or exactly 10:05 fails.
            return (notBefore20.isBefore(currentTime) && notOnOrAfter20.isAfter(currentTime));
        }

    }

    @Override
    protected String getLoggerName() {
        // This fixed logger category is the one used for this module.
        return "com.tibco.amx.ra.saml";
    }

}
