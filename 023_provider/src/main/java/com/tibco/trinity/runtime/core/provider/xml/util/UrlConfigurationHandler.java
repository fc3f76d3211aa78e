package com.tibco.trinity.runtime.core.provider.xml.util;

import java.io.IOException;

import org.xml.sax.InputSource;

/**
 * Reads a realm from a URL once. A URL is not watched and cannot be saved to.
 */
class UrlConfigurationHandler extends InputSourceConfigurationHandler {

    public UrlConfigurationHandler(InputSource source) throws IOException {
        super(source);
    }
}
