package com.tibco.trinity.authn.siteminder;

import com.tibco.trinity.authn.siteminder.impl.SiteminderFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.authn.siteminder.SiteminderPackage
 * @generated
 */
public interface SiteminderFactory extends EFactory {
    public static final String copyright = "Example Corp. 2009";

    /**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
    SiteminderFactory eINSTANCE = SiteminderFactoryImpl.init();

    /**
	 * Returns a new object of class '<em>Configuration</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Configuration</em>'.
	 * @generated
	 */
    SiteminderConfiguration createSiteminderConfiguration();

    /**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
    SiteminderPackage getSiteminderPackage();

} //SiteminderFactory
