package com.tibco.trinity.runtime.base.provider.identity;

/**
 * Policies for narrowing the enabled cipher suites. Only AllCiphers applies no restriction.
 * MoreThan128Bit differs from AtLeast128Bit only by excluding exactly 128-bit keys.
 */
public enum SSLCipherStrength {
	/**
	 * Includes <i>all</i> the enabled cipher suites (No restrictions applied).
	 */
	AllCiphers,
	/**
	 * Allows all ciphers except those that can be used for exporting.
	 */
	NoExportableCiphers,
	/**
	 * Allows all ciphers that have a key length \u2265 128.
	 */
	AtLeast128Bit,
	/**
	 * Allows all ciphers that have a key length > 128.
	 */
	MoreThan128Bit,
	/**
	 * Allows all ciphers that have a key length \u2265 256.
	 */
	AtLeast256Bit,
	/**
	 * Includes all FIPS approved cipher suites.
	 */
	FIPSCiphers,
	/**
	 * Specifies an explicit list of cipher suites.
	 */
	ExplicitCiphers;
}
