/*
 * Supplies version-specific SAML builders together with the shared OpenSAML factories and XML
 * parser they rely on. The static block bootstraps OpenSAML when the class loads, briefly making
 * this class's loader the thread's context class loader, then caches the global builder,
 * marshaller and unmarshaller factories in static fields shared by all instances. Each instance
 * holds only the key store and entity ID that getBuilder passes to the SAML 1.1 or 2.0 builder it
 * creates, while the trust store goes to the superclass.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.provider.identity.IdentityMessageBundle;
import com.tibco.trinity.runtime.core.provider.identity.trust.SAMLTrustBuilderFactory;

import java.security.KeyStore;

import org.apache.ws.security.saml.ext.OpenSAMLBootstrap;
import org.opensaml.Configuration;
import org.opensaml.common.SAMLVersion;
import org.opensaml.xml.ConfigurationException;
import org.opensaml.xml.XMLObjectBuilderFactory;
import org.opensaml.xml.io.MarshallerFactory;
import org.opensaml.xml.io.UnmarshallerFactory;
import org.opensaml.xml.parse.BasicParserPool;

public class SAMLSubjectBuilderFactory extends SAMLTrustBuilderFactory {


   private final String entityId;
   private final KeyStore keyStore;
   /**
    * Each thread gets its own namespace-aware pool, created on its first getParser call.
    */
   private static final ThreadLocal<BasicParserPool> parserPool = new ThreadLocal<BasicParserPool>() {
       protected BasicParserPool initialValue() {
           BasicParserPool parser = new BasicParserPool();
           parser.setNamespaceAware(true);
           return parser;
       }
    };

    protected static final XMLObjectBuilderFactory builderFactory;
    protected static final MarshallerFactory marshallerFactory;
    protected static final UnmarshallerFactory unmarshallerFactory;
    static {
        // Saved first so the finally block can restore the caller's loader even when bootstrapping
        // fails.
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        // bootstrap OpenSAML with this class's loader as the context class loader
        try {
            Thread.currentThread()
                  .setContextClassLoader(SAMLSubjectBuilderFactory.class.getClassLoader());
            OpenSAMLBootstrap.bootstrap();
        } catch (ConfigurationException e) {
            // A bootstrap failure becomes unchecked, so loading this class fails.
            throw new RuntimeException(e);
        } finally {
            Thread.currentThread().setContextClassLoader(cl);
        }
        // Read only after bootstrapping, which populates these global factories.
        builderFactory = Configuration.getBuilderFactory();
        marshallerFactory = Configuration.getMarshallerFactory();
        unmarshallerFactory = Configuration.getUnmarshallerFactory();
        }

    public SAMLSubjectBuilderFactory(KeyStore trustStore,
                                     KeyStore keyStore,
                                     String entityId) throws ConfigurationException {
        super(trustStore);
        this.entityId = entityId;
        this.keyStore = keyStore;
    }

    public SAMLSubjectBuilderFactory() throws ConfigurationException {
      // With no trust store, key store or entity ID, builders from this factory get nothing to
      // sign with.
      this(null, null, null);
    }

    public SAMLBuilder getBuilder(SAMLVersion version) {
        // Any other version, such as SAML 1.0, is rejected with SubjectRuntimeException.
        if (version.equals(SAMLVersion.VERSION_11)) {
          return new SAML11Builder(builderFactory, keyStore, entityId);
        } else if (version.equals(SAMLVersion.VERSION_20)) {
          return new SAML20Builder(builderFactory, keyStore, entityId);
        } else {
            throw new SubjectRuntimeException(IdentityMessageBundle.WRONG_SAML_VERSION
                .format(version));
        }
    }

    public BasicParserPool getParser() {
       return parserPool.get();
    }

    public XMLObjectBuilderFactory getXMLObjectBuilderFactory() {
        return builderFactory;
    }
    
    public MarshallerFactory getMarshallerFactory() {
        return marshallerFactory;
    }

    public UnmarshallerFactory getUnmarshallerFactory() {
        return unmarshallerFactory;
    }

}
