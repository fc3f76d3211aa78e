package com.tibco.trinity.realm.impl;

import com.tibco.trinity.password.PasswordPolicy;
import com.tibco.trinity.realm.Realm;
import com.tibco.trinity.realm.RealmPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Realm</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.trinity.realm.impl.RealmImpl#getPasswordPolicy <em>Password Policy</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.impl.RealmImpl#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class RealmImpl extends EObjectImpl implements Realm {
	/**
   * The copyright statement.
   * @generated
   */
  public static final String copyright = "Example Corp. 2009"; //$NON-NLS-1$

  /**
	 * The cached value of the '{@link #getPasswordPolicy() <em>Password Policy</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPasswordPolicy()
	 * @generated
	 * @ordered
	 */
	protected PasswordPolicy passwordPolicy;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected RealmImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  protected EClass eStaticClass() {
		return RealmPackage.Literals.REALM;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public PasswordPolicy getPasswordPolicy() {
		return passwordPolicy;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetPasswordPolicy(final PasswordPolicy newPasswordPolicy, NotificationChain msgs) {
		final PasswordPolicy oldPasswordPolicy = passwordPolicy;
		passwordPolicy = newPasswordPolicy;
		if (eNotificationRequired()) {
			final ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					RealmPackage.REALM__PASSWORD_POLICY, oldPasswordPolicy, newPasswordPolicy);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setPasswordPolicy(final PasswordPolicy newPasswordPolicy) {
		if (newPasswordPolicy != passwordPolicy) {
			NotificationChain msgs = null;
			if (passwordPolicy != null) msgs = ((InternalEObject) passwordPolicy).eInverseRemove(this, EOPPOSITE_FEATURE_BASE
					- RealmPackage.REALM__PASSWORD_POLICY, null, msgs);
			if (newPasswordPolicy != null) msgs = ((InternalEObject) newPasswordPolicy).eInverseAdd(this,
					EOPPOSITE_FEATURE_BASE - RealmPackage.REALM__PASSWORD_POLICY, null, msgs);
			msgs = basicSetPasswordPolicy(newPasswordPolicy, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.REALM__PASSWORD_POLICY, newPasswordPolicy,
					newPasswordPolicy));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getName() {
		return name;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setName(final String newName) {
		final String oldName = name;
		name = newName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.REALM__NAME, oldName,
				name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RealmPackage.REALM__PASSWORD_POLICY:
				return basicSetPasswordPolicy(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case RealmPackage.REALM__PASSWORD_POLICY:
				return getPasswordPolicy();
			case RealmPackage.REALM__NAME:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case RealmPackage.REALM__PASSWORD_POLICY:
				setPasswordPolicy((PasswordPolicy) newValue);
				return;
			case RealmPackage.REALM__NAME:
				setName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public void eUnset(final int featureID) {
		switch (featureID) {
			case RealmPackage.REALM__PASSWORD_POLICY:
				setPasswordPolicy((PasswordPolicy) null);
				return;
			case RealmPackage.REALM__NAME:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case RealmPackage.REALM__PASSWORD_POLICY:
				return passwordPolicy != null;
			case RealmPackage.REALM__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public String toString() {
		if (eIsProxy()) return super.toString();

		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: "); //$NON-NLS-1$
		result.append(name);
		result.append(')');
		return result.toString();
	}

} // RealmImpl
