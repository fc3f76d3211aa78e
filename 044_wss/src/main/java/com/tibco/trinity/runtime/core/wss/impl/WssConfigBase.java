/*
 * Builds the WSS4J configuration the builders share. It registers the XML signature and STR
 * transform JCE providers under this class's loader, then creates a WSSConfig with the BSP and
 * timestamp flags and with username-token TTLs read once from system properties, which default to
 * 300 and 60 seconds.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import javax.security.auth.callback.CallbackHandler;

import org.apache.ws.security.WSSConfig;

class WssConfigBase
{
  private static final int utTtl = Integer.getInteger("com.tibco.trinity.wss.UT_TTL", 5 * 60);

  private static final int utFutureTtl = Integer.getInteger("com.tibco.trinity.wss.UT_FutureTTL", 60);

  final WSSConfig wssConfig;

  /**
   * Left unset here; EncryptBuilder fills it for the Kerberos login.
   */
  CallbackHandler callbackHandler;

  public WssConfigBase(boolean wsiBspCompliant, boolean timeStampStrict)
  {
    // Turns off WSS4J's automatic provider setup, so that the providers are added by the two
    // registrations below.
    WSSConfig.setAddJceProviders(false);
    ClassLoader oldCl = Thread.currentThread().getContextClassLoader();
    try
    {
      // Register the JCE providers ourselves, with this class's loader as the
      // context class loader, so that the provider classes are found.
      Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
      WSSConfig.addJceProvider("ApacheXMLDSig", "org.apache.jcp.xml.dsig.internal.dom.XMLDSigRI");
      WSSConfig.appendJceProvider("STRTransform", "org.apache.ws.security.transform.STRTransformProvider");
    }
    finally
    {
      // Restored in finally, so a failed registration does not leave the thread's loader changed.
      Thread.currentThread().setContextClassLoader(oldCl);
    }
    wssConfig = WSSConfig.getNewInstance();
    wssConfig.setWsiBSPCompliant(wsiBspCompliant);
    wssConfig.setTimeStampStrict(timeStampStrict);
    wssConfig.setUtFutureTTL(utFutureTtl);
    wssConfig.setUtTTL(utTtl);
  }
}
