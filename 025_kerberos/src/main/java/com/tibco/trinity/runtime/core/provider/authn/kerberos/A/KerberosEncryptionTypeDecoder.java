package com.tibco.trinity.runtime.core.provider.authn.kerberos.A;

import com.tibco.trinity.runtime.core.provider.authn.kerberos.IKerberosTicketDecoder;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.LoggerFactory;

public abstract class KerberosEncryptionTypeDecoder implements IKerberosTicketDecoder
{
	// Kerberos encryption type numbers keyed by algorithm name
	private static Map<String,Integer> encryptionTypes = new HashMap<String,Integer>();
	
	static {
		// Filled once at class load and only read afterwards.
		encryptionTypes.put("NULL", 0);
		encryptionTypes.put("DES", 1);
		encryptionTypes.put("DESede", 16);
		encryptionTypes.put("ArcFourHmac", 23);
		encryptionTypes.put("AES128", 17);
		encryptionTypes.put("AES256", 18);
	}

	// Returns -1 for unknown algorithm names
	public int toEncryptionType(String string) {
		// Exact, case-sensitive lookup. A null name also misses, so it is logged and gives -1.
		Integer i = encryptionTypes.get(string);
		if (i != null) {
			return i.intValue();
		}
		LoggerFactory.getLogger("com.tibco.amx.ra.kerberos").info("don't know how to convert "+string);
		return -1;
	}
	
}
