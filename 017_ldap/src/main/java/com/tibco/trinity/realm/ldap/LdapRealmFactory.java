package com.tibco.trinity.realm.ldap;

import com.tibco.trinity.realm.ldap.impl.LdapRealmFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.realm.ldap.LdapRealmPackage
 * @generated
 */
public interface LdapRealmFactory extends EFactory
{
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	LdapRealmFactory eINSTANCE = LdapRealmFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Realm Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Realm Configuration</em>'.
	 * @generated
	 */
	LdapRealmConfiguration createLdapRealmConfiguration();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	LdapRealmPackage getLdapRealmPackage();

} //LdapRealmFactory
