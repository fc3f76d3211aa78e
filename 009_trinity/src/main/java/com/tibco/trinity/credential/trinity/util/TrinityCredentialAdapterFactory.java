/*
 * Creates EMF adapters for objects whose class belongs to the trinity credential package.
 * isFactoryForType accepts the package itself and any EObject of this package, and createAdapter
 * hands the object to an anonymous switch that chooses a create method by the object's type. Every
 * create method shown returns null, so a subclass must override them to produce real adapters.
 */
package com.tibco.trinity.credential.trinity.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.credential.trinity.TrinityCredentialConfiguration;
import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class TrinityCredentialAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "Example Corp. 2009";

	/**
	 * Static and set on the first construction, so every instance shares the same package
	 * singleton.
	 */
	protected static TrinityCredentialPackage modelPackage;

	public TrinityCredentialAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TrinityCredentialPackage.eINSTANCE;
		}
	}

	/**
	 * Compares by identity, so an EObject from any other package, or a non-EObject value, is
	 * rejected.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case delegates to the matching overridable create method, including cases for the
	 * supertypes SubstitutableObject, SecurityProviderConfiguration and KeystoreConfiguration.
	 */
	protected TrinityCredentialSwitch<Adapter> modelSwitch = new TrinityCredentialSwitch<Adapter>() {
		public Adapter caseTrinityCredentialConfiguration(
				TrinityCredentialConfiguration object) {
			return createTrinityCredentialConfigurationAdapter();
		}

		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		public Adapter caseSecurityProviderConfiguration(
				SecurityProviderConfiguration object) {
			return createSecurityProviderConfigurationAdapter();
		}

		public Adapter caseKeystoreConfiguration(KeystoreConfiguration object) {
			return createKeystoreConfigurationAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target is cast to EObject, so passing a Notifier that is not an EObject throws
	 * ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Returns null here, which means no adapter unless a subclass overrides this method.
	 */
	public Adapter createTrinityCredentialConfigurationAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	public Adapter createKeystoreConfigurationAdapter() {
		return null;
	}

}
