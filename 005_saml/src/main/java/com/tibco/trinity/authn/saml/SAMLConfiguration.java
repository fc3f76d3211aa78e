package com.tibco.trinity.authn.saml;

import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

/**
 * <!-- begin-user-doc --> A representation of the model object
 * '<em><b>SAML Configuration</b></em>'. <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.trinity.authn.saml.SamlPackage#getSAMLConfiguration()
 * @model
 * @generated
 */
public interface SAMLConfiguration extends SecurityProviderConfiguration {
    static final String copyright = "Example Corp. 2009";
} // SAMLConfiguration
