package com.tibco.trinity.runtime.common;

import javax.crypto.SecretKey;
import javax.security.auth.Destroyable;

/**
 * A small extension to {@link SecretKey} to also support a {@code username}. 
 * (In other words, secret key doubles as both a username/password.)
 * <p/>
 * Such a credential is appropriate for storing a username and password 
 * in a {@link TibcoJceKeyStore}.
 */
public interface UsernamePasswordCredential extends SecretKey, Destroyable {
  
  /** Clients should consider calling {@link #destroy()} after caching a copy of this value. */
  String getUsername();
  
  /** Clients should consider calling {@link #destroy()} after caching a copy of this value. */
  char[] getPassword();
  
}
