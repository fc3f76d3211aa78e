/*
 * Loads a realm configuration from an XML file on disk, writes it back, and tracks whether the
 * file changed since the last check. The constructor registers the handler with the shared
 * FileWatcher, whose onFileChanged callback sets a flag; checkReloadingAndReset reads and clears
 * that flag, so callers poll it to learn when to call buildConfiguration again. buildConfiguration
 * parses the file into current and hands it to saveConfiguration when the parser asks for a
 * write-back. saveConfiguration serializes and re-parses the document before writing, and it
 * unwatches the file for the duration of the write.
 */
package com.tibco.trinity.runtime.core.provider.xml.util;

import com.tibco.trinity.runtime.base.BaseMessageBundle;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

class FileConfigurationHandler implements ConfigurationHandler, FileChangeListener {

    private static final Logger LOG = LoggerFactory.getLogger(FileConfigurationHandler.class);

    /**
     * Polling interval handed to the watcher, in milliseconds. It is read once at class load from
     * the system property and falls back to 1500 when the property is unset or not a long.
     */
    private static final long REFRESH_MILLIS = Long.getLong("com.tibco.trinity.runtime.core.provider.auth.refreshMillis",
            1500);

    protected File file;
    // keep state about last reload
    private AtomicBoolean reloaded = new AtomicBoolean(true);
    protected RealmConfiguration current;
    /**
     * Static, so every handler registers with the same watcher instance.
     */
    private static FileWatcher monitor = FileWatcher.getInstance();

    /**
     * Creates a handler for the given configuration file and starts monitoring it for changes.
     */
    public FileConfigurationHandler(java.lang.String file) throws IOException {
        this.file = new File(file);
        // The watch starts before anything is parsed, so a change made before the first build
        // still sets the flag.
        monitor.watch(this, this.file, REFRESH_MILLIS);
        if (LOG.isDebugEnabled()) {
            LOG.debug("Config File " + this.file);
        }
    }

    @Override
    public Configuration buildConfiguration() throws ConfigException {
        InputStream in = null;
        // A null file gives a null configuration without opening anything.
        if (file == null) return null;
        try {
            in = new FileInputStream(file);
            // A one-element array serves as an out parameter that the parser sets when the
            // document should be written back to disk.
            boolean[] needsSave = new boolean[1];
            Collection<SAXParseException> warnings = new ArrayList<SAXParseException>();
            Document doc = RealmParser.parse(in, needsSave, warnings);
            // current is replaced before the warnings are logged, and the validation warnings
            // travel with the configuration.
            current = new RealmConfiguration(warnings);
            current.setDocument(doc);
            for (SAXParseException spe : warnings) {
                LOG.warn(XMLUtilMessageBundle.XMLCONFIG_VALIDATION_ERR.format(file.getAbsolutePath(), spe));
            }
            if (LOG.isDebugEnabled()) {
                LOG.debug("Set XML Doc for " + file.getAbsolutePath());
            }
            // When a write-back is needed, saveConfiguration re-registers the watch in its own
            // finally block; otherwise the watch is renewed here.
            if (needsSave[0]) {
                saveConfiguration(current);
            } else {
                monitor.watch(this, file, REFRESH_MILLIS);
            }
            return current;
        } catch (IOException e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_READ.format(file.getAbsolutePath(), e));
        } catch (SAXParseException e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_PARSE_ERR.format(file.getAbsolutePath(), e));
        } catch (Throwable e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_READ.format(file.getAbsolutePath(), e));
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                LOG.debug(BaseMessageBundle.IGNORING.format(e), e);
            }
        }
    }

    @Override
    public boolean saveConfiguration(Configuration config) throws ConfigException {
        // A configuration of any other type fails this cast, and the Throwable clause below turns
        // that into a ConfigException.
        RealmConfiguration authnConfig = (RealmConfiguration) config;
        Document doc = authnConfig.getDocument();
        byte[] data = null;
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            XMLUtil.writeDocumentToFile(doc, bout);
            data = bout.toByteArray();
            // verify against schema
            boolean[] needsSave = new boolean[1];
            ArrayList<SAXParseException> warnings = new ArrayList<>();
            // Serializing to memory and re-parsing validates the bytes before the file is touched,
            // so a schema failure leaves the old file intact.
            RealmParser.parse(new ByteArrayInputStream(data), needsSave, warnings);
            assert !needsSave[0];
            monitor.unwatch(this, file);
            // The watch is renewed in finally, so a failed write still leaves the file monitored.
            try (FileOutputStream fout = new FileOutputStream(file)) {
                fout.write(data);
            } finally {
                monitor.watch(this, file, REFRESH_MILLIS);
            }
            // current changes only after the bytes have been written.
            current = authnConfig;
            // Validation warnings are logged but do not block the save.
            if (!warnings.isEmpty()) {
                LOG.warn(XMLUtilMessageBundle.XMLCONFIG_SAVE_START.format(warnings.size(), file.getAbsolutePath()));
                for (SAXParseException spe : warnings) {
                    LOG.warn(spe.toString());
                }
                LOG.warn(XMLUtilMessageBundle.XMLCONFIG_SAVE_END.format());
            }
            LOG.debug("Saved XML Doc for " + file.getAbsolutePath());
            return true;
        } catch (IOException e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_SAVE_ERR.format(file.getAbsolutePath(), e));
        } catch (SAXException e1) {
            try {
                // Only the SAXException path logs the rejected serialized document, decoded as
                // UTF-8, at debug level.
                LOG.debug("Can't create the follow invalid configuration data: " + new java.lang.String(data, "UTF-8"), e1); //$NON-NLS-1$
            } catch (UnsupportedEncodingException e2) {
                LOG.debug(e2.toString(), e2);
            }
            throw new ConfigException(e1.toString(), e1);
        } catch (Throwable e) {
            throw new ConfigException(XMLUtilMessageBundle.XMLCONFIG_SAVE_ERR.format(file.getAbsolutePath(), e));
        }
    }

    @Override
    public boolean checkReloadingAndReset() {
        // This returns true once per change and then resets. Because the flag starts true, the
        // first call after construction returns true.
        return reloaded.getAndSet(false);
    }

    @Override
    public void onFileChanged(File file) {
        // Several changes between two checks collapse into one true result.
        reloaded.set(true);
    }

    @Override
    public void stopMonitoring() {
        monitor.unwatch(this, file);
    }

    @Override
    public java.lang.String getLocation() {
        return file == null ? null : file.getAbsolutePath();
    }
}
