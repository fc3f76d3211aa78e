/*
 * Maps Kerberos encryption algorithm names to numeric encryption type codes through a static table
 * filled once when the class loads, so implementing ticket decoders can turn a key's algorithm
 * name into its code. Short names and hyphenated names share one table, so several names can give
 * the same code.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;


import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public abstract class KerberosEncryptionTypeDecoder implements IKerberosTicketDecoder
{
	// Kerberos encryption type numbers keyed by algorithm name
	private static Map<String,Integer> encryptionTypes = new HashMap<String,Integer>();
	
	static {
		encryptionTypes.put("NULL", 0);
		encryptionTypes.put("DES", 1);
		encryptionTypes.put("DESede", 16);
		encryptionTypes.put("ArcFourHmac", 23);
		encryptionTypes.put("AES128", 17);
		encryptionTypes.put("AES256", 18);
		// the names JDK 17's Kerberos keys give
		encryptionTypes.put("des-cbc-crc", 1);
		encryptionTypes.put("des-cbc-md5", 3);
		encryptionTypes.put("des3-cbc-sha1-kd", 16);
		encryptionTypes.put("aes128-cts-hmac-sha1-96", 17);
		encryptionTypes.put("aes256-cts-hmac-sha1-96", 18);
		encryptionTypes.put("aes128-cts-hmac-sha256-128", 19);
		encryptionTypes.put("aes256-cts-hmac-sha384-192", 20);
		encryptionTypes.put("rc4-hmac", 23);
	}

	// Returns -1 for unknown algorithm names
	public int toEncryptionType(String string) {
		// Lookup is exact and case-sensitive: "DES" and "des-cbc-crc" both give 1, but "des" gives
		// -1. A null name also finds no entry and gives -1.
		Integer i = encryptionTypes.get(string);
		if (i != null) {
			return i.intValue();
		}
		// An unknown name is only logged at info level, not thrown, so callers must check for -1
		// themselves.
		LoggerFactory.getLogger("com.tibco.amx.ra.kerberos").info("don't know how to convert "+string);
		return -1;
	}
	
}
