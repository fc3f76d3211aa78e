/*
 * Unchecked exception for trust provider failures that, in both constructors, logs its message and
 * itself at debug level on a fixed logger as it is created.
 */
package com.tibco.trinity.runtime.base.provider.identity.trust;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TrustRuntimeException
        extends RuntimeException {
    private static final long serialVersionUID = -1410462764884793415L;
    /**
     * Transient, so the logger is not serialized with the exception.
     */
    private transient final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");

    public TrustRuntimeException(final String message) {
        super(message);

        this.logger.debug(message, this);
    }

    public TrustRuntimeException(final String message, final Throwable cause) {
        super(message, cause);

        this.logger.debug(message, this);
    }
}
