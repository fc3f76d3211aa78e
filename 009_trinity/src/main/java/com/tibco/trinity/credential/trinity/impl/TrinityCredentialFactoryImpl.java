/*
 * Creates this package's model objects by classifier ID, and hands out one factory per package
 * namespace. init() first asks the global package registry for a factory already bound to the
 * namespace URI. It builds a new instance only when none is bound or the lookup throws.
 * create(EClass) turns the single classifier it knows into a new configuration object and rejects
 * every other classifier.
 */
package com.tibco.trinity.credential.trinity.impl;

import com.tibco.trinity.credential.trinity.TrinityCredentialConfiguration;
import com.tibco.trinity.credential.trinity.TrinityCredentialFactory;
import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TrinityCredentialFactoryImpl extends EFactoryImpl implements TrinityCredentialFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static TrinityCredentialFactory init() {
		try {
			// The cast sits inside the try, so a registered factory of another type raises a
			// ClassCastException, which is logged below rather than escaping; the caller then gets
			// a fresh factory.
			TrinityCredentialFactory theTrinityCredentialFactory = (TrinityCredentialFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/credential/trinity");
			if (theTrinityCredentialFactory != null) {
				return theTrinityCredentialFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TrinityCredentialFactoryImpl();
	}

	public TrinityCredentialFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			// This is the only classifier handled here, and each call returns a new, unattached
			// object.
			case TrinityCredentialPackage.TRINITY_CREDENTIAL_CONFIGURATION: return createTrinityCredentialConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public TrinityCredentialConfiguration createTrinityCredentialConfiguration() {
		TrinityCredentialConfigurationImpl trinityCredentialConfiguration = new TrinityCredentialConfigurationImpl();
		return trinityCredentialConfiguration;
	}

	public TrinityCredentialPackage getTrinityCredentialPackage() {
		return (TrinityCredentialPackage)getEPackage();
	}

} //TrinityCredentialFactoryImpl
