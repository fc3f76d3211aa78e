package com.tibco.trinity.securityprovider;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Common base of the identity, authentication and credential providers, so the configuration
 * reference is read and set through this one type for all three.
 */
public interface SecurityProvider extends SubstitutableObject {

  /**
   * Returns the value of the '<em><b>Configuration</b></em>' reference.
   * @return the value of the '<em>Configuration</em>' reference.
   * @see #setConfiguration(SecurityProviderConfiguration)
   */
  SecurityProviderConfiguration getConfiguration();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.SecurityProvider#getConfiguration <em>Configuration</em>}' reference.
   * @param value the new value of the '<em>Configuration</em>' reference.
   * @see #getConfiguration()
   */
  void setConfiguration(SecurityProviderConfiguration value);

} // SecurityProvider
