package com.tibco.trinity.password.util;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPackage;
import com.tibco.trinity.password.PasswordPolicy;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.trinity.password.PasswordPackage
 * @generated
 */
public class PasswordAdapterFactory extends AdapterFactoryImpl {
  public static final String copyright = "Acme Labs Ltd. 2009";

  /**
   * <!-- begin-user-doc -->
   * The cached model package.
   * <!-- end-user-doc -->
   * @generated
   */
  protected static PasswordPackage modelPackage;

  /**
   * <!-- begin-user-doc -->
   * Creates an instance of the adapter factory.
   * <!-- end-user-doc -->
   * @generated
   */
  public PasswordAdapterFactory() {
    if (modelPackage == null) {
      modelPackage = PasswordPackage.eINSTANCE;
    }
  }

  /**
   * <!-- begin-user-doc -->
   * Returns whether this factory is applicable for the type of the object.
   * <!-- end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated NOT
   */
  @Override
  public boolean isFactoryForType(Object object)
  {
    if (object == modelPackage)
     return true;
    if (object instanceof EObject) {
      EObject obj = (EObject)object;
      if (obj.eClass().getEPackage() == modelPackage)
        return true;
      return false;
    }

    return false;
  }

  /**
   * <!-- begin-user-doc -->
   * The switch that delegates to the <code>createXXX</code> methods.
   * <!-- end-user-doc -->
   * @generated
   */
  protected PasswordSwitch<Adapter> modelSwitch =
    new PasswordSwitch<Adapter>()
    {
      @Override
      public Adapter casePasswordHistory(PasswordHistory object)
      {
        return createPasswordHistoryAdapter();
      }
      @Override
      public Adapter casePasswordPolicy(PasswordPolicy object)
      {
        return createPasswordPolicyAdapter();
      }
      @Override
      public Adapter caseHashedPassword(HashedPassword object)
      {
        return createHashedPasswordAdapter();
      }
      @Override
      public Adapter caseComplexityReqs(ComplexityReqs object)
      {
        return createComplexityReqsAdapter();
      }
      @Override
      public Adapter defaultCase(EObject object)
      {
        return createEObjectAdapter();
      }
    };

  /**
   * <!-- begin-user-doc -->
   * Creates an adapter for the <code>target</code>.
   * <!-- end-user-doc -->
   * @param target the object to adapt.
   * @return the adapter for the <code>target</code>.
   * @generated NOT
   */
  @Override
  public Adapter createAdapter(Notifier target)
  {
    return modelSwitch.doSwitch((EObject)target);
  }


  /**
   * <!-- begin-user-doc -->
   * Creates a new adapter for an object of class '{@link com.tibco.trinity.password.PasswordHistory <em>Password History</em>}'.
   * <!-- end-user-doc -->
   * <p>
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.tibco.trinity.password.PasswordHistory
   * @generated
   */
  public Adapter createPasswordHistoryAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Creates a new adapter for an object of class '{@link com.tibco.trinity.password.PasswordPolicy <em>Password Policy</em>}'.
   * <!-- end-user-doc -->
   * <p>
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.tibco.trinity.password.PasswordPolicy
   * @generated
   */
  public Adapter createPasswordPolicyAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Creates a new adapter for an object of class '{@link com.tibco.trinity.password.HashedPassword <em>Hashed Password</em>}'.
   * <!-- end-user-doc -->
   * <p>
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.tibco.trinity.password.HashedPassword
   * @generated
   */
  public Adapter createHashedPasswordAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Creates a new adapter for an object of class '{@link com.tibco.trinity.password.ComplexityReqs <em>Complexity Reqs</em>}'.
   * <!-- end-user-doc -->
   * <p>
   * This default implementation returns null so that we can easily ignore cases;
   * it's useful to ignore a case when inheritance will catch all the cases anyway.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @see com.tibco.trinity.password.ComplexityReqs
   * @generated
   */
  public Adapter createComplexityReqsAdapter() {
    return null;
  }

  /**
   * <!-- begin-user-doc -->
   * Creates a new adapter for the default case.
   * <!-- end-user-doc -->
   * <p>
   * This default implementation returns null.
   * <!-- end-user-doc -->
   * @return the new adapter.
   * @generated
   */
  public Adapter createEObjectAdapter() {
    return null;
  }

} //PasswordAdapterFactory
