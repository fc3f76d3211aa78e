/*
 * Collects written bytes and, on flush, logs them at debug level as one line if the buffer ends
 * with a newline; otherwise the bytes stay buffered.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.slf4j.Logger;

class LoggerOutputStream extends ByteArrayOutputStream {

    private final Logger logger;

    public LoggerOutputStream(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void flush() throws IOException {
        byte[] bytes = toByteArray();
        if (bytes.length > 0 && bytes[bytes.length - 1] == '\n') {
            // Empty the buffer
            reset();

            // Log it (without the \r\n at the end)
            String message = new String(bytes, 0,
                    (bytes.length > 1 && bytes[bytes.length - 2] == '\r') ? bytes.length - 2 : bytes.length - 1);
            logger.debug(message);
        }
    }
}
