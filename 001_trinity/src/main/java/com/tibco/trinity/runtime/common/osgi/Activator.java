package com.tibco.trinity.runtime.common.osgi;

import com.tibco.trinity.runtime.common.TibcoKeyStoreProvider;

import javax.crypto.Cipher;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Activates the Tibco key store implementation.
 */
public class Activator implements BundleActivator {

    /**
     * The provider is registered only under an unlimited key length policy; otherwise start does
     * nothing at all.
     */
    @Override
    public void start(final BundleContext bc) throws Exception {

        // Only install the key store if Cipher will allow keys of any size.
        if (Cipher.getMaxAllowedKeyLength("*") == Integer.MAX_VALUE) {
            TibcoKeyStoreProvider.register();
        }
    }

    /**
     * Registration is not undone on stop.
     */
    @Override
    public void stop(final BundleContext bc) throws Exception {
    }
}
