/*
 * Stand-in for the vendor's distinguished name (not served by any registry): an X.500 name built
 * with BouncyCastle from attribute names (CN, OU, O, L, ST, C, ...) and their values.
 */
package com.tibco.security;

import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;

public class DN
{
	private final X500Name	name;

	public DN(Map<String, String> attributes)
	{
		X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
			builder.addRDN(BCStyle.INSTANCE.attrNameToOID(attribute.getKey()), attribute.getValue());
		name = builder.build();
	}

	X500Name toX500Name()
	{
		return name;
	}

	@Override
	public String toString()
	{
		return name.toString();
	}
}
