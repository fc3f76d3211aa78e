/*
 * Declares an EMF model object holding password complexity rules: four boolean character-class
 * flags plus an integer minimum requirement, each with a getter and setter.
 */
package com.tibco.trinity.password;

import org.eclipse.emf.ecore.EObject;

public interface ComplexityReqs extends EObject {
    String copyright = "Example Corp. 2009";

    boolean isHasUpperCase();

    void setHasUpperCase(boolean value);

    boolean isHasLowerCase();

    void setHasLowerCase(boolean value);

    boolean isHasNumber();

    void setHasNumber(boolean value);

    boolean isHasSpecialCharacters();

    void setHasSpecialCharacters(boolean value);

    int getMinimumRequirement();

    void setMinimumRequirement(int value);

}
