/*
 * Declares an empty abstract base type in the identity provider package.
 */
package com.tibco.trinity.runtime.base.provider.identity;

public abstract class IdentityBuilderFactory {
	
}
