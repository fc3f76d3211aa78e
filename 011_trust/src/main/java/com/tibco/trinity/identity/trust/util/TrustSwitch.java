package com.tibco.trinity.identity.trust.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.identity.trust.TrustConfiguration;
import com.tibco.trinity.identity.trust.TrustPackage;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its supertypes, until one
 * returns a non-null result.
 * @see com.tibco.trinity.identity.trust.TrustPackage
 */
public class TrustSwitch<T> extends Switch<T> {
	protected static TrustPackage modelPackage;

	public TrustSwitch() {
		if (modelPackage == null) {
			modelPackage = TrustPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case TrustPackage.TRUST_CONFIGURATION: {
				TrustConfiguration trustConfiguration = (TrustConfiguration)theEObject;
				T result = caseTrustConfiguration(trustConfiguration);
				if (result == null) result = caseSecurityProviderConfiguration(trustConfiguration);
				if (result == null) result = caseSubstitutableObject(trustConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>TrustConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseTrustConfiguration(TrustConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SecurityProviderConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSecurityProviderConfiguration(SecurityProviderConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SubstitutableObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //TrustSwitch
