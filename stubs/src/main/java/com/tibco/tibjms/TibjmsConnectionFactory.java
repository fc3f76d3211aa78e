/*
 * Stand-in for the message-broker client's connection factory (not served by any registry). There
 * is no broker here: the factory keeps the URL, client id and the SSL settings it is given (each
 * setSSLxxx stores its value in getProperties() under "SSLxxx"), and refuses to connect.
 */
package com.tibco.tibjms;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSContext;
import javax.jms.JMSException;
import javax.jms.JMSRuntimeException;

public class TibjmsConnectionFactory implements ConnectionFactory, Serializable
{
	private static final long			serialVersionUID	= 1L;

	private final String				url;
	private final String				clientID;
	private final Map<String, Object>	properties;

	public TibjmsConnectionFactory(String url, String clientID, Map<String, Object> properties)
	{
		this.url = url;
		this.clientID = clientID;
		this.properties = properties == null ? new HashMap<String, Object>() : new HashMap<String, Object>(properties);
	}

	public String getUrl()
	{
		return url;
	}

	public String getClientID()
	{
		return clientID;
	}

	public Map<String, Object> getProperties()
	{
		return properties;
	}

	protected JMSException noBroker()
	{
		return new JMSException("no message broker at " + url + " (stand-in client)");
	}

	public Connection createConnection() throws JMSException
	{
		throw noBroker();
	}

	public Connection createConnection(String user, String password) throws JMSException
	{
		throw noBroker();
	}

	public JMSContext createContext()
	{
		throw new JMSRuntimeException(noBroker().getMessage());
	}

	public JMSContext createContext(int sessionMode)
	{
		return createContext();
	}

	public JMSContext createContext(String user, String password)
	{
		return createContext();
	}

	public JMSContext createContext(String user, String password, int sessionMode)
	{
		return createContext();
	}

	public void setSSLCipherSuites(String suites)
	{
		properties.put("SSLCipherSuites", suites);
	}

	public void setSSLDebugTrace(boolean trace)
	{
		properties.put("SSLDebugTrace", trace);
	}

	public void setSSLTrace(boolean trace)
	{
		properties.put("SSLTrace", trace);
	}

	public void setSSLEnableVerifyHost(boolean verify)
	{
		properties.put("SSLEnableVerifyHost", verify);
	}

	public void setSSLEnableVerifyHostName(boolean verify)
	{
		properties.put("SSLEnableVerifyHostName", verify);
	}

	public void setSSLExpectedHostName(String host)
	{
		properties.put("SSLExpectedHostName", host);
	}

	public void setSSLIdentity(byte[] identity)
	{
		properties.put("SSLIdentity", identity);
	}

	public void setSSLIdentityEncoding(String encoding)
	{
		properties.put("SSLIdentityEncoding", encoding);
	}

	public void setSSLIssuerCertificate(byte[] certificate, String encoding)
	{
		properties.put("SSLIssuerCertificate", certificate);
	}

	public void setSSLPassword(String password)
	{
		properties.put("SSLPassword", password);
	}

	public void setSSLPrivateKey(byte[] key)
	{
		properties.put("SSLPrivateKey", key);
	}

	public void setSSLPrivateKeyEncoding(String encoding)
	{
		properties.put("SSLPrivateKeyEncoding", encoding);
	}

	@SuppressWarnings("unchecked")
	public void setSSLTrustedCertificate(byte[] certificate, String encoding)
	{
		Object list = properties.get("SSLTrustedCertificate");
		if (!(list instanceof java.util.List))
			properties.put("SSLTrustedCertificate", list = new java.util.ArrayList<byte[]>());
		((java.util.List<byte[]>) list).add(certificate);
	}

	public void setSSLVendor(String vendor)
	{
		properties.put("SSLVendor", vendor);
	}
}
