package com.tibco.trinity.runtime.base.provider.credential.password;

import com.tibco.trinity.runtime.base.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory
{
	private static final long serialVersionUID = -5327886684361946807L;

	/**
	 * Defaults to the non-JVM configuration.
	 */
	public ConnectorManagedConnectionFactoryImpl() {
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean isJVM) {
		super(new PasswordConfiguration(isJVM));
	}
	
	/**
	 * Configurations built from a property map always use the JVM flag.
	 */
	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> props) {
		super(new PasswordConfiguration(true), props);
	}	
	
	/**
	 * Chooses the connection manager by the configuration's JVM flag, so the flag set at
	 * construction decides which manager is used.
	 */
	public Object createConnectionFactory() throws ResourceException {
		ConnectionManager cm = getConnectionManager(((PasswordConfiguration)this.configuration).isJVM());		
		return new ConnectorConnectionFactory(this, cm);
	}

	public Object createConnectionFactory(ConnectionManager cxManager) throws ResourceException {
		return new ConnectorConnectionFactory(this, cxManager);
	}

	/**
	 * Every managed connection shares this factory's configuration object; only the options come
	 * from the request.
	 */
	public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo requestInfo) {
		Map<String, ?> options = getOptions(requestInfo, ((PasswordConfiguration)this.configuration).isJVM());
		ConnectorManagedConnectionImpl mc = new ConnectorManagedConnectionImpl((PasswordConfiguration)this.configuration, options);
		return mc;
	}

	/**
	 * Set the username and tokenized password
	 * @param userToken in which a comma separates the username from the token. A comma can be
	 *        escaped by putting a \ before it.
	 */
	public void setUsernameToken(String userToken) {
		((PasswordConfiguration)this.configuration).setUsernameToken(userToken);
	}

	/**
	 * Set the password key that was used when the keystore was made.
	 */
	public void setProtectionParameter(String password) {
		((PasswordConfiguration)this.configuration).setProtectionParameter(password);
	}
	
}
