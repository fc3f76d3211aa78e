/*
 * Keeps one account's password state as an EMF object: a reset flag, a failure counter, a
 * configured history size and a contained list of HashedPassword entries. Scalar features use the
 * store-then-notify setter pattern. The list is created lazily and owns its entries, so adding a
 * HashedPassword makes this object its container. The reflective switches map feature IDs onto
 * these accessors, and eInverseRemove handles an entry leaving the list when it moves to another
 * container.
 */
package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>PasswordHistory</b></em>'.
 */
public class PasswordHistoryImpl extends EObjectImpl implements PasswordHistory {
	/**
	 * False is the default, so only a true reset flag counts as set and gets saved.
	 */
	protected static final boolean PASSWORD_RESET_EDEFAULT = false;

	protected boolean passwordReset = PASSWORD_RESET_EDEFAULT;

	/**
	 * A failure count of 0 is indistinguishable from unset in eIsSet.
	 */
	protected static final int FAILURE_COUNT_EDEFAULT = 0;

	protected int failureCount = FAILURE_COUNT_EDEFAULT;

	/**
	 * Null until getHistory first runs; code reading the field directly must allow for that, as
	 * eIsSet does.
	 */
	protected EList<HashedPassword> history;

	protected static final int HISTORY_SIZE_EDEFAULT = 0;

	/**
	 * Stored as a separate value; no method in this class compares it with the length of the
	 * history list.
	 */
	protected int historySize = HISTORY_SIZE_EDEFAULT;

	/**
	 * Protected, so instances come from PasswordFactoryImpl.
	 */
	protected PasswordHistoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PasswordPackage.Literals.PASSWORD_HISTORY;
	}

	public boolean isPasswordReset() {
		return passwordReset;
	}

	public void setPasswordReset(boolean newPasswordReset) {
		boolean oldPasswordReset = passwordReset;
		passwordReset = newPasswordReset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.PASSWORD_HISTORY__PASSWORD_RESET, oldPasswordReset, passwordReset));
	}

	public int getFailureCount() {
		return failureCount;
	}

	public void setFailureCount(int newFailureCount) {
		int oldFailureCount = failureCount;
		failureCount = newFailureCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.PASSWORD_HISTORY__FAILURE_COUNT, oldFailureCount, failureCount));
	}

	public EList<HashedPassword> getHistory() {
		if (history == null) {
			// Created on first access with this object as owner and PASSWORD_HISTORY__HISTORY as
			// the feature, so each added entry is detached from any previous container and records
			// this object as its container.
			history = new EObjectContainmentEList<HashedPassword>(HashedPassword.class, this, PasswordPackage.PASSWORD_HISTORY__HISTORY);
		}
		return history;
	}

	public int getHistorySize() {
		return historySize;
	}

	public void setHistorySize(int newHistorySize) {
		int oldHistorySize = historySize;
		historySize = newHistorySize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.PASSWORD_HISTORY__HISTORY_SIZE, oldHistorySize, historySize));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case PasswordPackage.PASSWORD_HISTORY__HISTORY:
				// Reached when a contained HashedPassword moves elsewhere; basicRemove drops it
				// from the list without calling back into the entry, which is already handling the
				// move.
				return ((InternalEList<?>)getHistory()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PasswordPackage.PASSWORD_HISTORY__PASSWORD_RESET:
				return isPasswordReset();
			case PasswordPackage.PASSWORD_HISTORY__FAILURE_COUNT:
				return getFailureCount();
			case PasswordPackage.PASSWORD_HISTORY__HISTORY:
				// Returns the live list, so changes made by callers go straight into the
				// containment.
				return getHistory();
			case PasswordPackage.PASSWORD_HISTORY__HISTORY_SIZE:
				return getHistorySize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PasswordPackage.PASSWORD_HISTORY__PASSWORD_RESET:
				setPasswordReset((Boolean)newValue);
				return;
			case PasswordPackage.PASSWORD_HISTORY__FAILURE_COUNT:
				setFailureCount((Integer)newValue);
				return;
			case PasswordPackage.PASSWORD_HISTORY__HISTORY:
				// Replacing the list means clear then addAll: old entries lose this container and
				// new ones gain it. newValue must be a Collection of HashedPassword or the cast
				// fails.
				getHistory().clear();
				getHistory().addAll((Collection<? extends HashedPassword>)newValue);
				return;
			case PasswordPackage.PASSWORD_HISTORY__HISTORY_SIZE:
				setHistorySize((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PasswordPackage.PASSWORD_HISTORY__PASSWORD_RESET:
				setPasswordReset(PASSWORD_RESET_EDEFAULT);
				return;
			case PasswordPackage.PASSWORD_HISTORY__FAILURE_COUNT:
				setFailureCount(FAILURE_COUNT_EDEFAULT);
				return;
			case PasswordPackage.PASSWORD_HISTORY__HISTORY:
				// Unsetting empties the list but keeps the list object, which eIsSet then reports
				// as unset.
				getHistory().clear();
				return;
			case PasswordPackage.PASSWORD_HISTORY__HISTORY_SIZE:
				setHistorySize(HISTORY_SIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PasswordPackage.PASSWORD_HISTORY__PASSWORD_RESET:
				return passwordReset != PASSWORD_RESET_EDEFAULT;
			case PasswordPackage.PASSWORD_HISTORY__FAILURE_COUNT:
				return failureCount != FAILURE_COUNT_EDEFAULT;
			case PasswordPackage.PASSWORD_HISTORY__HISTORY:
				// Both a list never created and an empty one count as unset, so an empty history
				// is not saved.
				return history != null && !history.isEmpty();
			case PasswordPackage.PASSWORD_HISTORY__HISTORY_SIZE:
				return historySize != HISTORY_SIZE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (passwordReset: ");
		result.append(passwordReset);
		result.append(", failureCount: ");
		result.append(failureCount);
		result.append(", historySize: ");
		// The history list is left out; only the three scalar values appear.
		result.append(historySize);
		result.append(')');
		return result.toString();
	}

} //PasswordHistoryImpl
