/*
 * Creates SSL client configuration objects, both directly and by EClass, which is the route EMF
 * takes during reflective creation and loading. init returns a factory already registered under
 * the sslclient namespace URI, and builds a new one only when none is registered or the lookup
 * fails.
 */
package com.tibco.trinity.ssl.sslclient.impl;

import com.tibco.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SslclientFactoryImpl extends EFactoryImpl implements SslclientFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static SslclientFactory init() {
		try {
			// The registry holds factories keyed by namespace URI. This literal must match
			// SslclientPackage.eNS_URI for a registered factory to be found.
			SslclientFactory theSslclientFactory = (SslclientFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/sslclient");
			if (theSslclientFactory != null) {
				return theSslclientFactory;
			}
		}
		catch (Exception exception) {
			// Lookup failures are logged rather than thrown, and the code falls through to a new
			// instance.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SslclientFactoryImpl();
	}

	public SslclientFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the single classifier of this package can be created; any other EClass gets an
		// IllegalArgumentException naming the class.
		switch (eClass.getClassifierID()) {
			case SslclientPackage.SSL_CLIENT_CONFIGURATION: return createSSLClientConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public SSLClientConfiguration createSSLClientConfiguration() {
		SSLClientConfigurationImpl sSLClientConfiguration = new SSLClientConfigurationImpl();
		return sSLClientConfiguration;
	}

	public SslclientPackage getSslclientPackage() {
		return (SslclientPackage)getEPackage();
	}

} //SslclientFactoryImpl
