package com.tibco.trinity.securityprovider;

import com.tibco.trinity.securityprovider.impl.SecurityProviderFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the three provider kinds. eINSTANCE is implicitly static final, set once when this
 * interface is first initialised, and shared by all callers. Each create method returns a new
 * object per call.
 */
public interface SecurityProviderFactory extends EFactory {
  /**
   * The singleton instance of the factory.
   */
  SecurityProviderFactory eINSTANCE = SecurityProviderFactoryImpl.init();

  /**
   * Returns a new object of class '<em>Identity Security Provider</em>'.
   * @return a new object of class '<em>Identity Security Provider</em>'.
   */
  IdentitySecurityProvider createIdentitySecurityProvider();

  /**
   * Returns a new object of class '<em>Authentication Security Provider</em>'.
   * @return a new object of class '<em>Authentication Security Provider</em>'.
   */
  AuthenticationSecurityProvider createAuthenticationSecurityProvider();

  /**
   * Returns a new object of class '<em>Credential Security Provider</em>'.
   * @return a new object of class '<em>Credential Security Provider</em>'.
   */
  CredentialSecurityProvider createCredentialSecurityProvider();

  /**
   * Returns the package supported by this factory.
   * @return the package supported by this factory.
   */
  SecurityProviderPackage getSecurityProviderPackage();

} //SecurityProviderFactory
