package com.tibco.trinity.authn.kerberos;

import com.tibco.trinity.authn.kerberos.impl.KerberosFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.authn.kerberos.KerberosPackage
 * @generated
 */
public interface KerberosFactory extends EFactory
{
	String copyright = "TIBCO Software Inc. 2009";

	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	KerberosFactory eINSTANCE = KerberosFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Configuration</em>'.
	 * @generated
	 */
  KerberosConfiguration createKerberosConfiguration();

  /**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
  KerberosPackage getKerberosPackage();

} //KerberosFactory
