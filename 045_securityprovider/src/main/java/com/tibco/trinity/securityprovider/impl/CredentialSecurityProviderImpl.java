/*
 * Adds no fields or behaviour beyond reporting its own EClass from eStaticClass, so the superclass
 * handles all reflective feature access.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EClass;

public class CredentialSecurityProviderImpl extends SecurityProviderImpl implements CredentialSecurityProvider {
    protected CredentialSecurityProviderImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return SecurityProviderPackage.Literals.CREDENTIAL_SECURITY_PROVIDER;
    }

}
