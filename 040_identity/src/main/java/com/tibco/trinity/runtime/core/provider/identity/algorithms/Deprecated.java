/*
 * Declares an empty public class with no fields or methods.
 */
package com.tibco.trinity.runtime.core.provider.identity.algorithms;

public class Deprecated {
}
