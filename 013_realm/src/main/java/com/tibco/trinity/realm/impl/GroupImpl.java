package com.tibco.trinity.realm.impl;

import com.tibco.trinity.realm.Group;
import com.tibco.trinity.realm.RealmPackage;
import com.tibco.trinity.realm.User;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.emf.ecore.util.EObjectWithInverseResolvingEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Group</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.trinity.realm.impl.GroupImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.impl.GroupImpl#getUsers <em>Users</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.impl.GroupImpl#getChildGroups <em>Child Groups</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.impl.GroupImpl#getParentGroups <em>Parent Groups</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.impl.GroupImpl#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class GroupImpl extends EObjectImpl implements Group {
	/**
   * The copyright statement.
   * @generated
   */
  public static final String copyright = "Example Corp. 2009"; //$NON-NLS-1$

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
	 * The cached value of the '{@link #getUsers() <em>Users</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUsers()
	 * @generated
	 * @ordered
	 */
	protected EList<User> users;

	/**
	 * The cached value of the '{@link #getChildGroups() <em>Child Groups</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildGroups()
	 * @generated
	 * @ordered
	 */
	protected EList<Group> childGroups;

	/**
	 * The cached value of the '{@link #getParentGroups() <em>Parent Groups</em>}' reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParentGroups()
	 * @generated
	 * @ordered
	 */
	protected EList<Group> parentGroups;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDescription()
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected GroupImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  protected EClass eStaticClass() {
		return RealmPackage.Literals.GROUP;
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
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.GROUP__NAME, oldName,
				name));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList<User> getUsers() {
		if (users == null) users = new EObjectResolvingEList<User>(User.class, this, RealmPackage.GROUP__USERS);
		return users;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
  public EList<Group> getChildGroups() {
		if (childGroups == null) childGroups = new EObjectWithInverseResolvingEList.ManyInverse<Group>(Group.class, this,
				RealmPackage.GROUP__CHILD_GROUPS, RealmPackage.GROUP__PARENT_GROUPS);
		return childGroups;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
  public EList<Group> getParentGroups() {
		if (parentGroups == null) parentGroups = new EObjectWithInverseResolvingEList.ManyInverse<Group>(Group.class, this,
				RealmPackage.GROUP__PARENT_GROUPS, RealmPackage.GROUP__CHILD_GROUPS);
		return parentGroups;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDescription(final String newDescription) {
		final String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, RealmPackage.GROUP__DESCRIPTION,
				oldDescription, description));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public NotificationChain eInverseAdd(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RealmPackage.GROUP__CHILD_GROUPS:
				return ((InternalEList<InternalEObject>) (InternalEList<?>) getChildGroups()).basicAdd(otherEnd, msgs);
			case RealmPackage.GROUP__PARENT_GROUPS:
				return ((InternalEList<InternalEObject>) (InternalEList<?>) getParentGroups()).basicAdd(otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
  public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, NotificationChain msgs) {
		switch (featureID) {
			case RealmPackage.GROUP__CHILD_GROUPS:
				return ((InternalEList<?>) getChildGroups()).basicRemove(otherEnd, msgs);
			case RealmPackage.GROUP__PARENT_GROUPS:
				return ((InternalEList<?>) getParentGroups()).basicRemove(otherEnd, msgs);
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
			case RealmPackage.GROUP__NAME:
				return getName();
			case RealmPackage.GROUP__USERS:
				return getUsers();
			case RealmPackage.GROUP__CHILD_GROUPS:
				return getChildGroups();
			case RealmPackage.GROUP__PARENT_GROUPS:
				return getParentGroups();
			case RealmPackage.GROUP__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
  public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case RealmPackage.GROUP__NAME:
				setName((String) newValue);
				return;
			case RealmPackage.GROUP__USERS:
				getUsers().clear();
				getUsers().addAll((Collection<? extends User>) newValue);
				return;
			case RealmPackage.GROUP__CHILD_GROUPS:
				getChildGroups().clear();
				getChildGroups().addAll((Collection<? extends Group>) newValue);
				return;
			case RealmPackage.GROUP__PARENT_GROUPS:
				getParentGroups().clear();
				getParentGroups().addAll((Collection<? extends Group>) newValue);
				return;
			case RealmPackage.GROUP__DESCRIPTION:
				setDescription((String) newValue);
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
			case RealmPackage.GROUP__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RealmPackage.GROUP__USERS:
				getUsers().clear();
				return;
			case RealmPackage.GROUP__CHILD_GROUPS:
				getChildGroups().clear();
				return;
			case RealmPackage.GROUP__PARENT_GROUPS:
				getParentGroups().clear();
				return;
			case RealmPackage.GROUP__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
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
			case RealmPackage.GROUP__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RealmPackage.GROUP__USERS:
				return users != null && !users.isEmpty();
			case RealmPackage.GROUP__CHILD_GROUPS:
				return childGroups != null && !childGroups.isEmpty();
			case RealmPackage.GROUP__PARENT_GROUPS:
				return parentGroups != null && !parentGroups.isEmpty();
			case RealmPackage.GROUP__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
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
		result.append(", description: "); //$NON-NLS-1$
		result.append(description);
		result.append(')');
		return result.toString();
	}

} // GroupImpl
