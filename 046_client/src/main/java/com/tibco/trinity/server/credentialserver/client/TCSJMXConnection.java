/*
 * Connects to a certificate authority MBean over JMX to fetch its root certificate, have a PKCS#10
 * request signed, or stop the server. initialize stores credentials and SSL settings, builds the
 * endpoint and opens a first connection; only a successful connection sets the initialized flag.
 * Each operation checks that flag, gets a connection from getMBeanServerConnection, invokes one
 * named operation on the CA MBean, and disconnects in a finally block. getMBeanServerConnection
 * adds SASL when a user name and password are both set, and SSL with the key store and thumbprint
 * when SSL is enabled. Most failures are wrapped in CAException.
 */
package com.tibco.trinity.server.credentialserver.client;

import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.jmx.JMXClientEndpoint;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.JMXClientSecurityConfig;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.SASLProfile;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.SSLProfile;

import java.io.IOException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.security.KeyStore;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TCSJMXConnection implements TCSConnection {

	private static final Logger LOG = LoggerFactory.getLogger(TCSConnection.class);

	private JMXClientEndpoint endpoint = null;
	private MBeanServerConnection connection = null;
	/**
	 * Every operation targets this MBean name; getObjectName parses it again on each call.
	 */
	private static final String CA_MBEAN_NAME = "com.tibco.trinity.server.credentialserver.ca:type=CertificateAuthorityMBean";
	private String hostName = null;
	private String portNo = null;
	private String userName = null;
	private String password = null;
	private KeyStore keyStore = null;
	private char[] keyStorePassword = null;
	private boolean sslEnabled = false;
	private String serverThumbprint = null;
	/**
	 * Set only after initialize's first connection succeeds; while it is false, each of the three
	 * operations throws InstantiationError before any connection attempt.
	 */
	private boolean initialized = false;

	/**
	 * The settings are stored in fields before connecting because getMBeanServerConnection reads
	 * them from there. A ConnectException is turned into a CAException, and if any exception is
	 * thrown, initialized stays unchanged.
	 */
	@Override
	public void initialize(String host, int port, String userName, String password, boolean sslEnabled,
			KeyStore keyStore, char[] keyStorePassword, String serverThumbprint) throws CAException {

		this.userName = userName;
		this.password = password;

		// Each call builds a new endpoint, replacing any earlier one; host and port go only to the
		// endpoint, not to the hostName and portNo fields.
		this.endpoint = new JMXClientEndpoint();
		this.endpoint.setName("TCS_JMXClientEndpoint");
		this.endpoint.setHost(host);
		this.endpoint.setPort(port);

		this.sslEnabled = sslEnabled;
		this.keyStore = keyStore;
		this.keyStorePassword = keyStorePassword;
		this.serverThumbprint = serverThumbprint;

		try {
			this.connection = getMBeanServerConnection();
		} catch (ConnectException e) {
			throw new CAException(e.toString());
		}

		this.initialized = true;
	}

	/**
	 * Builds a new connection only when the endpoint is null or reports it is not connected;
	 * otherwise it returns the cached connection. A ConnectException is rethrown as a new
	 * ConnectException carrying only the message text, while NullPointerException,
	 * SecurityException and other IOExceptions become CAException.
	 */
	public MBeanServerConnection getMBeanServerConnection() throws CAException, ConnectException {
		if (this.endpoint == null || !this.endpoint.isConnected()) {
			MBeanServerConnection conn = null;
			try {
				final JMXClientSecurityConfig securityConf = new JMXClientSecurityConfig();

				// Both values must be non-null, since TrinityCallbackHandler calls toCharArray on
				// the password.
				if (this.userName != null && this.password != null) {
					final TrinityCallbackHandler callbackHandler = new TrinityCallbackHandler(this.userName, this.password);
					final SASLProfile saslProfile = new SASLProfile();
					saslProfile.setCallbackHandler(callbackHandler);
					securityConf.enableSASL(saslProfile);
				}
				// The key store and its password are passed as stored, even when null; the check
				// below only logs that case and the connection still proceeds.
				if (isSSLEnabled()) {
					final SSLProfile sslProfile = new SSLProfile(getKeyStore(), getKeyStorePassword());
					sslProfile.setThumbprint(getServerThumbprint());
					securityConf.enableSSL(sslProfile);
				}

				if (isSSLEnabled() && (keyStore == null || keyStorePassword == null)) {
					LOG.info(ClientMessageBundle.TCSJMX_ssl_no_ks.format());
					if (getServerThumbprint() != null)
						LOG.info(ClientMessageBundle.TCSJMX_thumbprint_on.format());
				}

				this.endpoint.connect(securityConf);
				// Caching the connection lets later calls reuse it while the endpoint stays
				// connected.
				conn = this.endpoint.getConnector().getMBeanServerConnection();
				this.connection = conn;
			} catch (NullPointerException e) {
				LOG.debug(ClientMessageBundle.TCSJMX_cant_get_pwd.format(), e);
				throw new CAException(e.toString(), e);
			} catch (SecurityException e) {
				// a refused login (wrong user name or password)
				throw new CAException(e.toString(), e);
			} catch (ConnectException e) {
				LOG.debug(ClientMessageBundle.TCSJMX_cant_connect_jmx.format(this.endpoint.getAddress()), e);
				throw new ConnectException(e.toString());
			} catch (IOException e) {
				LOG.debug(ClientMessageBundle.TCSJMX_cant_connect_jmx.format(this.endpoint.getAddress()).toString(), e);
				throw new CAException(e.toString(), e);
			}
		}
		return this.connection;
	}

	/**
	 * Invokes the MBean's no-argument exportCertificate operation and returns the resulting byte
	 * array.
	 */
	@Override
	public byte[] getRootCert() throws CAException, ConnectException {

		if (!this.initialized) {
			throw new InstantiationError(ClientMessageBundle.TCSJMX_init_first.format());
		}

		ObjectName caMBeanName;
		try {
			caMBeanName = getObjectName();
		} catch (MalformedObjectNameException e) {
			throw new CAException(e.getMessage(), e);
		}

		try {
			final MBeanServerConnection conn = getMBeanServerConnection();
			if (conn == null) {
				LOG.debug(ClientMessageBundle.TCSJMX_null_connection.format());
				throw new CAException(ClientMessageBundle.TCSJMX_null_connection.format());
			}
			// Null params and signature select the no-argument operation. If the result is not a
			// byte[], a ClassCastException propagates, because no catch clause handles it.
			final byte[] rootCert = (byte[]) conn.invoke(caMBeanName, "exportCertificate", null, null);
			return rootCert;
		} catch (MalformedURLException e) {
			throw new CAException(ClientMessageBundle.TCSJMX_invalid_server_url.format(e), e);
		} catch (InstanceNotFoundException e) {
			throw new CAException(ClientMessageBundle.TCSJMX_NoMBean.format(e), e);
		} catch (MBeanException e) {
			throw new CAException(e.toString(), e);
		} catch (ReflectionException e) {
			throw new CAException(e.toString(), e);
		} catch (IOException e) {
			throw new CAException(ClientMessageBundle.TCSJMX_communication_exception.format(e), e);
		} finally {
			// Runs on success and on failure, so each call closes the endpoint and the next call
			// goes through the reconnect path of getMBeanServerConnection. disconnect swallows its
			// own IOException, so it cannot replace this method's result or exception.
			disconnect();
		}

	}

	/**
	 * Unlike the other operations, this one wraps every Exception in CAException, including a
	 * ConnectException from getMBeanServerConnection. InstantiationError is an Error, so it still
	 * escapes unwrapped.
	 */
	@Override
	public byte[] getSignedCert(byte[] pkcs10PEM) throws CAException, ConnectException {

		if (!initialized) {
			throw new InstantiationError(ClientMessageBundle.TCSJMX_init_first.format());
		}

		ObjectName caMBeanName;
		try {
			caMBeanName = getObjectName();
		} catch (MalformedObjectNameException e) {
			throw new CAException(e.toString(), e);
		}

		try {
			final MBeanServerConnection conn = getMBeanServerConnection();
			if (conn == null) {
				LOG.debug(ClientMessageBundle.TCSJMX_null_connection.format());
				throw new CAException(ClientMessageBundle.TCSJMX_null_connection.format());
			}

			// This evaluates to "[B", the JVM name of byte[]; the MBean server uses it to match a
			// signCSR operation that takes one byte-array parameter.
			final String pkcs10PEMSig = byte[].class.getName();
			final byte[] response = (byte[]) conn.invoke(caMBeanName, "signCSR", new Object[] { pkcs10PEM },
					new String[] { pkcs10PEMSig });
			return response;
		} catch (Exception e) {
			throw new CAException(e.toString(), e);
		} finally {
			disconnect();
		}
	}

	/**
	 * Invokes the MBean's no-argument stopServer operation and discards any result, then
	 * disconnects like the other operations.
	 */
	public void stopStandaloneTCS() throws CAException, ConnectException {

		if (!initialized) {
			throw new InstantiationError(ClientMessageBundle.TCSJMX_init_first.format());
		}

		ObjectName caMBeanName;
		try {
			caMBeanName = getObjectName();
		} catch (MalformedObjectNameException e) {
			throw new CAException(e.getMessage(), e);
		}
		try {
			final MBeanServerConnection conn = getMBeanServerConnection();
			if (conn == null) {
				LOG.debug(ClientMessageBundle.TCSJMX_null_connection.format());
				throw new CAException(ClientMessageBundle.TCSJMX_null_connection.format());
			}

			conn.invoke(caMBeanName, "stopServer", null, null);
		} catch (MalformedURLException e) {
			throw new CAException(e.toString(), e);
		} catch (InstanceNotFoundException e) {
			throw new CAException(ClientMessageBundle.TCSJMX_NoMBean.format(e), e);
		} catch (MBeanException e) {
			throw new CAException(e.toString(), e);
		} catch (ReflectionException e) {
			throw new CAException(e.toString(), e);
		} catch (IOException e) {
			throw new CAException(ClientMessageBundle.TCSJMX_communication_exception.format(e), e);
		} finally {
			disconnect();
		}

	}

	private ObjectName getObjectName() throws MalformedObjectNameException {
		return new ObjectName(CA_MBEAN_NAME);
	}

	/**
	 * An IOException on close is only logged at debug level.
	 */
	private void disconnect() {
		try {
			endpoint.disconnect();
		} catch (IOException e) {
			LOG.debug(ClientMessageBundle.TCSJMX_cant_close.format(e), e);
		}
	}

	private KeyStore getKeyStore() {
		return keyStore;
	}

	/**
	 * This and the other setters change only the fields; they take effect the next time
	 * getMBeanServerConnection builds a connection, and an existing connection is left as it is.
	 */
	public void setKeyStore(KeyStore keyStore) {
		this.keyStore = keyStore;
	}

	private char[] getKeyStorePassword() {
		return keyStorePassword;
	}

	public void setKeyStorePassword(char[] keyStorePassword) {
		this.keyStorePassword = keyStorePassword;
	}

	public boolean isSSLEnabled() {
		return sslEnabled;
	}

	public void enableSSL() {
		this.sslEnabled = true;
	}

	public void disableSSL() {
		this.sslEnabled = false;
	}

	public String getServerThumbprint() {
		return serverThumbprint;
	}

	public void setServerThumbprint(String serverThumbprint) {
		this.serverThumbprint = serverThumbprint;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostname) {
		this.hostName = hostname;
	}

	public String getPortNo() {
		return portNo;
	}

	public void setPortNo(String portNo) {
		this.portNo = portNo;
	}

}
