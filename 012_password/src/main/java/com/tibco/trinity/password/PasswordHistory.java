/*
 * Declares an EMF model object for password state: a reset flag, a failure count, a history size
 * and a list of HashedPassword entries.
 */
package com.tibco.trinity.password;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PasswordHistory extends EObject {
    String copyright = "Example Corp. 2009";

    boolean isPasswordReset();

    void setPasswordReset(boolean value);

    int getFailureCount();

    void setFailureCount(int value);

    /**
     * No setter exists, so entries are changed through the returned list itself.
     */
    EList<HashedPassword> getHistory();

    int getHistorySize();

    void setHistorySize(int value);

}
