/*
 * Declares the metadata for the keystore configuration model: the classifier id, the feature ids
 * used by the implementation's reflective switches, the meta-object getters, and the singleton
 * instance that KeystorePackageImpl.init supplies.
 */
package com.tibco.trinity.credential.keystore;

import com.tibco.trinity.credential.keystore.impl.KeystorePackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model: classifier and feature ids, meta object getters and Literals.
 */
public interface KeystorePackage extends EPackage {
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/cred/keystore";

	KeystorePackage eINSTANCE = KeystorePackageImpl.init();

	int KEYSTORE_CONFIGURATION = 0;

	/**
	 * Feature ids run from 1 to 8, and the implementation's reflective methods pass every other
	 * id, 0 included, to the superclass.
	 */
	int KEYSTORE_CONFIGURATION__KEYSTORE_URL = 1;

	int KEYSTORE_CONFIGURATION__KEYSTORE_PASSWORD = 2;

	int KEYSTORE_CONFIGURATION__KEYSTORE_TYPE = 3;

	int KEYSTORE_CONFIGURATION__KEYSTORE_PROVIDER = 4;

	int KEYSTORE_CONFIGURATION__KEYSTORE_REFRESH_INTERVAL = 5;

	int KEYSTORE_CONFIGURATION__KEYSTORE_CACHE_LOCATION = 6;

	int KEYSTORE_CONFIGURATION__HOST_INTERNALLY = 7;

	int KEYSTORE_CONFIGURATION__HOSTED_KEYSTORE_NAME = 8;

	int KEYSTORE_CONFIGURATION_FEATURE_COUNT = 9;

	EClass getKeystoreConfiguration();

	EAttribute getKeystoreConfiguration_KeystoreURL();

	EAttribute getKeystoreConfiguration_KeystorePassword();

	EAttribute getKeystoreConfiguration_KeystoreType();

	EAttribute getKeystoreConfiguration_KeystoreProvider();

	EAttribute getKeystoreConfiguration_KeystoreRefreshInterval();

	EAttribute getKeystoreConfiguration_KeystoreCacheLocation();

	EAttribute getKeystoreConfiguration_HostInternally();

	EAttribute getKeystoreConfiguration_HostedKeystoreName();

	KeystoreFactory getKeystoreFactory();

	interface Literals {
		/**
		 * Reads eINSTANCE, so the package is initialised before eStaticClass can return this
		 * literal.
		 */
		EClass KEYSTORE_CONFIGURATION = eINSTANCE.getKeystoreConfiguration();
	}

} //KeystorePackage
