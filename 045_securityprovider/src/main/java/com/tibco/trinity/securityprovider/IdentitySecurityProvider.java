package com.tibco.trinity.securityprovider;

/**
 * SSL settings for the identity provider. Provider, protocol and the explicit cipher list are
 * free-form Strings, so this interface validates none of them. Only the cipher strength is
 * restricted to SSLCipherStrength constants, and its signature does not exclude null. The explicit
 * cipher list is a separate attribute from the strength, and nothing in this interface links it to
 * EXPLICIT_CIPHERS.
 */
public interface IdentitySecurityProvider extends SecurityProvider {

  /**
   * Returns the value of the '<em><b>Ssl Provider</b></em>' attribute.
   * @return the value of the '<em>Ssl Provider</em>' attribute.
   * @see #setSslProvider(String)
   */
  String getSslProvider();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.IdentitySecurityProvider#getSslProvider <em>Ssl Provider</em>}' attribute.
   * @param value the new value of the '<em>Ssl Provider</em>' attribute.
   * @see #getSslProvider()
   */
  void setSslProvider(String value);

  /**
   * Returns the value of the '<em><b>Ssl Protocol</b></em>' attribute.
   * @return the value of the '<em>Ssl Protocol</em>' attribute.
   * @see #setSslProtocol(String)
   */
  String getSslProtocol();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.IdentitySecurityProvider#getSslProtocol <em>Ssl Protocol</em>}' attribute.
   * @param value the new value of the '<em>Ssl Protocol</em>' attribute.
   * @see #getSslProtocol()
   */
  void setSslProtocol(String value);

  /**
   * Returns the value of the '<em><b>Ssl Cipher Strength</b></em>' attribute.
   * The literals are from the enumeration {@link com.tibco.trinity.securityprovider.SSLCipherStrength}.
   * @return the value of the '<em>Ssl Cipher Strength</em>' attribute.
   * @see com.tibco.trinity.securityprovider.SSLCipherStrength
   * @see #setSslCipherStrength(SSLCipherStrength)
   */
  SSLCipherStrength getSslCipherStrength();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.IdentitySecurityProvider#getSslCipherStrength <em>Ssl Cipher Strength</em>}' attribute.
   * @param value the new value of the '<em>Ssl Cipher Strength</em>' attribute.
   * @see com.tibco.trinity.securityprovider.SSLCipherStrength
   * @see #getSslCipherStrength()
   */
  void setSslCipherStrength(SSLCipherStrength value);

  /**
   * Returns the value of the '<em><b>Ssl Explicit Ciphers</b></em>' attribute.
   * @return the value of the '<em>Ssl Explicit Ciphers</em>' attribute.
   * @see #setSslExplicitCiphers(String)
   */
  String getSslExplicitCiphers();

  /**
   * Sets the value of the '{@link com.tibco.trinity.securityprovider.IdentitySecurityProvider#getSslExplicitCiphers <em>Ssl Explicit Ciphers</em>}' attribute.
   * @param value the new value of the '<em>Ssl Explicit Ciphers</em>' attribute.
   * @see #getSslExplicitCiphers()
   */
  void setSslExplicitCiphers(String value);

} // IdentitySecurityProvider
