/*
 * Declares the EMF factory that creates new instances of the four password model classes.
 * eINSTANCE comes from PasswordFactoryImpl.init() when this interface initializes.
 */
package com.tibco.trinity.password;

import com.tibco.trinity.password.impl.PasswordFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PasswordFactory extends EFactory {
    String copyright = "Example Corp. 2009";

    PasswordFactory eINSTANCE = PasswordFactoryImpl.init();

    PasswordHistory createPasswordHistory();

    PasswordPolicy createPasswordPolicy();

    HashedPassword createHashedPassword();

    ComplexityReqs createComplexityReqs();

    PasswordPackage getPasswordPackage();

}
