/*
 * Stores a password and a client id together as one UTF-8 byte array, laid out as password, a zero
 * byte, then client id, and decodes either half on demand. The constructor encodes with per-thread
 * encoders that report bad input, growing its buffer until both parts fit. getUsername and
 * getPassword split the array at the first zero byte. destroy zeroes the array in place, after
 * which isDestroyed returns true.
 */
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

import javax.security.auth.DestroyFailedException;

/**
 * Binary data type for storing a client id and password in the UTF-8 String
 * encoding.
 */
public class CredentialPasswordSecretKey implements UsernamePasswordCredential, Serializable {

	private static final long serialVersionUID = 1L;



	private final byte[] bytes;

	public CredentialPasswordSecretKey(final String clientId, final char[] pwd) {
		final CharsetEncoder encoder = encoders.get();
		// The initial capacity estimates both strings plus the separator; a guess that is too
		// small only costs time, because the loop below doubles the buffer and retries.
		ByteBuffer bb = ByteBuffer.allocate((int) ((pwd.length + clientId.length() + 1) * encoder.averageBytesPerChar()));
		CoderResult cr;
		// The marks at position 0 let reset() rewind each source, so a retry re-encodes from the
		// start into the larger buffer.
		CharBuffer cb0 = (CharBuffer) CharBuffer.wrap(pwd).mark();
		CharBuffer cb1 = (CharBuffer) CharBuffer.wrap(clientId).mark();
		// Layout: password, a 0 separator, then the client id; the buffer doubles on overflow.
		modifiedEncode: for (;;) {
			cr = encoder.encode(cb0, bb, true);
			checkResult(cr, cb0);
			// Growing when the buffer is exactly full keeps room for the separator byte that is
			// put next.
			if (cr.isOverflow() || !bb.hasRemaining()) {
				bb = ByteBuffer.allocate(bb.capacity() << 1);
				cb0.reset();
				continue modifiedEncode;
			}
			bb.put((byte) 0);
			cr = encoder.encode(cb1, bb, true);
			checkResult(cr, cb1);
			// An overflowing client id restarts both parts, since the new buffer starts empty.
			if (!cr.isOverflow()) {
				break modifiedEncode;
			}
			bb = ByteBuffer.allocate(bb.capacity() << 1);
			cb0.reset();
			cb1.reset();
			continue modifiedEncode;
		}
		bb.flip();
		// The backing array is kept only when it holds exactly the encoded bytes; otherwise a copy
		// of limit bytes drops the unused capacity.
		if (bb.hasArray()) {
			final byte[] encoded = bb.array();
			if (encoded.length == bb.limit()) {
				bytes = encoded;
			} else {
				bytes = toByteArray(bb);
			}
		} else {
			bytes = toByteArray(bb);
		}
	}

	private static void checkResult(final CoderResult cr, final CharBuffer cb) {
		if (cr.isMalformed()) {
			// The encoder leaves the position at the offending char, which the message reports.
			throw new RuntimeException(BaseMessageBundle.CPSK_MALFORMED.format(cb.get(cb.position())));
		} else if (cr.isUnmappable()) {
			throw new RuntimeException(BaseMessageBundle.CPSK_CANT_MAP.format(cb.get(cb.position())));
		}
	}

	private static byte[] toByteArray(final ByteBuffer bb) {
		final byte[] a = new byte[bb.limit()];
		bb.get(a);
		return a;
	}

	@Override
	public String getUsername() {
		try {
			// For bytes x,y,0,a,b the pivot is 2, so decoding starts at offset 3 with length 2 and
			// yields ab.
			final int pivot = findNullIndex();
			final CharBuffer cb = decoders.get().decode(ByteBuffer.wrap(bytes, pivot + 1, bytes.length - (pivot + 1)));
			return cb.toString();
		} catch (final CharacterCodingException e) {
			throw new RuntimeException(e);
		}
	}

	private int findNullIndex() {
		for (int i = 0; i < bytes.length; ++i) {
			if (bytes[i] == 0) { return i; }
		}
		// With no zero byte there is no split point, so an exception is thrown.
		throw new ArrayIndexOutOfBoundsException();
	}

	@Override
	public char[] getPassword() {
		try {
			final CharBuffer cb = decoders.get().decode(ByteBuffer.wrap(bytes, 0, findNullIndex()));
			// The decoder's array is returned directly when it is exactly sized, which avoids a
			// second copy of the password.
			if (cb.hasArray()) {
				final char[] ret = cb.array();
				if (ret.length == cb.limit()) { return ret; }
			}
			final char[] ret = new char[cb.limit()];
			cb.get(ret);
			return ret;
		} catch (final CharacterCodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getAlgorithm() { return "TRNTPWD"; }

	@Override
	public byte[] getEncoded() { return bytes.clone(); }

	@Override
	public String getFormat() { return "RAW"; }

	/**
	 * CharsetEncoder keeps state and is not thread-safe, so each thread gets its own; REPORT turns
	 * bad input into error results that checkResult throws on.
	 */
	private static final transient ThreadLocal<CharsetEncoder> encoders = new ThreadLocal<CharsetEncoder>() {
		@Override
		protected CharsetEncoder initialValue() {
			return Charset.forName("UTF-8").newEncoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
		}
	};

	private static final transient ThreadLocal<CharsetDecoder> decoders = new ThreadLocal<CharsetDecoder>() {
		@Override
		protected CharsetDecoder initialValue() {
			return Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
		}
	};

	/**
	 * Wipes out the contents from memory. This needs to be explicitly called to
	 * avoid keeping sensitive data along the GC life cycle.
	 */
	public void destroy() throws DestroyFailedException {
		for (int i = 0; i < bytes.length; ++i) {
			bytes[i] = 0;
		}
	}

	/**
	 * Checks whether the stored bytes have all been wiped.
	 */
	public boolean isDestroyed() {
		for (final byte b : bytes) {
			if (b != 0) { return false; }
		}
		return true;
	}
}
