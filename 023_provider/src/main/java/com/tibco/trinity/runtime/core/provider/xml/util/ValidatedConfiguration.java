package com.tibco.trinity.runtime.core.provider.xml.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXParseException;

/**
 *         A configuration backed by a parsed XML document, carrying the validation
 *         errors found while parsing it.
 */
class ValidatedConfiguration
                             implements Configuration {

    /**
     * Preserves original configuration file.
     */
    protected Document document;

    /**
     * A complete list of all validation errors in the config file.
     */
    private final Collection<SAXParseException> allErrors;

    /**
     * A cache of subsets of {@link #allErrors} whose messages contain a given element name.
     */
    private final Map<String, Collection<SAXParseException>> errorsByMessage;

    /**
     * @param errors the validation errors found while parsing, may be null
     */
    public ValidatedConfiguration(Collection<SAXParseException> errors) {
        // With no errors, immutable empty collections are shared. validationErrors then returns
        // before touching the empty map, which could not be written to.
        if (errors == null || errors.isEmpty()) {
            allErrors = Collections.<SAXParseException> emptyList();
            errorsByMessage = Collections.<String, Collection<SAXParseException>> emptyMap();
        } else {
            // This is a read-only view of the caller's collection, not a copy.
            allErrors = Collections.unmodifiableCollection(errors);
            errorsByMessage = new ConcurrentHashMap<String, Collection<SAXParseException>>();
        }
    }

    @Override
    public boolean isValidating() {
        return true;
    }

    /**
     * Set the document.
     *
     * @param doc
     */
    public void setDocument(Document doc) {
    	document = doc;
    }

    /**
     *
     * @return The raw document.
     */
    public Document getDocument() {
    	return document;
    }

    /**
     * Convenience method to avoid the chore of calling
     * <code>getDocument().getDocumentElement()</code>.
     *
     * @return
     *
     */
    public Element getDocumentElement() {
        // setDocument must be called first. Otherwise document is null.
        return document.getDocumentElement();
    }

    @Override
    public Collection<SAXParseException> validationErrors(String elementName) {
        if (allErrors.isEmpty()) return allErrors;
        // The check and the put are not atomic, so two threads may both compute the subset. The
        // later put stores an equal result.
        if (!errorsByMessage.containsKey(elementName)) {
            Collection<SAXParseException> errors = new ArrayList<SAXParseException>();
            for (SAXParseException error : allErrors) {
                // Matching is by substring of the message, so a short name can also pick up errors
                // about other elements whose names contain it.
                if (error.getMessage().contains(elementName)) errors.add(error);
            }
            if (errors.isEmpty()) errorsByMessage.put(elementName, Collections.<SAXParseException> emptyList());
            else errorsByMessage.put(elementName, Collections.unmodifiableCollection(errors));
        }
        return errorsByMessage.get(elementName);
    }
}
