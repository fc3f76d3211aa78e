/*
 * Runs standard SAML assertion validation while recording whether the signed-assertion
 * verification step succeeded, so a caller can query the result afterwards. The flag lives on the
 * instance, is reset at the start of each validate, and turns true only when verifySignedAssertion
 * returns normally.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import org.apache.ws.security.WSSecurityException;
import org.apache.ws.security.handler.RequestData;
import org.apache.ws.security.saml.ext.AssertionWrapper;
import org.apache.ws.security.validate.Credential;
import org.apache.ws.security.validate.SamlAssertionValidator;

public class WssSTSSamlAssertionValidator extends SamlAssertionValidator {

  /**
   * Instance state rather than a return value, so it reflects only the most recent validate call
   * on this object.
   */
  private boolean trustVerificationSucceeded;

  @Override
  public Credential validate(Credential credential, RequestData data)
      throws WSSecurityException {
    // Reset first so an earlier success cannot carry over; if the base validation never reaches
    // verifySignedAssertion, the flag stays false.
    trustVerificationSucceeded = false;
    Credential result = super.validate(credential, data);
    return result;
  }

  @Override
  protected Credential verifySignedAssertion(
      AssertionWrapper assertionWrapper, RequestData requestData)
      throws WSSecurityException {
    Credential result;
    try {
      result = super.verifySignedAssertion(assertionWrapper, requestData);
      trustVerificationSucceeded = true;
    } catch (WSSecurityException e) {
      trustVerificationSucceeded = false;
      throw e;
    }
    return result;
  }

  public boolean isTrustVerificationSucceeded() {
    return trustVerificationSucceeded;
  }

}
