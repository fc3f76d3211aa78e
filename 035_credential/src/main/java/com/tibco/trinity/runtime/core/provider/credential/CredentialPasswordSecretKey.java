package com.tibco.trinity.runtime.core.provider.credential;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;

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
 * A credential which stores the following in byte encoded form: <ul> <li> Username - all passwords have an associated
 * username. <li> Password - the raw password. </ul>
 */
public class CredentialPasswordSecretKey implements UsernamePasswordCredential, Serializable
{
    private static final long serialVersionUID = 1L;

    private final byte[] bytes;

    public CredentialPasswordSecretKey(String username, char[] password)
    {
        // See getEncoded() for the encoding format

        CharsetEncoder encoder = ENCODER.get();

        // Only an estimate of the size; the loop below doubles the buffer on overflow, so an
        // estimate that is too small is recovered from.
        int maxlen = (int) ((password.length + username.length() + 1) * encoder.averageBytesPerChar());

        ByteBuffer bb = ByteBuffer.allocate(maxlen);
        // Both buffers are marked at position 0 so reset() rewinds to the start when encoding
        // restarts in a larger buffer.
        CharBuffer pw = (CharBuffer) CharBuffer.wrap(password).mark();
        CharBuffer un = (CharBuffer) CharBuffer.wrap(username).mark();

        // Encode the password, then the terminator and the username; on any overflow grow the buffer and start over
        // with the password.
        // ---------------------------------------------------------------------------
        while (true)
        {
            CoderResult result = encoder.encode(pw, bb, true);

            checkCoderResult(result, pw);

            if (result.isOverflow() || !bb.hasRemaining())
            {
                // The new buffer is empty, so the password must be encoded again from its mark.
                bb = ByteBuffer.allocate(bb.capacity() * 2);
                pw.reset();
                continue;
            }

            // The first zero byte ends the password; a password containing U+0000 would be cut
            // short at that point when read back.
            bb.put((byte) 0);

            result = encoder.encode(un, bb, true);

            checkCoderResult(result, un);

            if (!result.isOverflow())
            {
                break;
            }

            // The password and terminator in the old buffer are discarded, so both inputs rewind
            // and encoding starts over.
            bb = ByteBuffer.allocate(bb.capacity() * 2);
            pw.reset();
            un.reset();
        }

        // Make this buffer readable
        // -------------------------
        bb.flip();

        // For performance reasons, if we can get hold of the ByteBuffer's backing array, lets do so - for convenience we
        // first check that it is the exact size (in case the original allocated size was affected by an overflow, but we
        // didn't have an overflow during the 2nd encode, thereby resulting in the buffer remaining valid).
        // --------------------------------------------------------------------------------------------------------------
        if (bb.hasArray())
        {
            byte[] maybe = bb.array();

            // array() spans the whole capacity, so it is shared only when the encoded data fills
            // it exactly; otherwise the data is copied.
            bytes = maybe.length == bb.limit() ? maybe : toByteArray(bb);
        }
        else
        {
            bytes = toByteArray(bb);
        }

        // clear the password
        // ------------------
        for (int i = 0; i < password.length; i++)
        {
            // The caller's array is overwritten with spaces, so the caller cannot reuse it after
            // construction.
            password[i] = 32;
        }
    }

    /**
     * Turns malformed or unmappable results into RuntimeException; overflow and underflow are
     * returned for the caller to handle.
     */
    private static void checkCoderResult(CoderResult cr, CharBuffer all)
    {
        if (cr.isMalformed())
        {
            throw new RuntimeException(BaseMessageBundle.CPSK_MALFORMED.format(all.get(all.position())));
        }
        else if (cr.isUnmappable())
        {
            throw new RuntimeException(BaseMessageBundle.CPSK_CANT_MAP.format(all.get(all.position())));
        }
    }

    private static byte[] toByteArray(ByteBuffer bb)
    {
        byte[] result = new byte[bb.limit()];

        bb.get(result);

        return result;
    }

    public String getUsername()
    {
        try
        {
            int offset = indexOfTerminator() + 1;

            return DECODER.get().decode(ByteBuffer.wrap(bytes, offset, bytes.length - offset)).toString();
        }

        catch (CharacterCodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    private int indexOfTerminator()
    {
        for (int idx = 0; idx < bytes.length; idx++)
        {
            if (bytes[idx] == 0)
            {
                return idx;
            }
        }

        // Not reachable while the layout is intact, because the constructor always writes a
        // terminator.
        throw new ArrayIndexOutOfBoundsException();
    }

    public char[] getPassword()
    {
        try
        {
            int len = indexOfTerminator();

            CharBuffer cb = DECODER.get().decode(ByteBuffer.wrap(bytes, 0, len));

            if (cb.hasArray())
            {
                char[] maybe = cb.array();

                // The decoder's own array is returned only when its length matches exactly, which
                // avoids a copy.
                if (maybe.length == cb.limit())
                {
                    return maybe;
                }
            }

            char[] result = new char[cb.limit()];

            cb.get(result);

            return result;
        }

        catch (CharacterCodingException e)
        {
            throw new RuntimeException(e);
        }
    }

    public String getAlgorithm()
    {
        return "TRNTPWD";
    }

    /**
     * A copy is returned so callers cannot change or clear the stored bytes; only destroy() clears
     * them.
     */
    public byte[] getEncoded()
    {
        // | password | terminator | username |

        return bytes.clone();
    }

    public String getFormat()
    {
        return "RAW";
    }

    // We use a ThreadLocal here because both CharsetEncoder and CharsetDecoder are NOT thread safe.
    // ------------------------------------------------------------------------------------------------------------

    private static final transient ThreadLocal<CharsetEncoder> ENCODER = new ThreadLocal<CharsetEncoder>()
    {
        // Each thread gets its own encoder because encoders keep state between calls; REPORT makes
        // bad input fail instead of being replaced.
        protected CharsetEncoder initialValue()
        {
            return Charset.forName("UTF-8").newEncoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(
                    CodingErrorAction.REPORT);
        }
    };

    private static final transient ThreadLocal<CharsetDecoder> DECODER = new ThreadLocal<CharsetDecoder>()
    {
        protected CharsetDecoder initialValue()
        {
            return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(
                    CodingErrorAction.REPORT);
        }
    };

    public void destroy()
    {
        for (int i = 0; i < bytes.length; i++)
        {
            // The bytes are zeroed in place; afterwards the terminator is at index 0, so
            // getPassword() returns an empty array.
            bytes[i] = 0;
        }
    }

    public boolean isDestroyed()
    {
        for (byte b : bytes)
        {
            if (b != 0)
            {
                return false;
            }
        }

        return true;
    }
}
