package com.tibco.trinity.credential.keystore;

import com.tibco.trinity.credential.keystore.impl.KeystoreFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model: a create method for each non-abstract class.
 */
public interface KeystoreFactory extends EFactory {
	KeystoreFactory eINSTANCE = KeystoreFactoryImpl.init();

	KeystoreConfiguration createKeystoreConfiguration();


	KeystorePackage getKeystorePackage();

} //KeystoreFactory
