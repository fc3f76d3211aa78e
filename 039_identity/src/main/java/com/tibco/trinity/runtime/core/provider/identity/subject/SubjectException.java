/*
 * Checked exception with message and optional cause; extending Throwable directly, it escapes
 * catch (Exception) blocks.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

public class SubjectException extends Throwable {
    private static final long serialVersionUID = 1L;

    public SubjectException(String message) {
        super(message);
    }

    public SubjectException(String message, Throwable cause) {
        super(message, cause);
    }
}
