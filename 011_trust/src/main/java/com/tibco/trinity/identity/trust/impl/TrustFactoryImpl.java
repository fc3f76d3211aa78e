/*
 * Builds objects for the trust model. init first asks the global EMF package registry for the
 * factory registered under the trust namespace URI, and creates a new TrustFactoryImpl only if the
 * lookup returns null or throws. create turns a class's classifier ID into a new object: ID 0
 * gives a trust configuration, and any other ID is rejected.
 */
package com.tibco.trinity.identity.trust.impl;

import com.tibco.trinity.identity.trust.TrustConfiguration;
import com.tibco.trinity.identity.trust.TrustFactory;
import com.tibco.trinity.identity.trust.TrustPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model Factory.
 */
public class TrustFactoryImpl extends EFactoryImpl implements TrustFactory {
	/**
	 * The cached copyright string.
	 */
	public static final String copyright = "Example Vendor Inc. 2009"; //$NON-NLS-1$

	/**
	 * Creates the default factory implementation.
	 */
	public static TrustFactory init() {
		try {
			TrustFactory theTrustFactory = (TrustFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://xsd.tns.tibco.com/trinity/models/identity/trust");
			if (theTrustFactory != null) {
				return theTrustFactory;
			}
		} catch (Exception exception) {
			// A failed registry lookup is only logged, not rethrown, so init still ends by
			// returning a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new TrustFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public TrustFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case 0:
			return createTrustConfiguration();
		default:
			// Any other classifier ID is not a class this factory can build, so it fails at once
			// and names the class.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public TrustConfiguration createTrustConfiguration() {
		TrustConfigurationImpl trustConfiguration = new TrustConfigurationImpl();
		return trustConfiguration;
	}

	public TrustPackage getTrustPackage() {
		return (TrustPackage) getEPackage();
	}

	/**
	 * @deprecated
	 */
	@Deprecated
	public static TrustPackage getPackage() {
		return TrustPackage.eINSTANCE;
	}

}
