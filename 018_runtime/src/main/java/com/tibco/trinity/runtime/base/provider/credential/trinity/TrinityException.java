/*
 * Empty marker interface declaring no methods or constants.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

public interface TrinityException {

}
