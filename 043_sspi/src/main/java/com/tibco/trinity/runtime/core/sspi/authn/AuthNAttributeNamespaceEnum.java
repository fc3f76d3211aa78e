package com.tibco.trinity.runtime.core.sspi.authn;

/**
 * value() returns the string given to the constructor, not name(); for example
 * SOAP_ATTRIBUTE_NAMESPACE_PREFIX.value() is "com.tibco.attribute.soap".
 */
public enum AuthNAttributeNamespaceEnum {

	/**
	 * Namespace for the ATTRIBUTE_NAME property.
	 * 
	 */
	ATTRIBUTE_NAME_NAMESPACE_PREFIX("namespace-prefix"),

	/**
	 * Namespace for SOAP headers.
	 * 
	 */
	SOAP_ATTRIBUTE_NAMESPACE_PREFIX("com.tibco.attribute.soap"),

	/**
	 * Namespace for internal attributes.
	 * 
	 */
	INTERNAL_ATTRIBUTE_NAMESPACE_PREFIX("com.tibco.attribute.internal"),

	/**
	 * Namespace for external attributes.
	 * 
	 */
	EXTERNAL_ATTRIBUTE_NAMESPACE_PREFIX("com.tibco.attribute.external");

	private final String value;

	/**
	 * Initializes an AuthNAttributeNamespaceEnum
	 * 
	 * @param v
	 *            the value
	 */
	AuthNAttributeNamespaceEnum(String v) {
		value = v;
	}

	/**
	 * @return the value
	 */
	public String value() {
		return value;
	}
}
