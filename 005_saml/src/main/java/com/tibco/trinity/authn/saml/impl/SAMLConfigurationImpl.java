package com.tibco.trinity.authn.saml.impl;

import com.tibco.trinity.authn.saml.SAMLConfiguration;
import com.tibco.trinity.authn.saml.SamlPackage;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.ecore.EClass;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>SAML Configuration</b></em>'. <!-- end-user-doc -->
 * <p>
 * </p>
 * 
 * @generated
 */
public class SAMLConfigurationImpl extends SecurityProviderConfigurationImpl implements SAMLConfiguration {
    public static final String copyright = "Example Corp. 2009";

    protected SAMLConfigurationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SamlPackage.Literals.SAML_CONFIGURATION;
    }

} // SAMLConfigurationImpl
