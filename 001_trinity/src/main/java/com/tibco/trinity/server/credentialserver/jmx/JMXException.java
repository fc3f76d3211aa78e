/*
 * Exception for JMX endpoint failures. Its constructors pass a cause, with either a bundle message
 * and its format arguments or a ready-made localizable message, on to BaseException. The
 * constructors that take the cause first hand it to the superclass last.
 */
package com.tibco.trinity.server.credentialserver.jmx;

import com.tibco.neo.common.LocalizableMessage;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.LocalizedMessage;

public class JMXException extends BaseException {

  private static final long serialVersionUID = -8625913890400779246L;

  public JMXException() {
    super();
  }

  public JMXException(final BundleMessage bmsg) {
    super(bmsg);
  }

  public JMXException(final BundleMessage bmsg, final Object ... args) {
    super(bmsg, args);
  }

  public JMXException(Throwable cause) {
    super(cause);
  }

  public JMXException(Throwable cause, final BundleMessage bmsg) {
    super(bmsg, cause);
  }

  public JMXException(Throwable cause, final BundleMessage bmsg, final Object ... args) {
    super(bmsg, args, cause);
  }

  public JMXException(final LocalizableMessage message) {
    super(message);
  }

  public JMXException(Throwable cause, final LocalizableMessage message) {
    super(message, cause);
  }

  /**
   * Lets subclasses build a LocalizedMessage from a bundle message and its format arguments.
   */
  protected static LocalizedMessage localizedMessage(final BundleMessage bmsg, final Object ... args) {
    return new LocalizedMessage(bmsg, args);
  }

}
