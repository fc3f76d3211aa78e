/*
 * Stores a password and a user name as one UTF-8 byte array and exposes it as a secret key. The
 * layout is the password bytes first, then a single zero byte, then the user-name bytes. The
 * constructor encodes into that layout with a per-thread encoder and then blanks the caller's
 * password array. getPassword and getUsername split the array at the first zero byte and decode
 * each side with a per-thread decoder. destroy zeroes the array, which isDestroyed then detects.
 */
package com.tibco.trinity.runtime.core.provider.credential;

import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Implementation of a simple username and password.
 * 
 */
public class CredentialPasswordSecretKey implements
        UsernamePasswordCredential, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Sole state. getEncoded hands out copies of it, and destroy overwrites it in place.
     */
    private final byte[] data;

    /**
     * Creates a secret key.
     * 
     * @param name
     *            user name
     * @param chArray
     *            password
     */
    public CredentialPasswordSecretKey(final String name, final char[] chArray) {
        final CharsetEncoder encoder = encoderLocal.get();

        // Optimistic allocation which is usually what happens.
        ByteBuffer buffer = ByteBuffer
                .allocate((int) ((chArray.length + name.length() + 1) * encoder
                        .averageBytesPerChar()));
        // mark() records position 0, so reset() can rewind each input for a retry after the output
        // buffer is enlarged.
        CharBuffer chars = (CharBuffer) CharBuffer.wrap(chArray).mark();
        CharBuffer nameBuf = (CharBuffer) CharBuffer.wrap(name).mark();
        do {
            CoderResult result = encoder.encode(chars, buffer, true);

            // Unless checkResult throws, the result is either underflow (all input consumed) or
            // overflow (output full).
            checkResult(result, chars);
            // No room left for the separator counts as overflow too.
            if (result.isOverflow() || !buffer.hasRemaining()) {
                // Retries from the start with double the capacity. Only the password input needs
                // rewinding, because the name has not been read yet. Without the hasRemaining
                // test, the separator put would throw when the password exactly fills the buffer.
                buffer = ByteBuffer.allocate(buffer.capacity() * 2);
                chars.reset();
                continue;
            }
            buffer.put((byte) 0);

            result = encoder.encode(nameBuf, buffer, true);

            checkResult(result, nameBuf);
            if (result.isOverflow()) {
                // Overflow while writing the name restarts the whole encoding, so both inputs are
                // rewound and the password is written again.
                buffer = ByteBuffer.allocate(buffer.capacity() * 2);
                chars.reset();
                nameBuf.reset();
                continue;
            }
            break;
        } while (true);
        // After flip, the limit is the number of bytes written. For example, password "secret" and
        // name "bob" give 6 + 1 + 3 = 10.
        buffer.flip();
        if (buffer.hasArray()) {
            final byte[] array = buffer.array();
            // The backing array is kept only when it is exactly full. Otherwise the written bytes
            // are copied into an array of length limit.
            if (array.length == buffer.limit()) {
                data = array;
            } else {
                data = toByteArray(buffer);
            }
        } else {
            data = toByteArray(buffer);
        }

        // Blank it out.
        for (int i = 0; i < chArray.length; i++) {
            // The caller's password array holds only spaces once construction finishes.
            chArray[i] = ' ';
        }
    }

    /**
     * Reports the character at the buffer's current position, which after a failed encode is where
     * the bad input starts.
     */
    private static void checkResult(final CoderResult result,
            final CharBuffer chars) {
        if (result.isMalformed()) {
            throw new RuntimeException(TCSCommonMessageBundle.CPSKMALFORMED
                    .format(Character.valueOf(chars.get(chars.position()))));
        } else if (result.isUnmappable()) {
            throw new RuntimeException(TCSCommonMessageBundle.CPSKCANT_MAP
                    .format(Character.valueOf(chars.get(chars.position()))));
        }
    }

    private static byte[] toByteArray(final ByteBuffer buffer) {
        final byte[] arr = new byte[buffer.limit()];
        buffer.get(arr);
        return arr;
    }

    @Override
    public String getUsername() {
        try {
            // The user name runs from just after the first zero byte to the end of data.
            final int len = findSeparator() + 1;
            return decoderLocal.get()
                    .decode(ByteBuffer.wrap(data, len, data.length - len))
                    .toString();
        } catch (final CharacterCodingException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the index of the first zero byte. An array without one throws
     * ArrayIndexOutOfBoundsException.
     */
    private int findSeparator() {
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) {
                return i;
            }
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    @Override
    public char[] getPassword() {
        try {
            // After destroy the separator is found at index 0, so the password decodes as empty.
            final CharBuffer charBuf = decoderLocal.get().decode(
                    ByteBuffer.wrap(data, 0, findSeparator()));
            // The decoded buffer's array is returned uncopied when it fits exactly. decode
            // allocates a new buffer on each call, so two calls never share an array.
            if (charBuf.hasArray()) {
                final char[] array = charBuf.array();
                if (array.length == charBuf.limit()) {
                    return array;
                }
            }
            final char[] arr = new char[charBuf.limit()];
            charBuf.get(arr);
            return arr;
        } catch (final CharacterCodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getAlgorithm() {
        return "TRNTPWD";
    }

    @Override
    public byte[] getEncoded() {
        // Returns a copy, so changes made by the caller cannot alter the stored credential.
        return data.clone();
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    /**
     * Charset coders keep state while coding and must not be shared between threads, so each
     * thread gets its own. REPORT makes bad input come back as a CoderResult, which checkResult
     * turns into an exception.
     */
    private static final transient ThreadLocal<CharsetEncoder> encoderLocal = new ThreadLocal<CharsetEncoder>() {
        @Override
        protected CharsetEncoder initialValue() {
            return Charset.forName("UTF-8").newEncoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
        }
    };

    /**
     * With REPORT, decode throws CharacterCodingException, which the getters wrap in
     * RuntimeException.
     */
    private static final transient ThreadLocal<CharsetDecoder> decoderLocal = new ThreadLocal<CharsetDecoder>() {
        @Override
        protected CharsetDecoder initialValue() {
            return Charset.forName("UTF-8").newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT);
        }
    };

    @Override
    public void destroy() {
        for (int i = 0; i < data.length; i++) {
            data[i] = 0;
        }
    }

    @Override
    public boolean isDestroyed() {
        // An empty password with an empty name leaves data as the lone zero separator, which
        // already counts as destroyed.
        for (final byte b : data) {
            if (b != 0) {
                return false;
            }
        }
        return true;
    }
}
