/*
 * Holds one stored password hash with its salt and creation time as an EMF model object. Typed
 * getters and setters, and the reflective eGet, eSet, eUnset and eIsSet switches, reach the same
 * three fields, and the switches route each feature ID to those accessors. Each setter records the
 * previous value and, only when adapters are listening, sends a SET notification carrying the old
 * and new values. Feature IDs other than the three fall through to EObjectImpl.
 */
package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>HashedPassword</b></em>'.
 */
public class HashedPasswordImpl extends EObjectImpl implements HashedPassword {
	/**
	 * The default is null, so a hash counts as set exactly when the array is non-null; see eIsSet.
	 */
	protected static final byte[] VALUE_EDEFAULT = null;

	protected byte[] value = VALUE_EDEFAULT;

	/**
	 * Zero doubles as "unset": a creation time of 0 makes eIsSet report false, so XMI leaves the
	 * feature out when saving.
	 */
	protected static final long CREATION_TIME_EDEFAULT = 0L;

	protected long creationTime = CREATION_TIME_EDEFAULT;

	protected static final byte[] SALT_EDEFAULT = null;

	protected byte[] salt = SALT_EDEFAULT;

	/**
	 * Protected, so instances come from PasswordFactoryImpl.createHashedPassword in the same
	 * package rather than from outside callers.
	 */
	protected HashedPasswordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PasswordPackage.Literals.HASHED_PASSWORD;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] newValue) {
		byte[] oldValue = value;
		value = newValue;
		// eNotificationRequired is false when no adapter is attached, which skips building the
		// notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.HASHED_PASSWORD__VALUE, oldValue, value));
	}

	public long getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(long newCreationTime) {
		long oldCreationTime = creationTime;
		creationTime = newCreationTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.HASHED_PASSWORD__CREATION_TIME, oldCreationTime, creationTime));
	}

	public byte[] getSalt() {
		return salt;
	}

	public void setSalt(byte[] newSalt) {
		byte[] oldSalt = salt;
		salt = newSalt;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.HASHED_PASSWORD__SALT, oldSalt, salt));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case PasswordPackage.HASHED_PASSWORD__VALUE:
				return getValue();
			case PasswordPackage.HASHED_PASSWORD__CREATION_TIME:
				// The long is boxed to Long here, and eSet expects the same boxed type back, so a
				// null for this feature fails on unboxing.
				return getCreationTime();
			case PasswordPackage.HASHED_PASSWORD__SALT:
				return getSalt();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case PasswordPackage.HASHED_PASSWORD__VALUE:
				setValue((byte[])newValue);
				return;
			case PasswordPackage.HASHED_PASSWORD__CREATION_TIME:
				setCreationTime((Long)newValue);
				return;
			case PasswordPackage.HASHED_PASSWORD__SALT:
				setSalt((byte[])newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case PasswordPackage.HASHED_PASSWORD__VALUE:
				// Unsetting stores the default (null for both arrays, 0 for the time) and still
				// notifies as an ordinary SET.
				setValue(VALUE_EDEFAULT);
				return;
			case PasswordPackage.HASHED_PASSWORD__CREATION_TIME:
				setCreationTime(CREATION_TIME_EDEFAULT);
				return;
			case PasswordPackage.HASHED_PASSWORD__SALT:
				setSalt(SALT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case PasswordPackage.HASHED_PASSWORD__VALUE:
				// With a null default this reduces to value != null; the equals branch would
				// compare array identity, not contents.
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case PasswordPackage.HASHED_PASSWORD__CREATION_TIME:
				return creationTime != CREATION_TIME_EDEFAULT;
			case PasswordPackage.HASHED_PASSWORD__SALT:
				return SALT_EDEFAULT == null ? salt != null : !SALT_EDEFAULT.equals(salt);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attributes yet, so only the base description is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		// Byte arrays are appended as their type and identity hash, not their bytes.
		result.append(value);
		result.append(", creationTime: ");
		result.append(creationTime);
		result.append(", salt: ");
		result.append(salt);
		result.append(')');
		return result.toString();
	}

} //HashedPasswordImpl
