package com.tibco.trinity.runtime.core.sspi;

/**
 *
 * A tagging interface
 *
 */
public interface AuthNAttributeCallbackHandler {
}
