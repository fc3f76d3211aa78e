/*
 * Replaces ${name} placeholders in a string with Java system property values. It walks left to
 * right with indexOf, copying the literal text between placeholders into a StringBuilder. ${/}
 * yields the platform file separator, a placeholder with no closing brace is copied as is, and a
 * ${{...}} run is copied unchanged. A placeholder that names an unset property aborts the whole
 * expansion with ExpandException.
 */
package com.tibco.trinity.runtime.base.connector;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.File;
import java.security.GeneralSecurityException;

/**
 * System property expansion.
 *
 */
public class PropertyExpander {

    private  static final String PLACEHOLDER_START = "${"; //NON-NLS
    private  static final String PLACEHOLDER_STOP = "}"; //NON-NLS
    /**
     * Marks the end of a ${{...}} run, which is copied verbatim; "a${{x}}b" comes back unchanged.
     */
    private  static final String PLACEHOLDER_DASH_PROTECT = PLACEHOLDER_STOP + PLACEHOLDER_STOP;

    /**
     * Expand a String property value, replacing "${name}" placeholders
     * with property values from the system.
     */
    public static String expand(String value)
        throws ExpandException
    {
        return expand(value, false);
    }


    /**
     * Expand a String property value, replacing "${name}" placeholders
     * with Java system property values; "${/}" becomes the file separator.
     * The props flag is not used.
     */
    public static String expand(String value, boolean props)
        throws ExpandException
    {
        if (value == null)
            return null;

        int start = value.indexOf(PLACEHOLDER_START, 0);
        if (start == -1)
            return value;

        StringBuilder buffer = new StringBuilder(value.length());
        int currentIdx = 0;
        int len = value.length();
        while (start < len) {
            if (start > currentIdx)
                buffer.append(value.substring(currentIdx, start));
            int end = start + 2;
            // The third character of this run is '{'. If "}}" is missing or ends the string, the
            // rest is copied and the loop stops. Otherwise end moves onto the second brace, so for
            // "a${{x}}b" the copied span is "${{x}}" and currentIdx becomes 7.
            if (end < len && value.charAt(end) == '{') {
                end = value.indexOf(PLACEHOLDER_DASH_PROTECT, end);
                if (end == -1 || end + 2 == len) {
                    buffer.append(value.substring(start));
                    break;
                }
                else {
                    end++;
                    buffer.append(value.substring(start, end + 1));
                    currentIdx = end + 1;
                }
            }
            else {
                // Stops at the first '}'. For "x${user.home}/y" the key is "user.home", and
                // currentIdx becomes 13, just past the brace.
                while (end < len && value.charAt(end) != '}')
                    end++;

                // The placeholder has no closing brace, so it and everything after it are appended
                // literally.
                if (end == len) {
                    buffer.append(value.substring(start, end));
                    break;
                }

                String key = value.substring(start + 2, end);

                if (key.equals("/"))
                    buffer.append(File.separatorChar);
                else {
                    String x = System.getProperty(key);
                    if (x == null)
                        throw new ExpandException(BaseMessageBundle.UNABLE_TO_EXPAND.format());
                    buffer.append(x);
                }

                currentIdx = end + 1;
            }
            // Resumes the search after the last consumed character. When no placeholder remains,
            // the tail is appended once and the loop ends.
            start = value.indexOf(PLACEHOLDER_START, currentIdx);
            if (start == -1) {
                if (currentIdx < len)
                    buffer.append(value.substring(currentIdx, len));
                break;
            }
        }
        return buffer.toString();
    }

    /**
     * Exception thrown by the expand methods.
     */
    public static class ExpandException extends GeneralSecurityException {
        private static final long serialVersionUID = -8147541912047236533L;

        /**
         * The only constructor. expand passes it the text of UNABLE_TO_EXPAND, and as a
         * GeneralSecurityException it is a checked exception that callers must handle.
         */
        public ExpandException(String msg) {
            super(msg);
        }
    }
}
