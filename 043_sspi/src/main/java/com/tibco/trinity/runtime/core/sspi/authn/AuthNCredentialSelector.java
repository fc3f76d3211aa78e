package com.tibco.trinity.runtime.core.sspi.authn;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.core.sspi.AuthnMessageBundle;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.Attribute;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.saml2.core.AuthnStatement;
import org.opensaml.xml.XMLObject;
import org.opensaml.xml.util.XMLHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An Authentication Credential Selector implementation that processes a Collection of SAML
 * Assertions and makes some core decisions on the information and chooses the Authenticated
 * Principal and other key pieces of information about this principal with regard to its
 * attachments to the incoming SOAP Message that was wrapped by the SAML Assertion.
 */
public class AuthNCredentialSelector {

    /**
     * Tag paths are built from {namespace-uri}LocalName segments and are compared as plain strings
     * with data-ref-tags values, so they must match character for character.
     */
    private static final String SOAP12_WSS11_SAML1_PATH = "/{http://www.w3.org/2003/05/soap-envelope}Envelope/{http://www.w3.org/2003/05/soap-envelope}Header/{http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd}Security/{urn:oasis:names:tc:SAML:1.0:assertion}Assertion";
    private static final String SOAP11_WSS11_SAML1_PATH = "/{http://schemas.xmlsoap.org/soap/envelope/}Envelope/{http://schemas.xmlsoap.org/soap/envelope/}Header/{http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd}Security/{urn:oasis:names:tc:SAML:1.0:assertion}Assertion";

    private static final String SOAP12_WSS2004_SAML1_PATH = "/{http://www.w3.org/2003/05/soap-envelope}Envelope/{http://www.w3.org/2003/05/soap-envelope}Header/{http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd}Security/{urn:oasis:names:tc:SAML:1.0:assertion}Assertion";
    private static final String SOAP11_WSS2004_SAML1_PATH = "/{http://schemas.xmlsoap.org/soap/envelope/}Envelope/{http://schemas.xmlsoap.org/soap/envelope/}Header/{http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd}Security/{urn:oasis:names:tc:SAML:1.0:assertion}Assertion";

    private static final String SOAP12_WSS11_SAML2_PATH = "/{http://www.w3.org/2003/05/soap-envelope}Envelope/{http://www.w3.org/2003/05/soap-envelope}Header/{http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd}Security/{urn:oasis:names:tc:SAML:2.0:assertion}Assertion";
    private static final String SOAP11_WSS11_SAML2_PATH = "/{http://schemas.xmlsoap.org/soap/envelope/}Envelope/{http://schemas.xmlsoap.org/soap/envelope/}Header/{http://docs.oasis-open.org/wss/oasis-wss-wssecurity-secext-1.1.xsd}Security/{urn:oasis:names:tc:SAML:2.0:assertion}Assertion";

    private static final String SOAP12_WSS2004_SAML2_PATH = "/{http://www.w3.org/2003/05/soap-envelope}Envelope/{http://www.w3.org/2003/05/soap-envelope}Header/{http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd}Security/{urn:oasis:names:tc:SAML:2.0:assertion}Assertion";
    private static final String SOAP11_WSS2004_SAML2_PATH = "/{http://schemas.xmlsoap.org/soap/envelope/}Envelope/{http://schemas.xmlsoap.org/soap/envelope/}Header/{http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd}Security/{urn:oasis:names:tc:SAML:2.0:assertion}Assertion";

    /**
     * Body paths are keyed the same way as the header paths. Only these two are looked up for the
     * Body.
     */
    private static final String SOAP12_BODY_PATH = "/{http://www.w3.org/2003/05/soap-envelope}Envelope/{http://www.w3.org/2003/05/soap-envelope}Body";
    private static final String SOAP11_BODY_PATH = "/{http://schemas.xmlsoap.org/soap/envelope/}Envelope/{http://schemas.xmlsoap.org/soap/envelope/}Body";

    /**
     * Enumeration of supported authentication means that can be indicated by an inbound Request.
     * <p>
     * These enumerated values are only those that can be indicated by a client to a server in a
     * request. Subsequent downstream mapping to hosting platform Role Credentials is beyond the
     * scope of this enumeration.
     */
    public static enum AuthNAuthenticationMethodEnum {
        /** Profile-based X.509 Certificate */
        X509TokenProfile("x509-token-profile"),
        /** Profile-based UsernameToken with password-digest or -text */
        UsernameTokenProfile("username-token-profile"),
        /** Profile-based GSS KerberosV5 Kerberos Token */
        KerberosTokenProfile("kerberos-token-profile"),
        /** SAML Sender-Vouches: the assertion signs both the Header and the Body */
        SAMLSenderVouches("saml-sender-vouches"),
        /** SAML Holder-of-Key: the assertion's key certificate matches a Body-signing certificate */
        SAMLHolderOfKey("saml-holder-of-key"),
        /** Undesignated but one or more SAML Assertions are present & signed */
        SAMLSignedToken("saml-signed"),
        /** Undesignated but one or more SAML Assertions are present & NOT signed */
        SAMLUnsignedToken("saml-unsigned"),
        /** If everything above fails */
        Unspecified("unspecified");

        private final String value;

        AuthNAuthenticationMethodEnum(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /*
     * The assertions passed in at instantiation time. This is the "collection" that is indexed by
     * the constructor.
     */
    private Collection<Assertion> assertions = null;

    /* Populated by a call to selectAuthenticatedPrincipal(). */
    private Assertion authenticatedPrincipal = null;

    /*
     * Populated by a call to selectAuthenticatedPrincipal(). Default value is Unspecified.
     */
    private AuthNAuthenticationMethodEnum authenticationMethod = AuthNAuthenticationMethodEnum.Unspecified;

    /*
     * Indexed by call to indexAssertion(): assertions by their wsu:Id references, and sets of
     * assertions by the signed data-ref-uris and data-ref-tags they point to.
     */
    final HashMap<String, Assertion> samlReferences = new HashMap<String, Assertion>();
    final HashMap<String, Set<Assertion>> signedPartsAsUris = new HashMap<String, Set<Assertion>>();
    final HashMap<String, Set<Assertion>> signedPartsAsTags = new HashMap<String, Set<Assertion>>();

    /*
     * Indexed by the constructor loop. Can be INTERROGATED by first just peeking at the map to see
     * if it's empty or not to get a fast sense if there are any username-password token profile or
     * unspecified context scenarios.
     */
    final HashMap<String, Assertion> passwordAssertions = new HashMap<String, Assertion>();
    final HashMap<String, Assertion> unspecifiedAssertions = new HashMap<String, Assertion>();

    /* This is an instance of the SLF4J logger through its static factory class */
    protected static Logger logger = LoggerFactory.getLogger(AuthNCredentialSelector.class);

    /**
     * Constructor that builds an instance of the Credential selector class.
     * 
     * @param incomingAssertions a {@link Set} containing all of the SAML 2.0-based Assertion
     *            objects that should be present in the typical/nominal incoming message.
     */
    public AuthNCredentialSelector(final Set<Assertion> incomingAssertions) {

        // The set is kept as given and is not copied. A null set throws in the loop below. An
        // empty set leaves every index empty, so the principal is null and the method Unspecified.
        assertions = incomingAssertions;

        /*
         * Sort the assertions into the password-token profile and unspecified containers and index
         * them in a single pass over the set.
         */
        for (Assertion currentAssertion : assertions) {
            final Assertion thisAssertion = currentAssertion;
            // Every assertion must carry at least one AuthnStatement with an AuthnContext and a
            // class reference. Only the first statement is read. A missing link makes this chain
            // throw, so construction fails.
            final String thisAuthnNContextClassRef = ((AuthnStatement) thisAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef()
                            .getAuthnContextClassRef();
            // Both password classes land in one map, keyed by assertion ID. Two assertions with
            // the same ID keep only the one seen last.
            if ("urn:oasis:names:tc:SAML:2.0:ac:classes:Password".equals(thisAuthnNContextClassRef) || "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport".equals(thisAuthnNContextClassRef)) {
                passwordAssertions.put(thisAssertion.getID(), thisAssertion);
            }
            // The class references differ, so an assertion lands in at most one of the two maps.
            // Other classes such as X509 or Kerberos go into neither.
            if ("urn:oasis:names:tc:SAML:2.0:ac:classes:unspecified".equals(thisAuthnNContextClassRef)) {
                unspecifiedAssertions.put(thisAssertion.getID(), thisAssertion);
            }

            // batch-index each assertions connections to stipulated signature tags or uris
            indexAssertion(thisAssertion, signedPartsAsTags, signedPartsAsUris, samlReferences);
        }

        /*
         * Next, we will make the preliminary pass at credential selection. This sets the "Means"
         * and "corresponding authenticated principal" for the instance as a whole.
         */
        selectAuthenticatedPrincipal();
    }

    /**
     * Accessor method that gets the retained (and pre-selected) Authenticated Principal of the
     * Assertions set defined at instantiation time of the {@link AuthNCredentialSelector} object.
     * 
     * @return SAML 2.0-based Assertion object representing the correlated Authenticated Principal
     *         for the entire Collection of SAML 2.0 Assertion that were presented at instantiation
     *         time OR <code>null</code> if there was nothing selected in conjunction with that set.
     */
    public Assertion getAuthenticatedPrincipal() {

        return authenticatedPrincipal;
    }

    /**
     * Accessor method that gets a pointer to the internal index of signed parts beneath the SOAP
     * headers or body having the tag path expressions as the object keys. The values are then all
     * of the Assertions that are connected to them.
     * 
     * @return reference to the object of type {@link HashMap<String, Set<Assertion>>} being used by
     *         the instance of the {@link AuthNCredentialSelector} class for internal indexing.
     */
    public final HashMap<String, Set<Assertion>> getAuthenticatedPrincipalSignedPartsAsTags() {
        // This returns the live index, not a copy. Edits change what later callers see but not the
        // principal, which was already selected.
        return signedPartsAsTags;
    }

    /**
     * Accessor method that gets a pointer to the internal index of signed parts beneath the SOAP
     * headers or body having the data-ref-uris as the object keys. The values are then all of the
     * Assertions that are connected to them.
     * 
     * @return reference to the object of type {@link HashMap<String, Set<Assertion>>} being used by
     *         the instance of the {@link AuthNCredentialSelector} class for internal indexing.
     */
    public final HashMap<String, Set<Assertion>> getAuthenticatedPrincipalSignedPartsAsUris() {
        return signedPartsAsUris;
    }

    /**
     * Accessor method that gets a pointer to the internal index of Assertion object pointing to by
     * their wsu:ID attributes (embedded SAML 2.0 Assertion).
     * 
     * @return reference to the object of type {@link HashMap<String, Assertion>} being used by the
     *         instance of the {@link AuthNCredentialSelector} class for internal indexing.
     */
    public final HashMap<String, Assertion> getAuthenticatedPrincipalSamlReference() {
        return samlReferences;
    }

    /**
     * Method that gets a pointer to a collection containing all of the SAML 2.0 Assertion objects
     * that correspond to any externally bound (external to the Header and/or the Body of the SOAP
     * Payload).
     * 
     * @return currently always <code>null</code>.
     */
    public Collection<Assertion> getSignaturePrincipals() {
        return null;
    }

    /**
     * Accessor method that gets the currently selected {@link AuthNAuthenticationMethodEnum} value.
     * 
     * @return the instance of that {@link AuthNAuthenticationMethodEnum} enum type used to
     *         designate the various scoped values.
     */
    public AuthNAuthenticationMethodEnum getAuthenticationMethod() {
        return authenticationMethod;
    }

    /**
     * Method that processes the signed parts and the saml references populated during
     * construction and selects the Authenticated Principal and the authentication method.
     * 
     * The criteria are tried in this order:
     * <ul>
     * <li>If any password-context assertion is present, take one of them as UsernameTokenProfile.</li>
     * <li>If both the Body and a Header SAML Assertion are signed, match the X509HOKToken of a
     * referenced header assertion against the X509Token of a body assertion (SAMLHolderOfKey).</li>
     * <li>Any referenced Assertion that signs both the Body and the Header (SAMLSenderVouches).</li>
     * <li>Any referenced Assertion that signs a Header SAML Assertion (SAMLSignedToken).</li>
     * <li>Any unspecified context assertion (SAMLUnsignedToken).</li>
     * <li>The first Assertion signing the Body, with the method taken from its context class.</li>
     * <li>Any reference that is also a signed data-ref-uri.</li>
     * <li>Otherwise <code>null</code>.</li>
     * </ul>
     */
    private void selectAuthenticatedPrincipal() {

        // The SOAP 1.1 body path is tried first. If a message lists both body paths, only the 1.1
        // set is used. Despite the SOAP11 names, these variables may hold SOAP 1.2 sets.
        Set<Assertion> SOAP11Body = signedPartsAsTags.get(SOAP11_BODY_PATH);
        if (SOAP11Body == null) {
            SOAP11Body = signedPartsAsTags.get(SOAP12_BODY_PATH);
        }
        // Lookup order is SOAP 1.1 then 1.2, WSS 2004 then 1.1. The first non-null set wins and
        // the remaining paths of the same SAML version are ignored.
        Set<Assertion> SOAP11HeaderSaml2 = signedPartsAsTags.get(SOAP11_WSS2004_SAML2_PATH);
        if (SOAP11HeaderSaml2 == null) {
            SOAP11HeaderSaml2 = signedPartsAsTags.get(SOAP12_WSS2004_SAML2_PATH);
        }
        if (SOAP11HeaderSaml2 == null) {
            SOAP11HeaderSaml2 = signedPartsAsTags.get(SOAP11_WSS11_SAML2_PATH);
        }
        if (SOAP11HeaderSaml2 == null) {
            SOAP11HeaderSaml2 = signedPartsAsTags.get(SOAP12_WSS11_SAML2_PATH);
        }
        Set<Assertion> SOAP11HeaderSaml = signedPartsAsTags.get(SOAP11_WSS2004_SAML1_PATH);
        if (SOAP11HeaderSaml == null) {
            SOAP11HeaderSaml = signedPartsAsTags.get(SOAP12_WSS2004_SAML1_PATH);
        }
        if (SOAP11HeaderSaml == null) {
            SOAP11HeaderSaml = signedPartsAsTags.get(SOAP11_WSS11_SAML1_PATH);
        }
        if (SOAP11HeaderSaml == null) {
            SOAP11HeaderSaml = signedPartsAsTags.get(SOAP12_WSS11_SAML1_PATH);
        }
        Set<Assertion> SOAP11Header = null;

        // We're only interested in the Header if it actually has ONE-or-more SAML Assertion inside
        if (SOAP11HeaderSaml2 != null && SOAP11HeaderSaml == null) {
            // Copies are taken so that the union below never adds into a set owned by
            // signedPartsAsTags, which the getters expose.
            SOAP11Header = new HashSet<Assertion>(SOAP11HeaderSaml2);
        } else if (SOAP11HeaderSaml2 == null && SOAP11HeaderSaml != null) {
            SOAP11Header = new HashSet<Assertion>(SOAP11HeaderSaml);
        } else if (SOAP11HeaderSaml2 != null && SOAP11HeaderSaml != null) {
            SOAP11Header = new HashSet<Assertion>(SOAP11HeaderSaml2);
            SOAP11Header.addAll(SOAP11HeaderSaml);
        }

        // This will hold any Assertions found in both the Header and Body
        Set<Assertion> SOAPBoth = null;
        // Find the intersection of these two sets; that set is what we want to operate on
        if (SOAP11Body != null && SOAP11Header != null) {
            // retainAll works on a copy of the body set, so the indexed body set stays intact. The
            // result holds the assertions that cover both the Body and a Header SAML Assertion.
            SOAPBoth = new HashSet<Assertion>(SOAP11Body);
            SOAPBoth.retainAll(SOAP11Header);
        }

        // A password-context assertion takes precedence over every signature-based criterion, even
        // when signed Body or Header parts are present.
        if (passwordAssertions.isEmpty() == false) {
            logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_UNP.format());
            // Take [any] and return it as the TopAssertion and username/password profile
            authenticatedPrincipal = (Assertion) passwordAssertions.values().toArray()[0];
            authenticationMethod = AuthNAuthenticationMethodEnum.UsernameTokenProfile;
            return;
        } else if (SOAP11Body != null && !SOAP11Body.isEmpty()) {
            // Holder-of-key needs both a covered Body and a covered Header SAML Assertion.
            // Otherwise control falls through to the sender-vouches test.
            if (SOAP11Header != null && !SOAP11Header.isEmpty()) {

                /*
                 * Match the X509HOKToken of a referenced header-signing assertion against the
                 * X509Token of a body-signing assertion.
                 */
                final Set<Assertion> headerAssertionCollection = SOAP11Header;

                // For each header-covering assertion, look at every data-ref-uri it lists. If that
                // URI is also a known wsu:Id, the assertion registered under that Id is the
                // holder-of-key candidate.
                for (Assertion thisAssertion : headerAssertionCollection) {
                    for (Map.Entry<String, Set<Assertion>> entry : signedPartsAsUris.entrySet()) {
                        // Same 1st tests as above
                        if (entry.getValue().contains(thisAssertion)) {
                            // 2nd test for sanity
                            if (samlReferences.get(entry.getKey()) != null) {

                                /*
                                 * This will point to the SAML Assertion that was found to hold an
                                 * X509HOKToken. No actual cryptographic verification done yet at
                                 * this stage.
                                 */
                                final Assertion samlUnsignedBearerAssertion = samlReferences.get(entry.getKey());
                                final Set<String> x509HOKTokenValues = getAttributeValues(AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX, "X509HOKToken", samlUnsignedBearerAssertion);
                                // A referenced assertion without X509HOKToken values (null or
                                // empty) is skipped and the search goes on.
                                if (x509HOKTokenValues != null && !x509HOKTokenValues.isEmpty()) {

                                    /*
                                     * Use the Certificate framework classes to convert the
                                     * Base64-encoded cert present in a local set to its
                                     * java.security.cert X509 representation. Any parsing error
                                     * clears the principal and stops the selection.
                                     */
                                    X509Certificate samlCertificate = null;
                                    // Any Base64 or certificate parse failure, here or for a body
                                    // certificate below, ends the whole selection with a null
                                    // principal. The method stays Unspecified, and the later
                                    // criteria (sender-vouches, signed, unspecified, body,
                                    // reference) are never tried.
                                    try {
                                        CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                        // Only the first value of the HashSet is decoded. When an
                                        // assertion carries several X509HOKToken values, which one
                                        // is compared is not predictable.
                                        ByteArrayInputStream bytes = new ByteArrayInputStream(Base64.decode(x509HOKTokenValues.iterator().next()));
                                        samlCertificate = (X509Certificate) cf.generateCertificate(bytes);
                                    } catch (final IllegalArgumentException e) {
                                        logger.warn(e.toString());
                                        authenticatedPrincipal = null;
                                        return;
                                    } catch (final CertificateException cX) {
                                        logger.warn(cX.toString());
                                        authenticatedPrincipal = null;
                                        return;
                                    }

                                    // Now iterate the body attached Assertions to find this one
                                    for (Assertion bodyAssertion : SOAP11Body) {
                                        // The body certificate comes from the INTERNAL namespace
                                        // statement, while the key certificate came from the SOAP
                                        // namespace statement. A parse failure on any body
                                        // assertion aborts the selection, even if a later body
                                        // assertion would have matched.
                                        final Set<String> x509TokenValues = getAttributeValues(AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX, "X509Token", bodyAssertion);
                                        if (x509TokenValues != null && !x509TokenValues.isEmpty()) {
                                            /*
                                             * Use the Certificate framework classes to convert the
                                             * Base64-encoded cert present in a local set to its
                                             * java.security.cert representation.
                                             */
                                            X509Certificate bodyCertificate = null;
                                            try {
                                                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                                ByteArrayInputStream bytes = new ByteArrayInputStream(Base64.decode(x509TokenValues.iterator().next()));
                                                bodyCertificate = (X509Certificate) cf.generateCertificate(bytes);
                                            } catch (final IllegalArgumentException e) {
                                                logger.warn(e.toString());
                                                authenticatedPrincipal = null;
                                                return;
                                            } catch (final CertificateException cX) {
                                                logger.warn(cX.toString());
                                                authenticatedPrincipal = null;
                                                return;
                                            }

                                            // Now actually compare these certificate objects
                                            if (bodyCertificate.equals(samlCertificate)) {
                                                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_SAML_HOK.format());
                                                // The principal is the assertion found under the
                                                // wsu:Id reference that holds the X509HOKToken, not
                                                // the body assertion whose X509Token matched.
                                                authenticatedPrincipal = samlUnsignedBearerAssertion;
                                                authenticationMethod = AuthNAuthenticationMethodEnum.SAMLHolderOfKey;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Assertions that sign both the Header and the Body
        if (SOAPBoth != null && !SOAPBoth.isEmpty()) {
            // The principal is the assertion registered under a wsu:Id that one of these
            // both-covering assertions lists as a data-ref-uri, not the covering assertion itself.
            // The first such hit in hash order wins.
            for (Assertion thisAssertion : SOAPBoth) {
                for (Map.Entry<String, Set<Assertion>> entry : signedPartsAsUris.entrySet()) {
                    // Same 1st tests as above
                    if (entry.getValue().contains(thisAssertion)) {
                        // 2nd test for sanity
                        if (samlReferences.get(entry.getKey()) != null) {
                            logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_SAML20_SIGN.format());
                            authenticatedPrincipal = samlReferences.get(entry.getKey());
                            authenticationMethod = AuthNAuthenticationMethodEnum.SAMLSenderVouches;
                            return;
                        }
                    }
                }
            }
        }

        // Assertions that sign a SAML Assertion in the Header
        if (SOAP11Header != null && !SOAP11Header.isEmpty()) {
            // Same reference lookup as above, widened to any Header-covering assertion. It is
            // reached only when no assertion covers both Header and Body with a resolvable
            // reference.
            for (Assertion thisAssertion : SOAP11Header) {
                for (Map.Entry<String, Set<Assertion>> entry : signedPartsAsUris.entrySet()) {
                    // Same 1st tests as above
                    if (entry.getValue().contains(thisAssertion)) {
                        // 2nd test for sanity
                        if (samlReferences.get(entry.getKey()) != null) {
                            logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_SIGN.format());
                            authenticatedPrincipal = samlReferences.get(entry.getKey());
                            authenticationMethod = AuthNAuthenticationMethodEnum.SAMLSignedToken;
                            return;
                        }
                    }
                }
            }
        }

        // Reached when nothing signed resolved to a reference, including a signed Body whose
        // certificates never matched.
        if (unspecifiedAssertions.isEmpty() == false) {
            logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_UNSPEC.format());
            // Take [any] and return it as the TopAssertion and unsigned token
            authenticatedPrincipal = (Assertion) unspecifiedAssertions.values().toArray()[0];
            authenticationMethod = AuthNAuthenticationMethodEnum.SAMLUnsignedToken;
            return;
        }

        if (SOAP11Body != null && !SOAP11Body.isEmpty()) {
            /*
             * Technically, this is NO signed tokens of any type. IF the Body has an Assertion
             * inside, we're OK.
             */
            for (Assertion thisAssertion : SOAP11Body) {
                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_SIGN_TOKEN.format());
                authenticatedPrincipal = thisAssertion;
                // Password and unspecified classes cannot occur here, since such assertions
                // returned earlier. A class other than X509, Kerberos or XMLDSig still sets the
                // principal but leaves the method Unspecified.
                if (((AuthnStatement) thisAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef().getAuthnContextClassRef().equals("urn:oasis:names:tc:SAML:2.0:ac:classes:X509")) {
                    authenticationMethod = AuthNAuthenticationMethodEnum.X509TokenProfile;
                } else if (((AuthnStatement) thisAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef().getAuthnContextClassRef().equals("urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos")) {
                    authenticationMethod = AuthNAuthenticationMethodEnum.KerberosTokenProfile;
                } else if (((AuthnStatement) thisAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef().getAuthnContextClassRef().equals("urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig")) {
                    // Cheap and dirty last best guess
                    authenticationMethod = AuthNAuthenticationMethodEnum.X509TokenProfile;
                }
                return;
            }
        }

        // Last resort: any wsu:Id that some assertion also lists as a data-ref-uri. The method
        // stays Unspecified, and with several matches the pick follows hash order.
        if (samlReferences != null && signedPartsAsUris != null) {
            // References that are also signed data-ref-uris
            HashSet<String> referenceSet = new HashSet<String>(samlReferences.keySet());

            referenceSet.retainAll(signedPartsAsUris.keySet());

            if (!referenceSet.isEmpty()) {
                authenticatedPrincipal = samlReferences.get(referenceSet.iterator().next());
                return;
            }
        }
        // Nothing matched. The principal is null and the method keeps its Unspecified default.
        authenticatedPrincipal = null;
    }

    /**
     * A simple helper method that gets all of the non-NULL and non-empty text values of all the
     * named attributes.
     * 
     * 
     * @param attributeNamespace type of {@link AuthNAttributeNamespaceEnum} that identifies the XML
     *            Namespace Name of the Attribute from the Set of enumerations.
     * @param attributeName name of the attribute that is to be searched and captured in the
     *            {@link AttributeStatement} of this {@link Assertion}.
     * @param AttributeSource Assertion that is to be traversed and interrogated for the
     *            {@link AttributeStatement} of the specified attribute namespace and the attributes
     *            within it named attributeName.
     * @return the {@link Set<String>} of text values that were located in the Assertion and within
     *         ITS Attribute Statement, or <code>null</code> if no matching Attribute Statement
     *         was found.
     */
    protected static Set<String> getAttributeValues(final AuthNAttributeNamespaceEnum attributeNamespace, final String attributeName, final Assertion AttributeSource) {

        // Returns null when no statement carries the namespace marker. Returns an empty set when
        // the statement exists but the attribute is absent or all its values are empty. Duplicate
        // values collapse into one.
        final Set<String> values = new HashSet<String>();

        AttributeStatement statement = getAttributeStatement(AttributeSource, attributeNamespace);
        if (statement != null) {
            for (Attribute attribute : statement.getAttributes()) {
                // Every attribute with this name contributes, so values of repeated attributes are
                // merged.
                if (attribute.getName().equals(attributeName)) {
                    for (XMLObject attributeValue : attribute.getAttributeValues()) {
                        final String textValue = getTextValue(attributeValue);
                        if (textValue != null) {
                            values.add(textValue);
                        }
                    }
                }
            }
        } else {
            return null;
        }
        return values;
    }

    /**
     * A method that will iterate through all of assertion's Attribute Statements (any of them) and
     * examine each one to see if it contains an Attribute named by
     * {@link AuthNAttributeNamespaceEnum#ATTRIBUTE_NAME_NAMESPACE_PREFIX} with an AttributeValue
     * whose text content equals the value of the given namespace.
     * 
     * @param toTrim the instance of the {@link Assertion} that may contain the qualifying
     *            {@link AttributeStatement}.
     * @param namespace one of the scoped values from the {@link AuthNAttributeNamespaceEnum} enum.
     * @return the last qualifying {@link AttributeStatement}, or <code>null</code> if nothing was
     *         found inside the scope of the {@link Assertion} object passed in.
     */
    public static AttributeStatement getAttributeStatement(final Assertion toTrim, final AuthNAttributeNamespaceEnum namespace) {

        AttributeStatement workingAttributeStatement = null;

        // A null assertion, or one with no attribute statements, yields null and only a debug
        // message.
        if (toTrim != null && toTrim.getAttributeStatements() != null && toTrim.getAttributeStatements().isEmpty() == false) {
            for (final AttributeStatement as : toTrim.getAttributeStatements()) {
                final List<Attribute> currentAttributes = as.getAttributes();
                if (currentAttributes == null) {
                    continue;
                }

                // The statement is chosen by a marker attribute whose value equals the namespace's
                // value(), not by an XML namespace.
                _attr: for (final Attribute a : currentAttributes) {
                    if (a.getName().equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        final List<XMLObject> currentValues = a.getAttributeValues();

                        for (final XMLObject thisValue : currentValues) {
                            final String thisValueTextContent = getTextValue(thisValue);

                            if (thisValueTextContent != null && thisValueTextContent.equals(namespace.value())) {
                                workingAttributeStatement = as;
                                // This leaves only the attribute loop. The statement loop goes on,
                                // so a later qualifying statement replaces an earlier one and the
                                // last match is returned.
                                break _attr;
                            }
                        }
                    }
                }
            }

            if (workingAttributeStatement == null) {
                if (logger.isDebugEnabled()) {
                    logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_NO_INTERNAL_ATTRS.format());
                }
            }
        } else {
            if (logger.isDebugEnabled()) {
                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_NO_ATTR_FOUND.format(namespace));
            }
        }

        return workingAttributeStatement;
    }

    /**
     * Helper method that strips out the {@link String} value of the Authenticated User from a SAML
     * 2.0 Assertion's Subject NameID {@link XMLObject}
     * 
     * @param incomingAssertion instance of the <code>Assertion</code> object that contains the
     *            <code>Subject</code> object that in turn contains the instance of the
     *            <code>NameID</code> object whose text content represents the name of the
     *            Authenticated user.
     * 
     * @return {@link String} name of the Authenticated user provided as the text content of the
     *         NameID under the Subject of the SAML 2.0 Assertion, or <code>null</code>.
     */
    public static String getAuthenticatedUserFromSaml20(final Assertion incomingAssertion) {
        String returnValue = null;

        // A Subject without a NameID, or a NameID without text, also yields null through
        // getTextValue.
        if (incomingAssertion != null && incomingAssertion.getSubject() != null) {
            returnValue = getTextValue(incomingAssertion.getSubject().getNameID());
        }

        return returnValue;
    }

    /**
     * Helper method that strips out the {@link String} value of the AuthnContextClassRef of the
     * first AuthnStatement of the SAML 2.0 Assertion, which represents the authentication means
     * known for that account.
     * 
     * @param incomingAssertion instance of the <code>Assertion</code> object that contains the
     *            list of <code>AuthnStatements</code> that has the URI value of the
     *            authentication means for the account.
     * 
     * @return {@link String} value in the form of the URI for the authentication means
     */
    public static String getAuthenticationMethodFromSaml20(final Assertion incomingAssertion) {
        String returnValue = null;

        // Each link is checked, so a missing statement, context or class reference gives null
        // rather than an exception, unlike the constructor.
        if (incomingAssertion != null && incomingAssertion.getAuthnStatements() != null && incomingAssertion.getAuthnStatements().isEmpty() == false
                        && incomingAssertion.getAuthnStatements().get(0) != null && ((AuthnStatement) incomingAssertion.getAuthnStatements().get(0)).getAuthnContext() != null
                        && ((AuthnStatement) incomingAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef() != null) {
            returnValue = ((AuthnStatement) incomingAssertion.getAuthnStatements().get(0)).getAuthnContext().getAuthnContextClassRef().getAuthnContextClassRef();
        }

        return returnValue;
    }

    /**
     * Helper method that strips out the list of groups for an authenticated user and stores it in a
     * List of type {@link String}
     * 
     * @param incomingAssertion instance of the <code>Assertion</code> object whose internal
     *            Attribute Statement carries the "roles" attribute.
     * 
     * @return list of group names that will be consumed by Roles Mapping (or some other Platform
     *         authorization service/directory); empty if none were found.
     */
    @SuppressWarnings("unchecked")
    public static List<String> getGroupListFromSaml20(final Assertion incomingAssertion) {

        // Never returns null. Missing statements or roles yield an empty list.
        List<String> returnedValues = new ArrayList<String>();

        // Sanity first
        AttributeStatement as = null;
        as = AuthNCredentialSelector.getAttributeStatement(incomingAssertion, AuthNAttributeNamespaceEnum.INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX);
        if (as == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_NO_INTERNAL_ATTRS.format());
            }

            return returnedValues;
        }

        // Empty array shell
        List<XMLObject> roles = null;

        // Search through attributes for the roles attribute
        List<org.opensaml.saml2.core.Attribute> attributes;
        // If several attributes are named "roles", the last one replaces the earlier ones rather
        // than being merged.
        attributes = as.getAttributes();
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i++) {
                if (attributes.get(i) != null) {
                    if (attributes.get(i).getName() != null) {
                        if (attributes.get(i).getName().equals("roles")) {
                            // Get all of the roles if name attribute is roles
                            roles = attributes.get(i).getAttributeValues();
                        }
                    }
                }
            }
        }
        // If array shell is null, return the empty list
        if (roles == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_NO_ROLES_IN_ATTRS.format());
            }
            return returnedValues;
        }

        // Save each value of the roles into the returnedValues element
        for (int i = 0; i < roles.size(); i++) {
            // Unlike getTextValue, this reads the DOM directly. Empty role values are kept as
            // empty strings, and each value must carry a DOM.
            returnedValues.add(roles.get(i).getDOM().getTextContent());
        }

        return returnedValues;
    }

    /**
     * Returns the data-ref-tags paths of the assertion's SOAP statement, in hash order. Its
     * data-ref-uris are appended to the caller's list when that list is non-null, and the list is
     * changed in place with no check against entries already in it. wsu:Id values are ignored
     * here.
     */
    public static List<String> getPartsListFromSaml20(final Assertion incomingAssertion, List<String> uris) {

        List<String> returnValues = new ArrayList<String>();

        final HashMap<String, Set<Assertion>> secondaryPartsAsTags = new HashMap<String, Set<Assertion>>();
        final HashMap<String, Set<Assertion>> secondaryPartsAsUris = new HashMap<String, Set<Assertion>>();
        // Fresh maps are used, so the instance indexes are never touched. Passing null skips the
        // wsu:Id table.
        indexAssertion(incomingAssertion, secondaryPartsAsTags, secondaryPartsAsUris, null);

        if (secondaryPartsAsTags.keySet().isEmpty() == false) {
            returnValues.addAll(secondaryPartsAsTags.keySet());
        }

        if (uris != null && secondaryPartsAsUris.keySet().isEmpty() == false) {
            uris.addAll(secondaryPartsAsUris.keySet());
        }

        return returnValues;
    }

    /**
     * Method that looks at the SOAP attribute statement of an assertion that has the attributes
     * data-ref-tags, data-ref-uris and wsu:Id. Data ref tags and data ref uris are both lists of
     * attribute values; each value specifies either the tag path or uri of a message element that
     * was covered by the assertion. The wsu:Id values are the references to the assertion itself.
     * 
     * @param incomingAssertion {@link Assertion} object that contains the attribute statement
     * @param newTags {@link HashMap} map of tag path to the Assertions that reference it. This is
     *            a table to be populated
     * @param dateRefUris {@link HashMap} map of uri to the Assertions that reference it.
     * @param samlRefs {@link HashMap} map of wsu:Id to the Assertion; may be <code>null</code>.
     */
    private static void indexAssertion(final Assertion incomingAssertion, final HashMap<String, Set<Assertion>> newTags, final HashMap<String, Set<Assertion>> dateRefUris, final HashMap<String, Assertion> samlRefs) {

        AttributeStatement attributeStatement = null;
        // Only the SOAP namespace statement is indexed. An assertion without one appears in no
        // signed-part set and under no reference, so it can only be chosen through the password,
        // unspecified or body criteria.
        attributeStatement = getAttributeStatement(incomingAssertion, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

        if (attributeStatement == null) {
            if (logger.isDebugEnabled()) {
                logger.debug(AuthnMessageBundle.AUTHN_CRED_SLCTR_NO_SOAP_ATT.format());
            }

            return;
        }

        // For debugging purposes, pretty-print the DOM and dump it, but only if debug
        if (attributeStatement.getDOM() != null && logger.isDebugEnabled()) {
            // Pretty-printing is costly, so it is done only when debug is enabled and a DOM is
            // present.
            logger.debug(XMLHelper.prettyPrintXML(attributeStatement.getDOM()));
        }

        for (final Attribute a : attributeStatement.getAttributes()) {
            if (a.getName().equals("data-ref-uris")) {
                final List<XMLObject> dateframeUriValues = a.getAttributeValues();
                for (XMLObject thisDateFrameUri : dateframeUriValues) {
                    final String dateframeUri = getTextValue(thisDateFrameUri);
                    if (dateframeUri != null) {
                        // A set per URI collects every assertion that lists it. An assertion
                        // listing the same URI twice is held once.
                        if (dateRefUris.containsKey(dateframeUri)) {
                            dateRefUris.get(dateframeUri).add(incomingAssertion);
                        } else {
                            final HashSet<Assertion> entrySet = new HashSet<Assertion>();
                            entrySet.add(incomingAssertion);
                            dateRefUris.put(dateframeUri, entrySet);
                        }
                    }
                }
            }

            if (a.getName().equals("data-ref-tags")) {
                final List<XMLObject> dateframeTagValues = a.getAttributeValues();
                for (XMLObject thisDateFrameTag : dateframeTagValues) {
                    final String dateframeTag = getTextValue(thisDateFrameTag);
                    if (dateframeTag != null) {
                        if (newTags.containsKey(dateframeTag)) {
                            newTags.get(dateframeTag).add(incomingAssertion);
                        } else {
                            final HashSet<Assertion> entrySet = new HashSet<Assertion>();
                            entrySet.add(incomingAssertion);
                            newTags.put(dateframeTag, entrySet);
                        }
                    }
                }
            }

            if (a.getName().equals("wsu:Id")) {
                final List<XMLObject> references = a.getAttributeValues();
                for (XMLObject thisDateFrameTag : references) {
                    final String referenceIdValue = getTextValue(thisDateFrameTag);
                    if (referenceIdValue != null && samlRefs != null) {
                        // A wsu:Id already registered is overwritten, so with duplicate Ids the
                        // assertion indexed last (in the incoming set's order) wins. When samlRefs
                        // is null, Ids are read but not kept.
                        samlRefs.put(referenceIdValue, incomingAssertion);
                    }
                }
            }
        }
    }

    /**
     * Helper method that returns the text content of the DOM of an {@link XMLObject}.
     * 
     * @param toTrim object whose text content is to be returned.
     * @return the text content, or <code>null</code> if there is no object, no DOM or the content
     *         is empty.
     */
    private static String getTextValue(final XMLObject toTrim) {
        // Null object, no cached DOM, or empty text all yield null. Whitespace-only text is
        // returned as is.
        if (toTrim == null) {
            return null;
        }

        // Does this have DOM? If so, it's a NodeValue string parsed out of the XML DOM
        if (toTrim.getDOM() == null) {
            // Values that exist only on the object model, with no DOM behind them, read as absent.
            return null;
        } else {
            String returnValue = toTrim.getDOM().getTextContent();
            if (returnValue != null && returnValue.isEmpty()) {
                returnValue = null;
            }
            return returnValue;
        }
    }
}
