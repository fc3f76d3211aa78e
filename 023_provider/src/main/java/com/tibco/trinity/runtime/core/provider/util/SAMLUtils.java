package com.tibco.trinity.runtime.core.provider.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.opensaml.xml.util.XMLHelper;
import org.w3c.dom.Element;

public class SAMLUtils {

    /**
     * Encodes a DN attribute value for use in XML. Control characters are
     * hex-escaped, and an escaped trailing space character is encoded as "\20".
     *
     * @param value the DN attribute value to be encoded.
     * @return the encoded DN value.
     *
     */
    public static String encodeDN2XML(String value) {
        // The buffer is created only when something must change, so unchanged input returns the
        // same String instance.
        StringBuilder buffer = null;

        // Encode control characters, i.e. anything less than space (ascii 32).
        int currStart = 0;
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < ' ') {
                if (buffer == null) {
                    buffer = new StringBuilder(value.length() + 3);
                }
                buffer.append(value, currStart, i);
                currStart = i + 1;
                // Codes below 0x10 get a zero pad so every escape is two hex digits. Tab (0x09)
                // becomes "\09" and 0x1B becomes "\1b", in lowercase from toHexString.
                buffer.append(c < 0x10 ? "\\0" : "\\");
                buffer.append(Integer.toHexString(c));
            }
        }

        // Copies the text after the last escaped character.
        if (buffer != null) {
            buffer.append(value, currStart, value.length());
        }

        // Encode a trailing space character.
        if (value.endsWith("\\ ")) {
            if (buffer == null) {
                buffer = new StringBuilder(value);
            }
            buffer.replace(buffer.length() - 1, buffer.length(), "20");
        }

        return buffer == null ? value : buffer.toString();
    }

    public static byte[] serialize(Element element) {
        try {
            ByteArrayOutputStream bOut = new ByteArrayOutputStream();
            // UTF-8 is always available on the Java platform, so the catch below is not expected
            // to run.
            Writer writer = new OutputStreamWriter(bOut, "UTF-8");
            XMLHelper.writeNode(element, writer);
            writer.flush();
            return bOut.toByteArray();
        } catch (IOException exp) {
            throw new RuntimeException(exp);
        }
    }

}
