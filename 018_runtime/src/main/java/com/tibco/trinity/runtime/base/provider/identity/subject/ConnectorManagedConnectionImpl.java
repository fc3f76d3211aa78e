/*
 * Managed connection that builds one SubjectProvider from the shared configuration and its own
 * options, then forwards every identity query to it. Those queries include the identity type, SSL
 * context, credential and trust stores, hostname verifier, and the EMS, Qin, GMS and RV builders.
 * If the provider cannot be built, construction fails, so any instance that exists has a provider.
 * getConnection ignores its subject and request-info arguments and returns a new
 * IdentitySubjectConnection tied to this managed connection.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnection;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.base.provider.identity.IdentitySubjectConnection;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.security.KeyStore;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionRequestInfo;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionImpl extends ConnectorManagedConnection implements IdentitySubject
{

	/**
	 * Built once in the constructor and never replaced; every IdentitySubject method reads from
	 * this one provider.
	 */
	private final SubjectProvider subjectProvider;

	public ConnectorManagedConnectionImpl(SubjectConfiguration configurationString, Map<String, ?> options)
	{
		// The superclass receives the options first, before the provider is built from the same
		// map.
		super(options);
		try
		{
			subjectProvider = new SubjectProvider(configurationString, options);
		}
		catch (Exception e)
		{
			// Any exception, checked or not, is rethrown as SubjectRuntimeException with the
			// original kept as its cause. Its toString becomes the message.
			throw new SubjectRuntimeException(e.toString(), e);
		}
	}

	@Override
	public IdentityTrust.IdentityType getIdentityType()
	{
		return subjectProvider.getIdentityType();
	}

	@Override
	public IdentitySubjectConnection getConnection(Subject subject, ConnectionRequestInfo reqInfo) throws ResourceException
	{
		// Each call creates a fresh handle backed by this managed connection. The handle goes to
		// addConnection before it is returned, so every handle given out has been passed to
		// addConnection.
		IdentitySubjectConnection connection = new IdentitySubjectConnection(this);
		addConnection(connection);
		return connection;
	}

	@Override
	public SSLContext getSSLContext() throws SubjectRuntimeException
	{
		return subjectProvider.getSSLContext();
	}

	@Override
	public KeyStore getCredentialStore()
	{
		return subjectProvider.getCredentialStore();
	}

	@Override
	public KeyStore getTrustStore()
	{
		return subjectProvider.getTrustStore();
	}

	@Override
	public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder()
			throws RuntimeException
	{
		return subjectProvider.getEMSConnectionFactoryBuilder();
	}

	@Override
	public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder()
			throws RuntimeException
	{
		return subjectProvider.getQinConnectionFactoryBuilder();
	}

	@Override
	public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder()
	throws RuntimeException
	{
		return subjectProvider.getGMSConnectionFactoryBuilder();
	}

	@Override
	public HostnameVerifier getHostnameVerifier()
	{
		return subjectProvider.getHostnameVerifier();
	}

	@Override
	public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(
			Class<?> connectionType) throws RuntimeException
	{
		return subjectProvider.getRVConfigurationBuilder(connectionType);
	}
}
