/*
 * Declares the metadata for the credential-server configuration model, a subtype of the keystore
 * one: its classifier id, feature ids, meta-object getters, and the singleton from
 * TrinityCredentialPackageImpl.init.
 */
package com.tibco.trinity.credential.trinity;

import com.tibco.trinity.credential.trinity.impl.TrinityCredentialPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: classifier and feature ids, meta object getters and Literals.
 */
public interface TrinityCredentialPackage extends EPackage {
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/credential/trinity";

	TrinityCredentialPackage eINSTANCE = TrinityCredentialPackageImpl.init();

	int TRINITY_CREDENTIAL_CONFIGURATION = 0;

	/**
	 * Ids start at 9, the keystore FEATURE_COUNT, so TrinityCredentialConfigurationImpl forwards
	 * any id below 9 to KeystoreConfigurationImpl.
	 */
	int TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_HOST = 9;

	int TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_PORT = 10;

	int TRINITY_CREDENTIAL_CONFIGURATION__KEY_ALIAS = 11;

	int TRINITY_CREDENTIAL_CONFIGURATION__KEY_PASSWORD = 12;

	int TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_THUMBPRINT = 13;

	int TRINITY_CREDENTIAL_CONFIGURATION__ENABLE_SSL = 14;

	int TRINITY_CREDENTIAL_CONFIGURATION__COMMON_NAME = 15;

	int TRINITY_CREDENTIAL_CONFIGURATION__CREDENTIAL_SERVER_UR_LS = 16;

	/**
	 * Eight features of its own on top of the nine counted in KeystorePackage give 9 + 8 = 17.
	 */
	int TRINITY_CREDENTIAL_CONFIGURATION_FEATURE_COUNT = 17;

	EClass getTrinityCredentialConfiguration();

	EAttribute getTrinityCredentialConfiguration_CredentialServerHost();

	EAttribute getTrinityCredentialConfiguration_CredentialServerPort();

	EAttribute getTrinityCredentialConfiguration_KeyAlias();

	EAttribute getTrinityCredentialConfiguration_KeyPassword();

	EAttribute getTrinityCredentialConfiguration_CredentialServerThumbprint();

	EAttribute getTrinityCredentialConfiguration_EnableSSL();

	EAttribute getTrinityCredentialConfiguration_CommonName();

	EAttribute getTrinityCredentialConfiguration_CredentialServerURLs();

	TrinityCredentialFactory getTrinityCredentialFactory();

	interface Literals {
		/**
		 * Reads eINSTANCE before this EClass is available; eStaticClass in the implementation
		 * returns it.
		 */
		EClass TRINITY_CREDENTIAL_CONFIGURATION = eINSTANCE.getTrinityCredentialConfiguration();
	}

} //TrinityCredentialPackage
