package com.tibco.trinity.runtime.core.provider.xml.util;

import java.util.Collection;

import org.xml.sax.SAXParseException;

/**
 * The parsed realm document with its validation errors.
 */
class RealmConfiguration extends ValidatedConfiguration {

    public RealmConfiguration(Collection<SAXParseException> errors) {
        super(errors);
    }
}
