package com.tibco.trinity.runtime.core.provider.identity.ssl;

import com.tibco.security.util.TibcryptUtil;
import com.tibco.trinity.runtime.core.connector.j2ee.BaseActivationSpec;
import com.tibco.trinity.runtime.core.provider.identity.IdentityConfiguration;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A {@link javax.net.ssl.HostnameVerifier} that checks against an explicitly configured host name in the
 * {@link com.tibco.trinity.runtime.core.provider.identity.IdentityConfiguration}, compared through
 * {@link TibcryptUtil#equalsIgnoreAsciiCase(String, String)}.
 */
public class MyHostnameVerifier implements HostnameVerifier
{
	/**
	* Provide an implementation of {@link HostnameVerifier} which does nothing but always assert a pass.
	*/
	private static final HostnameVerifier ANY_HOSTNAME = new HostnameVerifier()
	{
		@Override
		public boolean verify(String hostname, SSLSession session)
		{return true;}
	};

	/**
	* Make a new hostName verifier based upon the configuration provided.  This will inspect values such as
	* {@link IdentityConfiguration#getSslHostname()} {@link IdentityConfiguration#getSslVerifyHost()} to see if
	* any no-default behavior is required.
	* @param cfg configuration
	* @return an implementation appropriate for the configuration
	* @see IdentityConfiguration#getSslVerifyHost()
	*/
	public static HostnameVerifier makeHostnameVerifier( IdentityConfiguration cfg ) {
		String name = cfg.getSslHostname();   // Name to validate against
		if( !cfg.getSslVerifyHost() )
			return ANY_HOSTNAME;    // Don't verify the name
		if( !BaseActivationSpec.isSpecified(name) || "*".equals(name) )
			return HttpsURLConnection.getDefaultHostnameVerifier();    // No explicit name, use the platform's checks
		return new MyHostnameVerifier(name);
	}

	/**
	* Constructor
	* @param name expected host name
	*/
	private MyHostnameVerifier( String name ) {
		expectedHostname = name;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		return TibcryptUtil.equalsIgnoreAsciiCase( expectedHostname, hostname );
	}

	private final String expectedHostname;
}
