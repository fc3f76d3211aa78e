/*
 * Checks CipherSuites.select on four supported suites: two AES-GCM suites, one ChaCha20 suite and
 * one export RC4 suite. The tests cover the strength filters, explicit add and remove lists with
 * strict refusal, and the reordering of stream ciphers.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;


import org.junit.jupiter.api.Test;

class CipherSuitesTest {

	private static final String AES256 = "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384";
	private static final String AES128 = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256";
	private static final String CHACHA = "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256";
	private static final String EXPORT = "SSL_RSA_EXPORT_WITH_RC4_40_MD5";
	private static final String[] SUPPORTED = { AES256, AES128, CHACHA, EXPORT };

	@Test
	void strengthsFilterBySupportedKeyLength() {
		assertArrayEquals(SUPPORTED, CipherSuites.select(null, SSLCipherStrength.AllCiphers, SUPPORTED, false, false));
		assertArrayEquals(new String[] { AES256, AES128, CHACHA },
				CipherSuites.select(null, SSLCipherStrength.NoExportableCiphers, SUPPORTED, false, false));
		assertArrayEquals(new String[] { AES256, CHACHA },
				CipherSuites.select(null, SSLCipherStrength.MoreThan128Bit, SUPPORTED, false, false));
		assertArrayEquals(new String[] { AES256, AES128 },
				CipherSuites.select(null, SSLCipherStrength.FIPSCiphers, SUPPORTED, false, false));
	}

	@Test
	void explicitListAddsRemovesAndRefusesUnknownWhenStrict() {
		// Traced: +AES256 adds it, AES128 adds it, then -AES256 removes it again, leaving only
		// AES128.
		assertArrayEquals(new String[] { AES128 }, CipherSuites.select("+" + AES256 + ", " + AES128 + " -" + AES256,
				SSLCipherStrength.ExplicitCiphers, SUPPORTED, false, false));
		assertArrayEquals(new String[] { AES128 },
				CipherSuites.select("NO_SUCH_SUITE," + AES128, SSLCipherStrength.ExplicitCiphers, SUPPORTED, false, false));
		assertThrows(IllegalArgumentException.class, () -> CipherSuites.select("NO_SUCH_SUITE",
				SSLCipherStrength.ExplicitCiphers, SUPPORTED, true, false));
	}

	@Test
	void streamCiphersComeFirstWhenPreferred() {
		// AtLeast128Bit drops EXPORT at 40 bits, and CHACHA, the only stream cipher left, moves
		// ahead of the AES suites.
		assertArrayEquals(new String[] { CHACHA, AES256, AES128 },
				CipherSuites.select(null, SSLCipherStrength.AtLeast128Bit, SUPPORTED, false, true));
	}
}
