package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity;

import org.w3c.dom.Element;

/**
 * This is a claimed identity extension for Java strongly bound to W3C XML DOM elements.  That is, its primary use during
 * its lifetime is for XML serialization.
 *
 */
public final class XmlClaimedIdentity extends BaseClaimedIdentity {

	private String label;

	/**
	 * The element is not read. authName becomes the identity through the base constructor.
	 */
	public XmlClaimedIdentity(Element elem, String authName) {
		super(elem, authName);
	}

	/**
	 * The label is stored separately and the base authenticator name stays null.
	 * setAuthenticatorName can still set it later.
	 */
	public XmlClaimedIdentity(String identity, String label) {
		super(identity);
		this.label = label;
	}

	/**
	 * This method is used by external XML DOM representation providers.
	 *
	 * @param elem the XML element node to extract information from.
	 * @return the node that was passed in.
	 */
	@Override
	public Element attachToElement(Element elem) {
		// A null element is rejected. Otherwise the element is returned unchanged.
		if (elem == null) {
			throw new NullPointerException("Null parent element to attach with");
		}

		if (label != null) {
			label.length();
		}
		return elem;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
}
