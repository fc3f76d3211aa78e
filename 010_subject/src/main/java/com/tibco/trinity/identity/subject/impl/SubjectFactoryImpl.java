/*
 * Creates this package's model objects by classifier ID. init() reuses the factory that the global
 * package registry holds for the namespace URI and builds a new one only when none is registered
 * or the lookup throws. create(EClass) maps the single known classifier to a new
 * SubjectConfigurationImpl and rejects all others with an IllegalArgumentException naming the
 * class.
 */
package com.tibco.trinity.identity.subject.impl;

import com.tibco.trinity.identity.subject.SubjectConfiguration;
import com.tibco.trinity.identity.subject.SubjectFactory;
import com.tibco.trinity.identity.subject.SubjectPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SubjectFactoryImpl extends EFactoryImpl implements SubjectFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static SubjectFactory init() {
		try {
			// The cast is inside the try, so a registered factory of another type is logged
			// through EcorePlugin and replaced by a new instance.
			SubjectFactory theSubjectFactory = (SubjectFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/identity/subject");
			if (theSubjectFactory != null) {
				return theSubjectFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SubjectFactoryImpl();
	}

	public SubjectFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SubjectPackage.SUBJECT_CONFIGURATION: return createSubjectConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SubjectConfiguration createSubjectConfiguration() {
		// This factory is in the same package as SubjectConfigurationImpl and so can reach its
		// protected constructor; each call yields a separate object.
		SubjectConfigurationImpl subjectConfiguration = new SubjectConfigurationImpl();
		return subjectConfiguration;
	}

	public SubjectPackage getSubjectPackage() {
		return (SubjectPackage)getEPackage();
	}

} //SubjectFactoryImpl
