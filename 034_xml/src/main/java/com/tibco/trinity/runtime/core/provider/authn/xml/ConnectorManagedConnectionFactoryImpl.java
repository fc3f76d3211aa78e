/*
 * Exposes the XML authentication provider as a connector managed connection factory whose bean
 * properties all read and write one XMLConfiguration held by the base class. Each constructor
 * builds that configuration. createManagedConnection hands the same instance to every
 * ConnectorManagedConnectionImpl it makes, so settings changed through this factory reach
 * connections created afterwards. createConnectionFactory wraps this factory and a connection
 * manager into the provider's ConnectorConnectionFactory.
 */
package com.tibco.trinity.runtime.core.provider.authn.xml;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.net.URL;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl
    extends ConnectorManagedConnectionFactory
{
    public URL getFileURL()
    {
        // The cast holds because every constructor here hands an XMLConfiguration to the base
        // class; each accessor below repeats the same cast.
        return ((XMLConfiguration) configuration).getFileURL();
    }

    public void setFileURL( URL s )
    {
        ((XMLConfiguration) configuration).setFileURL( s );
    }

    private static final long serialVersionUID = 3928215774700498343L;

    public ConnectorManagedConnectionFactoryImpl()
    {
        // Passes false as the configuration's enableJvm flag.
        this(false);
    }

    public ConnectorManagedConnectionFactoryImpl(boolean enable)
    {
    	super(new XMLConfiguration(enable));
    }

    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> map)
    {
        // Construction from a map always turns the JVM flag on and lets the base class apply the
        // map; the raw Map cast only drops the wildcard type.
        super(new XMLConfiguration(true), (Map) map);
    }

    public Object createConnectionFactory() throws ResourceException
    {
        // The configuration's JVM flag decides which connection manager the base class supplies.
        ConnectionManager cm = getConnectionManager(((XMLConfiguration) configuration).isJVM());
        ConnectorConnectionFactory cf = new ConnectorConnectionFactory( this, cm );
        return cf;
    }
    public Object createConnectionFactory( ConnectionManager cm )
                throws ResourceException
    {
        ConnectorConnectionFactory cf = new ConnectorConnectionFactory( this, cm );
        return cf;
    }

    public ManagedConnection createManagedConnection( Subject subject,
            ConnectionRequestInfo cri )
    {
        // The base class derives the connection options from the request info and the JVM flag;
        // the configuration itself travels separately as a shared reference.
        Map opt = getOptions( cri, ((XMLConfiguration) configuration).isJVM() );
        ManagedConnection mc = new ConnectorManagedConnectionImpl(
        		(XMLConfiguration) configuration, opt );
        return mc;
    }


    public String getExternalAttributesCallbackHandlerClass()
    {
        return ((XMLConfiguration) configuration).getExternalAttributesCallbackHandlerClass();
    }

    public void setExternalAttributesCallbackHandlerClass( String s )
    {
    	((XMLConfiguration) configuration).setExternalAttributesCallbackHandlerClass( s );
    }

    public Integer getSamlValiditySeconds()
    {
        return ((XMLConfiguration) configuration).getSamlValiditySeconds();
    }

    public void setSamlValiditySeconds( Integer value )
            throws InvalidPropertyException
    {
    	((XMLConfiguration) configuration).setSamlValiditySeconds( value );
    }

    public Boolean getEnableSAML11Assertion()
    {        
    	return ((XMLConfiguration) configuration).getEnableSAML11Assertion();
    }

    public void setEnableSAML11Assertion( Boolean value )
    {
    	((XMLConfiguration) configuration).setEnableSAML11Assertion( value );        
    }

    public Boolean getEnableSAML20Assertion()
    {
        return ((XMLConfiguration) configuration).getEnableSAML20Assertion();
    }

    public void setEnableSAML20Assertion( Boolean value )
    {
    	((XMLConfiguration) configuration).setEnableSAML20Assertion(value);
    }

	public String getTokenSigningService() {
		return ((XMLConfiguration) configuration).getTokenSigningService();
	}

	public void setTokenSigningService(String value) throws ResourceException {
		((XMLConfiguration) configuration).setTokenSigningService(value);
	}

	public String getFileLocation() {
		return ((XMLConfiguration) configuration).getFileLocation();
	}

	/**
	 * A non-null file location takes precedence over the file URL when the login module opens the
	 * user store.
	 */
	public void setFileLocation(String fileLocation) {
		((XMLConfiguration) configuration).setFileLocation(fileLocation);
	}

}
