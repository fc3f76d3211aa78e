/*
 * Declares an EMF model object for a named password policy: length bounds, lockout, aging days,
 * hash algorithm and iteration count, history count, character rules and a nested ComplexityReqs.
 * Each property has a getter and setter, and the boolean ones use the is prefix.
 */
package com.tibco.trinity.password;

import org.eclipse.emf.ecore.EObject;

public interface PasswordPolicy extends EObject {
    String copyright = "Example Corp. 2009";

    int getMinPasswordLength();

    void setMinPasswordLength(int value);

    int getMaxPasswordLength();

    void setMaxPasswordLength(int value);

    int getAccountLockout();

    void setAccountLockout(int value);

    boolean isForceInitialPasswordChange();

    void setForceInitialPasswordChange(boolean value);

    int getMinAgingDays();

    void setMinAgingDays(int value);

    int getMaxAgingDays();

    void setMaxAgingDays(int value);

    String getName();

    void setName(String value);

    HashAlgorithm getHashAlgorithm();

    void setHashAlgorithm(HashAlgorithm value);

    int getHistoryCount();

    void setHistoryCount(int value);

    boolean isNoSpace();

    void setNoSpace(boolean value);

    boolean isOnlyASCII();

    void setOnlyASCII(boolean value);

    boolean isContainUserId();

    void setContainUserId(boolean value);

    int getIterationCount();

    void setIterationCount(int value);

    boolean isContainCurrentPassword();

    void setContainCurrentPassword(boolean value);

    /**
     * Reqs is the only object-valued property; PasswordPackage describes it as a reference, not an
     * attribute.
     */
    ComplexityReqs getReqs();

    void setReqs(ComplexityReqs value);

}
