/*
 * Describes the password model's metadata for EMF: a package name, a namespace URI and prefix,
 * integer IDs for each class and feature, and accessors returning the EClass, EAttribute,
 * EReference and EEnum objects. Classifier IDs number the four classes and the enum from 0 to 4.
 * Feature IDs start at 0 within each class, and each *_FEATURE_COUNT is the highest feature ID
 * plus one. eINSTANCE is set from PasswordPackageImpl.init() when this interface initializes, and
 * every nested Literals constant reads from it, so the metadata is built before any Literals field
 * is used.
 */
package com.tibco.trinity.password;

import com.tibco.trinity.password.impl.PasswordPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PasswordPackage extends EPackage {
    String copyright = "Example Corp. 2009";

    /**
     * The package name and the namespace prefix are both "password"; eNS_URI is the namespace
     * string that identifies this model.
     */
    String eNAME = "password";

    String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/password";

    String eNS_PREFIX = "password";

    PasswordPackage eINSTANCE = PasswordPackageImpl.init();

    /**
     * Classifier ID of PasswordHistory; the four constants after it are its feature IDs in
     * accessor order, so PASSWORD_HISTORY__HISTORY at 2 is its third feature.
     */
    int PASSWORD_HISTORY = 0;

    int PASSWORD_HISTORY__PASSWORD_RESET = 0;

    int PASSWORD_HISTORY__FAILURE_COUNT = 1;

    int PASSWORD_HISTORY__HISTORY = 2;

    int PASSWORD_HISTORY__HISTORY_SIZE = 3;

    /**
     * One more than the highest PasswordHistory feature ID, 3, so it works as an exclusive bound
     * when looping over that class's feature IDs.
     */
    int PASSWORD_HISTORY_FEATURE_COUNT = 4;

    /**
     * Classifier ID 1; its feature IDs 0 to 14 follow the getter order in PasswordPolicy, ending
     * with the reqs reference at 14.
     */
    int PASSWORD_POLICY = 1;

    int PASSWORD_POLICY__MIN_PASSWORD_LENGTH = 0;

    int PASSWORD_POLICY__MAX_PASSWORD_LENGTH = 1;

    int PASSWORD_POLICY__ACCOUNT_LOCKOUT = 2;

    int PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE = 3;

    int PASSWORD_POLICY__MIN_AGING_DAYS = 4;

    int PASSWORD_POLICY__MAX_AGING_DAYS = 5;

    int PASSWORD_POLICY__NAME = 6;

    int PASSWORD_POLICY__HASH_ALGORITHM = 7;

    int PASSWORD_POLICY__HISTORY_COUNT = 8;

    int PASSWORD_POLICY__NO_SPACE = 9;

    int PASSWORD_POLICY__ONLY_ASCII = 10;

    int PASSWORD_POLICY__CONTAIN_USER_ID = 11;

    int PASSWORD_POLICY__ITERATION_COUNT = 12;

    int PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD = 13;

    /**
     * The only reference among PasswordPolicy's features; the other fourteen are attributes, which
     * matches the accessor return types below.
     */
    int PASSWORD_POLICY__REQS = 14;

    int PASSWORD_POLICY_FEATURE_COUNT = 15;

    /**
     * Feature IDs restart at 0 here because they are scoped to their own class, so
     * HASHED_PASSWORD__VALUE and PASSWORD_HISTORY__PASSWORD_RESET share the number 0 but name
     * different features.
     */
    int HASHED_PASSWORD = 2;

    int HASHED_PASSWORD__VALUE = 0;

    int HASHED_PASSWORD__CREATION_TIME = 1;

    int HASHED_PASSWORD__SALT = 2;

    int HASHED_PASSWORD_FEATURE_COUNT = 3;

    /**
     * Classifier ID 3; its five attribute IDs follow the same order as the ComplexityReqs
     * accessors.
     */
    int COMPLEXITY_REQS = 3;

    int COMPLEXITY_REQS__HAS_UPPER_CASE = 0;

    int COMPLEXITY_REQS__HAS_LOWER_CASE = 1;

    int COMPLEXITY_REQS__HAS_NUMBER = 2;

    int COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS = 3;

    int COMPLEXITY_REQS__MINIMUM_REQUIREMENT = 4;

    int COMPLEXITY_REQS_FEATURE_COUNT = 5;

    /**
     * The enum takes the next classifier ID after the four classes and has no feature IDs, since
     * it holds literals rather than features.
     */
    int HASH_ALGORITHM = 4;

    /**
     * Each accessor below returns the metadata object for the class or feature whose ID constant
     * has the matching name.
     */
    EClass getPasswordHistory();

    EAttribute getPasswordHistory_PasswordReset();

    EAttribute getPasswordHistory_FailureCount();

    /**
     * Returns an EReference rather than an EAttribute because history holds HashedPassword
     * objects, not plain values.
     */
    EReference getPasswordHistory_History();

    EAttribute getPasswordHistory_HistorySize();

    EClass getPasswordPolicy();

    EAttribute getPasswordPolicy_MinPasswordLength();

    EAttribute getPasswordPolicy_MaxPasswordLength();

    EAttribute getPasswordPolicy_AccountLockout();

    EAttribute getPasswordPolicy_ForceInitialPasswordChange();

    EAttribute getPasswordPolicy_MinAgingDays();

    EAttribute getPasswordPolicy_MaxAgingDays();

    EAttribute getPasswordPolicy_Name();

    EAttribute getPasswordPolicy_HashAlgorithm();

    EAttribute getPasswordPolicy_HistoryCount();

    EAttribute getPasswordPolicy_NoSpace();

    EAttribute getPasswordPolicy_OnlyASCII();

    EAttribute getPasswordPolicy_ContainUserId();

    EAttribute getPasswordPolicy_IterationCount();

    EAttribute getPasswordPolicy_ContainCurrentPassword();

    EReference getPasswordPolicy_Reqs();

    EClass getHashedPassword();

    EAttribute getHashedPassword_Value();

    EAttribute getHashedPassword_CreationTime();

    EAttribute getHashedPassword_Salt();

    EClass getComplexityReqs();

    EAttribute getComplexityReqs_HasUpperCase();

    EAttribute getComplexityReqs_HasLowerCase();

    EAttribute getComplexityReqs_HasNumber();

    EAttribute getComplexityReqs_HasSpecialCharacters();

    EAttribute getComplexityReqs_MinimumRequirement();

    /**
     * Returns the enum metadata that matches classifier ID HASH_ALGORITHM.
     */
    EEnum getHashAlgorithm();

    PasswordFactory getPasswordFactory();

    /**
     * Holds each metadata object as a constant, so callers can write
     * Literals.PASSWORD_POLICY__NAME instead of calling the accessor. Every field reads
     * PasswordPackage.eINSTANCE during this interface's static initialization, which forces the
     * package to be initialized first; after that each value stays fixed.
     */
    public interface Literals {
        EClass PASSWORD_HISTORY = PasswordPackage.eINSTANCE.getPasswordHistory();

        EAttribute PASSWORD_HISTORY__PASSWORD_RESET = PasswordPackage.eINSTANCE.getPasswordHistory_PasswordReset();

        EAttribute PASSWORD_HISTORY__FAILURE_COUNT = PasswordPackage.eINSTANCE.getPasswordHistory_FailureCount();

        EReference PASSWORD_HISTORY__HISTORY = PasswordPackage.eINSTANCE.getPasswordHistory_History();

        EAttribute PASSWORD_HISTORY__HISTORY_SIZE = PasswordPackage.eINSTANCE.getPasswordHistory_HistorySize();

        EClass PASSWORD_POLICY = PasswordPackage.eINSTANCE.getPasswordPolicy();

        EAttribute PASSWORD_POLICY__MIN_PASSWORD_LENGTH = PasswordPackage.eINSTANCE.getPasswordPolicy_MinPasswordLength();

        EAttribute PASSWORD_POLICY__MAX_PASSWORD_LENGTH = PasswordPackage.eINSTANCE.getPasswordPolicy_MaxPasswordLength();

        EAttribute PASSWORD_POLICY__ACCOUNT_LOCKOUT = PasswordPackage.eINSTANCE.getPasswordPolicy_AccountLockout();

        EAttribute PASSWORD_POLICY__FORCE_INITIAL_PASSWORD_CHANGE = PasswordPackage.eINSTANCE.getPasswordPolicy_ForceInitialPasswordChange();

        EAttribute PASSWORD_POLICY__MIN_AGING_DAYS = PasswordPackage.eINSTANCE.getPasswordPolicy_MinAgingDays();

        EAttribute PASSWORD_POLICY__MAX_AGING_DAYS = PasswordPackage.eINSTANCE.getPasswordPolicy_MaxAgingDays();

        EAttribute PASSWORD_POLICY__NAME = PasswordPackage.eINSTANCE.getPasswordPolicy_Name();

        EAttribute PASSWORD_POLICY__HASH_ALGORITHM = PasswordPackage.eINSTANCE.getPasswordPolicy_HashAlgorithm();

        EAttribute PASSWORD_POLICY__HISTORY_COUNT = PasswordPackage.eINSTANCE.getPasswordPolicy_HistoryCount();

        EAttribute PASSWORD_POLICY__NO_SPACE = PasswordPackage.eINSTANCE.getPasswordPolicy_NoSpace();

        EAttribute PASSWORD_POLICY__ONLY_ASCII = PasswordPackage.eINSTANCE.getPasswordPolicy_OnlyASCII();

        EAttribute PASSWORD_POLICY__CONTAIN_USER_ID = PasswordPackage.eINSTANCE.getPasswordPolicy_ContainUserId();

        EAttribute PASSWORD_POLICY__ITERATION_COUNT = PasswordPackage.eINSTANCE.getPasswordPolicy_IterationCount();

        EAttribute PASSWORD_POLICY__CONTAIN_CURRENT_PASSWORD = PasswordPackage.eINSTANCE.getPasswordPolicy_ContainCurrentPassword();

        /**
         * Typed as EReference, like PASSWORD_HISTORY__HISTORY, because reqs links to a
         * ComplexityReqs object instead of holding a plain value.
         */
        EReference PASSWORD_POLICY__REQS = PasswordPackage.eINSTANCE.getPasswordPolicy_Reqs();

        EClass HASHED_PASSWORD = PasswordPackage.eINSTANCE.getHashedPassword();

        EAttribute HASHED_PASSWORD__VALUE = PasswordPackage.eINSTANCE.getHashedPassword_Value();

        EAttribute HASHED_PASSWORD__CREATION_TIME = PasswordPackage.eINSTANCE.getHashedPassword_CreationTime();

        EAttribute HASHED_PASSWORD__SALT = PasswordPackage.eINSTANCE.getHashedPassword_Salt();

        EClass COMPLEXITY_REQS = PasswordPackage.eINSTANCE.getComplexityReqs();

        EAttribute COMPLEXITY_REQS__HAS_UPPER_CASE = PasswordPackage.eINSTANCE.getComplexityReqs_HasUpperCase();

        EAttribute COMPLEXITY_REQS__HAS_LOWER_CASE = PasswordPackage.eINSTANCE.getComplexityReqs_HasLowerCase();

        EAttribute COMPLEXITY_REQS__HAS_NUMBER = PasswordPackage.eINSTANCE.getComplexityReqs_HasNumber();

        EAttribute COMPLEXITY_REQS__HAS_SPECIAL_CHARACTERS = PasswordPackage.eINSTANCE.getComplexityReqs_HasSpecialCharacters();

        EAttribute COMPLEXITY_REQS__MINIMUM_REQUIREMENT = PasswordPackage.eINSTANCE.getComplexityReqs_MinimumRequirement();

        EEnum HASH_ALGORITHM = PasswordPackage.eINSTANCE.getHashAlgorithm();

    }

}
