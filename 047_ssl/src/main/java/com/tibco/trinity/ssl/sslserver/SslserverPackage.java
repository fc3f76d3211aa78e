/*
 * Declares the metadata contract for the SSL server model: its name, namespace URI and prefix,
 * integer IDs for its one class, twelve own attributes and one enum, accessors for the matching
 * Ecore objects, and a Literals view of them. eINSTANCE is built by SslserverPackageImpl.init()
 * when the interface loads, and the Literals fields read from it, so touching either one forces
 * the package to be set up.
 */
package com.tibco.trinity.ssl.sslserver;

import com.tibco.trinity.ssl.sslserver.impl.SslserverPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

public interface SslserverPackage extends EPackage {
	final String copyright =
		"TIBCO Software Inc. 2009";

	final String eNAME = "sslserver";

	final String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/sslserver";

	final String eNS_PREFIX = "sslserver";
	/**
	 * Qualified XML name of the configuration type, built from the package namespace URI, the
	 * local name SSLServerConfiguration and the package prefix.
	 */
	public static final QName SSL_SERVER_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI,"SSLServerConfiguration",eNS_PREFIX);
	SslserverPackage eINSTANCE = SslserverPackageImpl.init();

	/**
	 * Classifier IDs: the class is 0 and MAKE_CLIENT_AUTH_TYPE below is 1; these numbers are
	 * separate from the feature IDs that follow.
	 */
	int SSL_SERVER_CONFIGURATION = 0;

	/**
	 * The substitution bindings feature, which has no accessor in this interface, takes feature ID
	 * 0, so this class's own attributes run from 1 to 12.
	 */
	int SSL_SERVER_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	int SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = 1;

	int SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = 2;

	int SSL_SERVER_CONFIGURATION__KEY_ALIAS = 3;

	int SSL_SERVER_CONFIGURATION__KEY_PASSWORD = 4;

	/**
	 * The server order differs from the client package, where mutual authentication comes right
	 * after trust store access, so IDs and indexes must not be carried over between the two.
	 */
	int SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = 5;

	int SSL_SERVER_CONFIGURATION__SSL_PROVIDER = 6;

	int SSL_SERVER_CONFIGURATION__SSL_PROTOCOL = 7;

	int SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH = 8;

	int SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS = 9;

	int SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = 10;

	int SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = 11;

	/**
	 * Only the server model has this attribute; its values come from the MakeClientAuthType enum.
	 */
	int SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE = 12;

	/**
	 * Counts the inherited feature too: IDs 0 through 12 give 13.
	 */
	int SSL_SERVER_CONFIGURATION_FEATURE_COUNT = 13;
	int MAKE_CLIENT_AUTH_TYPE = 1;

	EClass getSSLServerConfiguration();

	EAttribute getSSLServerConfiguration_EnableTrustStoreAccess();

	EAttribute getSSLServerConfiguration_EnableCredentialStoreAccess();

	EAttribute getSSLServerConfiguration_KeyAlias();

	EAttribute getSSLServerConfiguration_KeyPassword();

	EAttribute getSSLServerConfiguration_EnableMutualAuthentication();

	EAttribute getSSLServerConfiguration_SslProvider();

	EAttribute getSSLServerConfiguration_SslProtocol();

	EAttribute getSSLServerConfiguration_SslCipherStrength();

	EAttribute getSSLServerConfiguration_SslExplicitCiphers();

	EAttribute getSSLServerConfiguration_VerifyRemoteHostName();

	EAttribute getSSLServerConfiguration_ExpectedRemoteHostName();

	EAttribute getSSLServerConfiguration_ClientAuthenticationMode();

	EEnum getMakeClientAuthType();

	SslserverFactory getSslserverFactory();

	/**
	 * Each constant holds the same object its getter returns, read once when Literals is first
	 * loaded; that read goes through eINSTANCE and so triggers package initialization.
	 */
	public interface Literals {
		EClass SSL_SERVER_CONFIGURATION = eINSTANCE.getSSLServerConfiguration();
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_TRUST_STORE_ACCESS = eINSTANCE.getSSLServerConfiguration_EnableTrustStoreAccess();
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_CREDENTIAL_STORE_ACCESS = eINSTANCE.getSSLServerConfiguration_EnableCredentialStoreAccess();
		EAttribute SSL_SERVER_CONFIGURATION__KEY_ALIAS = eINSTANCE.getSSLServerConfiguration_KeyAlias();
		EAttribute SSL_SERVER_CONFIGURATION__KEY_PASSWORD = eINSTANCE.getSSLServerConfiguration_KeyPassword();
		EAttribute SSL_SERVER_CONFIGURATION__ENABLE_MUTUAL_AUTHENTICATION = eINSTANCE.getSSLServerConfiguration_EnableMutualAuthentication();
		EAttribute SSL_SERVER_CONFIGURATION__SSL_PROVIDER = eINSTANCE.getSSLServerConfiguration_SslProvider();
		EAttribute SSL_SERVER_CONFIGURATION__SSL_PROTOCOL = eINSTANCE.getSSLServerConfiguration_SslProtocol();
		EAttribute SSL_SERVER_CONFIGURATION__SSL_CIPHER_STRENGTH = eINSTANCE.getSSLServerConfiguration_SslCipherStrength();
		EAttribute SSL_SERVER_CONFIGURATION__SSL_EXPLICIT_CIPHERS = eINSTANCE.getSSLServerConfiguration_SslExplicitCiphers();
		EAttribute SSL_SERVER_CONFIGURATION__VERIFY_REMOTE_HOST_NAME = eINSTANCE.getSSLServerConfiguration_VerifyRemoteHostName();
		EAttribute SSL_SERVER_CONFIGURATION__EXPECTED_REMOTE_HOST_NAME = eINSTANCE.getSSLServerConfiguration_ExpectedRemoteHostName();
		EAttribute SSL_SERVER_CONFIGURATION__CLIENT_AUTHENTICATION_MODE = eINSTANCE.getSSLServerConfiguration_ClientAuthenticationMode();
		EEnum MAKE_CLIENT_AUTH_TYPE = eINSTANCE.getMakeClientAuthType();

	}

} //SslserverPackage
