/*
 * Creates instances of the password model's four classes and converts the HashAlgorithm data type
 * to and from strings, dispatching on the classifier IDs defined by PasswordPackage. init prefers
 * a factory already registered in the global EPackage registry for the package's namespace. It
 * builds a new one only when none is registered or the lookup fails. Unknown classes or data types
 * are rejected with IllegalArgumentException rather than answered with null.
 */
package com.tibco.trinity.password.impl;

import com.tibco.trinity.password.ComplexityReqs;
import com.tibco.trinity.password.HashAlgorithm;
import com.tibco.trinity.password.HashedPassword;
import com.tibco.trinity.password.PasswordFactory;
import com.tibco.trinity.password.PasswordHistory;
import com.tibco.trinity.password.PasswordPackage;
import com.tibco.trinity.password.PasswordPolicy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class PasswordFactoryImpl extends EFactoryImpl implements PasswordFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static PasswordFactory init() {
		try {
			// The cast throws if the registered factory is some other type; that error, like any
			// lookup error, is logged below and falls through to a fresh instance.
			PasswordFactory thePasswordFactory = (PasswordFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/password");
			if (thePasswordFactory != null) {
				return thePasswordFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PasswordFactoryImpl();
	}

	public PasswordFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the four model classes are accepted; any other classifier ID reaches the default
		// branch and throws, naming the class.
		switch (eClass.getClassifierID()) {
			case PasswordPackage.PASSWORD_HISTORY: return createPasswordHistory();
			case PasswordPackage.PASSWORD_POLICY: return createPasswordPolicy();
			case PasswordPackage.HASHED_PASSWORD: return createHashedPassword();
			case PasswordPackage.COMPLEXITY_REQS: return createComplexityReqs();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// HASH_ALGORITHM is the only data type handled, so reading any other EDataType from text
		// throws.
		switch (eDataType.getClassifierID()) {
			case PasswordPackage.HASH_ALGORITHM:
				return createHashAlgorithmFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case PasswordPackage.HASH_ALGORITHM:
				return convertHashAlgorithmToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public PasswordHistory createPasswordHistory() {
		// The impl constructors are protected; this factory can call them because it shares their
		// package.
		PasswordHistoryImpl passwordHistory = new PasswordHistoryImpl();
		return passwordHistory;
	}

	public PasswordPolicy createPasswordPolicy() {
		PasswordPolicyImpl passwordPolicy = new PasswordPolicyImpl();
		return passwordPolicy;
	}

	public HashedPassword createHashedPassword() {
		HashedPasswordImpl hashedPassword = new HashedPasswordImpl();
		return hashedPassword;
	}

	public ComplexityReqs createComplexityReqs() {
		ComplexityReqsImpl complexityReqs = new ComplexityReqsImpl();
		return complexityReqs;
	}

	public HashAlgorithm createHashAlgorithmFromString(EDataType eDataType, String initialValue) {
		// get looks the literal up by its string form; a null result becomes an
		// IllegalArgumentException naming both the bad value and the data type.
		HashAlgorithm result = HashAlgorithm.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertHashAlgorithmToString(EDataType eDataType, Object instanceValue) {
		// Null passes through as null, so an absent algorithm stays absent instead of becoming the
		// text "null".
		return instanceValue == null ? null : instanceValue.toString();
	}

	public PasswordPackage getPasswordPackage() {
		// Relies on getEPackage holding a PasswordPackage; any other package type makes this cast
		// throw.
		return (PasswordPackage)getEPackage();
	}

} //PasswordFactoryImpl
