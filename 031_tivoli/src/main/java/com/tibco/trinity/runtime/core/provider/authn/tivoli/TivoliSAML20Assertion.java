package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Assertion;

import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/** The signed SAML 2.0 assertion for Tivoli. */
public class TivoliSAML20Assertion
    extends AuthNSAML20Assertion
{
  // =========================================================================
  //   C L A S S   D E F I N I T I O N
  // =========================================================================


  /** Required by spec */
  private static final long serialVersionUID = -6183142018527978369L;

  // =========================================================================
  //   Construction
  // =========================================================================
  public TivoliSAML20Assertion()
  {
  }

  public TivoliSAML20Assertion(String userName, String nameQualifier, AuthNConfiguration config, final Map<String, ?> orProps)
          throws ConfigurationException, SignatureException, MarshallingException
  {
    super(config, (Map) orProps, "urn:oasis:names:tc:SAML:2.0:ac:classes:Password", userName, nameQualifier, null, null);
    super.signAssertion();
  }

  // =========================================================================
  //   L O G G E R
  // =========================================================================
  protected String getLoggerName()
  {
    return TivoliMessageBundle.LOGGER;
  }
}
