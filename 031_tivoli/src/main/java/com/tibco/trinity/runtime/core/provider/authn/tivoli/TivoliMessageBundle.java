package com.tibco.trinity.runtime.core.provider.authn.tivoli;

import com.tibco.neo.localized.MessageBundle;

/** The <code>MessageBundle</code> for Tivoli. */
public class TivoliMessageBundle
    extends MessageBundle
{
  // =========================================================================
  //   C L A S S   D E F I N I T I O N
  // =========================================================================
  public static final String BUNDLE_NAME =
      "com.tibco.trinity.runtime.core.provider.authn.tivoli.Resources";

  public static final String LOGGER = "com.tibco.amx.ra.tivoli";

  // =========================================================================
  //   Class Data
  // =========================================================================
  static
  {
    MessageBundle.initializeMessages(TivoliMessageBundle.class);
  }

  private TivoliMessageBundle() {}
}
