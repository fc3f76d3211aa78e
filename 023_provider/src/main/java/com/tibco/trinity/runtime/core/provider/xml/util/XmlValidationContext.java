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
 * Represents the context for an XML Document. A context allows you
 * to get the {@link Document} that is the XML document that the context was
 * created for. Additionally it allows getting validation errors for the document.
 * <p>
 * Validation errors looked up by text are cached.
 */
class XmlValidationContext implements Configuration {

	/**
	 * The {@link Document} that this context is a represntation of
	 */
	protected Document document;

	/**
	 * A list of all the validation errors for this configuration
	 */
	private final Collection<SAXParseException> errors;
	
	/**
	 * A map of lookup texts to the validation errors whose messages contain that text
	 */
	private final Map<String,Collection<SAXParseException>> errorsByText;
	
	/**
	 * Creates a new {@code XmlValidationContext} with the specified errors
	 * @param errors A list of {@link SAXParseException}s 
	 */
	public XmlValidationContext(Collection<SAXParseException> errors) {
		if (errors!=null && !errors.isEmpty()) {
			// Wraps the caller's collection as a read-only view without copying it, so later
			// changes made through the caller's reference still show here.
			this.errors = Collections.unmodifiableCollection(errors);
			this.errorsByText = new ConcurrentHashMap<String,Collection<SAXParseException>>();
		} else {
			this.errors = Collections.emptyList();
			// This map is never written to, because validationErrors returns before touching it
			// whenever there are no errors.
			this.errorsByText = Collections.emptyMap();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isValidating() {
		// Always true, whether or not any errors were supplied.
		return true;
	}

	/**
	 * Sets the document of this {@code XmlValidationContext}
	 * 
	 * @param document
	 */
	public void setDocument(Document document) {
		this.document = document;
	}

	/**
	 * Gets the {@link Document} for this context
	 * 
	 * @return The {@link Document} representing the XML file that this context
	 *         was created for
	 */
	public Document getDocument() {
		return this.document;
	}

	/**
	 * Get the document's root {@link Element}
	 * @return The document's root {@link Element}
	 */
	public Element getDocumentElement() {
		// Requires setDocument to have been called first, or this throws NullPointerException.
		return this.document.getDocumentElement();
	}


	/**
	 * {@inheritDoc}
	 *
	 * The validation error just needs to contain the text as a substring - not
	 * necessarily an exact match
	 */
	@Override
	public Collection<SAXParseException> validationErrors(String text) {
		if (errors.isEmpty()) {
			// Just return the empty list
			return errors;
		}
		
		// A ConcurrentHashMap rejects null keys, so a null text fails here. Two threads may both
		// build the same list; the last put wins, with equal contents.
		if (!errorsByText.containsKey(text)) {
			Collection<SAXParseException> list = new ArrayList<SAXParseException>();
			for (SAXParseException e : errors) {
				if (e.getMessage().contains(text)) {
					list.add(e);
				}
			}
						
			if (list.isEmpty()) {
				// If the errors list is empty, we initialize with an unmodifiable, empty list
				errorsByText.put(text, Collections.<SAXParseException>emptyList());
			} else {
				errorsByText.put(text, Collections.<SAXParseException>unmodifiableCollection(list));
			}
		}
		// Every caller for a given text gets the same cached read-only collection.
		return errorsByText.get(text);
	}
}
