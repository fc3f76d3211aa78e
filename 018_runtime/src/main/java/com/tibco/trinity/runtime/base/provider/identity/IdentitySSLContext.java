/*
 * Builds an SSLContext whose engine is an IdentitySSLContextSpi configured from the caller's
 * protocol, key-manager algorithm, cipher, client-auth, host-check, trust store, session cache and
 * client credential settings. getInstance first resolves a JCA Provider, either by the given name
 * or from the platform's default SSLContext for the protocol. It then creates the SPI with that
 * provider and wraps both in this subclass. The constructor is protected, so code outside the
 * package and its subclasses must use getInstance.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import org.jsslutils.sslcontext.SSLContextFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;

/**
 * SSLContext backed by the identity provider's own SSLContextSpi implementation.
 */
public class IdentitySSLContext extends SSLContext
{

    /**
     * Create an instance of the SSLContext implementation identity implementation.
     */
    protected IdentitySSLContext(SSLContextSpi spi, Provider provider, String protocol)
    {
        // SSLContext forwards its operations to spi and reports provider from getProvider.
        super(spi, provider, protocol);
    }

    /**
     * Creates an instance of the SSLContext implementation with the delivery of the
     * parameters immediately required to instantiate a SSLContextSpi instance.
     */
    public static SSLContext getInstance(String protocol,
                                         String providerName,
                                         String kmfAlgorithm,
                                         boolean useGmsDebug,
                                         SSLCipherStrength sslCipherStrength,
                                         SSLClientAuth clientAuth,
                                         String enabledCiphers,
                                         boolean checkHostNames,
                                         KeyStore trustedCredentialKeyStore,
                                         String trustedCredentialPassword,
                                         Integer sessionCacheSize,
                                         KeyStore clientCredentialKeyStore,
                                         char[] clientCredentialPassword,
                                         boolean isCertBased,
                                         String protocolSuite)
    throws NoSuchAlgorithmException,
           UnrecoverableKeyException,
           KeyManagementException,
           KeyStoreException,
           MalformedURLException,
           SSLContextFactory.SSLContextFactoryException,
           IOException
    {
        Provider primaryProvider = null;
        
        // A null or empty providerName takes the default path; for example "" goes to the else
        // branch and never reaches Security.getProvider.
        if (providerName != null && providerName.length() > 0) {
            primaryProvider = Security.getProvider(providerName);
            // A name with no installed provider ends the call here with IllegalArgumentException,
            // before any SPI is built.
            if (primaryProvider == null) throw new IllegalArgumentException(BaseMessageBundle.CANT_FIND_PROVIDER.format(providerName));
        } else {
            // Need an instance to get the proper provider.
            SSLContext ctx = SSLContext.getInstance(protocol);
            // An unsupported protocol makes SSLContext.getInstance throw NoSuchAlgorithmException;
            // the temporary context is discarded once its provider is read.
            primaryProvider = ctx.getProvider();
        }
        // Every argument except providerName is forwarded unchanged, with the resolved provider in
        // its place; this method checks none of them.
        SSLContextSpi sslSpi = new IdentitySSLContextSpi( protocol,
                                                      primaryProvider,
                                                      kmfAlgorithm, 
                                                      useGmsDebug,
                                                      sslCipherStrength, 
                                                      clientAuth, 
                                                      enabledCiphers, 
                                                      checkHostNames, 
                                                      trustedCredentialKeyStore,
                                                      trustedCredentialPassword,
                                                      sessionCacheSize, 
                                                      clientCredentialKeyStore,
                                                      clientCredentialPassword,
                                                      isCertBased, protocolSuite);

        // The same resolved provider goes to both the SPI and the wrapper, so getProvider on the
        // result names the provider the SPI was built with.
        return new IdentitySSLContext(sslSpi, primaryProvider, protocol);
    }

}
