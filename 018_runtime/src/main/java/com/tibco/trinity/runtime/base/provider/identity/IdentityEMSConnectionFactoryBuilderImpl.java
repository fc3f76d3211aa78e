/*
 * Holds one set of EMS SSL settings, filled in through the setSsl* setters, and applies it to each
 * EMS client object this class builds: plain, topic, queue and XA connection factories, a UFO
 * connection factory, an admin connection and a JNDI InitialContext. The factory overloads pass
 * each setting straight to an SSL setter on a factory, while getAdminConnection and
 * getInitialContext turn the settings into property keys. Each builder reads the fields when it is
 * called and caches nothing, so the setters must run first, and every later build from the same
 * instance shares the same values. Optional values left null are skipped, while both verify flags
 * are written on every build.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.tibems.ufo.TibjmsUFOConnectionFactory;
import com.tibco.tibjms.TibjmsConnectionFactory;
import com.tibco.tibjms.TibjmsQueueConnectionFactory;
import com.tibco.tibjms.TibjmsSSL;
import com.tibco.tibjms.TibjmsTopicConnectionFactory;
import com.tibco.tibjms.TibjmsXAConnectionFactory;
import com.tibco.tibjms.TibjmsXAQueueConnectionFactory;
import com.tibco.tibjms.TibjmsXATopicConnectionFactory;
import com.tibco.tibjms.admin.TibjmsAdmin;
import com.tibco.tibjms.admin.TibjmsAdminException;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.jms.ConnectionFactory;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Each field below is written only by its setter and read by the builder methods; a value stays in
 * force until a setter replaces it.
 */
public class IdentityEMSConnectionFactoryBuilderImpl
		extends BaseGMSQinBuilder implements IdentityEMSConnectionFactoryBuilder {
    
    /**
     * Factory builds serialize this KeyStore to bytes, while the admin and JNDI paths receive the
     * KeyStore object itself.
     */
    private KeyStore identity = null;
    private String identityEncoding = null;
    private String issuerCertificateEncoding = null;
    private String privateKeyEncoding = null;
    /**
     * SSL password for the identity, separate from the user password parameter of
     * getAdminConnection.
     */
    private String password = null;
    /**
     * Comma-joined form built by setSslCipherSuites, such as "+A,B"; null means no cipher setting
     * is passed on.
     */
    private String cipherSuites = null;
    private String vendor = null;
    /**
     * Raw certificate bytes; issuerCertificateEncoding goes with them to the factories but is not
     * passed to the admin or JNDI keys.
     */
    private byte[] issuerCertificate = null;
    private byte[] privateKey = null;
    /**
     * Ignored by every builder unless enableVerifyHost is true.
     */
    private Vector<Certificate> trustedCertificates = null;
    /**
     * Besides being written on every build, this flag decides whether trustedCertificates are
     * applied at all.
     */
    private boolean enableVerifyHost = false;
    /**
     * In the admin and JNDI paths this flag also decides whether expectedHostName is passed on.
     */
    private boolean enableVerifyHostName = false;
    private String expectedHostName = null;

    /**
     * Applies the SSL settings to the given TibjmsUFOConnectionFactory and returns it.
     */
    @Override
    public ConnectionFactory getConnectionFactory(TibjmsUFOConnectionFactory cf) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {
        // Unlike the other two factory overloads, this one changes cf in place and returns that
        // same object, and it reads no trace properties.
        if (cipherSuites != null) {
            cf.setSSLCipherSuites(cipherSuites);
        }
        cf.setSSLEnableVerifyHost(enableVerifyHost);
        cf.setSSLEnableVerifyHostName(enableVerifyHostName);
        if (expectedHostName != null) {
            cf.setSSLExpectedHostName(expectedHostName);
        }
        if (identity != null) {
            ByteArrayOutputStream bos = null;
            bos = new ByteArrayOutputStream();
            // KeyStore.store protects the output with the default key password from
            // CredentialKeystorePrincipal, and those bytes become the SSL identity; a KeyStore
            // that was never loaded makes store throw KeyStoreException, which propagates.
            identity.store(bos, CredentialKeystorePrincipal.getDefaultKeyPwd());
            cf.setSSLIdentity(bos.toByteArray());
        }
        if (identityEncoding != null) {
            cf.setSSLIdentityEncoding(identityEncoding);
        }
        if (issuerCertificate != null) {
            // Only the bytes are checked, so issuerCertificateEncoding may be null when it is
            // passed here.
            cf.setSSLIssuerCertificate(issuerCertificate, issuerCertificateEncoding);
        }
        if (password != null) {
            cf.setSSLPassword(password);
        }
        if (privateKey != null) {
            cf.setSSLPrivateKey(privateKey);
        }
        if (privateKeyEncoding != null) {
            cf.setSSLPrivateKeyEncoding(privateKeyEncoding);
        }
        if (enableVerifyHost && trustedCertificates != null) {
            // Each certificate is sent as its getEncoded() bytes with a null encoding argument; a
            // CertificateEncodingException from getEncoded is a CertificateException and leaves
            // the method.
            for (Certificate cert : trustedCertificates) {
                cf.setSSLTrustedCertificate(cert.getEncoded(), null);
            }
        }
        if (vendor != null) {
            cf.setSSLVendor(vendor);
        }
        return cf;
    }
    
    /**
     * Builds an SSL-configured copy of the given connection factory.
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#getConnectionFactory(com.tibco.tibjms.TibjmsConnectionFactory)
     */
    @Override
    public ConnectionFactory getConnectionFactory(TibjmsConnectionFactory cf)
    throws KeyStoreException, NoSuchAlgorithmException,
    CertificateException, IOException {

    	TibjmsConnectionFactory tcf = null;
    	FactoryKind kind = null;

    	// The source's properties are used twice: as constructor input for the copy and as the
    	// place the two trace flags are read from.
    	Map<String,Object> p = cf.getProperties();

    	try {
    		// Topic is tested before queue, so a source that implements both interfaces is copied
    		// as a topic factory; anything else becomes a plain TibjmsConnectionFactory.
    		if (cf instanceof TopicConnectionFactory) {
    			// Each class is built through its public (url, clientID, properties) constructor,
    			// found by reflection, so the copy keeps the source's URL and client ID and cf
    			// itself is left unchanged.
    			Constructor<TibjmsTopicConnectionFactory> ctor = TibjmsTopicConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.topic;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		} else if (cf instanceof QueueConnectionFactory) {
    			Constructor<TibjmsQueueConnectionFactory> ctor = TibjmsQueueConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.queue;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		} else {
    			Constructor<TibjmsConnectionFactory> ctor = TibjmsConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.generic;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		}
    	} catch (Exception ex) {
    		// Any reflective failure, such as a missing constructor or an exception thrown inside
    		// it, is rethrown unchecked with the original as its cause.
    		throw new RuntimeException(ex);
    	}

    	if (cipherSuites != null) {
    		tcf.setSSLCipherSuites(cipherSuites);
    	}
    	// With no properties map, neither trace flag is set on the copy.
    	if (p != null) {
    		Boolean bool;

    		// The value must be a Boolean, because any other type makes this cast throw
    		// ClassCastException; an absent key leaves the setting untouched.
    		bool = (Boolean) p.get("com.tibco.tibjms.ssl.debug_trace");
    		if (bool != null) {
    			tcf.setSSLDebugTrace(bool);
    		}

    		bool = (Boolean) p.get("com.tibco.tibjms.ssl.trace");
    		if (bool != null) {
    			tcf.setSSLTrace(bool);
    		}
    	}
    	tcf.setSSLEnableVerifyHost(enableVerifyHost);
    	tcf.setSSLEnableVerifyHostName(enableVerifyHostName);
    	if (expectedHostName != null) {
    		tcf.setSSLExpectedHostName(expectedHostName);
    	}
    	if (identity != null) {
    		ByteArrayOutputStream bos = null;
    		bos = new ByteArrayOutputStream();
    		// Same serialization as in the UFO overload: the KeyStore becomes bytes protected by
    		// the default key password.
    		identity.store(bos, CredentialKeystorePrincipal.getDefaultKeyPwd());
    		tcf.setSSLIdentity(bos.toByteArray());
    	}
    	if (identityEncoding != null) {
    		tcf.setSSLIdentityEncoding(identityEncoding);
    	}
    	if (issuerCertificate != null) {
    		tcf.setSSLIssuerCertificate(issuerCertificate, issuerCertificateEncoding);
    	}
    	if (password != null) {
    		tcf.setSSLPassword(password);
    	}
    	if (privateKey != null) {
    		tcf.setSSLPrivateKey(privateKey);
    	}
    	if (privateKeyEncoding != null) {
    		tcf.setSSLPrivateKeyEncoding(privateKeyEncoding);
    	}
    	if (enableVerifyHost && trustedCertificates != null) {
    		for (Certificate cert : trustedCertificates) {
    			tcf.setSSLTrustedCertificate(cert.getEncoded(), null);
    		}
    		// setHostNameVerifier is a static call on TibjmsSSL, so the verifier is set on the
    		// class rather than on tcf, and this is the only builder that sets it.
    		TibjmsSSL.setHostNameVerifier(SanHostNameVerifier.getInstance());
    	}
    	if (vendor != null) {
    		tcf.setSSLVendor(vendor);
    	}

        // kind records which of the three constructors was used, and ConnectionFactories.create
        // receives it together with the factory.
        return ConnectionFactories.create(kind, tcf);
    }


   /**
    * Builds an SSL-configured copy of the given XA connection factory.
    * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#getConnectionFactory(com.tibco.tibjms.TibjmsXAConnectionFactory)
    */
    @Override
    public XAConnectionFactory getConnectionFactory(TibjmsXAConnectionFactory cf)
    throws CertificateEncodingException, KeyStoreException,
    NoSuchAlgorithmException, CertificateException, IOException {

    	TibjmsXAConnectionFactory tcf = null;
    	FactoryKind kind = null;

    	Map<String, Object> p = cf.getProperties();

    	// Same selection as the non-XA overload, using the XA topic, queue and generic classes; a
    	// source that is both topic and queue gets the topic kind.
    	try {
    		if (cf instanceof TopicConnectionFactory) {
    			Constructor<TibjmsXATopicConnectionFactory> ctor = TibjmsXATopicConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.topic;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		} else if (cf instanceof QueueConnectionFactory) {
    			Constructor<TibjmsXAQueueConnectionFactory> ctor = TibjmsXAQueueConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.queue;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		} else {
    			Constructor<TibjmsXAConnectionFactory> ctor = TibjmsXAConnectionFactory.class.getConstructor(String.class, String.class, Map.class);
    			kind = FactoryKind.generic;
    			tcf = ctor.newInstance(cf.getUrl(), cf.getClientID(), p);
    		}
    	}  catch (Exception ex) {
    		throw new RuntimeException(ex);
    	}

    	if (cipherSuites != null) {
    		tcf.setSSLCipherSuites(cipherSuites);
    	}
    	if (p != null) {
    		Boolean bool;

    		bool = (Boolean) p.get("com.tibco.tibjms.ssl.debug_trace");
    		if (bool != null) {
    			tcf.setSSLDebugTrace(bool);
    		}

    		bool = (Boolean) p.get("com.tibco.tibjms.ssl.trace");
    		if (bool != null) {
    			tcf.setSSLTrace(bool);
    		}
    	}
    	tcf.setSSLEnableVerifyHost(enableVerifyHost);
    	tcf.setSSLEnableVerifyHostName(enableVerifyHostName);
    	if (expectedHostName != null) {
    		tcf.setSSLExpectedHostName(expectedHostName);
    	}
    	if (identity != null) {
    		ByteArrayOutputStream bos = null;
    		bos = new ByteArrayOutputStream();
    		identity.store(bos, CredentialKeystorePrincipal.getDefaultKeyPwd());
    		tcf.setSSLIdentity(bos.toByteArray());
    	}
    	if (identityEncoding != null) {
    		tcf.setSSLIdentityEncoding(identityEncoding);
    	}
    	if (issuerCertificate != null) {
    		tcf.setSSLIssuerCertificate(issuerCertificate, issuerCertificateEncoding);
    	}
    	if (password != null) {
    		tcf.setSSLPassword(password);
    	}
    	if (privateKey != null) {
    		tcf.setSSLPrivateKey(privateKey);
    	}
    	if (privateKeyEncoding != null) {
    		tcf.setSSLPrivateKeyEncoding(privateKeyEncoding);
    	}
    	// As in the other overloads, trusted certificates are applied only with host verification
    	// on; this overload sets no host name verifier.
    	if (enableVerifyHost && trustedCertificates != null) {
    		for (Certificate cert : trustedCertificates) {
    			tcf.setSSLTrustedCertificate(cert.getEncoded(), null);
    		}
    	}
    	if (vendor != null) {
    		tcf.setSSLVendor(vendor);
    	}

    	return XAConnectionFactories.create(kind, tcf);
    }

    @Override
    public TibjmsAdmin getAdminConnection(String serverURL, String user, String password) throws TibjmsAdminException {
        // Hashtable rejects null values, which is why each optional setting is checked before it
        // is put; the two verify flags are boxed booleans and never null.
        Hashtable<String,Object> p = new Hashtable<String,Object>();
        if (cipherSuites != null) {
            p.put("com.tibco.tibjms.ssl.cipher_suites", cipherSuites);
        }
        p.put("com.tibco.tibjms.ssl.enable_verify_host", enableVerifyHost);
        p.put("com.tibco.tibjms.ssl.enable_verify_hostname", enableVerifyHostName);
        // Unlike the factory overloads, the expected host name is passed on only when host name
        // verification is enabled.
        if (enableVerifyHostName && expectedHostName != null) {
            p.put("com.tibco.tibjms.ssl.expected_hostname", expectedHostName);
        }
        if (identity != null) {
            // The KeyStore object is stored itself, not the serialized bytes that the factory
            // overloads build.
            p.put("com.tibco.tibjms.ssl.identity", identity);
        }
        if (identityEncoding != null) {
            p.put("com.tibco.tibjms.ssl.identity_encoding", identityEncoding);
        }
        if (issuerCertificate != null) {
            p.put("com.tibco.tibjms.ssl.issuer_certs", issuerCertificate);
        }
        // this.password is the SSL password field; the password parameter is the user's login
        // password, which goes to TibjmsAdmin separately.
        if (this.password != null) {
            p.put("com.tibco.tibjms.ssl.password", this.password);
        }
        if (privateKey != null) {
            p.put("com.tibco.tibjms.ssl.private_key", privateKey);
        }
        if (privateKeyEncoding != null) {
            p.put("com.tibco.tibjms.ssl.private_key_encoding", privateKeyEncoding);
        }
        if (enableVerifyHost && trustedCertificates != null) {
            // The Vector is put as it is, so the admin connection receives the same list the
            // setter stored.
            p.put("com.tibco.tibjms.ssl.trusted_certs", trustedCertificates);
        }
        if (vendor != null) {
            p.put("com.tibco.tibjms.ssl.vendor", vendor);
        }

        // user and password are the login credentials; the SSL settings reach TibjmsAdmin only
        // through p.
        return (new TibjmsAdmin(serverURL, user, password, p));
    }

    @Override
    public InitialContext getInitialContext(Hashtable environment) throws NamingException {
        // The caller's environment is modified with these entries, and a null environment makes
        // this put throw NullPointerException.
        environment.put("java.naming.factory.initial", "com.tibco.tibjms.naming.TibjmsInitialContextFactory");
        environment.put("java.naming.factory.url.pkgs", "com.tibco.tibjms.naming");
        environment.put("com.tibco.tibjms.naming.security_protocol", "ssl");
        if (cipherSuites != null) {
            environment.put("com.tibco.tibjms.naming.ssl_cipher_suites", cipherSuites);
        }
        environment.put("com.tibco.tibjms.naming.ssl_enable_verify_host", enableVerifyHost);
        environment.put("com.tibco.tibjms.naming.ssl_enable_verify_hostname", enableVerifyHostName);
        // As in getAdminConnection, the expected host name is added only when host name
        // verification is enabled.
        if (enableVerifyHostName && expectedHostName != null) {
            environment.put("com.tibco.tibjms.naming.ssl_expected_hostname", expectedHostName);
        }
        if (identity != null) {
            environment.put("com.tibco.tibjms.naming.ssl_identity", identity);
        }
        if (identityEncoding != null) {
            environment.put("com.tibco.tibjms.naming.ssl_identity_encoding", identityEncoding);
        }
        if (issuerCertificate != null) {
            environment.put("com.tibco.tibjms.naming.ssl_issuer_certs", issuerCertificate);
        }
        if (password != null) {
            environment.put("com.tibco.tibjms.naming.ssl_password", password);
        }
        if (privateKey != null) {
            environment.put("com.tibco.tibjms.naming.ssl_private_key", privateKey);
        }
        if (privateKeyEncoding != null) {
            environment.put("com.tibco.tibjms.naming.ssl_private_key_encoding", privateKeyEncoding);
        }
        if (enableVerifyHost && trustedCertificates != null) {
            environment.put("com.tibco.tibjms.naming.ssl_trusted_certs", trustedCertificates);
        }
        if (vendor != null) {
            environment.put("com.tibco.tibjms.naming.ssl_vendor", vendor);
        }

        InitialContext ic = new InitialContext(environment);

        try {
            // A lookup of the name dummy is made while the SSL keys are still in the environment;
            // a NamingException from it is dropped, so the context is returned even if the name is
            // not bound.
            ic.lookup("dummy");
        } catch (NamingException ex) {
            // lookup failures are ignored
        }
        
        // Every key put above is removed from the context's environment after the lookup, along
        // with two trace keys this method never adds; removing an absent key has no effect.
        ic.removeFromEnvironment("java.naming.factory.initial");
        ic.removeFromEnvironment("java.naming.factory.url.pkgs");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.security_protocol");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_cipher_suites");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_debug_trace");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_enable_verify_host");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_enable_verify_hostname");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_expected_hostname");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_identity");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_identity_encoding");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_issuer_certs");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_password");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_private_key");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_private_key_encoding");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_trace");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_trusted_certs");
        ic.removeFromEnvironment("com.tibco.tibjms.naming.ssl_vendor");
        return ic;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslExpectedHostName(java.lang.String)
     */
    @Override
    public void setSslExpectedHostName(String expectedHostName) {
        this.expectedHostName = expectedHostName;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslCipherSuites(java.lang.String[])
     */
    @Override
    public void setSslCipherSuites(String[] cipherSuites) {
        // Example: {"A","B"} gives "+A" after the first element and "+A,B" after the second. An
        // empty array leaves css null, which clears any earlier value, while a null array leaves
        // the field unchanged.
        if (cipherSuites != null) {
            String css = null;
            for (String cs : cipherSuites) {
                if (css == null) {
                    css = '+' + cs;
                } else {
                    css = css + ',' + cs;
                }
            }
            this.cipherSuites = css;
        }
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslEnableVerifyHost(boolean)
     */
    @Override
    public void setSslEnableVerifyHost(boolean enabled) {
        this.enableVerifyHost = enabled;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslEnableVerifyHostName(boolean)
     */
    @Override
    public void setSslEnableVerifyHostName(boolean enabled) {
        this.enableVerifyHostName = enabled;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslIdentity(java.security.KeyStore, java.lang.String)
     */
    @Override
    public void setSslIdentity(KeyStore identity, String encoding) {
        // The encoding is replaced together with the KeyStore, so passing a null encoding clears
        // any earlier one.
        this.identity = identity;
        this.identityEncoding = encoding;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslIssuerCertificate(byte[], java.lang.String)
     */
    @Override
    public void setSslIssuerCertificate(byte[] issuerCertificate, String encoding) {
        this.issuerCertificate = issuerCertificate;
        this.issuerCertificateEncoding = encoding;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslPassword(java.lang.String)
     */
    @Override
    public void setSslPassword(String password) {
        this.password = password;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslPrivateKey(byte[], java.lang.String)
     */
    @Override
    public void setSslPrivateKey(byte[] privateKey, String encoding) {
        this.privateKey = privateKey;
        this.privateKeyEncoding = encoding;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslTrustedCertificates(java.util.Vector, java.lang.String)
     */
    @Override
    public void setSslTrustedCertificates(Vector<Certificate> trustedCertificates, String encoding) {
        // The Vector is kept by reference, so later changes to it are seen by later builds.
        this.trustedCertificates = trustedCertificates;
    }

    /* (non-Javadoc)
     * @see com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder#setSslVendor(java.lang.String)
     */
    @Override
    public void setSslVendor(String vendor) {
        this.vendor = vendor;
    } 

}
