package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Assertion;

import java.util.Map;

import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.io.MarshallingException;
import org.opensaml.xml.signature.SignatureException;

/** The signed SAML 1.1 assertion for Tivoli. */
public class TivoliSAML11Assertion
    extends AuthNSAML11Assertion
{
  // =========================================================================
  //   C L A S S   D E F I N I T I O N
  // =========================================================================


  /** Required by spec. */
  private static final long serialVersionUID = 2051328590367613082L;

  // =========================================================================
  //   Construction
  // =========================================================================
  public TivoliSAML11Assertion()
  {
  }

  public TivoliSAML11Assertion(String userName, String nameQualifier, AuthNConfiguration config, final Map<String, ?> orProps)
          throws SignatureException, ConfigurationException, MarshallingException
  {
    super(config, (Map) orProps, "urn:oasis:names:tc:SAML:1.0:am:password", userName, nameQualifier, null, null);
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
