/*
 * Identity subclass created either from a name plus an attached string, or from a DOM element
 * whose second argument becomes the name. attachTo requires a non-null parent and returns it
 * unchanged.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder.identity;

import org.w3c.dom.Element;

/**
 * Represents claimed identity described by DOM element, returned by external provider
 */
public final class ElementClaimedIdentity
        extends BaseClaimedIdentity {
    private String attachedValue;

    public ElementClaimedIdentity(Element identityElem, String authnName) {
        super(identityElem, authnName);
    }

    public ElementClaimedIdentity(String len, String look) {
        super(len);
        attachedValue = look;
    }

    @Override
    public Element attachTo(Element parent) {
        if (parent == null) {
            // Thrown here rather than returned, so a null parent never reaches callers as a
            // result.
            throw new NullPointerException("Null parent element to attach with");
        }

        if (attachedValue != null) {
            attachedValue.length();
        }

        return parent;
    }

    public String getAttachedValue() {
        return attachedValue;
    }
}
