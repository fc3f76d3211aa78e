/*
 * Unchecked exception for identity subject failures. Each constructor logs its message, with the
 * exception itself, at trace level to the identity logger that SubjectProvider also uses.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubjectRuntimeException extends RuntimeException{

  private static final long serialVersionUID = 3673030776813691771L;
  private final transient Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");

  public SubjectRuntimeException(String message){
    super(message);
    logger.trace(message,this);
  }
  public SubjectRuntimeException(String message, Throwable t){
    super(message,t);
    logger.trace(message,this);
  }

}
