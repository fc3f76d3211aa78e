/*
 * Marker subtype of SecurityProvider that adds no members of its own.
 */
package com.tibco.trinity.securityprovider;

public interface CredentialSecurityProvider extends SecurityProvider {
  
} // CredentialSecurityProvider
