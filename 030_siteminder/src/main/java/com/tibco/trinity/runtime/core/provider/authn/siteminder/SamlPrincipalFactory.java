/*
 * Builds SAML principals. Each method creates a SiteMinder assertion of the matching SAML version
 * from the subject, attributes, context, configuration and options. It then wraps that assertion
 * in the AuthN principal for the same version, under the same subject string. OpenSAML
 * configuration, signing or marshalling errors raised while building the assertion reach the
 * caller unchanged.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.security.principals.SubjectCredentialSetterPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

final class SamlPrincipalFactory
{
  /**
   * The same subject string goes to both the assertion and the principal, so the two always name
   * the same subject.
   */
  static SubjectCredentialSetterPrincipal createSaml20Principal(String subject, Collection<AuthNSAMLAttributeValue> attributes, SiteMinderConfiguration configuration, Set<AuthNSAMLAttributeValue> context, Map<String, ?> options)
    throws ConfigurationException, SignatureException, MarshallingException
  {
    SiteMinderSAML20Assertion data = new SiteMinderSAML20Assertion(subject, attributes, context, configuration, options);
    
    return new AuthNSAML20Principal(subject, data);
  }
  
  static SubjectCredentialSetterPrincipal createSaml11Principal(String subject, Collection<AuthNSAMLAttributeValue> attributes, SiteMinderConfiguration configuration, Set<AuthNSAMLAttributeValue> context, Map<String, ?> options)
    throws ConfigurationException, SignatureException, MarshallingException
  {
    SiteMinderSAML11Assertion data = new SiteMinderSAML11Assertion(subject, attributes, context, configuration, options);
    
    return new AuthNSAML11Principal(subject, data);
  }
}
