/*
 * Gives EMF the metadata for the sslclient model: the namespace URI, the package and factory
 * singletons, one classifier id, and a numeric id for each feature of that classifier.
 * SSLClientConfigurationImpl uses these ids in its reflective switches and in its change
 * notifications. The EAttribute getters expose the same features as metadata objects.
 */
package com.tibco.trinity.ssl.sslclient;

import com.tibco.trinity.ssl.sslclient.impl.SslclientPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: classifier and feature ids, meta object getters and Literals.
 */
public interface SslclientPackage extends EPackage {
	/**
	 * SslclientFactoryImpl.init looks its factory up under this same URI literal, so the two
	 * strings must stay identical.
	 */
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/sslclient";

	SslclientPackage eINSTANCE = SslclientPackageImpl.init();

	int SSL_CLIENT_CONFIGURATION = 0;

	/**
	 * Inherited features come first, so the class's own attributes take ids 1 to 11. Any id not
	 * matched in the Impl switches is passed on to SubstitutableObjectImpl.
	 */
	int SSL_CLIENT_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	int SSL_CLIENT_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

	int SSL_CLIENT_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = 2;

	int SSL_CLIENT_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 3;

	int SSL_CLIENT_CONFIGURATION__KEY_ALIAS = 4;

	int SSL_CLIENT_CONFIGURATION__KEY_PASSWORD = 5;

	int SSL_CLIENT_CONFIGURATION__SSL_PROVIDER = 6;

	int SSL_CLIENT_CONFIGURATION__SSL_PROTOCOL = 7;

	int SSL_CLIENT_CONFIGURATION__SSL_CIPHER_STRENGTH = 8;

	int SSL_CLIENT_CONFIGURATION__SSL_EXPLICIT_CIPHERS = 9;

	int SSL_CLIENT_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = 10;

	int SSL_CLIENT_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = 11;

	/**
	 * One past the highest feature id: 11 + 1 = 12, counting the inherited substitutionBindings.
	 */
	int SSL_CLIENT_CONFIGURATION_FEATURE_COUNT = 12;

	EClass getSSLClientConfiguration();

	EAttribute getSSLClientConfiguration_EnableTrustStoreAccess();

	EAttribute getSSLClientConfiguration_EnableMutualAuthentication();

	EAttribute getSSLClientConfiguration_EnableCredentialStoreAccess();

	EAttribute getSSLClientConfiguration_KeyAlias();

	EAttribute getSSLClientConfiguration_KeyPassword();

	EAttribute getSSLClientConfiguration_SslProvider();

	EAttribute getSSLClientConfiguration_SslProtocol();

	EAttribute getSSLClientConfiguration_SslCipherStrength();

	EAttribute getSSLClientConfiguration_SslExplicitCiphers();

	EAttribute getSSLClientConfiguration_VerifyRemoteHostName();

	EAttribute getSSLClientConfiguration_ExpectedRemoteHostName();

	SslclientFactory getSslclientFactory();

	interface Literals {
		/**
		 * Evaluated from eINSTANCE when Literals is first used, which happens when
		 * SSLClientConfigurationImpl.eStaticClass runs.
		 */
		EClass SSL_CLIENT_CONFIGURATION = eINSTANCE.getSSLClientConfiguration();
	}

} //SslclientPackage
