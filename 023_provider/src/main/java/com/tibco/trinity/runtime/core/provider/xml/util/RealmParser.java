/*
 * Parses a realm XML stream into a DOM Document, validating it against the realm schema and
 * replacing plain-text passwords with salted hashes on the way. The shared SAX parser factory gets
 * the schema, and the transformer factory is built once in the static initializer. Each call to
 * parse chains a fresh parser's XMLReader into PlaintextHashingFilter and wraps that filter in
 * HashingXmlReader. An identity Transformer pulls events through this chain into a DOMResult.
 * Recoverable validation errors go into the caller's collection, fatal ones abort the parse, and
 * the caller's out-flag reports whether any hash was written.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.neo.util.Base64;
import com.tibco.security.Hasher;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Collection;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.Attributes2Impl;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * Parses realm configuration files against the realm schema, hashing plain-text
 * passwords while parsing.
 */
class RealmParser {

    /**
     * Property name of the lexical handler; used for comment passthrough only.
     */
    static final String LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";

    /**
     * Shared by every call to parse; each call takes its own SAXParser from it.
     */
    private static final SAXParserFactory parserFactory;

    private static final TransformerFactory transformerFactory;

    static {
        try {
            parserFactory = SAXParserFactory.newInstance();
            // Namespace awareness is required because the filter recognises the realm and
            // plaintext elements by local name plus namespace URI.
            parserFactory.setNamespaceAware(true);
            // Realm files need no external entities; don't resolve them.
            try {
                // If the parser rejects either feature, both calls are skipped together and the
                // parser keeps its default entity handling.
                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException | SAXException e) {
                // Parser does not support these features; keep its defaults.
            }
            // Every parser built from this factory validates against Realm.xsd. Validation errors
            // go to the reader's error handler, which is the CollectingErrorHandler set in parse.
            parserFactory.setSchema(loadSchema());
        } catch (SAXException e) {
            // A static initializer cannot throw checked exceptions, so a schema load failure
            // becomes unchecked and the class fails to initialize.
            throw new RuntimeException(e);
        } catch (Error e) {
            // Errors are printed before being rethrown, since a failure during class
            // initialization may otherwise surface only as a later NoClassDefFoundError.
            e.printStackTrace();
            throw e;
        }
        transformerFactory = TransformerFactory.newInstance();
    }

    /**
     * Parse an XML from {@code xmlFile}.
     *
     * @param xmlFile
     * @param rewriteHappened
     *            is an out-param, and is set to true if the plain-text password was
     *            hashed and written, during parsing, to the document.
     * @param errorCollector
     *            is an out-param, and is populated with events instead of throwing
     *            validation exceptions
     * @return the parsed document
     * @throws TransformerConfigurationException
     * @throws TransformerFactoryConfigurationError
     * @throws ParserConfigurationException
     * @throws IOException
     * @throws SAXException
     *
     */
    static Document parse(InputStream xmlFile, boolean rewriteHappened[], Collection<SAXParseException> errorCollector)
            throws TransformerConfigurationException, TransformerFactoryConfigurationError, SAXException,
            ParserConfigurationException, IOException {
        // newTransformer with no stylesheet gives an identity transform, copying the SAX events
        // unchanged into the DOM. A fresh one is taken per call because Transformer instances are
        // not thread-safe.
        Transformer transformer = transformerFactory.newTransformer();
        try {
            SAXParser parser = parserFactory.newSAXParser();
            // The error handler is set on the filter, which passes it to the parser.
            // HashingXmlReader ignores setErrorHandler, so the transformer cannot replace this
            // handler.
            PlaintextHashingFilter hasher = new PlaintextHashingFilter(parser.getXMLReader());
            hasher.setErrorHandler(new CollectingErrorHandler(errorCollector));
            // The transformer sees only this wrapper: it installs its content handler and
            // properties on it, and it starts the parse through it.
            HashingXmlReader reader = new HashingXmlReader(hasher);
            DOMResult w = new DOMResult();
            transformer.transform(new SAXSource(reader, new InputSource(xmlFile)), w);
            // Read after the transform has finished, so it reflects every plaintext element in the
            // document; the array must have at least one slot.
            rewriteHappened[0] = hasher.hashWritten;
            return (Document) w.getNode();
        } catch (TransformerException e) {
            // A fatal error thrown by CollectingErrorHandler reaches here wrapped in a
            // TransformerException and is rethrown as a SAXException.
            throw new SAXException(e);
        }
    }

    /**
     * A minimal XMLReader facade over the filter. Only content handler, property and InputSource
     * parsing calls are forwarded; handler and feature setters are no-ops, and their getters
     * return null or false.
     */
    private static final class HashingXmlReader implements XMLReader {

        private final PlaintextHashingFilter filter;

        private HashingXmlReader(PlaintextHashingFilter filter) {
            this.filter = filter;
        }

        @Override
        public ContentHandler getContentHandler() {
            return filter;
        }

        @Override
        public DTDHandler getDTDHandler() {
            return null;
        }

        @Override
        public EntityResolver getEntityResolver() {
            // Don't need and won't use the entity resolver.
            return null;
        }

        @Override
        public ErrorHandler getErrorHandler() {
            return null;
        }

        @Override
        public boolean getFeature(String name) {
            return false;
        }

        @Override
        public Object getProperty(String name) {
            return null;
        }

        @Override
        public void parse(InputSource input) throws SAXException, IOException {
            filter.parse(input);
        }

        @Override
        public void parse(String systemId) {
            // Not supported; ignored.
        }

        @Override
        public void setContentHandler(ContentHandler handler) {
            // The transformer's DOM-building handler becomes the filter's downstream handler, so
            // the filter's rewritten events are what the DOM receives.
            filter.setContentHandler(handler);
        }

        @Override
        public void setDTDHandler(DTDHandler handler) {
            // Never used, ignore
        }

        @Override
        public void setEntityResolver(EntityResolver resolver) {
            // Don't need and won't use the entity resolver.
        }

        /**
         * Left empty so the CollectingErrorHandler installed in parse stays in effect.
         */
        @Override
        public void setErrorHandler(ErrorHandler handler) {
            // We use our own.
        }

        @Override
        public void setFeature(String name, boolean value) {
            // Never used, ignore
        }

        @Override
        public void setProperty(String name, Object value)
                throws SAXNotRecognizedException, SAXNotSupportedException {
            // Forwarding lets the filter capture the lexical handler and also hand the property on
            // to the real parser.
            filter.setProperty(name, value);
        }

    }

    /**
     * Sits between the parser and the DOM builder, renaming qualifying plaintext elements to
     * password and replacing their text with a Base64 hash.
     */
    private static final class PlaintextHashingFilter extends XMLFilterImpl
                                                      implements LexicalHandler {
        /**
         * Accumulates the password text to be hashed, or null if not doing a hash
         * right now.
         */
        private StringBuffer textBuffer;

        /**
         * True if {@link #textBuffer} is active, possibly still accumulating the
         * password text or possibly soon to dump the hash, when
         * {@link #endElement(String, String, String)} is called.
         */
        private boolean hashPending;
        /**
         * Created on first use by newSalt and reused for later salts from the same filter.
         */
        private SecureRandom random;
        /**
         * These come from the realm element. If no realm element precedes a plaintext element, the
         * hash uses the values reset in startDocument: a null algorithm and a count of 0.
         */
        private String hashAlgorithm;
        private int repetitionCount;
        private byte[] salt;
        /**
         * Set once any hash is emitted; parse copies it into the caller's out-param.
         */
        private boolean hashWritten;
        private LexicalHandler lexicalHandler;

        PlaintextHashingFilter(XMLReader parent) {
            super(parent);
        }

        @Override
        public void startDocument() throws SAXException {
            // Clears per-document state so a filter never carries hashing state from one document
            // into the next.
            textBuffer = null;
            hashPending = false;
            hashAlgorithm = null;
            repetitionCount = 0;
            salt = null;
            hashWritten = false;
            super.startDocument();
        }

        /**
         * Capture the LexicalHandler.
         */
        @Override
        public void setProperty(String name, Object value)
                throws SAXNotRecognizedException, SAXNotSupportedException {
            // The parent reader is configured first; if it rejects the property, the exception
            // propagates and lexicalHandler is not changed.
            super.setProperty(name, value);
            // A value of the wrong type is reported as SAXNotSupportedException rather than a
            // ClassCastException.
            if (LEXICAL_HANDLER == name) try {
                lexicalHandler = (LexicalHandler)value;
            } catch (ClassCastException e) {
                throw new SAXNotSupportedException(value + " not suitable for " + name + ", " + e);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {

            if ("realm".equals(localName) && "http://xsd.tns.tibco.com/trinity/realm/2013".equals(uri)) {
                hashAlgorithm = attributes.getValue("hashAlgorithm");
                // Integer.parseInt throws NumberFormatException if repetitionCount is missing or
                // not a number, which aborts the parse.
                repetitionCount = Integer.parseInt(attributes.getValue("repetitionCount"));
            } else if ("plaintext".equals(localName) && "http://xsd.tns.tibco.com/trinity/realm/2013".equals(uri)) {
                // For example, with no salt attribute the index equals the attribute count, so a
                // salt is appended. A blank salt="  " gives its own index, so its value is
                // replaced. A non-blank salt gives -1, and the element passes through unchanged as
                // plaintext.
                int saltIndex = findSaltIndex(attributes);
                if (saltIndex >= 0) {
                    hashPending = true;
                    localName = "password";
                    // Replacing inside qName keeps any namespace prefix, so r:plaintext becomes
                    // r:password.
                    qName = qName.replace("plaintext", "password");
                    // SAX Attributes are read-only, so a mutable copy is needed to add or replace
                    // the salt.
                    Attributes2Impl mutitable = new Attributes2Impl(attributes);
                    salt = newSalt();
                    // The 18-byte salt encodes to 24 Base64 characters with no padding.
                    String saltAttValue = Base64.encode(salt);
                    if (saltIndex >= mutitable.getLength()) {
                        mutitable.addAttribute("", "salt", "salt", "CDATA", saltAttValue);
                    } else {
                        mutitable.setValue(saltIndex, saltAttValue);
                    }
                    attributes = mutitable;
                }
            }
            super.startElement(uri, localName, qName, attributes);
        }

        private int findSaltIndex(Attributes attributes) {
            String saltValue = attributes.getValue("salt");
            if (saltValue == null) return attributes.getLength();
            if (saltValue.trim().isEmpty()) return attributes.getIndex("salt");
            return -1;
        }

        private byte[] newSalt() {
            // The salt is 18 random bytes, stored in the salt field until endElement uses it for
            // the hash.
            byte[] salt = new byte[18];
            if (random == null) random = new SecureRandom();
            random.nextBytes(salt);
            return salt;
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
            // The next endElement after a rewritten start tag closes the pending element, whose
            // buffered text is the password.
            if (hashPending) {
                hashPending = false;
                // An empty element has no buffered text, so the hash is computed over a
                // zero-length password.
                if (textBuffer == null) textBuffer = new StringBuffer();
                localName = "password";
                qName = qName.replace("plaintext", "password");
                char[] pwdChars = new char[textBuffer.length()];
                textBuffer.getChars(0, textBuffer.length(), pwdChars, 0);
                // The hash uses the realm's algorithm and repetition count, and the salt generated
                // for this element's start tag.
                byte[] hash = Hasher.generateHash(repetitionCount, salt, hashAlgorithm,
                        pwdChars);
                // The buffered password and its copy are overwritten with spaces right after
                // hashing.
                for (int i = 0; i < textBuffer.length(); i++) {
                    textBuffer.setCharAt(i, ' ');
                    pwdChars[i] = ' ';
                }
                textBuffer = null;
                salt = null;
                /*
                 * Blanking the password text is best effort only: copies made elsewhere,
                 * e.g. inside getChars(), cannot be cleared here.
                 */
                String base64Hash = Base64.encode(hash);
                hashWritten = true;
                // The hash is sent as the element's only text, before the end tag, so the DOM
                // holds password text equal to the Base64 hash.
                super.characters(base64Hash.toCharArray(), 0, base64Hash.length());
            }
            super.endElement(uri, localName, qName);
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            if (hashPending) {
                // SAX may split text across several characters calls, so all pieces are gathered
                // until endElement.
                if (textBuffer == null) textBuffer = new StringBuffer(length);
                textBuffer.append(ch, start, length);
            } else {
                // Outside a pending password, text passes through untouched.
                super.characters(ch, start, length);
            }
        }

        /**
         * DTD, entity and CDATA boundary events are dropped; among lexical events only comments
         * are forwarded.
         */
        @Override
        public void startDTD(String name, String publicId, String systemId) {
            // Ignored.
        }

        @Override
        public void endDTD() {
            // Ignored.
        }

        @Override
        public void startEntity(String name) {
            // Ignored.
        }

        @Override
        public void endEntity(String name) {
            // Ignored.
        }

        @Override
        public void startCDATA() {
            // Ignored.
        }

        @Override
        public void endCDATA() {
            // Ignored.
        }

        @Override
        public void comment(char[] ch, int start, int length)
                throws SAXException {
            // Comments are dropped if no lexical handler was supplied through setProperty.
            if (lexicalHandler != null) lexicalHandler.comment(ch, start, length);
        }
    }

    /**
     * Collects validation errors instead of throwing them; fatal errors are still thrown.
     */
    private static final class CollectingErrorHandler implements
                                                     ErrorHandler {

        /**
         * This is the caller's collection, so errors added here are visible to the caller after
         * parse returns.
         */
        private final Collection<SAXParseException> errors;

        public CollectingErrorHandler(Collection<SAXParseException> errors) {
            this.errors = errors;
        }

        @Override
        public void warning(SAXParseException exception) {
            // Warnings are ignored.
        }

        @Override
        public void error(SAXParseException exception)
                throws SAXException {
            // Recoverable errors, such as schema violations, are recorded and parsing continues.
            errors.add(exception);
        }

        @Override
        public void fatalError(SAXParseException exception)
                throws SAXException {
            // Fatal errors stop the parse; the wrapped exception propagates out of the
            // transformer.
            throw new SAXException(exception);
        }
    }


    /**
     * The path is resolved by the class loader, so it has no leading slash.
     */
    static final String REALM_SCHEMA =
            "com/tibco/trinity/runtime/core/provider/xml/util/Realm.xsd";

    private static Schema loadSchema() throws SAXException {
        SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
        // Any error in the schema itself fails schema creation instead of producing a lenient
        // schema.
        factory.setErrorHandler(ThrowingErrorHandler.INSTANCE);
        InputStream schemaStream = RealmParser.class.getClassLoader().getResourceAsStream(REALM_SCHEMA);
        if (schemaStream == null) {
            throw new RuntimeException("Can't load " + REALM_SCHEMA);
        }
        // The system id gives the schema a base location, so relative includes or imports resolve
        // against the resource path.
        return factory.newSchema(new StreamSource(schemaStream, "resource:///" + REALM_SCHEMA));
    }

    private static final class ThrowingErrorHandler
                                                   implements ErrorHandler {
        /**
         * Stateless, so one shared instance serves every schema load.
         */
        static final ErrorHandler INSTANCE = new ThrowingErrorHandler();

        @Override
        public void warning(SAXParseException exception) {
            // Ignore warnings.
        }

        @Override
        public void error(SAXParseException exception) throws SAXException {
            throw new SAXException(exception);
        }

        @Override
        public void fatalError(SAXParseException exception)
                throws SAXException {
            throw new SAXException(exception);
        }
    }
}
