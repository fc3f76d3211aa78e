/*
 * Holds four boolean flags and one int, each starting at its default (all false, and 0), and
 * exposes them through typed accessors and through the reflective eGet/eSet/eUnset/eIsSet methods
 * keyed by feature ID. Each setter stores the value and, when listeners are attached, sends a SET
 * notification with the old and new values. The reflective methods route through those same
 * setters, so listeners see the same events either way. A feature counts as set only while its
 * value differs from its default.
 */
package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.PasswordPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ComplexityReqs</b></em>'.
 */
public class ComplexityReqsImpl extends EObjectImpl implements ComplexityReqs {
	/**
	 * Every default here is a primitive false or 0, so eUnset restores it and eIsSet compares with
	 * != rather than equals.
	 */
	protected static final boolean HAS_UPPER_CASE_EDEFAULT = false;

	protected boolean hasUpperCase = HAS_UPPER_CASE_EDEFAULT;

	protected static final boolean HAS_LOWER_CASE_EDEFAULT = false;

	protected boolean hasLowerCase = HAS_LOWER_CASE_EDEFAULT;

	protected static final boolean HAS_NUMBER_EDEFAULT = false;

	protected boolean hasNumber = HAS_NUMBER_EDEFAULT;

	protected static final boolean HAS_SPECIAL_CHARACTERS_EDEFAULT = false;

	protected boolean hasSpecialCharacters = HAS_SPECIAL_CHARACTERS_EDEFAULT;

	protected static final int MINIMUM_REQUIREMENT_EDEFAULT = 0;

	protected int minimumRequirement = MINIMUM_REQUIREMENT_EDEFAULT;

	/**
	 * The constructor is protected, so instances come from a factory or subclass rather than from
	 * arbitrary callers.
	 */
	protected ComplexityReqsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PasswordPackage.Literals.COMPLEXITY_REQS;
	}

	public boolean isHasUpperCase() {
		return hasUpperCase;
	}

	public void setHasUpperCase(boolean newHasUpperCase) {
		boolean oldHasUpperCase = hasUpperCase;
		hasUpperCase = newHasUpperCase;
		// The notification is sent even when nothing changes, e.g. setting false on a false flag
		// still reports false to false.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.COMPLEXITY_REQS__HAS_UPPER_CASE, oldHasUpperCase, hasUpperCase));
	}

	public boolean isHasLowerCase() {
		return hasLowerCase;
	}

	public void setHasLowerCase(boolean newHasLowerCase) {
		boolean oldHasLowerCase = hasLowerCase;
		hasLowerCase = newHasLowerCase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.COMPLEXITY_REQS__HAS_LOWER_CASE, oldHasLowerCase, hasLowerCase));
	}

	public boolean isHasNumber() {
		return hasNumber;
	}

	public void setHasNumber(boolean newHasNumber) {
		boolean oldHasNumber = hasNumber;
		hasNumber = newHasNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.COMPLEXITY_REQS__HAS_NUMBER, oldHasNumber, hasNumber));
	}

	public boolean isHasSpecialCharacters() {
		return hasSpecialCharacters;
	}

	public void setHasSpecialCharacters(boolean newHasSpecialCharacters) {
		boolean oldHasSpecialCharacters = hasSpecialCharacters;
		hasSpecialCharacters = newHasSpecialCharacters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS, oldHasSpecialCharacters, hasSpecialCharacters));
	}

	public int getMinimumRequirement() {
		return minimumRequirement;
	}

	public void setMinimumRequirement(int newMinimumRequirement) {
		int oldMinimumRequirement = minimumRequirement;
		// There is no range check: any int, including a negative one, is stored as given.
		minimumRequirement = newMinimumRequirement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.COMPLEXITY_REQS__MINIMUM_REQUIREMENT, oldMinimumRequirement, minimumRequirement));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive results are autoboxed to Boolean or Integer; feature IDs not listed here are
		// passed to the superclass.
		switch (featureID) {
			case PasswordPackage.COMPLEXITY_REQS__HAS_UPPER_CASE:
				return isHasUpperCase();
			case PasswordPackage.COMPLEXITY_REQS__HAS_LOWER_CASE:
				return isHasLowerCase();
			case PasswordPackage.COMPLEXITY_REQS__HAS_NUMBER:
				return isHasNumber();
			case PasswordPackage.COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS:
				return isHasSpecialCharacters();
			case PasswordPackage.COMPLEXITY_REQS__MINIMUM_REQUIREMENT:
				return getMinimumRequirement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PasswordPackage.COMPLEXITY_REQS__HAS_UPPER_CASE:
				// newValue is cast and unboxed, so it must be a non-null Boolean (an Integer for
				// the last feature); null raises a NullPointerException and a wrong type a
				// ClassCastException.
				setHasUpperCase((Boolean)newValue);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_LOWER_CASE:
				setHasLowerCase((Boolean)newValue);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_NUMBER:
				setHasNumber((Boolean)newValue);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS:
				setHasSpecialCharacters((Boolean)newValue);
				return;
			case PasswordPackage.COMPLEXITY_REQS__MINIMUM_REQUIREMENT:
				setMinimumRequirement((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters, so it notifies listeners like an ordinary set.
		switch (featureID) {
			case PasswordPackage.COMPLEXITY_REQS__HAS_UPPER_CASE:
				setHasUpperCase(HAS_UPPER_CASE_EDEFAULT);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_LOWER_CASE:
				setHasLowerCase(HAS_LOWER_CASE_EDEFAULT);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_NUMBER:
				setHasNumber(HAS_NUMBER_EDEFAULT);
				return;
			case PasswordPackage.COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS:
				setHasSpecialCharacters(HAS_SPECIAL_CHARACTERS_EDEFAULT);
				return;
			case PasswordPackage.COMPLEXITY_REQS__MINIMUM_REQUIREMENT:
				setMinimumRequirement(MINIMUM_REQUIREMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Because "set" means "differs from the default", storing the default looks the same as
		// never storing anything. setMinimumRequirement(0) leaves eIsSet false, while
		// setMinimumRequirement(3) makes it true.
		switch (featureID) {
			case PasswordPackage.COMPLEXITY_REQS__HAS_UPPER_CASE:
				return hasUpperCase != HAS_UPPER_CASE_EDEFAULT;
			case PasswordPackage.COMPLEXITY_REQS__HAS_LOWER_CASE:
				return hasLowerCase != HAS_LOWER_CASE_EDEFAULT;
			case PasswordPackage.COMPLEXITY_REQS__HAS_NUMBER:
				return hasNumber != HAS_NUMBER_EDEFAULT;
			case PasswordPackage.COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS:
				return hasSpecialCharacters != HAS_SPECIAL_CHARACTERS_EDEFAULT;
			case PasswordPackage.COMPLEXITY_REQS__MINIMUM_REQUIREMENT:
				return minimumRequirement != MINIMUM_REQUIREMENT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For an unresolved proxy only the base form is returned. Otherwise the field values
		// follow in parentheses, e.g. " (hasUpperCase: false, hasLowerCase: false, hasNumber:
		// false, hasSpecialCharacters: false, minimumRequirement: 0)" for a fresh object.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (hasUpperCase: ");
		result.append(hasUpperCase);
		result.append(", hasLowerCase: ");
		result.append(hasLowerCase);
		result.append(", hasNumber: ");
		result.append(hasNumber);
		result.append(", hasSpecialCharacters: ");
		result.append(hasSpecialCharacters);
		result.append(", minimumRequirement: ");
		result.append(minimumRequirement);
		result.append(')');
		return result.toString();
	}

} //ComplexityReqsImpl
