/*
 * Stand-in for the vendor's substitution-variable base model (not served by any registry): builds
 * and registers the svarmodel package (abstract SubstitutableObject with its containment list
 * substitutionBindings, feature id 0).
 */
package com.tibco.neo.svar.svarmodel.impl;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SvarmodelPackageImpl extends EPackageImpl implements SvarmodelPackage
{
	private EClass substitutableObjectEClass;

	private SvarmodelPackageImpl()
	{
		super(eNS_URI, new EFactoryImpl()
		{
		});
	}

	public static SvarmodelPackage init()
	{
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof SvarmodelPackage)
			return (SvarmodelPackage) registered;

		SvarmodelPackageImpl thePackage = new SvarmodelPackageImpl();
		thePackage.substitutableObjectEClass = thePackage.createEClass(SUBSTITUTABLE_OBJECT);
		thePackage.createEReference(thePackage.substitutableObjectEClass, SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS);

		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		thePackage.initEClass(thePackage.substitutableObjectEClass, SubstitutableObject.class, "SubstitutableObject", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		thePackage.initEReference(thePackage.getSubstitutableObject_SubstitutionBindings(), thePackage.ecorePackage.getEObject(), null, "substitutionBindings", null, 0, -1, SubstitutableObject.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		thePackage.freeze();

		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getSubstitutableObject()
	{
		return substitutableObjectEClass;
	}

	public EReference getSubstitutableObject_SubstitutionBindings()
	{
		return (EReference) substitutableObjectEClass.getEStructuralFeatures().get(0);
	}
}
