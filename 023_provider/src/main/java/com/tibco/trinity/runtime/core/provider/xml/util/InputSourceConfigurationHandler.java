/*
 * Parses a realm configuration once, in the constructor, from an InputSource's byte stream and
 * keeps the result. Nothing is watched or saved. buildConfiguration returns the same parsed object
 * on every call, saveConfiguration always returns false, and checkReloadingAndReset returns true
 * only on its first call after construction.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

class InputSourceConfigurationHandler implements ConfigurationHandler {

    /**
     * The logger is named after the package, not after this class.
     */
    private static final Logger LOG = LoggerFactory.getLogger("com.tibco.trinity.runtime.core.provider.xml.util");

    protected RealmConfiguration configuration;
    private final java.lang.String systemId;
    // keep state about last reload
    private boolean   parsed;

    /**
     * Parses the configuration from the given source, which needs a byte stream and a system id.
     */
    public InputSourceConfigurationHandler(InputSource source) throws IOException {
        // Both a byte stream and a system id are required. The system id becomes the location and
        // labels every log message.
        if (source.getByteStream() == null || source.getSystemId() == null) {
            throw new IOException("No stream or id provided");
        }
        systemId = source.getSystemId();
        InputStream in = source.getByteStream();

        try {
            // The parser may set this write-back flag, but it is ignored here because this handler
            // cannot save.
            boolean[] needsSave = new boolean[1];
            Collection<SAXParseException> warnings = new ArrayList<SAXParseException>();
            Document doc = RealmParser.parse(in, needsSave, warnings);
            configuration = new RealmConfiguration(warnings);
            configuration.setDocument(doc);
            for (SAXParseException spe : warnings) {
                LOG.warn(XMLUtilMessageBundle.XMLCONFIG_VALIDATION_ERR.format(source.getSystemId(), spe));
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("Parsed XML Doc from " + source.getSystemId());
            }
        } catch (IOException e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_READ.format(source.getSystemId(), e));
        } catch (SAXParseException e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_PARSE_ERR.format(source.getSystemId(), e));
        } catch (Throwable e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_READ.format(source.getSystemId(), e));
        } finally {
            try {
                // The handler closes the caller's stream whether or not parsing succeeds, so
                // callers must not reuse it.
                in.close();
            } catch (Exception e) {
                LOG.debug(BaseMessageBundle.IGNORING.format(e), e);
            }
        }
        // This is set only after a successful parse. Any failure throws, so no handler exists
        // without a configuration.
        parsed = true;
    }

    @Override
    public Configuration buildConfiguration() throws ConfigException {
        // No re-parse happens; the instance built in the constructor is returned every time.
        return configuration;
    }

    @Override
    public boolean saveConfiguration(Configuration config) {
        // The configuration passed in is ignored and nothing is written.
        return false;
    }

    @Override
    public boolean checkReloadingAndReset() {
        // The first call consumes the flag: for example, true, then false on every later call.
        if (parsed) {
            parsed = false;
            return true;
        }
        return false;
    }

    @Override
    public void stopMonitoring() {
        // no local resources needing to be cleared.
    }

    @Override
    public java.lang.String getLocation() {
        return systemId;
    }

}
