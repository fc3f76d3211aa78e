/*
 * Declares an EMF model object for one stored password hash: the hash bytes, their salt and a long
 * creation time.
 */
package com.tibco.trinity.password;

import org.eclipse.emf.ecore.EObject;

public interface HashedPassword extends EObject {
    String copyright = "Example Corp. 2009";

    byte[] getValue();

    void setValue(byte[] value);

    long getCreationTime();

    void setCreationTime(long value);

    byte[] getSalt();

    void setSalt(byte[] value);

}
