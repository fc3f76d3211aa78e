/*
 * Builds SAML 1.1 assertions, and each constructor except the no-argument one ends by calling
 * signAssertion. The superclass first builds the assertion from one of two sources. It can copy
 * the subject name and format from an existing SAML 1.1 or SAML 2.0 assertion, or it can use an
 * X.509 certificate's subject DN as the name with the X509SubjectName format. Some constructors
 * then rebuild subjects from the certificate, add namespaces, or add holder-of-key subject
 * confirmation. Signing comes after all of these edits, so none of them is made after
 * signAssertion runs.
 */
package com.tibco.trinity.runtime.core.provider.authn.saml;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.opensaml.saml1.core.Assertion;
import org.opensaml.saml1.core.AttributeStatement;
import org.opensaml.saml1.core.AuthenticationStatement;
import org.opensaml.saml1.core.Subject;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/**
 * Automatically signed SAML version 1.1 assertion.
 */
public class SAMLSAML11Assertion extends AuthNSAML11Assertion
{
	private static final long serialVersionUID = 7069393609982168625L;

	/**
	 * Neither builds an assertion nor calls signAssertion, unlike every other constructor here.
	 */
	public SAMLSAML11Assertion() {}
	
	/**
	 * Create self-conveyed assertion
	 * 
	 * @param restoredState
	 * @param namespaceMap
     * @param assertionIn
     * @param attributeSets
     * @param doulosParameterSets
     * @throws SignatureException
	 * @throws ConfigurationException 
	 * @throws MarshallingException 
     * 
     * @deprecated
	 */
    @Deprecated
	public SAMLSAML11Assertion(
        AuthNConfiguration restoredState,
        Map<String, ?> namespaceMap,
		Assertion assertionIn,
		String issuerName,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws SignatureException, ConfigurationException, MarshallingException
	{
		// The subject name and its format are read from the first authentication statement only.
		// So assertionIn must hold at least one authentication statement with a subject and a name
		// identifier, or get(0) or the chained getters throw before anything is built.
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getAuthenticationStatements().get(0).getSubject().getNameIdentifier().getNameIdentifier(),
                assertionIn.getAuthenticationStatements().get(0).getSubject().getNameIdentifier().getFormat(),
                attributeSets,
				null
				);
		// just sign it
		signAssertion();
	}
	
    /**
     *
     * @param restoredState
     * @param namespaceMap
     * @param assertionIn
     * @param subjectCert
     * @param attributeSets
     * @param doulosParameterSets
     * @throws ConfigurationException
     * @throws SignatureException
     * @throws MarshallingException
     * @throws org.opensaml.xml.security.SecurityException
     *
     */
	public SAMLSAML11Assertion(
        AuthNConfiguration restoredState,
        Map<String, ?> namespaceMap,
		Assertion assertionIn,
        X509Certificate subjectCert,
        String issuerName,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws SignatureException, ConfigurationException, MarshallingException, org.opensaml.xml.security.SecurityException
	{
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getAuthenticationStatements().get(0).getSubject().getNameIdentifier().getNameIdentifier(),
                assertionIn.getAuthenticationStatements().get(0).getSubject().getNameIdentifier().getFormat(),
                attributeSets,
				null
				);
        // Holder-of-key confirmation is optional: a null subjectCert leaves the subject
        // confirmation as the superclass set it.
        if (subjectCert != null)
        {
            setSubjectConfirmationAsHOK(subjectCert);
        }
        // just sign it
		signAssertion();
	}

	/**
	 *
     * @param namespaceMap
     * @param assertionIn
     * @param attributeSets
     * @param doulosParameterSets
     * @throws SignatureException
     * @throws ConfigurationException
     * @throws MarshallingException
     *
     * @deprecated
	 */
    @Deprecated
	public SAMLSAML11Assertion(
        AuthNConfiguration restoredState,
        Map<String, ?> namespaceMap,
		org.opensaml.saml2.core.Assertion assertionIn,
        String issuerName,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException
	{
		// For a SAML 2.0 input, the name and format come from the assertion's own Subject NameID
		// rather than from a statement, so a missing subject or NameID throws here.
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getSubject().getNameID().getValue(),
                assertionIn.getSubject().getNameID().getFormat(),
                attributeSets,
				null
				);
		// just sign it
		signAssertion();
	}
	
	public SAMLSAML11Assertion(
			AuthNConfiguration restoredState,
			Map<String, ?> namespaceMap,
			org.opensaml.saml2.core.Assertion assertionIn,
            X509Certificate subjectCert,
            String issuerName,
			Collection<AuthNSAMLAttributeValue> attributeSets,
			Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, org.opensaml.xml.security.SecurityException
	{
		// Same path as the SAML 1.1 input constructor with a certificate: copy the NameID,
		// optionally add holder-of-key confirmation, then sign.
		super(restoredState, namespaceMap,
				assertionIn,
                issuerName,
                assertionIn.getSubject().getNameID().getValue(),
                assertionIn.getSubject().getNameID().getFormat(),
                attributeSets,
				null
				);
        if (subjectCert != null)
        {
            setSubjectConfirmationAsHOK(subjectCert);
        }
        // just sign it
		signAssertion();
	}

	
    /**
     * Constructed with an X509Certificate as the subject
     *
     * @param restoredState
     * @param namespaceMap
     * @param subjectCert
     * @param attributeSets
     * @param doulosParameterSets
     * @throws ConfigurationException
     * @throws SignatureException
     * @throws MarshallingException
     * @throws CertificateEncodingException
     * @throws IllegalArgumentException
     * @throws org.opensaml.xml.security.SecurityException
     *
     * @deprecated
     */
    @Deprecated
	public SAMLSAML11Assertion(
        SAMLConfiguration restoredState,
        Map<String, ?> namespaceMap,
        String issuerName,
        X509Certificate subjectCert,
		Collection<AuthNSAMLAttributeValue> attributeSets,
		Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, CertificateEncodingException, IllegalArgumentException, org.opensaml.xml.security.SecurityException
	{
		// The certificate's subject DN becomes the name identifier with the X509SubjectName
		// format, so subjectCert must not be null. For example, a certificate with DN
		// CN=alice,O=Example gives the name CN=alice,O=Example.
		super(restoredState, namespaceMap,
				issuerName,
                subjectCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                attributeSets,
				null
				);
        
		// Each authentication statement is given the Subject built here from the certificate,
		// replacing the subject the superclass set.
		Subject subject = makeSubject(subjectCert, false);	
		for(AuthenticationStatement ast : assertion.getAuthenticationStatements())
		{
			ast.setSubject(subject);
		}	
		for(AttributeStatement ast : assertion.getAttributeStatements())
		{
			// Each attribute statement gets its own newly built Subject rather than the instance
			// above, since an OpenSAML element can be attached to only one parent.
			ast.setSubject(makeSubject(subjectCert, false));
		}
		// The namespaces in XSD_NS and XSI_NS are added to the assertion before signing, so they
		// are in place when signAssertion runs.
		assertion.addNamespace(XSD_NS);
		assertion.addNamespace(XSI_NS);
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
     * @throws IllegalArgumentException
     * @throws org.opensaml.xml.security.SecurityException
     */
	public SAMLSAML11Assertion(
			SAMLConfiguration restoredState,
			Map<String, ?> namespaceMap,
            X509Certificate signerCert,
            String issuerName,
            X509Certificate subjectCert,
            Collection<AuthNSAMLAttributeValue> attributeSets,
            Collection<AuthNSAMLAttributeValue> doulosParameterSets)
	throws ConfigurationException, SignatureException, MarshallingException, CertificateEncodingException, IllegalArgumentException, org.opensaml.xml.security.SecurityException
	{
		// Same steps as the deprecated certificate constructor, plus optional holder-of-key
		// confirmation taken from a separate signer certificate.
		super(restoredState, namespaceMap,
				issuerName,
                subjectCert.getSubjectDN().getName(),
                "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName",
                attributeSets,
				null
				);
        
		Subject subject = makeSubject(subjectCert, false);	
		for(AuthenticationStatement ast : assertion.getAuthenticationStatements())
		{
			ast.setSubject(subject);
		}	
		for(AttributeStatement ast : assertion.getAttributeStatements())
		{
			ast.setSubject(makeSubject(subjectCert, false));
		}
		assertion.addNamespace(XSD_NS);
		assertion.addNamespace(XSI_NS);

        // The confirmation key comes from signerCert, not subjectCert, so the name describes one
        // certificate while confirmation is tied to the other. A null signerCert skips
        // confirmation.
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
