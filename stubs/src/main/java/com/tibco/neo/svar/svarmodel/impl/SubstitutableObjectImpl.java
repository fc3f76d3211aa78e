/*
 * Stand-in for the vendor's substitution-variable base model (not served by any registry): the
 * base class of every configuration; it holds feature id 0, the substitutionBindings list, and
 * leaves the model's own features (ids 1..n) to the subclasses.
 */
package com.tibco.neo.svar.svarmodel.impl;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class SubstitutableObjectImpl extends EObjectImpl implements SubstitutableObject
{
	protected EList<EObject> substitutionBindings;

	protected SubstitutableObjectImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		return SvarmodelPackage.Literals.SUBSTITUTABLE_OBJECT;
	}

	public EList<EObject> getSubstitutionBindings()
	{
		if (substitutionBindings == null)
			substitutionBindings = new EObjectContainmentEList<EObject>(EObject.class, this, SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS);
		return substitutionBindings;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		if (featureID == SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS)
			return ((InternalEList<?>) getSubstitutionBindings()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		if (featureID == SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS)
			return getSubstitutionBindings();
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		if (featureID == SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS)
		{
			getSubstitutionBindings().clear();
			getSubstitutionBindings().addAll((Collection<? extends EObject>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		if (featureID == SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS)
		{
			getSubstitutionBindings().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		if (featureID == SvarmodelPackage.SUBSTITUTABLE_OBJECT__SUBSTITUTION_BINDINGS)
			return substitutionBindings != null && !substitutionBindings.isEmpty();
		return super.eIsSet(featureID);
	}
}
