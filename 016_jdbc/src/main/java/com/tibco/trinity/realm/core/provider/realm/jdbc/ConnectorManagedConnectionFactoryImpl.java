package com.tibco.trinity.realm.core.provider.realm.jdbc;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory
{
	/** Serial Version UID */
	private static final long serialVersionUID = 1L;
    /**
     * Field initializers run after super(...) returns, so configuration is already set here. The
     * cast holds because every constructor passes a new DBConfiguration.
     */
    private final DBConfiguration dbConfiguration = (DBConfiguration)configuration;

    /**
     * Instantiates a new connector managed connection factory impl.
     */
    public ConnectorManagedConnectionFactoryImpl()
    {
    	// The no-argument form builds the configuration with jvm = false.
    	this(false);
    }
    
    /**
     * Instantiates a new connector managed connection factory impl.
     * 
     * @param jvm jvm
     */
    public ConnectorManagedConnectionFactoryImpl(boolean jvm)
    {
		super(new DBConfiguration(jvm));
    }

	/**
	 * Instantiates a new connector managed connection factory impl from the given options.
	 * 
	 * @param options options
	 */
	public ConnectorManagedConnectionFactoryImpl(Map<String,?> options)
    {
    	// Creation from options always uses jvm = true, whatever the options map holds.
    	super(new DBConfiguration(true), options);
    }
	
	/**
	 * Creates a ConnectionFactory instance. The ConnectionFactory instance is initialized with
	 * the connection manager for the configuration.
	 * 
	 * @return ConnectionFactory instance
	 */
	public Object createConnectionFactory()
		throws ResourceException
	{
		// The connection manager is chosen by the same jvm flag the configuration was built with.
		ConnectionManager cm = getConnectionManager(dbConfiguration.isJVM());
		return new ConnectorConnectionFactory(this,cm);
	}

	/**
	 * Creates a ConnectionFactory instance. The ConnectionFactory instance is initialized with
	 * the passed in cxManager
	 * 
	 * @return ConnectionFactory instance
	 */
	public Object createConnectionFactory(ConnectionManager cxManager)
		throws ResourceException
	{
		return new ConnectorConnectionFactory(this, cxManager);
	}

	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cInfo)
	{
		// Each managed connection gets its own provider, but all are built from this factory's
		// single dbConfiguration.
		Map<String, ?> options = getOptions(cInfo, dbConfiguration.isJVM());
		return new ConnectorManagedConnectionImpl(dbConfiguration, options);
	}
	
	public String getJdbcResource()
	{
		return dbConfiguration.getJdbcResource();
	}

	@SuppressWarnings("javabean:patternname")
	public void setJdbcResource(String jdbcResource)
	{
		// Writes through to dbConfiguration, which is what validate() checks.
		dbConfiguration.setJdbcResource(jdbcResource);
	}
	
	public void validate() throws InvalidPropertyException
	{
		// Fails with InvalidPropertyException while jdbcResource is null or empty.
		dbConfiguration.validate();
	}
}
