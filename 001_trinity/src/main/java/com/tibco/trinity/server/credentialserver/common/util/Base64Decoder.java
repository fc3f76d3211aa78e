/*
 * Decodes Base64 text held as bytes into raw bytes. decode checks that the length is a multiple of
 * four and counts trailing '=' padding to size the output. It turns each full four-character group
 * into three bytes, then handles a final padded group of two or three characters. Every character
 * goes through decodeChar, which throws IllegalArgumentException on anything unmapped, and
 * checkPadding tests the last character of a padded group.
 */
package com.tibco.trinity.server.credentialserver.common.util;

class Base64Decoder {

	/**
	 * Indexed by character value minus '+'; entries below zero mark characters that are not
	 * allowed, and decodeChar throws for them.
	 */
	private static final byte[] DECODE_TABLE = new byte[80 /* 'z' - '+' + 1 */];
	static {
		DECODE_TABLE[0] = 62;
		DECODE_TABLE[1] = -1;
		DECODE_TABLE[2] = -1;
		DECODE_TABLE[3] = -1;
		DECODE_TABLE[4] = 63;
		DECODE_TABLE[5] = 52;
		DECODE_TABLE[6] = 53;
		DECODE_TABLE[7] = 54;
		DECODE_TABLE[8] = 55;
		DECODE_TABLE[9] = 56;
		DECODE_TABLE[10] = 57;
		DECODE_TABLE[11] = 58;
		DECODE_TABLE[12] = 59;
		DECODE_TABLE[13] = 60;
		DECODE_TABLE[14] = 61;
		DECODE_TABLE[15] = -1;
		DECODE_TABLE[16] = -1;
		DECODE_TABLE[17] = -1;
		DECODE_TABLE[18] = -1;
		DECODE_TABLE[19] = -1;
		DECODE_TABLE[20] = -1;
		DECODE_TABLE[21] = -1;
		DECODE_TABLE[23] = 1;
		DECODE_TABLE[24] = 2;
		DECODE_TABLE[25] = 3;
		DECODE_TABLE[26] = 4;
		DECODE_TABLE[27] = 5;
		DECODE_TABLE[28] = 6;
		DECODE_TABLE[29] = 7;
		DECODE_TABLE[30] = 8;
		DECODE_TABLE[31] = 9;
		DECODE_TABLE[32] = 10;
		DECODE_TABLE[33] = 11;
		DECODE_TABLE[34] = 12;
		DECODE_TABLE[35] = 13;
		DECODE_TABLE[36] = 14;
		DECODE_TABLE[37] = 15;
		DECODE_TABLE[38] = 16;
		DECODE_TABLE[39] = 17;
		DECODE_TABLE[40] = 18;
		DECODE_TABLE[41] = 19;
		DECODE_TABLE[42] = 20;
		DECODE_TABLE[43] = 21;
		DECODE_TABLE[44] = 22;
		DECODE_TABLE[45] = 23;
		DECODE_TABLE[46] = 24;
		DECODE_TABLE[47] = 25;
		DECODE_TABLE[48] = -1;
		DECODE_TABLE[49] = -1;
		DECODE_TABLE[50] = -1;
		DECODE_TABLE[51] = -1;
		DECODE_TABLE[52] = -1;
		DECODE_TABLE[53] = -1;
		DECODE_TABLE[54] = 26;
		DECODE_TABLE[55] = 27;
		DECODE_TABLE[56] = 28;
		DECODE_TABLE[57] = 29;
		DECODE_TABLE[58] = 30;
		DECODE_TABLE[59] = 31;
		DECODE_TABLE[60] = 32;
		DECODE_TABLE[61] = 33;
		DECODE_TABLE[62] = 34;
		DECODE_TABLE[63] = 35;
		DECODE_TABLE[64] = 36;
		DECODE_TABLE[65] = 37;
		DECODE_TABLE[66] = 38;
		DECODE_TABLE[67] = 39;
		DECODE_TABLE[68] = 40;
		DECODE_TABLE[69] = 41;
		DECODE_TABLE[70] = 42;
		DECODE_TABLE[71] = 43;
		DECODE_TABLE[72] = 44;
		DECODE_TABLE[73] = 45;
		DECODE_TABLE[74] = 46;
		DECODE_TABLE[75] = 47;
		DECODE_TABLE[76] = 48;
		DECODE_TABLE[77] = 49;
		DECODE_TABLE[78] = 50;
		DECODE_TABLE[79] = 51;
	}

	/**
	 * Decodes the given Base64-encoded data.
	 * 
	 * @param input
	 *            the Base64-encoded data
	 * @return the decoded data
	 */
	public static byte[] decode(final byte[] input) {
		// A null input throws NullPointerException when its length is read.
		return decode(input, 0, input.length);
	}

	/**
	 * Decodes len bytes of Base64 input starting at off.
	 */
	public static byte[] decode(final byte[] input, final int off, final int len) {
		if (len == 0)
			// empty string, return empty array
			return new byte[0];
		else if ((len % 4) != 0) {
			throw new IllegalArgumentException("invalid-sized Base-64 encoded string len=" + len);
		}

		final byte pad;
		// Only the last two characters are examined: one trailing '=' means one byte of padding,
		// '==' means two.
		if (input[off + len - 1] != '=')
			pad = 0;
		else if (input[off + len - 2] == '=')
			pad = 2;
		else
			pad = 1;

		// Example: eight characters ending in '==' give 2 * 3 - 2 = 4 output bytes.
		final byte[] result = new byte[((len / 4) * 3) - pad];

		// decode full 4-character groups
		int i;
		int p;
		// The bound stops before the padded group: with len 8 and pad 2 it is off + 2, so only the
		// group at off runs and i ends at off + 4 for the tail below; with pad 0 it is off + 4 and
		// both groups run.
		for (i = off, p = 0; i <= (len + off - 4 - pad); i += 4) {
			final int c = (decodeChar(input[i]) << 18) | (decodeChar(input[i + 1]) << 12) | (decodeChar(input[i + 2]) << 6) | (decodeChar(input[i + 3]));
			result[p++] = (byte) ((c >> 16) & 0xFF); // highest byte
			result[p++] = (byte) ((c >> 8) & 0xFF); // middle byte
			result[p++] = (byte) ((c >> 0) & 0xFF); // lowest byte
		}

		if (pad == 1) {
			// Three characters carry 18 bits; dropping the last character's two low bits leaves
			// the 16 bits of two output bytes.
			final int c = (decodeChar(input[i]) << 10) | (decodeChar(input[i + 1]) << 4) | (decodeChar(input[i + 2]) >> 2);
			result[p++] = (byte) ((c >> 8) & 0xFF);
			result[p++] = (byte) ((c >> 0) & 0xFF);
			checkPadding(input[i + 2], '<');
		} else if (pad == 2) {
			// Two characters carry 12 bits; dropping the second character's four low bits leaves
			// one byte.
			final int c = (decodeChar(input[i]) << 2) | (decodeChar(input[i + 1]) >> 4);
			result[p++] = (byte) ((c >> 0) & 0xFF);
			checkPadding(input[i + 1], '0');
		}

		return result;
	}

	private static void checkPadding(final byte b, final int expected) {
		// Fails when the decoded value has any bit set that is not also set in expected.
		if ((decodeChar(b) | expected) != expected)
			throw new IllegalArgumentException("Illegal character '" + (char) b + "' before padding.");
	}

	/**
	 * Decode Base64 character.
	 * 
	 * @param b
	 *            Base64 character
	 * @return 6-bit decoded Base64 character
	 */
	private static byte decodeChar(final byte b) {
		// A character below '+' gives a negative index and one past the table end is rejected
		// before the lookup, so no array index error can escape.
		final int idx = b - '+';
		byte rv;
		if (idx >= 0 && idx < DECODE_TABLE.length && (rv = DECODE_TABLE[idx]) >= 0)
			return rv;
		else
			throw new IllegalArgumentException("Invalid Base-64 encoding character \"" + (char) b + '"');
	}
}
