/*
 * Decodes standard Base64 text, with '+' and '/' and '=' padding, from a byte range into raw
 * bytes. The length must be a multiple of four, and the trailing '=' count sets the padding. Full
 * quads are decoded in a loop, then a final padded quad yields one or two bytes. decodeChar maps
 * each character through the table and rejects anything outside the alphabet. checkBits then
 * rejects a last character whose unused low bits are not zero.
 */
package com.tibco.trinity.runtime.base.provider.util;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

class Base64Decoder {
	/**
	 * Negative marker in DECODE_TABLE; decodeChar treats any value below zero as invalid.
	 */
	private final static int NA = -1;
	/**
	 * Maps (character - '+') to its 6-bit value, NA for characters outside the alphabet.
	 */
	private final static byte[] DECODE_TABLE = {
    	/*  43: */ 62, NA, NA, NA, 63,
    	/*  48: */ 52, 53, 54, 55, 56, 57, 58, 59, 60, 61,
    	/*  58: */ NA, NA, NA, NA, NA, NA, NA,
    	/*  65: */ 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12,
    			13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
    	/*  91: */ NA, NA, NA, NA, NA, NA,
    	/*  97: */ 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
    			39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51
    };

	public static byte[] decode(final byte[] encdata) {
		return decode(encdata, 0, encdata.length);
	}

	public static byte[] decode(final byte[] encdata, int start, int length) {
		if (length == 0) return new byte[0];
		if (length % 4 != 0) throw new IllegalArgumentException(
				BaseMessageBundle.BASE64BYTEDECODER_WRONG_SIZE.format(length));

		final byte padding;

		if (encdata[start + length - 1] != '=') {
			padding = 0;
		} else {
			padding = (byte) ((encdata[start + length - 2] == '=')
					? 2
					: 1);
		}

		// Each quad yields three bytes, minus padding; for example 8 chars ending "==" gives
		// 8/4*3-2 = 4.
		final int realLen = length / 4 * 3 - padding;

		final byte[] decdata = new byte[realLen];
		int outIndex = 0;
		int index;
		// The bound stops before a padded last quad; for length 8 with padding 2 it runs only
		// index 0, leaving index at 4 for the tail.
		for (index = start; index <= (length + start) - 4 - padding; index += 4) {
			int c1 = decodeChar(encdata[index]);
			int c2 = decodeChar(encdata[index + 1]);
			int c3 = decodeChar(encdata[index + 2]);
			int c4 = decodeChar(encdata[index + 3]);

			int value = (c1 << 18) | (c2 << 12) | (c3 << 6) | c4;
			decdata[outIndex++] = (byte) ((value >> 16) & 0xFF);
			decdata[outIndex++] = (byte) ((value >> 8) & 0xFF);
			decdata[outIndex++] = (byte) ((value >> 0) & 0xFF);
		}

		if (padding == 1) {
			int c1 = decodeChar(encdata[index]);
			int c2 = decodeChar(encdata[index + 1]);
			int c3 = decodeChar(encdata[index + 2]);

			// The three sextets carry 18 bits; shifting c3 right by 2 keeps 16 bits, which are two
			// bytes.
			int value = (c1 << 10) | (c2 << 4) | (c3 >> 2);
			decdata[outIndex++] = (byte) ((value >> 8) & 0xFF);
			decdata[outIndex++] = (byte) ((value >> 0) & 0xFF);

			// Mask 0x3C requires the low 2 bits of the third character to be zero.
			checkBits(encdata[index + 2], 0x3C);
		} else if (padding == 2) {
			int c1 = decodeChar(encdata[index]);
			int c2 = decodeChar(encdata[index + 1]);

			int value = (c1 << 2) | (c2 >> 4);
			decdata[outIndex++] = (byte) ((value >> 0) & 0xFF);

			// Mask 0x30 requires the low 4 bits of the second character to be zero.
			checkBits(encdata[index + 1], 0x30);
		}

		return decdata;
	}

	private static void checkBits(byte byt, int mask) {
		int value = decodeChar(byt);
		int result = value | mask;
		if (result != mask) throw new IllegalArgumentException(
				BaseMessageBundle.BASE64BYTEDECODER_ILLEGAL_CHAR
						.format((char) byt));
	}

	private static byte decodeChar(byte ch) {
		// A non-ASCII byte is negative, so its index is negative and it is rejected; '=' lands on
		// an NA slot.
		int index = ch - '+';
		if (index < 0 || index >= DECODE_TABLE.length || DECODE_TABLE[index] < 0)
			throw new IllegalArgumentException(
					BaseMessageBundle.BASE64BYTEDECODER_INVALID_CHAR
							.format((char) ch));
		return DECODE_TABLE[index];
	}

}
