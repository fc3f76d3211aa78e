/*
 * Declares the factory for server SSL configuration objects; eINSTANCE is set by
 * SslserverFactoryImpl.init() when this interface is first loaded.
 */
package com.tibco.trinity.ssl.sslserver;

import com.tibco.trinity.ssl.sslserver.impl.SslserverFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface SslserverFactory extends EFactory {
	final String copyright =
		"TIBCO Software Inc. 2009";

	SslserverFactory eINSTANCE = SslserverFactoryImpl.init();

	SSLServerConfiguration createSSLServerConfiguration();

	SslserverPackage getSslserverPackage();

} //SslserverFactory
