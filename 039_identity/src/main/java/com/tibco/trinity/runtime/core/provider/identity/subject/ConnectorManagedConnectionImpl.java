/*
 * Managed connection for the subject provider, created by the subject factory from its shared
 * configuration and an options map taken from the request. The constructor gives the options to
 * the parent, then builds one SubjectProvider from the configuration and the same options. Every
 * identity accessor here delegates straight to that provider, including the SSL context, key
 * stores, SAML, byte and WSS builder factories, the message-connection builders and the hostname
 * verifier. getConnection is the path by which callers get handles: each call wraps this managed
 * connection in a new connection handle and registers it with the parent before returning it.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection;
import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements IdentitySubject {

    /**
     * Set once in the constructor and never replaced. If it fails to build, the constructor
     * throws, so a created instance always has a provider.
     */
    private final SubjectProvider subjectProvider;

    public ConnectorManagedConnectionImpl(SubjectConfiguration configuration, Map<String, ?> config) {
        super((Map) config);
        try {
            subjectProvider = new SubjectProvider(configuration,config);
        } catch (Exception e) {
            // Any failure while building the provider is rethrown as an unchecked
            // SubjectRuntimeException. The original exception is kept as the cause.
            throw new SubjectRuntimeException(e.toString(), e);
        }
    }

    public IdentityTrust.IdentityType getIdentityType() {
        return subjectProvider.getIdentityType();
    }

    @Override
    public IdentitySubjectConnection getConnection(Subject subject, ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // Each call creates a fresh handle bound to this instance. The subject and request info
        // arguments are not used.
        IdentitySubjectConnection connection = new IdentitySubjectConnection(this);
        addConnection(connection);
        return connection;
    }

	public SSLContext getSSLContext() throws SubjectRuntimeException {
		return subjectProvider.getSSLContext();
	}

	public KeyStore getCredentialStore() {
		return subjectProvider.getCredentialStore();
	}	
	public KeyStore getTrustStore() {
		return subjectProvider.getTrustStore();
	}

	public IdentityBuilderFactory getSAMLBuilderFactory()
			throws SubjectRuntimeException {
		return subjectProvider.getSAMLBuilderFactory();
	}

	public ByteBuilderFactory getByteBuilderFactory() throws RuntimeException {
		return subjectProvider.getByteBuilderFactory();
	}
	
	/**
	 * The key store provider name is passed to the provider unchanged. The overload below also
	 * passes an explicit cipher list.
	 */
	public ByteBuilderFactory getByteBuilderFactory(String keyStoreProvider){
		return subjectProvider.getByteBuilderFactory(keyStoreProvider);
	}
	
	public ByteBuilderFactory getByteBuilderFactory(String keyStoreProvider,
			String sslExplicitCiphers) {
		return subjectProvider.getByteBuilderFactory(keyStoreProvider, sslExplicitCiphers);
	}

	public WSSBuilderFactory getWSSBuilderFactory() {
		return subjectProvider.getWSSBuilderFactory();
	}
	
	/**
	 * The key store provider and, in the next overload, the cipher list are passed through to the
	 * provider unchanged, the same way as the byte builder overloads.
	 */
	public WSSBuilderFactory getWSSBuilderFactory(String keyStoreProvider){
		return subjectProvider.getWSSBuilderFactory(keyStoreProvider);
	}
	
	public WSSBuilderFactory getWSSBuilderFactory(String keyStoreProvider,
			String sslExplicitCiphers) {
		return subjectProvider.getWSSBuilderFactory(keyStoreProvider, sslExplicitCiphers);
	}

	/**
	 * The EMS, Qin and GMS builders come straight from the provider, and this class caches none of
	 * them.
	 */
	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder()
			throws RuntimeException {
		return subjectProvider.getEMSConnectionFactoryBuilder();
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder()
			throws RuntimeException {
		return subjectProvider.getQinConnectionFactoryBuilder();
	}

	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder()
			throws RuntimeException {
		return subjectProvider.getGMSConnectionFactoryBuilder();
	}
	
	public HostnameVerifier getHostnameVerifier() {
		return subjectProvider.getHostnameVerifier();
	}

	/**
	 * The class argument is passed to the provider without any change.
	 */
	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(
			Class<?> cl) throws RuntimeException {
		return subjectProvider.getRVConfigurationBuilder(cl);
	}
}
