package com.tibco.trinity.server.credentialserver.exception;

public class NoCertificateFoundException extends CAException {
  private static final long serialVersionUID = -3595827660849933847L;
  
  /**
   * Raised when a certificate is not found
   */
  public NoCertificateFoundException (String message) {
    super(message);
  }
  
  /**
   * Raised when a certificate is not found 
   */
  public NoCertificateFoundException (Exception e) {
    super(e.getMessage(), e);
  }
  
}
