/*
 * Represents a realm user with a name and an optional PasswordHistory that the user contains.
 * setPasswordHistory detaches the old history, attaches the new one, then updates the field
 * through basicSetPasswordHistory. It collects every resulting notification into one chain and
 * dispatches that chain at the end. eInverseRemove is the other way in: when the history moves to
 * another container, it clears the field here without repeating the inverse calls.
 */
package com.tibco.trinity.realm.impl;

import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.realm.RealmPackage;
import com.tibco.trinity.realm.User;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>User</b></em>'.
 */
public class UserImpl extends EObjectImpl implements User {
	/**
	 * The default is null, so a user counts as named exactly when name is non-null.
	 */
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected PasswordHistory passwordHistory;

	protected UserImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RealmPackage.Literals.USER;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.USER__NAME, oldName, name));
	}

	public PasswordHistory getPasswordHistory() {
		return passwordHistory;
	}

	/**
	 * Sets the field without touching the history's container; callers must do the inverse add or
	 * remove themselves, as setPasswordHistory and eInverseRemove do.
	 */
	public NotificationChain basicSetPasswordHistory(PasswordHistory newPasswordHistory, NotificationChain msgs) {
		PasswordHistory oldPasswordHistory = passwordHistory;
		passwordHistory = newPasswordHistory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, RealmPackage.USER__PASSWORD_HISTORY, oldPasswordHistory, newPasswordHistory);
			// The notification is queued on the chain (or starts one) rather than sent, so it goes
			// out together with the container changes.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPasswordHistory(PasswordHistory newPasswordHistory) {
		// Reference comparison: setting the same object again skips all container work and only
		// emits a touch notification whose old and new values are equal.
		if (newPasswordHistory != passwordHistory) {
			NotificationChain msgs = null;
			if (passwordHistory != null)
				msgs = ((InternalEObject)passwordHistory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - RealmPackage.USER__PASSWORD_HISTORY, null, msgs);
			if (newPasswordHistory != null)
				msgs = ((InternalEObject)newPasswordHistory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - RealmPackage.USER__PASSWORD_HISTORY, null, msgs);
			msgs = basicSetPasswordHistory(newPasswordHistory, msgs);
			// msgs stays null when nothing produced a notification, for example when no adapters
			// are attached anywhere.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.USER__PASSWORD_HISTORY, newPasswordHistory, newPasswordHistory));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RealmPackage.USER__PASSWORD_HISTORY:
				// The history is leaving for another container; the field is cleared and its
				// notification joins the caller's chain.
				return basicSetPasswordHistory(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RealmPackage.USER__NAME:
				return getName();
			case RealmPackage.USER__PASSWORD_HISTORY:
				return getPasswordHistory();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RealmPackage.USER__NAME:
				setName((String)newValue);
				return;
			case RealmPackage.USER__PASSWORD_HISTORY:
				setPasswordHistory((PasswordHistory)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RealmPackage.USER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RealmPackage.USER__PASSWORD_HISTORY:
				// Unsetting goes through the full setter, so the history is also detached as a
				// contained object, not just dropped from the field.
				setPasswordHistory((PasswordHistory)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RealmPackage.USER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RealmPackage.USER__PASSWORD_HISTORY:
				return passwordHistory != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //UserImpl
