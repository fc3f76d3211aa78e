/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.tibco.trinity.runtime.base.provider.identity.algorithms;

public class Deprecated {

}
