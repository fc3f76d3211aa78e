/*
 * Managed connection factory whose bean-style properties read and write one SubjectConfiguration
 * held in the inherited configuration field. Each accessor casts that field, so every constructor
 * must supply a SubjectConfiguration, and all three do. The no-argument and boolean constructors
 * set the jvm flag, while the Map constructor always uses jvm true and passes the options to the
 * superclass. createConnectionFactory wraps this factory in a ConnectorConnectionFactory.
 * createManagedConnection gets options from the request info and the jvm flag, then builds a
 * ConnectorManagedConnectionImpl from them and the shared configuration.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends
		ConnectorManagedConnectionFactory
{
    public Boolean getPreferStreamCiphers()
    {
        return ((SubjectConfiguration) configuration).getPreferStreamCiphers();
    }

    public void setPreferStreamCiphers(Boolean preferStreamCiphers)
    {
        ((SubjectConfiguration) configuration).setPreferStreamCiphers(preferStreamCiphers);
    }

    public String getSslVendor()
    {
        return ((SubjectConfiguration) configuration).getSslVendor();
    }

    public void setSslVendor(String sslVendor)
    {
        ((SubjectConfiguration) configuration).setSslVendor(sslVendor);
    }

    private static final long serialVersionUID = 8102504628388901274L;

	public ConnectorManagedConnectionFactoryImpl()
	{
		// Delegates with jvm false, so later calls to getConnectionManager and getOptions receive
		// false.
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean jvm)
	{
		super(new SubjectConfiguration(jvm));
	}

	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> options)
	{
		// The configuration starts with jvm true here whatever the map holds; the map itself goes
		// to the superclass constructor.
		super(new SubjectConfiguration(true), options);
	}

	@Override
	public Object createConnectionFactory() throws ResourceException
	{
		// The jvm flag of the shared configuration picks which connection manager the superclass
		// returns.
		ConnectionManager connectionManager = getConnectionManager(((SubjectConfiguration)configuration).isJVM());
		return new ConnectorConnectionFactory(this, connectionManager);
	}

	@Override
	public Object createConnectionFactory(ConnectionManager connectionManager)
			throws ResourceException
	{
		// The caller's manager is used directly, and the jvm flag is not consulted on this path.
		return new ConnectorConnectionFactory(this, connectionManager);
	}

	/**
	 * This method is invoked when a Connection is actually retrieved.
	 */
	@Override
	public ManagedConnection createManagedConnection(Subject subject,
			ConnectionRequestInfo info)
	{
		// Every managed connection receives the same configuration instance; only the options vary
		// between requests.
		Map<String, ?> options = getOptions(info, ((SubjectConfiguration)configuration).isJVM());
		return new ConnectorManagedConnectionImpl((SubjectConfiguration)configuration, options);
	}

	protected boolean isJvm()
	{
		return ((SubjectConfiguration)configuration).isJVM();
	}

	public Boolean getSslVerifyHost()
	{
		return ((SubjectConfiguration) configuration).getSslVerifyHost();
	}

	public void setSslVerifyHost(Boolean verifyHost)
	{
		((SubjectConfiguration) configuration).setSslVerifyHost(verifyHost);
	}

	public void setIdentityStoreServiceProvider(String identityStoreServiceProvider)
	{
		((SubjectConfiguration)configuration).setIdentityStoreServiceProvider(identityStoreServiceProvider);
	}

	public String getIdentityStoreServiceProvider()
	{
		return ((SubjectConfiguration)configuration).getIdentityStoreServiceProvider();
	}

	public void setSecurityTokenServiceProvider(String securityTokenServiceProvider)
	{
		((SubjectConfiguration)configuration).setSecurityTokenServiceProvider(securityTokenServiceProvider);
	}

	public String getSecurityTokenServiceProvider()
	{
		return ((SubjectConfiguration)configuration).getSecurityTokenServiceProvider();
	}

	public void setTrustStoreServiceProvider(String trustStoreServiceProvider)
	{
		((SubjectConfiguration)configuration).setTrustStoreServiceProvider(trustStoreServiceProvider);
	}

	public String getTrustStoreServiceProvider()
	{
		return ((SubjectConfiguration)configuration).getTrustStoreServiceProvider();
	}

	/**
	 * The property is exposed as CertificateRevocationURL but is stored in the configuration's
	 * SslCertificateRevocationURL.
	 */
	public void setCertificateRevocationURL(String url)
	{
		((SubjectConfiguration)configuration).setSslCertificateRevocationURL(url);
	}

	public String getCertificateRevocationURL()
	{
		return ((SubjectConfiguration)configuration).getSslCertificateRevocationURL();
	}

	public void setCertificateRevocationReloadInterval(Integer interval)
	{
		((SubjectConfiguration)configuration).setSslCertificateRevocationReloadInterval(interval);
	}

	/**
	 * The stored Integer is unboxed through intValue and widened to long. A null interval
	 * therefore throws NullPointerException here instead of returning null.
	 */
	public long getCertificateRevocationReloadInterval()
	{
		return ((SubjectConfiguration)configuration).getSslCertificateRevocationReloadInterval().intValue();
	}

	public void setKeyAlias(String keyAlias)
    {
        ((SubjectConfiguration) configuration).setKeyAlias(keyAlias);
    }

    public String getKeyAlias()
    {
        return ((SubjectConfiguration) configuration).getKeyAlias();
    }

    public void setKeyPassword(String keyPassword)
    {
        ((SubjectConfiguration) configuration).setKeyPassword(keyPassword);
    }

    public String getKeyPassword()
    {
        // toString is called on the stored String, so an unset password throws
        // NullPointerException instead of reading as null.
        return ((SubjectConfiguration) configuration).getKeyPassword().toString();
    }

	public void setEnableTrustStoreAccess(Boolean enable)
	{
		((SubjectConfiguration) configuration).setEnableTrustStoreAccess(enable);
	}

	public Boolean getEnableTrustStoreAccess()
	{
		return ((SubjectConfiguration) configuration).getEnableTrustStoreAccess();
	}

	public void setEnableCredentialStoreAccess(Boolean enableCredentialStoreAccess)
	{
		((SubjectConfiguration) configuration).setEnableCredentialStoreAccess(enableCredentialStoreAccess);
	}

	public Boolean getEnableCredentialStoreAccess()
	{
		return ((SubjectConfiguration) configuration).getEnableCredentialStoreAccess();
	}

	public String getSslProtocol()
	{
		return ((SubjectConfiguration) configuration).getSslProtocol();
	}

	/**
	 * Unlike most setters here, this one declares ResourceException, so callers must handle a
	 * checked failure.
	 */
	public void setSslProtocol(String protocol) throws ResourceException
	{
		((SubjectConfiguration) configuration).setSslProtocol(protocol);
	}

	public String getSslProvider()
	{
		return ((SubjectConfiguration) configuration).getSslProvider();
	}

	public void setSslProvider(String provider) throws ResourceException
	{
		((SubjectConfiguration) configuration).setSslProvider(provider);
	}

	public String getSslCipherStrength()
	{
		// The stored cipher strength is converted to its string form, so the property reads as a
		// String and matches the String-typed setter.
		return ((SubjectConfiguration) configuration).getSslCipherStrength().toString();
	}

	public void setSslCipherStrength(String sslCipherStrength)
	{
		((SubjectConfiguration) configuration).setSslCipherStrength(sslCipherStrength);
	}

	public String getSslExplicitCiphers()
	{
		return ((SubjectConfiguration) configuration).getSslExplicitCiphers();
	}

	public void setSslExplicitCiphers(String sslExplicitCiphers)
	{
		((SubjectConfiguration) configuration).setSslExplicitCiphers(sslExplicitCiphers);
	}

	public String getSslHostname()
	{
		return ((SubjectConfiguration) configuration).getSslHostname();
	}

	public void setSslHostname(String sslHostname)
	{
		((SubjectConfiguration) configuration).setSslHostname(sslHostname);
	}

	public String getSslClientAuth()
	{
		// The SSLClientAuth constant becomes its enum name, such as "none". The String setter
		// parses that name back with valueOf, so a value read here can be written back unchanged.
		return ((SubjectConfiguration) configuration).getSslClientAuth().toString();
	}

	public void setSslClientAuth(String auth)
	{
		((SubjectConfiguration) configuration).setSslClientAuth(auth);
	}

	public Boolean getSslExplicitlyTrustAllCAs()
	{
		return ((SubjectConfiguration) configuration).getSslExplicitlyTrustAllCAs();
	}

	public void setSslExplicitlyTrustAllCAs(Boolean explicit)
	{
		((SubjectConfiguration) configuration).setSslExplicitlyTrustAllCAs(explicit);
	}

}
