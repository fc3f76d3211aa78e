/*
 * Checked exception with a message and an optional cause; NoCertificateFoundException extends it
 * for missing certificates.
 */
package com.tibco.trinity.server.credentialserver.exception;

public class CAException extends Exception {
  private static final long serialVersionUID = 7418703967071245346L;
  
  public CAException (String message, Throwable cause) {
    super(message, cause);
  }
  
  public CAException (String message) {
    super(message);
  }
}
