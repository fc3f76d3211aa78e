package com.tibco.trinity.realm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Group</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.trinity.realm.Group#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.Group#getUsers <em>Users</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.Group#getChildGroups <em>Child Groups</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.Group#getParentGroups <em>Parent Groups</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.Group#getDescription <em>Description</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.trinity.realm.RealmPackage#getGroup()
 * @model
 * @generated
 */
public interface Group extends EObject {
	/**
   * The copyright statement.
   * @generated
   */
  String copyright = "Example Corp. 2009"; //$NON-NLS-1$

  /**
	 * Returns the value of the '<em><b>Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Name</em>' attribute.
	 * @see #setName(String)
	 * @see com.tibco.trinity.realm.RealmPackage#getGroup_Name()
	 * @model required="true"
	 *        annotation="teneo.jpa appinfo='@Column(unique=\"true\")'"
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.Group#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Users</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.trinity.realm.User}.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Users</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Users</em>' reference list.
	 * @see com.tibco.trinity.realm.RealmPackage#getGroup_Users()
	 * @model unique="false" ordered="false"
	 * @generated
	 */
	EList<User> getUsers();

	/**
	 * Returns the value of the '<em><b>Child Groups</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.trinity.realm.Group}.
	 * It is bidirectional and its opposite is '{@link com.tibco.trinity.realm.Group#getParentGroups <em>Parent Groups</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Child Groups</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Child Groups</em>' reference list.
	 * @see com.tibco.trinity.realm.RealmPackage#getGroup_ChildGroups()
	 * @see com.tibco.trinity.realm.Group#getParentGroups
	 * @model opposite="parentGroups"
	 * @generated
	 */
	EList<Group> getChildGroups();

	/**
	 * Returns the value of the '<em><b>Parent Groups</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.trinity.realm.Group}.
	 * It is bidirectional and its opposite is '{@link com.tibco.trinity.realm.Group#getChildGroups <em>Child Groups</em>}'.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Parent Groups</em>' reference list isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Parent Groups</em>' reference list.
	 * @see com.tibco.trinity.realm.RealmPackage#getGroup_ParentGroups()
	 * @see com.tibco.trinity.realm.Group#getChildGroups
	 * @model opposite="childGroups" ordered="false"
	 * @generated
	 */
	EList<Group> getParentGroups();

	/**
	 * Returns the value of the '<em><b>Description</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Description</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Description</em>' attribute.
	 * @see #setDescription(String)
	 * @see com.tibco.trinity.realm.RealmPackage#getGroup_Description()
	 * @model unique="false" ordered="false"
	 * @generated
	 */
	String getDescription();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.Group#getDescription <em>Description</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Description</em>' attribute.
	 * @see #getDescription()
	 * @generated
	 */
	void setDescription(String value);

} // Group
