package com.tibco.trinity.realm;

import com.tibco.trinity.password.PasswordHistory;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>User</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.trinity.realm.User#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.User#getPasswordHistory <em>Password History</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.trinity.realm.RealmPackage#getUser()
 * @model
 * @generated
 */
public interface User extends EObject {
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
	 * @see com.tibco.trinity.realm.RealmPackage#getUser_Name()
	 * @model required="true"
	 *        annotation="teneo.jpa appinfo='@Column(unique=\"true\")'"
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.User#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

	/**
	 * Returns the value of the '<em><b>Password History</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Password History</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password History</em>' containment reference.
	 * @see #setPasswordHistory(PasswordHistory)
	 * @see com.tibco.trinity.realm.RealmPackage#getUser_PasswordHistory()
	 * @model containment="true" unique="false"
	 * @generated
	 */
	PasswordHistory getPasswordHistory();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.User#getPasswordHistory <em>Password History</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Password History</em>' containment reference.
	 * @see #getPasswordHistory()
	 * @generated
	 */
	void setPasswordHistory(PasswordHistory value);

} // User
