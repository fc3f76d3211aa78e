/*
 * Adapts WssSTSSamlAssertionValidator to the Validator interface. A failing assertion check
 * surfaces as the WSSecurityException thrown by the inner validator. Otherwise the same credential
 * object comes back, whatever the trust flag reports.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.Validator;

/*
 * Validates a SAML assertion in the credential unless validation is skipped;
 * the credential is returned as received.
 */

public class WssSTSTokenValidator implements Validator {

  /**
   * One inner validator per instance; its trust flag is overwritten by each call.
   */
  private WssSTSSamlAssertionValidator samlValidator = new WssSTSSamlAssertionValidator();

  /**
   * Defaults to false, so the no-argument constructor validates assertions.
   */
  private boolean skipAssertionValidation;

  public WssSTSTokenValidator() {}

  public WssSTSTokenValidator(boolean skipIt) {
    skipAssertionValidation = skipIt;
  }

  public Credential validate(Credential credential, RequestData data)
      throws WSSecurityException {

    // Credentials without an assertion, and every credential when skipping is enabled, pass
    // straight through unchecked.
    if (credential.getAssertion() != null && !skipAssertionValidation) {

      samlValidator.validate(credential, data);

      // Both this branch and the fall-through return the same credential, so the flag does not
      // change the result.
      if (samlValidator.isTrustVerificationSucceeded()) {
        return credential;
      }
    }

    return credential;
  }

}
