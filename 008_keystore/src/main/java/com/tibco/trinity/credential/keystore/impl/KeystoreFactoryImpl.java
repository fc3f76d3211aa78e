/*
 * Creates keystore configuration objects and supplies the factory instance. init returns the
 * factory registered for the package's namespace URI and builds a new one only when the lookup
 * fails or finds nothing.
 */
package com.tibco.trinity.credential.keystore.impl;

import com.tibco.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.credential.keystore.KeystoreFactory;
import com.tibco.trinity.credential.keystore.KeystorePackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class KeystoreFactoryImpl extends EFactoryImpl implements KeystoreFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static KeystoreFactory init() {
		try {
			// A registered object that is not a KeystoreFactory throws ClassCastException here;
			// the catch logs it, and init falls back to a new factory.
			KeystoreFactory theKeystoreFactory = (KeystoreFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/cred/keystore");
			if (theKeystoreFactory != null) {
				return theKeystoreFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KeystoreFactoryImpl();
	}

	public KeystoreFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatches on the classifier id. Only KEYSTORE_CONFIGURATION (0) is known, and any other
		// EClass gets an IllegalArgumentException that names it.
		switch (eClass.getClassifierID()) {
			case KeystorePackage.KEYSTORE_CONFIGURATION: return createKeystoreConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public KeystoreConfiguration createKeystoreConfiguration() {
		KeystoreConfigurationImpl keystoreConfiguration = new KeystoreConfigurationImpl();
		return keystoreConfiguration;
	}

	public KeystorePackage getKeystorePackage() {
		return (KeystorePackage)getEPackage();
	}

} //KeystoreFactoryImpl
