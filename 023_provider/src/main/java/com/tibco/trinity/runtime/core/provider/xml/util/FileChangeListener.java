package com.tibco.trinity.runtime.core.provider.xml.util;

import java.io.File;
import java.util.EventListener;

/**
 * Listener notified when a monitored file changes.
 **/

interface FileChangeListener extends EventListener {
    /**
     * Method is used to process file changes.
     * 
     * @param file
     *            the changed file
     */
    void onFileChanged(File file);
}
