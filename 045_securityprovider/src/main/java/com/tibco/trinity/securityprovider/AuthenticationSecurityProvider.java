package com.tibco.trinity.securityprovider;

/**
 * Settings for the authentication provider. The two SAML generation flags are independent
 * booleans, so both, one or neither may be on; nothing in this interface makes them exclusive. The
 * token validity is a plain int whose unit and permitted range this interface does not fix, so
 * zero and negative values fit the setter's signature. The callback handler class is held as a
 * String, not a Class, so nothing here checks that it names a loadable type, and the signature
 * does not exclude null.
 */
public interface AuthenticationSecurityProvider extends SecurityProvider {

  /**
   * Returns the value of the '<em><b>Generate SAML11 Assertions</b></em>' attribute.
   * @return the value of the '<em>Generate SAML11 Assertions</em>' attribute.
   * @see #setGenerateSAML11Assertions(boolean)
   */
  boolean isGenerateSAML11Assertions();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML11Assertions <em>Generate SAML11 Assertions</em>}' attribute.
   * @param value the new value of the '<em>Generate SAML11 Assertions</em>' attribute.
   * @see #isGenerateSAML11Assertions()
   */
  void setGenerateSAML11Assertions(boolean value);

  /**
   * Returns the value of the '<em><b>Generate SAML20 Assertions</b></em>' attribute.
   * @return the value of the '<em>Generate SAML20 Assertions</em>' attribute.
   * @see #setGenerateSAML20Assertions(boolean)
   */
  boolean isGenerateSAML20Assertions();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider#isGenerateSAML20Assertions <em>Generate SAML20 Assertions</em>}' attribute.
   * @param value the new value of the '<em>Generate SAML20 Assertions</em>' attribute.
   * @see #isGenerateSAML20Assertions()
   */
  void setGenerateSAML20Assertions(boolean value);

  /**
   * Returns the value of the '<em><b>Saml Token Validity</b></em>' attribute.
   * @return the value of the '<em>Saml Token Validity</em>' attribute.
   * @see #setSamlTokenValidity(int)
   */
  int getSamlTokenValidity();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider#getSamlTokenValidity <em>Saml Token Validity</em>}' attribute.
   * @param value the new value of the '<em>Saml Token Validity</em>' attribute.
   * @see #getSamlTokenValidity()
   */
  void setSamlTokenValidity(int value);

  /**
   * Returns the value of the '<em><b>External Attributes Callback Handler Class</b></em>' attribute.
   * @return the value of the '<em>External Attributes Callback Handler Class</em>' attribute.
   * @see #setExternalAttributesCallbackHandlerClass(String)
   */
  String getExternalAttributesCallbackHandlerClass();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider#getExternalAttributesCallbackHandlerClass <em>External Attributes Callback Handler Class</em>}' attribute.
   * @param value the new value of the '<em>External Attributes Callback Handler Class</em>' attribute.
   * @see #getExternalAttributesCallbackHandlerClass()
   */
  void setExternalAttributesCallbackHandlerClass(String value);

  /**
   * Returns the value of the '<em><b>Enable Security Token Attribute</b></em>' attribute.
   * @return the value of the '<em>Enable Security Token Attribute</em>' attribute.
   * @see #setEnableSecurityTokenAttribute(boolean)
   */
  boolean isEnableSecurityTokenAttribute();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.AuthenticationSecurityProvider#isEnableSecurityTokenAttribute <em>Enable Security Token Attribute</em>}' attribute.
   * @param value the new value of the '<em>Enable Security Token Attribute</em>' attribute.
   * @see #isEnableSecurityTokenAttribute()
   */
  void setEnableSecurityTokenAttribute(boolean value);

} // AuthenticationSecurityProvider
