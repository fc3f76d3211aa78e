package com.tibco.trinity.identity.subject;

import com.tibco.trinity.identity.subject.impl.SubjectFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 *
 * A representation of the model <b>Factory</b>.
 *
 *
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 *
 * @see com.tibco.trinity.identity.subject.SubjectPackage
 * @generated
 */
public interface SubjectFactory extends EFactory {
	/**
     * The singleton instance of the factory.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @generated
     */
	SubjectFactory eINSTANCE = SubjectFactoryImpl.init();

	/**
     * Returns a new object of class '<em>Configuration</em>'.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return a new object of class '<em>Configuration</em>'.
     *
     * @generated
     */
	SubjectConfiguration createSubjectConfiguration();

	/**
     * Returns the package supported by this factory.
     *
     *
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @return the package supported by this factory.
     *
     * @generated
     */
	SubjectPackage getSubjectPackage();

} // SubjectFactory
