package com.tibco.trinity.ssl.sslclient;

import com.tibco.trinity.ssl.sslclient.impl.SslclientFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface SslclientFactory extends EFactory {
	SslclientFactory eINSTANCE = SslclientFactoryImpl.init();

	SSLClientConfiguration createSSLClientConfiguration();


	SslclientPackage getSslclientPackage();

} //SslclientFactory
