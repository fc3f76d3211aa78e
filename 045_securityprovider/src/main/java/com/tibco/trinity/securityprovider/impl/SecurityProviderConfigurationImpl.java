/*
 * Abstract base that adds only its EClass to SubstitutableObjectImpl, which supplies all state and
 * reflective handling, and it cannot be instantiated except through a subclass.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EClass;

public abstract class SecurityProviderConfigurationImpl extends SubstitutableObjectImpl implements SecurityProviderConfiguration {
    protected SecurityProviderConfigurationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.SECURITY_PROVIDER_CONFIGURATION;
    }

}
