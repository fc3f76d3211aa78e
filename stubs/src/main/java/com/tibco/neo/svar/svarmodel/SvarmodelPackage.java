/*
 * Stand-in for the vendor's substitution-variable base model (not served by any registry): the
 * package of SubstitutableObject, whose one feature (id 0) is the substitutionBindings list.
 */
package com.tibco.neo.svar.svarmodel;

import com.tibco.neo.svar.svarmodel.impl.SvarmodelPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface SvarmodelPackage extends EPackage
{
	String eNAME = "svarmodel";

	String eNS_URI = "http://xsd.tns.tibco.com/neo/svar/svarmodel";

	String eNS_PREFIX = "svarmodel";

	SvarmodelPackage eINSTANCE = SvarmodelPackageImpl.init();

	int SUBSTITUTABLE_OBJECT = 0;

	int SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS = 0;

	int SUBSTITUTABLE_OBJECT_FEATURE_COUNT = 1;

	EClass getSubstitutableObject();

	EReference getSubstitutableObject_SubstitutionBindings();

	interface Literals
	{
		EClass SUBSTITUTABLE_OBJECT = eINSTANCE.getSubstitutableObject();

		EReference SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS = eINSTANCE.getSubstitutableObject_SubstitutionBindings();
	}
}
