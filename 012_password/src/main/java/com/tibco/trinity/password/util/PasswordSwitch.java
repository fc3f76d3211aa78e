package com.tibco.trinity.password.util;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPackage;
import com.tibco.trinity.password.PasswordPolicy;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.password.PasswordPackage
 * @generated
 */
public class PasswordSwitch<T> {
  public static final String copyright = "Acme Labs Ltd. 2009";

  /**
   * <!-- begin-user-doc -->
   * The cached model package
   * <!-- end-user-doc -->
   * @generated
   */
  protected static PasswordPackage modelPackage;

  /**
   * <!-- begin-user-doc -->
   * Creates an instance of the switch.
   * <!-- end-user-doc -->
   * @generated
   */
  public PasswordSwitch() {
    if (modelPackage == null) {
      modelPackage = PasswordPackage.eINSTANCE;
    }
  }

  /**
   * <!-- begin-user-doc -->
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  public T doSwitch(EObject theEObject) {
    return doSwitch(theEObject.eClass(), theEObject);
  }

  /**
   * <!-- begin-user-doc -->
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected T doSwitch(EClass theEClass, EObject theEObject) {
    if (theEClass.eContainer() == modelPackage) {
      return doSwitch(theEClass.getClassifierID(), theEObject);
    }
    else {
      List<EClass> eSuperTypes = theEClass.getESuperTypes();
      return
        eSuperTypes.isEmpty() ?
          defaultCase(theEObject) :
          doSwitch(eSuperTypes.get(0), theEObject);
    }
  }

  /**
   * <!-- begin-user-doc -->
   * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
   * <!-- end-user-doc -->
   * @return the first non-null result returned by a <code>caseXXX</code> call.
   * @generated
   */
  protected T doSwitch(int classifierID, EObject theEObject) {
    // Classifier IDs: 0 password history, 1 password policy, 2 hashed password, 3 complexity reqs
    switch (classifierID) {
      case 0: {
        PasswordHistory passwordHistory = (PasswordHistory)theEObject;
        T result = casePasswordHistory(passwordHistory);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 1: {
        PasswordPolicy passwordPolicy = (PasswordPolicy)theEObject;
        T result = casePasswordPolicy(passwordPolicy);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 2: {
        HashedPassword hashedPassword = (HashedPassword)theEObject;
        T result = caseHashedPassword(hashedPassword);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      case 3: {
        ComplexityReqs complexityReqs = (ComplexityReqs)theEObject;
        T result = caseComplexityReqs(complexityReqs);
        if (result == null) result = defaultCase(theEObject);
        return result;
      }
      default: return defaultCase(theEObject);
    }
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of '<em>Password History</em>'.
   * <!-- end-user-doc -->
   * <p>
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Password History</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePasswordHistory(PasswordHistory object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of '<em>Password Policy</em>'.
   * <!-- end-user-doc -->
   * <p>
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Password Policy</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T casePasswordPolicy(PasswordPolicy object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of '<em>Hashed Password</em>'.
   * <!-- end-user-doc -->
   * <p>
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Hashed Password</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseHashedPassword(HashedPassword object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of '<em>Complexity Reqs</em>'.
   * <!-- end-user-doc -->
   * <p>
   * This implementation returns null;
   * returning a non-null result will terminate the switch.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>Complexity Reqs</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T caseComplexityReqs(ComplexityReqs object) {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
   * <!-- end-user-doc -->
   * <p>
   * This implementation returns null;
   * returning a non-null result will terminate the switch, but this is the last case anyway.
   * <!-- end-user-doc -->
   * @param object the target of the switch.
   * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
   * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
   * @generated
   */
  public T defaultCase(EObject object) {
    return null;
  }

} //PasswordSwitch
