package com.tibco.trinity.authn.ldap;

import com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create method for each non-abstract class of
 * the model. <!-- end-user-doc -->
 * 
 * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage
 * @generated
 */
public interface LDAPAuthenticationFactory extends EFactory {
    /**
     * The singleton instance of the factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    LDAPAuthenticationFactory eINSTANCE = LDAPAuthenticationFactoryImpl.init();

    /**
     * Returns a new object of class '<em>LDAP Configuration</em>'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return a new object of class '<em>LDAP Configuration</em>'.
     * @generated
     */
    LDAPConfiguration createLDAPConfiguration();

    /**
     * Returns the package supported by this factory. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the package supported by this factory.
     * @generated
     */
    LDAPAuthenticationPackage getLDAPAuthenticationPackage();

} // LDAPAuthenticationFactory
