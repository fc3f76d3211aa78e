package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashAlgorithm;
import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordFactory;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPackage;
import com.tibco.trinity.password.PasswordPolicy;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model <b>Package</b>. <!--
 * end-user-doc -->
 * @generated
 */
public class PasswordPackageImpl extends EPackageImpl implements PasswordPackage {
  /**
	 * Expression describing the copyright for the class
	 */
	public static final String copyright = "TIBCO Software Inc. 2009";

  /**
	 * @generated
	 */
	private EClass passwordHistoryClass = null;

  /**
	 * @generated
	 */
	private EClass passwordPolicyClass = null;

  /**
	 * @generated
	 */
	private EClass hashedPasswordClass = null;

  /**
	 * @generated
	 */
	private EClass complexityReqsClass = null;

  /**
	 * @generated
	 */
	private EEnum hashAlgorithmEnum = null;

  /**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
	 * package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory method
	 * {@link #init init()}, which also performs initialization of the package, or
	 * returns the registered package, if one already exists. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 * @generated
	 */
	private PasswordPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/password", PasswordFactory.eINSTANCE);
	}

  /**
	 * <p>
	 * Whether {@link #init} has already run.
	 * 
	 * @see #init
	 * @generated
	 */
	private static boolean initialized = false;

  /**
	 * Creates, registers, and initializes the <b>Package</b> for this model, or
	 * returns the registered package if this has already been done.
	 * 
	 * @generated
	 */
	public static synchronized PasswordPackage init() {
		if (initialized) return (PasswordPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/password");

		// Obtain or create package
		PasswordPackageImpl impl = (PasswordPackageImpl) (EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/password") instanceof PasswordPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/trinity/models/password")
				: new PasswordPackageImpl());

		initialized = true;

		impl.createPackageContents();
		impl.initializePackageContents();
		impl.freeze();

		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/password", impl);
		return impl;
	}

  /**
	 * Returns the meta object for class '{@link com.tibco.trinity.password.PasswordHistory <em>Password History</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Password History</em>'.
	 * @see com.tibco.trinity.password.PasswordHistory
	 * @generated
	 */
	public EClass getPasswordHistory() {
		return passwordHistoryClass;
	}

  /**
	 * Returns the meta object for the attribute '{@link com.tibco.trinity.password.PasswordHistory#isPasswordReset
	 * <em>Password Reset</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Password Reset</em>'.
	 * @see com.tibco.trinity.password.PasswordHistory#isPasswordReset()
	 * @see #getPasswordHistory()
	 * @generated
	 */
	public EAttribute getPasswordHistory_PasswordReset() {
		return (EAttribute) passwordHistoryClass.getEStructuralFeatures().get(0);
	}

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordHistory#getFailureCount
   * <em>Failure Count</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Failure Count</em>'.
   * @see com.tibco.trinity.password.PasswordHistory#getFailureCount()
   * @see #getPasswordHistory()
   * @generated
   */
  public EAttribute getPasswordHistory_FailureCount() {
    return (EAttribute) passwordHistoryClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the containment reference list '
   * {@link com.tibco.trinity.password.PasswordHistory#getHistory <em>History</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the containment reference list '<em>History</em>'.
   * @see com.tibco.trinity.password.PasswordHistory#getHistory()
   * @see #getPasswordHistory()
   * @generated
   */
  public EReference getPasswordHistory_History() {
    return (EReference) passwordHistoryClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordHistory#getHistorySize <em>History Size</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>History Size</em>'.
   * @see com.tibco.trinity.password.PasswordHistory#getHistorySize()
   * @see #getPasswordHistory()
   * @generated
   */
  public EAttribute getPasswordHistory_HistorySize() {
    return (EAttribute) passwordHistoryClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for class '
   * {@link com.tibco.trinity.password.PasswordPolicy <em>Password Policy</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Password Policy</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy
   * @generated
   */
  public EClass getPasswordPolicy() {
    return passwordPolicyClass;
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getMinPasswordLength <em>Min
   * Password Length</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Min Password Length</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getMinPasswordLength()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_MinPasswordLength() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getMaxPasswordLength <em>Max
   * Password Length</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Max Password Length</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getMaxPasswordLength()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_MaxPasswordLength() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getAccountLockout <em>Account
   * Lockout</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Account Lockout</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getAccountLockout()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_AccountLockout() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#isForceInitialPasswordChange
   * <em>Force Initial Password Change</em>}'. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @return the meta object for the attribute '<em>Force Initial Password Change</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#isForceInitialPasswordChange()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_ForceInitialPasswordChange() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getMinAgingDays <em>Min Aging
   * Days</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Min Aging Days</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getMinAgingDays()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_MinAgingDays() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getMaxAgingDays <em>Max Aging
   * Days</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Max Aging Days</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getMaxAgingDays()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_MaxAgingDays() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(5);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getName <em>Name</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getName()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_Name() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(6);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getHashAlgorithm <em>Hash
   * Algorithm</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Hash Algorithm</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getHashAlgorithm()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_HashAlgorithm() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(7);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getHistoryCount <em>History
   * Count</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>History Count</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getHistoryCount()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_HistoryCount() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(8);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#isNoSpace <em>No Space</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>No Space</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#isNoSpace()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_NoSpace() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(9);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#isOnlyASCII <em>Only ASCII</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Only ASCII</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#isOnlyASCII()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_OnlyASCII() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(10);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#isContainUserId <em>Contain User
   * Id</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Contain User Id</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#isContainUserId()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_ContainUserId() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(11);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#getIterationCount <em>Iteration
   * Count</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Iteration Count</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getIterationCount()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_IterationCount() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(12);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.PasswordPolicy#isContainCurrentPassword <em>Contain
   * Current Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Contain Current Password</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#isContainCurrentPassword()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EAttribute getPasswordPolicy_ContainCurrentPassword() {
    return (EAttribute) passwordPolicyClass.getEStructuralFeatures().get(13);
  }

  /**
   * Returns the meta object for the containment reference '
   * {@link com.tibco.trinity.password.PasswordPolicy#getReqs <em>Reqs</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the containment reference '<em>Reqs</em>'.
   * @see com.tibco.trinity.password.PasswordPolicy#getReqs()
   * @see #getPasswordPolicy()
   * @generated
   */
  public EReference getPasswordPolicy_Reqs() {
    return (EReference) passwordPolicyClass.getEStructuralFeatures().get(14);
  }

  /**
   * Returns the meta object for class '
   * {@link com.tibco.trinity.password.HashedPassword <em>Hashed Password</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Hashed Password</em>'.
   * @see com.tibco.trinity.password.HashedPassword
   * @generated
   */
  public EClass getHashedPassword() {
    return hashedPasswordClass;
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.HashedPassword#getValue <em>Value</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Value</em>'.
   * @see com.tibco.trinity.password.HashedPassword#getValue()
   * @see #getHashedPassword()
   * @generated
   */
  public EAttribute getHashedPassword_Value() {
    return (EAttribute) hashedPasswordClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.HashedPassword#getCreationTime <em>Creation
   * Time</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Creation Time</em>'.
   * @see com.tibco.trinity.password.HashedPassword#getCreationTime()
   * @see #getHashedPassword()
   * @generated
   */
  public EAttribute getHashedPassword_CreationTime() {
    return (EAttribute) hashedPasswordClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.HashedPassword#getSalt <em>Salt</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Salt</em>'.
   * @see com.tibco.trinity.password.HashedPassword#getSalt()
   * @see #getHashedPassword()
   * @generated
   */
  public EAttribute getHashedPassword_Salt() {
    return (EAttribute) hashedPasswordClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for class '
   * {@link com.tibco.trinity.password.ComplexityReqs <em>Complexity Reqs</em>}'. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for class '<em>Complexity Reqs</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs
   * @generated
   */
  public EClass getComplexityReqs() {
    return complexityReqsClass;
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.ComplexityReqs#isHasUpperCase <em>Has Upper
   * Case</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Has Upper Case</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs#isHasUpperCase()
   * @see #getComplexityReqs()
   * @generated
   */
  public EAttribute getComplexityReqs_HasUpperCase() {
    return (EAttribute) complexityReqsClass.getEStructuralFeatures().get(0);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.ComplexityReqs#isHasLowerCase <em>Has Lower
   * Case</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Has Lower Case</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs#isHasLowerCase()
   * @see #getComplexityReqs()
   * @generated
   */
  public EAttribute getComplexityReqs_HasLowerCase() {
    return (EAttribute) complexityReqsClass.getEStructuralFeatures().get(1);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.ComplexityReqs#isHasNumber <em>Has Number</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Has Number</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs#isHasNumber()
   * @see #getComplexityReqs()
   * @generated
   */
  public EAttribute getComplexityReqs_HasNumber() {
    return (EAttribute) complexityReqsClass.getEStructuralFeatures().get(2);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.ComplexityReqs#isHasSpecialCharacters <em>Has
   * Special Characters</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Has Special Characters</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs#isHasSpecialCharacters()
   * @see #getComplexityReqs()
   * @generated
   */
  public EAttribute getComplexityReqs_HasSpecialCharacters() {
    return (EAttribute) complexityReqsClass.getEStructuralFeatures().get(3);
  }

  /**
   * Returns the meta object for the attribute '
   * {@link com.tibco.trinity.password.ComplexityReqs#getMinimumRequirement <em>Minimum
   * Requirement</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Minimum Requirement</em>'.
   * @see com.tibco.trinity.password.ComplexityReqs#getMinimumRequirement()
   * @see #getComplexityReqs()
   * @generated
   */
  public EAttribute getComplexityReqs_MinimumRequirement() {
    return (EAttribute) complexityReqsClass.getEStructuralFeatures().get(4);
  }

  /**
   * Returns the meta object for enum '{@link com.tibco.trinity.password.HashAlgorithm <em>Hash Algorithm</em>}'.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the meta object for enum '<em>Hash Algorithm</em>'.
   * @see com.tibco.trinity.password.HashAlgorithm
   * @generated
   */
  public EEnum getHashAlgorithm() {
    return hashAlgorithmEnum;
  }

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  public PasswordFactory getPasswordFactory() {
    return (PasswordFactory) getEFactoryInstance();
  }

  /**
	 * <p>
	 * Flag to indicate whether {@link #createPackageContents} has been invoked.
	 * </p>
	 * 
	 * @generated
	 */
	private boolean contentsCreated = false;

  /**
	 * Creates the meta-model objects for the package. This method is
	 * guarded to have no affect on any invocation but its first. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void createPackageContents() {
		if (contentsCreated) return;
		contentsCreated = true;

		// Create classes and their features
		passwordHistoryClass = createEClass(0);
		createEAttribute(passwordHistoryClass, 0);
		createEAttribute(passwordHistoryClass, 1);
		createEReference(passwordHistoryClass, 2);
		createEAttribute(passwordHistoryClass, 3);

		passwordPolicyClass = createEClass(1);
		createEAttribute(passwordPolicyClass, 0);
		createEAttribute(passwordPolicyClass, 1);
		createEAttribute(passwordPolicyClass, 2);
		createEAttribute(passwordPolicyClass, 3);
		createEAttribute(passwordPolicyClass, 4);
		createEAttribute(passwordPolicyClass, 5);
		createEAttribute(passwordPolicyClass, 6);
		createEAttribute(passwordPolicyClass, 7);
		createEAttribute(passwordPolicyClass, 8);
		createEAttribute(passwordPolicyClass, 9);
		createEAttribute(passwordPolicyClass, 10);
		createEAttribute(passwordPolicyClass, 11);
		createEAttribute(passwordPolicyClass, 12);
		createEAttribute(passwordPolicyClass, 13);
		createEReference(passwordPolicyClass, 14);

		hashedPasswordClass = createEClass(2);
		createEAttribute(hashedPasswordClass, 0);
		createEAttribute(hashedPasswordClass, 1);
		createEAttribute(hashedPasswordClass, 2);

		complexityReqsClass = createEClass(3);
		createEAttribute(complexityReqsClass, 0);
		createEAttribute(complexityReqsClass, 1);
		createEAttribute(complexityReqsClass, 2);
		createEAttribute(complexityReqsClass, 3);
		createEAttribute(complexityReqsClass, 4);

		// Create enums
		hashAlgorithmEnum = createEEnum(4);
	}

  /**
	 * <p>
	 * Flag to indicate whether {@link #initializePackageContents} has been invoked.
	 * </p>
	 * 
	 * @generated
	 */
	private boolean contentsInitialized = false;

  /**
	 * Complete the initialization of the package and its meta-model. This method is
	 * guarded to have no affect on any invocation but its first. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void initializePackageContents() {
		if (contentsInitialized) return;
		contentsInitialized = true;

		// Set package properties.
		setName("password");
		setNsPrefix("password");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/password");

		// Initialize classes, features, and operations; add parameters
		initEClass(passwordHistoryClass, PasswordHistory.class, "PasswordHistory", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPasswordHistory_PasswordReset(), ecorePackage.getEBoolean(), "passwordReset", "false", 0, 1,
				PasswordHistory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordHistory_FailureCount(), ecorePackage.getEInt(), "failureCount", null, 0, 1,
				PasswordHistory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPasswordHistory_History(), this.getHashedPassword(), null, "history", null, 1, -1,
				PasswordHistory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordHistory_HistorySize(), ecorePackage.getEInt(), "historySize", null, 0, 1,
				PasswordHistory.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(passwordPolicyClass, PasswordPolicy.class, "PasswordPolicy", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPasswordPolicy_MinPasswordLength(), ecorePackage.getEInt(), "minPasswordLength", "6", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_MaxPasswordLength(), ecorePackage.getEInt(), "maxPasswordLength", "128", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_AccountLockout(), ecorePackage.getEInt(), "accountLockout", "1024",
				0, 1, PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_ForceInitialPasswordChange(), ecorePackage.getEBoolean(),
				"forceInitialPasswordChange", "false", 0, 1, PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_MinAgingDays(), ecorePackage.getEInt(), "minAgingDays", null, 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_MaxAgingDays(), ecorePackage.getEInt(), "maxAgingDays", "200000", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_Name(), ecorePackage.getEString(), "name", null, 0, 1, PasswordPolicy.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_HashAlgorithm(), this.getHashAlgorithm(), "hashAlgorithm", "SHA256", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_HistoryCount(), ecorePackage.getEInt(), "historyCount", "5", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_NoSpace(), ecorePackage.getEBoolean(), "noSpace", null, 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_OnlyASCII(), ecorePackage.getEBoolean(), "onlyASCII", null, 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_ContainUserId(), ecorePackage.getEBoolean(), "containUserId", null, 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_IterationCount(), ecorePackage.getEInt(), "iterationCount", "1", 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getPasswordPolicy_ContainCurrentPassword(), ecorePackage.getEBoolean(), "containCurrentPassword",
				null, 0, 1, PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		initEReference(getPasswordPolicy_Reqs(), this.getComplexityReqs(), null, "reqs", null, 0, 1,
				PasswordPolicy.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(hashedPasswordClass, HashedPassword.class, "HashedPassword", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getHashedPassword_Value(), ecorePackage.getEByteArray(), "value", null, 1, 1,
				HashedPassword.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getHashedPassword_CreationTime(), ecorePackage.getELong(), "creationTime", null, 1, 1,
				HashedPassword.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getHashedPassword_Salt(), ecorePackage.getEByteArray(), "salt", null, 1, 1,
				HashedPassword.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		initEClass(complexityReqsClass, ComplexityReqs.class, "ComplexityReqs", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getComplexityReqs_HasUpperCase(), ecorePackage.getEBoolean(), "hasUpperCase", null, 0, 1,
				ComplexityReqs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexityReqs_HasLowerCase(), ecorePackage.getEBoolean(), "hasLowerCase", null, 0, 1,
				ComplexityReqs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexityReqs_HasNumber(), ecorePackage.getEBoolean(), "hasNumber", null, 0, 1,
				ComplexityReqs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexityReqs_HasSpecialCharacters(), ecorePackage.getEBoolean(), "hasSpecialCharacters",
				null, 0, 1, ComplexityReqs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				!IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getComplexityReqs_MinimumRequirement(), ecorePackage.getEInt(), "minimumRequirement", null, 0, 1,
				ComplexityReqs.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(hashAlgorithmEnum, HashAlgorithm.class, "HashAlgorithm");
		addEEnumLiteral(hashAlgorithmEnum, HashAlgorithm.SHA1_LITERAL);
		addEEnumLiteral(hashAlgorithmEnum, HashAlgorithm.SHA256_LITERAL);
		addEEnumLiteral(hashAlgorithmEnum, HashAlgorithm.SHA384_LITERAL);
		addEEnumLiteral(hashAlgorithmEnum, HashAlgorithm.SHA512_LITERAL);

		// Create resource
		createResource("http://xsd.tns.tibco.com/trinity/models/password");

		// Create annotations
		// teneo.jpa
		createTeneoAnnotations();
	}

  /**
	 * Initializes the annotations for
	 * <b>teneo.jpa</b>. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected void createTeneoAnnotations() {
		String source = "teneo.jpa";
		addAnnotation(getPasswordPolicy_Name(), source, new String[] { "appinfo", "@Column(unique=\"true\")" });
    addAnnotation(getHashedPassword_Value(), source, new String[] { "appinfo", "@Type(type=\"binary\")" + "\r\n"
        + "@Column(length=\"64\")" });

    addAnnotation(getHashedPassword_Salt(), source, new String[] { "appinfo", "@Type(type=\"binary\")" + "\r\n"
        + "@Column(length=\"16\")" });
  }

} // PasswordPackageImpl
