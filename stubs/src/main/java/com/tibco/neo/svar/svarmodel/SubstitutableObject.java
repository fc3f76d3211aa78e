/*
 * Stand-in for the vendor's substitution-variable base model (not served by any registry): the
 * base type of every configuration, holding its substitution bindings.
 */
package com.tibco.neo.svar.svarmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SubstitutableObject extends EObject
{
	EList<EObject> getSubstitutionBindings();
}
