package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashAlgorithm;
import com.tibco.trinity.password.PasswordPackage;
import com.tibco.trinity.password.PasswordPolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Policy</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getMinPasswordLength
 * <em>Min Password Length</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getMaxPasswordLength
 * <em>Max Password Length</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getAccountLockout <em>
 * Account Lockout</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#isForceInitialPasswordChange
 * <em>Force Initial Password Change</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getMinAgingDays <em>
 * Min Aging Days</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getMaxAgingDays <em>
 * Max Aging Days</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getName <em>Name</em>}
 * </li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getHashAlgorithm <em>
 * Hash Algorithm</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getHistoryCount <em>
 * History Count</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#isNoSpace <em>No Space
 * </em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#isOnlyASCII <em>Only ASCII
 * </em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#isContainUserId <em>Contain User Id
 * </em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getIterationCount <em>Iteration Count
 * </em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#isContainCurrentPassword <em>
 * Contain Current Password</em>}</li>
 * <li>{@link com.tibco.trinity.password.impl.PasswordPolicyImpl#getReqs <em>Reqs</em>}
 * </li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class PasswordPolicyImpl extends EObjectImpl implements PasswordPolicy
{
	/**
	 * The cached copyright.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	public static final String copyright = "Example Vendor Ltd. 2009"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getMinPasswordLength() <em>Min Password Length</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinPasswordLength()
	 * @generated
	 * @ordered
	 */
	protected static final int MIN_PASSWORD_LENGTH_EDEFAULT = 6;

	/**
	 * The cached value of the '{@link #getMinPasswordLength() <em>Min Password Length</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinPasswordLength()
	 * @generated
	 * @ordered
	 */
	protected int minPasswordLength = MIN_PASSWORD_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxPasswordLength() <em>Max Password Length</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxPasswordLength()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_PASSWORD_LENGTH_EDEFAULT = 128;

	/**
	 * The cached value of the '{@link #getMaxPasswordLength() <em>Max Password Length</em>}
	 * ' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxPasswordLength()
	 * @generated
	 * @ordered
	 */
	protected int maxPasswordLength = MAX_PASSWORD_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccountLockout() <em>Account Lockout</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAccountLockout()
	 * @generated
	 * @ordered
	 */
	protected static final int ACCOUNT_LOCKOUT_EDEFAULT = 1024;

	/**
	 * The cached value of the '{@link #getAccountLockout() <em>Account Lockout</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAccountLockout()
	 * @generated
	 * @ordered
	 */
	protected int accountLockout = ACCOUNT_LOCKOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isForceInitialPasswordChange() <em>Force Initial Password Change</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isForceInitialPasswordChange()
	 * @generated
	 * @ordered
	 */
	protected static final boolean FORCE_INITIAL_PASSWORD_CHANGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isForceInitialPasswordChange() <em>Force Initial Password Change</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isForceInitialPasswordChange()
	 * @generated
	 * @ordered
	 */
	protected boolean forceInitialPasswordChange = FORCE_INITIAL_PASSWORD_CHANGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMinAgingDays() <em>Min Aging Days</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinAgingDays()
	 * @generated
	 * @ordered
	 */
	protected static final int MIN_AGING_DAYS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMinAgingDays() <em>Min Aging Days</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMinAgingDays()
	 * @generated
	 * @ordered
	 */
	protected int minAgingDays = MIN_AGING_DAYS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxAgingDays() <em>Max Aging Days</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxAgingDays()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_AGING_DAYS_EDEFAULT = 200000;

	/**
	 * The cached value of the '{@link #getMaxAgingDays() <em>Max Aging Days</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getMaxAgingDays()
	 * @generated
	 * @ordered
	 */
	protected int maxAgingDays = MAX_AGING_DAYS_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getHashAlgorithm() <em>Hash Algorithm</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHashAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected static final HashAlgorithm HASH_ALGORITHM_EDEFAULT = HashAlgorithm.SHA256_LITERAL;

	/**
	 * The cached value of the '{@link #getHashAlgorithm() <em>Hash Algorithm</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHashAlgorithm()
	 * @generated
	 * @ordered
	 */
	protected HashAlgorithm hashAlgorithm = HASH_ALGORITHM_EDEFAULT;

	/**
	 * The default value of the '{@link #getHistoryCount() <em>History Count</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHistoryCount()
	 * @generated
	 * @ordered
	 */
	protected static final int HISTORY_COUNT_EDEFAULT = 5;

	/**
	 * The cached value of the '{@link #getHistoryCount() <em>History Count</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHistoryCount()
	 * @generated
	 * @ordered
	 */
	protected int historyCount = HISTORY_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #isNoSpace() <em>No Space</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isNoSpace()
	 * @generated
	 * @ordered
	 */
	protected static final boolean NO_SPACE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNoSpace() <em>No Space</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isNoSpace()
	 * @generated
	 * @ordered
	 */
	protected boolean noSpace = NO_SPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #isOnlyASCII() <em>Only ASCII</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOnlyASCII()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ONLY_ASCII_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOnlyASCII() <em>Only ASCII</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isOnlyASCII()
	 * @generated
	 * @ordered
	 */
	protected boolean onlyASCII = ONLY_ASCII_EDEFAULT;

	/**
	 * The default value of the '{@link #isContainUserId() <em>Contain User Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isContainUserId()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CONTAIN_USER_ID_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isContainUserId() <em>Contain User Id</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isContainUserId()
	 * @generated
	 * @ordered
	 */
	protected boolean containUserId = CONTAIN_USER_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getIterationCount() <em>Iteration Count</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIterationCount()
	 * @generated
	 * @ordered
	 */
	protected static final int ITERATION_COUNT_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getIterationCount() <em>Iteration Count</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getIterationCount()
	 * @generated
	 * @ordered
	 */
	protected int iterationCount = ITERATION_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #isContainCurrentPassword() <em>Contain Current Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isContainCurrentPassword()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CONTAIN_CURRENT_PASSWORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isContainCurrentPassword() <em>Contain Current Password</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isContainCurrentPassword()
	 * @generated
	 * @ordered
	 */
	protected boolean containCurrentPassword = CONTAIN_CURRENT_PASSWORD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getReqs() <em>Reqs</em>}' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getReqs()
	 * @generated
	 * @ordered
	 */
	protected ComplexityReqs reqs;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PasswordPolicyImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	protected EClass eStaticClass()
	{
		return PasswordPackage.Literals.PASSWORD_POLICY;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getMinPasswordLength()
	{
		return minPasswordLength;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMinPasswordLength(int newMinPasswordLength)
	{
		int oldMinPasswordLength = minPasswordLength;
		minPasswordLength = newMinPasswordLength;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__MIN_PASSWORD_LENGTH, oldMinPasswordLength,
				minPasswordLength));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getMaxPasswordLength()
	{
		return maxPasswordLength;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMaxPasswordLength(int newMaxPasswordLength)
	{
		int oldMaxPasswordLength = maxPasswordLength;
		maxPasswordLength = newMaxPasswordLength;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__MAX_PASSWORD_LENGTH, oldMaxPasswordLength,
				maxPasswordLength));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getAccountLockout()
	{
		return accountLockout;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setAccountLockout(int newAccountLockout)
	{
		int oldAccountLockout = accountLockout;
		accountLockout = newAccountLockout;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__ACCOUNT_LOCKOUT, oldAccountLockout, accountLockout));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isForceInitialPasswordChange()
	{
		return forceInitialPasswordChange;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setForceInitialPasswordChange(boolean newForceInitialPasswordChange)
	{
		boolean oldForceInitialPasswordChange = forceInitialPasswordChange;
		forceInitialPasswordChange = newForceInitialPasswordChange;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE, oldForceInitialPasswordChange, forceInitialPasswordChange));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getMinAgingDays()
	{
		return minAgingDays;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMinAgingDays(int newMinAgingDays)
	{
		int oldMinAgingDays = minAgingDays;
		minAgingDays = newMinAgingDays;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__MIN_AGING_DAYS, oldMinAgingDays, minAgingDays));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getMaxAgingDays()
	{
		return maxAgingDays;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setMaxAgingDays(int newMaxAgingDays)
	{
		int oldMaxAgingDays = maxAgingDays;
		maxAgingDays = newMaxAgingDays;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__MAX_AGING_DAYS, oldMaxAgingDays, maxAgingDays));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setName(String newName)
	{
		String oldName = name;
		name = newName;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__NAME, oldName, name));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public HashAlgorithm getHashAlgorithm()
	{
		return hashAlgorithm;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHashAlgorithm(HashAlgorithm newHashAlgorithm)
	{
		HashAlgorithm oldHashAlgorithm = hashAlgorithm;
		hashAlgorithm = newHashAlgorithm == null ? HASH_ALGORITHM_EDEFAULT : newHashAlgorithm;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__HASH_ALGORITHM, oldHashAlgorithm, hashAlgorithm));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getHistoryCount()
	{
		return historyCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setHistoryCount(int newHistoryCount)
	{
		int oldHistoryCount = historyCount;
		historyCount = newHistoryCount;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__HISTORY_COUNT, oldHistoryCount, historyCount));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isNoSpace()
	{
		return noSpace;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setNoSpace(boolean newNoSpace)
	{
		boolean oldNoSpace = noSpace;
		noSpace = newNoSpace;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__NO_SPACE, oldNoSpace, noSpace));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isOnlyASCII()
	{
		return onlyASCII;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setOnlyASCII(boolean newOnlyASCII)
	{
		boolean oldOnlyASCII = onlyASCII;
		onlyASCII = newOnlyASCII;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__ONLY_ASCII, oldOnlyASCII, onlyASCII));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean isContainUserId()
	{
		return containUserId;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setContainUserId(boolean newContainUserId)
	{
		boolean oldContainUserId = containUserId;
		containUserId = newContainUserId;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__CONTAIN_USER_ID, oldContainUserId, containUserId));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public int getIterationCount()
	{
		return iterationCount;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setIterationCount(int newIterationCount)
	{
		int oldIterationCount = iterationCount;
		iterationCount = newIterationCount;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__ITERATION_COUNT, oldIterationCount,
				iterationCount));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isContainCurrentPassword()
	{
		return containCurrentPassword;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void setContainCurrentPassword(boolean newContainCurrentPassword)
	{
		boolean oldContainCurrentPassword = containCurrentPassword;
		containCurrentPassword = newContainCurrentPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PasswordPackage.PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD, oldContainCurrentPassword, containCurrentPassword));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public ComplexityReqs getReqs()
	{
		return reqs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain basicSetReqs(ComplexityReqs newReqs, NotificationChain msgs)
	{
		ComplexityReqs oldReqs = reqs;
		reqs = newReqs;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET,
					PasswordPackage.PASSWORD_POLICY__REQS, oldReqs, newReqs);
			if (msgs == null)
				msgs = notification;
			else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setReqs(ComplexityReqs newReqs)
	{
		if (newReqs != reqs)
		{
			NotificationChain msgs = null;
			if (reqs != null) msgs = ((InternalEObject) reqs).eInverseRemove(this,
					EOPPOSITE_FEATURE_BASE - PasswordPackage.PASSWORD_POLICY__REQS, null, msgs);
			if (newReqs != null) msgs = ((InternalEObject) newReqs).eInverseAdd(this,
					EOPPOSITE_FEATURE_BASE - PasswordPackage.PASSWORD_POLICY__REQS, null, msgs);
			msgs = basicSetReqs(newReqs, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET,
				PasswordPackage.PASSWORD_POLICY__REQS, newReqs, newReqs));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs)
	{
		switch (featureID)
		{
		case PasswordPackage.PASSWORD_POLICY__REQS:
			return basicSetReqs(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
		case PasswordPackage.PASSWORD_POLICY__MIN_PASSWORD_LENGTH:
			return getMinPasswordLength();
		case PasswordPackage.PASSWORD_POLICY__MAX_PASSWORD_LENGTH:
			return getMaxPasswordLength();
		case PasswordPackage.PASSWORD_POLICY__ACCOUNT_LOCKOUT:
			return getAccountLockout();
		case PasswordPackage.PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE:
			return isForceInitialPasswordChange();
		case PasswordPackage.PASSWORD_POLICY__MIN_AGING_DAYS:
			return getMinAgingDays();
		case PasswordPackage.PASSWORD_POLICY__MAX_AGING_DAYS:
			return getMaxAgingDays();
		case PasswordPackage.PASSWORD_POLICY__NAME:
			return getName();
		case PasswordPackage.PASSWORD_POLICY__HASH_ALGORITHM:
			return getHashAlgorithm();
		case PasswordPackage.PASSWORD_POLICY__HISTORY_COUNT:
			return getHistoryCount();
		case PasswordPackage.PASSWORD_POLICY__NO_SPACE:
			return isNoSpace();
		case PasswordPackage.PASSWORD_POLICY__ONLY_ASCII:
			return isOnlyASCII();
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_USER_ID:
			return isContainUserId();
		case PasswordPackage.PASSWORD_POLICY__ITERATION_COUNT:
			return getIterationCount();
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD:
			return isContainCurrentPassword();
		case PasswordPackage.PASSWORD_POLICY__REQS:
			return getReqs();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		case PasswordPackage.PASSWORD_POLICY__MIN_PASSWORD_LENGTH:
			setMinPasswordLength((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__MAX_PASSWORD_LENGTH:
			setMaxPasswordLength((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__ACCOUNT_LOCKOUT:
			setAccountLockout((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE:
			setForceInitialPasswordChange((Boolean) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__MIN_AGING_DAYS:
			setMinAgingDays((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__MAX_AGING_DAYS:
			setMaxAgingDays((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__NAME:
			setName((String) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__HASH_ALGORITHM:
			setHashAlgorithm((HashAlgorithm) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__HISTORY_COUNT:
			setHistoryCount((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__NO_SPACE:
			setNoSpace((Boolean) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__ONLY_ASCII:
			setOnlyASCII((Boolean) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_USER_ID:
			setContainUserId((Boolean) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__ITERATION_COUNT:
			setIterationCount((Integer) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD:
			setContainCurrentPassword((Boolean) newValue);
			return;
		case PasswordPackage.PASSWORD_POLICY__REQS:
			setReqs((ComplexityReqs) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
		case PasswordPackage.PASSWORD_POLICY__MIN_PASSWORD_LENGTH:
			setMinPasswordLength(MIN_PASSWORD_LENGTH_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__MAX_PASSWORD_LENGTH:
			setMaxPasswordLength(MAX_PASSWORD_LENGTH_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__ACCOUNT_LOCKOUT:
			setAccountLockout(ACCOUNT_LOCKOUT_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE:
			setForceInitialPasswordChange(FORCE_INITIAL_PASSWORD_CHANGE_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__MIN_AGING_DAYS:
			setMinAgingDays(MIN_AGING_DAYS_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__MAX_AGING_DAYS:
			setMaxAgingDays(MAX_AGING_DAYS_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__NAME:
			setName(NAME_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__HASH_ALGORITHM:
			setHashAlgorithm(HASH_ALGORITHM_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__HISTORY_COUNT:
			setHistoryCount(HISTORY_COUNT_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__NO_SPACE:
			setNoSpace(NO_SPACE_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__ONLY_ASCII:
			setOnlyASCII(ONLY_ASCII_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_USER_ID:
			setContainUserId(CONTAIN_USER_ID_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__ITERATION_COUNT:
			setIterationCount(ITERATION_COUNT_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD:
			setContainCurrentPassword(CONTAIN_CURRENT_PASSWORD_EDEFAULT);
			return;
		case PasswordPackage.PASSWORD_POLICY__REQS:
			setReqs((ComplexityReqs) null);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
		case PasswordPackage.PASSWORD_POLICY__MIN_PASSWORD_LENGTH:
			return minPasswordLength != MIN_PASSWORD_LENGTH_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__MAX_PASSWORD_LENGTH:
			return maxPasswordLength != MAX_PASSWORD_LENGTH_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__ACCOUNT_LOCKOUT:
			return accountLockout != ACCOUNT_LOCKOUT_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE:
			return forceInitialPasswordChange != FORCE_INITIAL_PASSWORD_CHANGE_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__MIN_AGING_DAYS:
			return minAgingDays != MIN_AGING_DAYS_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__MAX_AGING_DAYS:
			return maxAgingDays != MAX_AGING_DAYS_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__NAME:
			return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		case PasswordPackage.PASSWORD_POLICY__HASH_ALGORITHM:
			return hashAlgorithm != HASH_ALGORITHM_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__HISTORY_COUNT:
			return historyCount != HISTORY_COUNT_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__NO_SPACE:
			return noSpace != NO_SPACE_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__ONLY_ASCII:
			return onlyASCII != ONLY_ASCII_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_USER_ID:
			return containUserId != CONTAIN_USER_ID_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__ITERATION_COUNT:
			return iterationCount != ITERATION_COUNT_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD:
			return containCurrentPassword != CONTAIN_CURRENT_PASSWORD_EDEFAULT;
		case PasswordPackage.PASSWORD_POLICY__REQS:
			return reqs != null;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (minPasswordLength: "); //$NON-NLS-1$
		result.append(minPasswordLength);
		result.append(", maxPasswordLength: "); //$NON-NLS-1$
		result.append(maxPasswordLength);
		result.append(", accountLockout: "); //$NON-NLS-1$
		result.append(accountLockout);
		result.append(", forceInitialPasswordChange: "); //$NON-NLS-1$
		result.append(forceInitialPasswordChange);
		result.append(", minAgingDays: "); //$NON-NLS-1$
		result.append(minAgingDays);
		result.append(", maxAgingDays: "); //$NON-NLS-1$
		result.append(maxAgingDays);
		result.append(", name: "); //$NON-NLS-1$
		result.append(name);
		result.append(", hashAlgorithm: "); //$NON-NLS-1$
		result.append(hashAlgorithm);
		result.append(", historyCount: "); //$NON-NLS-1$
		result.append(historyCount);
		result.append(", noSpace: "); //$NON-NLS-1$
		result.append(noSpace);
		result.append(", onlyASCII: "); //$NON-NLS-1$
		result.append(onlyASCII);
		result.append(", containUserId: "); //$NON-NLS-1$
		result.append(containUserId);
		result.append(", iterationCount: "); //$NON-NLS-1$
		result.append(iterationCount);
		result.append(", containCurrentPassword: "); //$NON-NLS-1$
		result.append(containCurrentPassword);
		result.append(')');
		return result.toString();
	}

} // PasswordPolicyImpl
