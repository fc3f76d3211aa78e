package com.tibco.trinity.runtime.core.provider.xml.util;

import java.util.Collection;

import org.xml.sax.SAXParseException;

/**
 * An access point on an XML configuration file.
 */
public interface Configuration {

    /**
     * @return true if this class generates validation errors when constructed, false otherwise.
     */
    public boolean isValidating();

    /**
     * Reports the validation errors that concern the element {@code qualifiedDetailName}.
     *
     * @param qualifiedDetailName
     *            the name of an element for which a particular list of errors, if any, should be
     *            reported.
     * @return a collection of SAX exceptions that were detected during parse and validation.
     */
    public Collection<SAXParseException> validationErrors(String qualifiedDetailName);
}
