/*
 * Builds EMF adapters for objects of the Siteminder model package. isFactoryForType accepts the
 * package itself or any EObject whose class belongs to it, and createAdapter sends the target
 * through a type switch to one create method per model type. Every create method returns null
 * here, so adapters appear only where a subclass overrides them.
 */
package com.tibco.trinity.authn.siteminder.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.authn.siteminder.SiteminderConfiguration;
import com.tibco.trinity.authn.siteminder.SiteminderPackage;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SiteminderAdapterFactory extends AdapterFactoryImpl {

	public static final String copyright = "Acme Vendor 2009";

	/**
	 * Shared by all instances and set by the first constructor call.
	 */
	protected static SiteminderPackage modelPackage;

	public SiteminderAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SiteminderPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// Matches by package identity, so an EObject of another package, or any non-EObject,
		// yields false.
		if (object instanceof EObject) {
			if (((EObject) object).eClass().getEPackage() == modelPackage)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * Each case maps a model type to its create method; objects matching no case reach
	 * defaultCase.
	 */
	protected SiteminderSwitch<Adapter> modelSwitch = new SiteminderSwitch<Adapter>() {
		public Adapter caseSiteminderConfiguration(SiteminderConfiguration object) {
			return createSiteminderConfigurationAdapter();
		}

		public Adapter caseSubstitutableObject(SubstitutableObject object) {
			return createSubstitutableObjectAdapter();
		}

		public Adapter caseSecurityProviderConfiguration(SecurityProviderConfiguration object) {
			return createSecurityProviderConfigurationAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The cast needs target to be an EObject; any other Notifier throws ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}


	/**
	 * Returns null, so no adapter is created for this type unless a subclass overrides it.
	 */
	public Adapter createSiteminderConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
