package com.tibco.trinity.authn.saml;

import com.tibco.trinity.authn.saml.impl.SamlFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.trinity.authn.saml.SamlPackage
 * @generated
 */
public interface SamlFactory extends EFactory {
    static final String copyright = "Example Corp. 2009";
    /**
	 * The singleton instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
    SamlFactory eINSTANCE = SamlFactoryImpl.init();

    /**
	 * Returns a new object of class '<em>SAML Configuration</em>'. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return a new object of class '<em>SAML Configuration</em>'.
	 * @generated
	 */
    SAMLConfiguration createSAMLConfiguration();

    /**
	 * Returns the package supported by this factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return the package supported by this factory.
	 * @generated
	 */
    SamlPackage getSamlPackage();

} // SamlFactory
