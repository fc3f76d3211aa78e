package com.tibco.trinity.runtime.core.provider.authn;

import java.util.Collection;

import javax.xml.namespace.QName;

/**
 * Immutable holder for one SAML attribute. The values collection is kept by reference and returned
 * as is.
 */
public class AuthNSAMLAttributeValue {
	private final String name;
	private final String oid;
	private final QName xmlAttributeName;
	private final String xmlAttributeValue;
	private final Collection<String> values;

	/**
	 *
	 * @param name the name of the attribute; must not be null or empty
	 * @param values the textual values of the attribute; must not be null
	 */
	public AuthNSAMLAttributeValue(String name, Collection<String> values) {
		this (name, null, values, null, null);
	}

	/**
	 *
	 * @param name the name of the attribute; must not be null or empty
	 * @param oid the OID of this attribute, may be null
	 * @param values the textual values of the attribute; must not be null
	 * @param xmlAttributeName an optional XML attribute name
	 * @param xmlAttributeValue an optional XML attribute value
	 */
	public AuthNSAMLAttributeValue(String name, String oid, Collection<String> values,
			QName xmlAttributeName, String xmlAttributeValue) {
		super();
		// An empty values collection is accepted; only null is rejected. oid and both XML
		// attribute fields may be null.
		if(name == null || name.length() == 0 || values == null){
			throw new IllegalArgumentException(name + " with " + values);
		}
		this.name = name;
		this.oid = oid;
		this.values = values;
		this.xmlAttributeName = xmlAttributeName;
		this.xmlAttributeValue = xmlAttributeValue;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the values
	 */
	public Collection<String> getValues() {
		return values;
	}

	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @return the xmlAttributeName
	 */
	public QName getXmlAttributeName() {
		return xmlAttributeName;
	}

	/**
	 * @return the xmlAttributeValue
	 */
	public String getXmlAttributeValue() {
		return xmlAttributeValue;
	}

}
