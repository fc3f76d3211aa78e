/*
 * Provides a Validator that performs no checks at all on the credential or request data it
 * receives.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.Validator;

public class WssBinarySecurityTokenValidator implements Validator {

  /**
   * Does not validate the credential; always returns null.
   */
  public Credential validate(
      Credential credential,
      RequestData data
  ) throws WSSecurityException {
    // Neither argument is read, so the outcome is the same for every token.
    Credential credential2 = null;

    return credential2;
  }

}
