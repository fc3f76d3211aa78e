package com.tibco.trinity.realm;

import com.tibco.trinity.password.PasswordPolicy;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Realm</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.trinity.realm.Realm#getPasswordPolicy <em>Password Policy</em>}</li>
 *   <li>{@link com.tibco.trinity.realm.Realm#getName <em>Name</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.trinity.realm.RealmPackage#getRealm()
 * @model
 * @generated
 */
public interface Realm extends EObject {
	/**
   * The copyright statement.
   * @generated
   */
  String copyright = "Example Corp. 2009"; //$NON-NLS-1$

  /**
	 * Returns the value of the '<em><b>Password Policy</b></em>' containment reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Password Policy</em>' containment reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password Policy</em>' containment reference.
	 * @see #setPasswordPolicy(PasswordPolicy)
	 * @see com.tibco.trinity.realm.RealmPackage#getRealm_PasswordPolicy()
	 * @model containment="true" unique="false"
	 * @generated
	 */
	PasswordPolicy getPasswordPolicy();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.Realm#getPasswordPolicy <em>Password Policy</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Password Policy</em>' containment reference.
	 * @see #getPasswordPolicy()
	 * @generated
	 */
	void setPasswordPolicy(PasswordPolicy value);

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
	 * @see com.tibco.trinity.realm.RealmPackage#getRealm_Name()
	 * @model required="true"
	 *        annotation="teneo.jpa appinfo='@Column(unique=\"true\")'"
	 * @generated
	 */
	String getName();

	/**
	 * Sets the value of the '{@link com.tibco.trinity.realm.Realm#getName <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Name</em>' attribute.
	 * @see #getName()
	 * @generated
	 */
	void setName(String value);

} // Realm
