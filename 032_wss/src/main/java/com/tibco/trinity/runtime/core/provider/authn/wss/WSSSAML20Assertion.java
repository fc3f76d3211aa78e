/*
 * Builds a signed SAML 2.0 assertion for WS-Security logins, adding a separate attribute statement
 * of looked-up attributes. Each constructor takes its subject from a different source: a user
 * name, an incoming SAML 2.0 assertion, a SAML 1 assertion, or a client X.509 certificate. Each
 * then follows the same steps. It calls the superclass constructor, purges attribute statements
 * under the SOAP attribute namespace prefix, and, when lookedUpAttributes is non-null, appends a
 * new statement with two markers and the copied attributes. Signing comes last, once the
 * assertion's content is final.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Collection;
import java.util.Map;

import javax.security.auth.login.LoginException;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.AttributeStatement;

public class WSSSAML20Assertion extends AuthNSAML20Assertion {
    
    private static final long serialVersionUID = -5660513084207951259L;
    /**
     * Name of the marker attribute added, with an empty value, to every added attribute statement.
     * The field is public, static and not final, so reassigning it changes the marker in every
     * assertion built afterwards.
     */
    public static String wssMarkerAttributeName = "soap-element-ids";

    public WSSSAML20Assertion() {
    }

    public WSSSAML20Assertion(AuthNConfiguration conf, Map<String, ?> config, String username, String credentialClass, String subjectConfirmationKeyInfo, Collection<AuthNSAMLAttributeValue> roles, Collection<AuthNSAMLAttributeValue> addRoles, Map<String, ? extends List<String>> lookedUpAttributes) throws LoginException, org.opensaml.xml.io.MarshallingException, org.opensaml.xml.ConfigurationException, org.opensaml.xml.signature.SignatureException, org.opensaml.xml.security.SecurityException {

        // The raw Map cast drops the wildcard type so the configuration map can be handed to the
        // superclass unchecked.
        super(conf, (Map) config, username, credentialClass, subjectConfirmationKeyInfo, roles, addRoles);
        // Purges attribute statements under the SOAP prefix before the new statement is added. The
        // statement appended below is therefore not removed by this purge.
        purgeAttributeStatement(conf, config, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

        // With a null map, no statement and no markers are added, and the assertion is still
        // signed. An empty, non-null map still yields a statement holding just the two markers.
        if (lookedUpAttributes != null) {
            AttributeStatement attStatement = attStatementBuilder.buildObject();
            assertion.getAttributeStatements().add(attStatement);
            //put the wss marker on
            addAttributes(wssMarkerAttributeName, null, "", attStatement, null, null);
            //put the default marker on
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attStatement, null, null);
            //add the attributes 
            for (String key : lookedUpAttributes.keySet()) {
                for (String value : lookedUpAttributes.get(key)) {
                    // Values under the key that equals the default marker's name are skipped, so
                    // the single marker added above is not overwritten or duplicated by looked-up
                    // data. The test runs once per value, so every value of that key is dropped.
                    if (key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        continue;
                    }

                    // Each value becomes its own addAttributes call. For example, a key "group"
                    // with values "a" and "b" makes two calls.
                    addAttributes(key, null, value, attStatement, null, null);
                }
            }
        }
        // Signing runs after all attribute changes, so the signature is computed over the final
        // statement set.
        signAssertion();
    }

    public WSSSAML20Assertion(AuthNConfiguration conf, Map<String, ?> config, Assertion assertion, String credentialClass, Collection<AuthNSAMLAttributeValue> addRoles, Map<String, ? extends List<String>> lookedUpAttributes) throws LoginException, org.opensaml.xml.io.MarshallingException, org.opensaml.xml.ConfigurationException, org.opensaml.xml.signature.SignatureException, org.opensaml.xml.security.SecurityException {

        // The incoming assertion's subject NameID supplies both the name value and its format. The
        // assertion must carry a subject with a NameID, or these chained calls throw a
        // NullPointerException.
        super(conf, (Map) config, assertion, credentialClass, assertion.getSubject().getNameID().getValue(), assertion.getSubject().getNameID().getFormat(), addRoles, null);
        purgeAttributeStatement(conf, config, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

        if (lookedUpAttributes != null) {
            AttributeStatement attStatement = attStatementBuilder.buildObject();
            // Here the assertion parameter shadows the field, so this.assertion selects the copy
            // held by the superclass, not the incoming one.
            this.assertion.getAttributeStatements().add(attStatement);
            //put the wss marker on
            addAttributes(wssMarkerAttributeName, null, "", attStatement, null, null);
            //put the default marker on
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attStatement, null, null);
            //add the attributes 
            for (String key : lookedUpAttributes.keySet()) {
                for (String value : lookedUpAttributes.get(key)) {
                    if (key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        continue;
                    }

                    addAttributes(key, null, value, attStatement, null, null);
                }
            }
        }
        signAssertion();
    }

    public WSSSAML20Assertion(AuthNConfiguration conf, Map<String, ?> config, org.opensaml.saml1.core.Assertion assertion, String credentialClass, Collection<AuthNSAMLAttributeValue> addRoles, Map<String, ? extends List<String>> lookedUpAttributes) throws LoginException, org.opensaml.xml.io.MarshallingException, org.opensaml.xml.ConfigurationException, org.opensaml.xml.signature.SignatureException, org.opensaml.xml.security.SecurityException {

        // A SAML 1 assertion is passed straight to a superclass constructor. Unlike the SAML 2.0
        // overload, no subject values are extracted here.
        super(conf, (Map) config, assertion, credentialClass, addRoles, null);
        purgeAttributeStatement(conf, config, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

        if (lookedUpAttributes != null) {
            AttributeStatement attStatement = attStatementBuilder.buildObject();
            // The parameter shadows the field here as well, so this.assertion is needed to add to
            // the superclass's assertion.
            this.assertion.getAttributeStatements().add(attStatement);
            //put the wss marker on
            addAttributes(wssMarkerAttributeName, null, "", attStatement, null, null);
            //put the default marker on
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attStatement, null, null);
            //add the attributes 
            for (String key : lookedUpAttributes.keySet()) {
                for (String value : lookedUpAttributes.get(key)) {
                    if (key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        continue;
                    }

                    addAttributes(key, null, value, attStatement, null, null);
                }
            }
        }
        signAssertion();
    }

    public WSSSAML20Assertion(WSSConfiguration conf, Map<String, ?> config, String username,
            X509Certificate clientCert, Collection<AuthNSAMLAttributeValue> roles,
            Collection<AuthNSAMLAttributeValue> addRoles,
            Map<String, ? extends List<String>> lookedUpAttributes)
            throws org.opensaml.xml.ConfigurationException, org.opensaml.xml.signature.SignatureException, org.opensaml.xml.io.MarshallingException, java.security.cert.CertificateEncodingException, org.opensaml.xml.security.SecurityException {

        // The certificate's subject DN name is passed with the SAML 1.1 X509SubjectName name-ID
        // format URI. A null clientCert fails here, before any assertion exists.
        super(conf, (Map) config, username,
                clientCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                roles, addRoles);
        // Replaces whichever subject the superclass built with one made from the client
        // certificate. This runs before the purge and the attribute additions, and before signing.
        getAssertion().setSubject(makeSubject(clientCert, false));
        purgeAttributeStatement(conf, config, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

        if (lookedUpAttributes != null) {
            AttributeStatement attStatement = attStatementBuilder.buildObject();
            assertion.getAttributeStatements().add(attStatement);
            //put the wss marker on
            addAttributes(wssMarkerAttributeName, null, "", attStatement, null, null);
            //put the default marker on
            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attStatement, null, null);
            //add the attributes 
            for (String key : lookedUpAttributes.keySet()) {
                for (String value : lookedUpAttributes.get(key)) {
                    if (key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        continue;
                    }

                    addAttributes(key, null, value, attStatement, null, null);
                }
            }
        }
        signAssertion();
    }

    /**
     * Returns the same logger name string that WssMessageBundle declares as LOGGER_NAME.
     */
    protected String getLoggerName() {
        return "com.tibco.amx.ra.wss";
    }
}
