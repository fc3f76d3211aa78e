/*
 * Builds SAML 2.0 assertions, and each constructor except the no-argument one ends by calling
 * signAssertion. The superclass builds the assertion from one of three sources: an existing SAML
 * 2.0 assertion's NameID, a SAML 1.1 assertion, or an X.509 certificate whose subject DN becomes
 * the name. Some constructors then purge attribute statements tied to the SOAP attribute namespace
 * prefix. They append a fresh statement holding a marker attribute, a namespace-prefix attribute,
 * and either the assertion ID or caller-supplied SOAP attributes. Constructors may also replace
 * the subject from the certificate and add holder-of-key confirmation before signing.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeNamespaceEnum;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.opensaml.saml2.core.Assertion;
import org.opensaml.saml2.core.AttributeStatement;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/**
 * Automatically signed SAML version 2.0 assertion.
 */
public class SAMLSAML20Assertion extends AuthNSAML20Assertion {
	
	private static final long serialVersionUID = 6904416170463337L;

	/**
	 * Neither builds an assertion nor calls signAssertion, unlike every other constructor here.
	 */
	public SAMLSAML20Assertion() {}
	/**
	 * Create self-conveyed assertion
	 * 
	 * @param restoredState
	 * @param namespaceMap
     * @param assertionIn
     * @param attributeSets
     * @param doulosParameterSets
     * @throws ConfigurationException
     * @throws SignatureException
	 * @throws MarshallingException
     *
     * @deprecated
	 */
    @Deprecated
	public SAMLSAML20Assertion(
        AuthNConfiguration restoredState,
        Map<String, ?> namespaceMap,
		Assertion assertionIn,
        String issuerName,
		Collection<AuthNSAMLAttributeValue> attributeSets,
        Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException
	{
		// The name and format come from the input's Subject NameID, so assertionIn must have a
		// subject with a NameID or these getters throw.
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getSubject().getNameID().getValue(),
                assertionIn.getSubject().getNameID().getFormat(),
                attributeSets,
                doulosParameterSets);
		signAssertion();
	}
	
	public SAMLSAML20Assertion(
			AuthNConfiguration restoredState,
			Map<String, ?> namespaceMap,
			Assertion assertionIn,
            X509Certificate subjectCert,
            String issuerName,
			Collection<AuthNSAMLAttributeValue> attributeSets,
			Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, org.opensaml.xml.security.SecurityException
	{
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getSubject().getNameID().getValue(),
                assertionIn.getSubject().getNameID().getFormat(),
                attributeSets,
				doulosParameterSets);
        
         // The purge runs before the new statement is appended below, so it can only act on
         // statements the superclass built.
         purgeAttributeStatement(restoredState, namespaceMap, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);

         // The fresh statement is attached to the assertion first, so every addAttributes call
         // below writes into a statement the assertion already holds.
         AttributeStatement attributeStatement = attStatementBuilder.buildObject();
         this.assertion.getAttributeStatements().add(attributeStatement);

        // Marker attribute
        addAttributes(wssMarkerAttributeName, null, "", attributeStatement, null, null);

        // Stores the SOAP attribute namespace prefix as the value of an attribute named by
        // ATTRIBUTE_NAME_NAMESPACE_PREFIX, in the same statement as the marker.
        addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement, null, null);

        // We also supply a wsu:Id value for use as a marker

        String id = this.assertion.getID();
        // The wsu:Id attribute copies the assertion ID. When the ID is null, this attribute is
        // left out and only the marker and prefix attributes remain.
        if (id != null)
        {
            addAttributes("wsu:Id", null, id, attributeStatement, null, null );
        }

        // A null subjectCert leaves the subject confirmation as the superclass set it.
        if (subjectCert != null)
        {
            setSubjectConfirmationAsHOK(subjectCert);
        }

        // Signing runs after the attributes and confirmation are in place.
        signAssertion();
	}
	
	/**
	 * @deprecated
     * @param sspiConfig
     * @param namespaceMap
     * @param authenticationAssertion
	 */
    @Deprecated
	public SAMLSAML20Assertion(
        AuthNConfiguration sspiConfig,
        Map<String, ?> namespaceMap,
		org.opensaml.saml1.core.Assertion authenticationAssertion,
        String issuerName,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException
	{
		// For a SAML 1.1 input, no name or format is passed in, so deriving the subject is left to
		// the superclass; the result is signed without further changes.
		super(sspiConfig, namespaceMap,
				authenticationAssertion,
                issuerName,
				attributeSets,
				doulosParameterSets);
		signAssertion();
	}

	public SAMLSAML20Assertion(
            AuthNConfiguration sspiConfig,
            Map<String, ?> namespaceMap,
            org.opensaml.saml1.core.Assertion authenticationAssertion,
            X509Certificate subjectCert,
            String issuerName,
            Collection<AuthNSAMLAttributeValue> attributeSets,
            Collection<AuthNSAMLAttributeValue> doulosParameterSets)
    throws ConfigurationException, SignatureException, MarshallingException, org.opensaml.xml.security.SecurityException
    {
        super(sspiConfig, namespaceMap, authenticationAssertion,
                issuerName,
                attributeSets,
                doulosParameterSets);
        // Holder-of-key confirmation is added only when subjectCert is non-null, and always before
        // signing.
        if (subjectCert != null)
        {
            setSubjectConfirmationAsHOK(subjectCert);
        }
        signAssertion();
    }
    /**
     *
     * @param restoredState
     * @param namespaceMap
     * @param issuerName
     * @param subjectCert The certificate that this assertion will be talking about
     * @param attributeSets
     * @param doulosParameterSets
     * @throws ConfigurationException
     * @throws SignatureException
     * @throws MarshallingException
     * @throws CertificateEncodingException
     * @throws org.opensaml.xml.security.SecurityException
     *
     * @deprecated
     */
    @Deprecated
	public SAMLSAML20Assertion(
        SAMLConfiguration restoredState,
        Map<String, ?> namespaceMap,
        String issuerName,
        X509Certificate subjectCert,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, CertificateEncodingException, org.opensaml.xml.security.SecurityException
	{
		// The certificate's subject DN is the NameID value with the X509SubjectName format URI, so
		// subjectCert must not be null.
		super(restoredState, namespaceMap,
				issuerName,
                subjectCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                attributeSets,
				doulosParameterSets);
        
		// The assertion's single Subject is replaced with one built from the same certificate,
		// before signing.
		getAssertion().setSubject(makeSubject(subjectCert, false));
		signAssertion();
	}

    /**
     *
     * @param restoredState
     * @param namespaceMap
     * @param issuerName
     * @param subjectCert
     * @param attributeSets
     * @param doulosParameterSets
     * @throws ConfigurationException
     * @throws SignatureException
     * @throws MarshallingException
     * @throws CertificateEncodingException
     * @throws org.opensaml.xml.security.SecurityException
     *
     */
	public SAMLSAML20Assertion(
			SAMLConfiguration restoredState,
			Map<String, ?> namespaceMap,
            X509Certificate signerCert,
            String issuerName,
            X509Certificate subjectCert,
            Collection<AuthNSAMLAttributeValue> attributeSets,
            Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, CertificateEncodingException, org.opensaml.xml.security.SecurityException
	{
		// Same as the deprecated certificate constructor, plus optional holder-of-key confirmation
		// from a separate signer certificate.
		super(restoredState, namespaceMap,
				issuerName,
                subjectCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                attributeSets,
				doulosParameterSets);
        
		getAssertion().setSubject(makeSubject(subjectCert, false));
        // The confirmation uses signerCert, not subjectCert, so name and key can come from
        // different certificates. A null signerCert skips confirmation.
        if (signerCert != null)
        {
            setSubjectConfirmationAsHOK(signerCert);
        }
        signAssertion();
	}

    public SAMLSAML20Assertion(
            SAMLConfiguration restoredState,
            Map<String, ?> namespaceMap,
            X509Certificate signerCert,
            String issuerName,
            X509Certificate subjectCert,
            Collection<AuthNSAMLAttributeValue> attributeSets,
            Collection<AuthNSAMLAttributeValue> doulosParameterSets,
            Map<String, ArrayList<String>> soapAttributes)
	throws ConfigurationException, SignatureException, MarshallingException, CertificateEncodingException, org.opensaml.xml.security.SecurityException
	{
        super(restoredState, namespaceMap,
                issuerName,
                subjectCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                attributeSets,
                doulosParameterSets);

        // The purge runs even when soapAttributes is null, so in that case matching statements are
        // removed and no replacement statement is added.
        purgeAttributeStatement(restoredState, namespaceMap, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX);
        if (soapAttributes != null) {
            AttributeStatement attributeStatement = attStatementBuilder.buildObject();
            assertion.getAttributeStatements().add(attributeStatement);

            // Marker attribute
            addAttributes(wssMarkerAttributeName, null, "", attributeStatement, null, null);

            addAttributes(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value(), null, AuthNAttributeNamespaceEnum.SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value(), attributeStatement, null, null);

            // Each value in each key's list becomes a separate attribute named by the key. The key
            // equal to ATTRIBUTE_NAME_NAMESPACE_PREFIX is skipped because that attribute was added
            // above. For example, {role=[admin, user], prefix-key=[x]} yields the marker, the
            // prefix attribute, role=admin and role=user, and x is dropped. A null list for a key
            // throws in the inner loop.
            for (String key : soapAttributes.keySet())
            {
                ArrayList<String> val = soapAttributes.get(key);
                for (String v : val)
                {
                    if (!key.equals(AuthNAttributeNamespaceEnum.ATTRIBUTE_NAME_NAMESPACE_PREFIX.value())) {
                        addAttributes(key, null, v, attributeStatement, null, null);
                    }
                }
            }
        }

		// The subject is set after the attribute statements are built, and before confirmation and
		// signing.
		getAssertion().setSubject(makeSubject(subjectCert, false));
        if (signerCert != null)
        {
            setSubjectConfirmationAsHOK(signerCert);
        }
        signAssertion();
	}

    /**
     * Supplies the logger name defined in SamlMessageBundle.LOGGER.
     */
    protected String getLoggerName() {
            return SamlMessageBundle.LOGGER;
    }
}
