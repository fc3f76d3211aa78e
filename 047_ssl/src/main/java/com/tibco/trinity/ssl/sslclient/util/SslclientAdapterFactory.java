/*
 * Supplies adapters for objects of the SSL client model. isFactoryForType accepts the package
 * itself or any EObject whose class belongs to it, and createAdapter passes the target to a switch
 * that picks a create method by the object's type. Every create method returns null here;
 * overriding one is how a different adapter is produced for that type.
 */
package com.tibco.trinity.ssl.sslclient.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class SslclientAdapterFactory extends AdapterFactoryImpl {
	public static final String copyright = "TIBCO Software Inc. 2009";
	
	/**
	 * Static and shared by every instance; the first constructor call fills it from
	 * SslclientPackage.eINSTANCE.
	 */
	protected static SslclientPackage modelPackage;

	public SslclientAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = SslclientPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The SSLClientConfiguration case and its supertype's case each map to their own create
	 * method, and defaultCase covers any other EObject.
	 */
	protected SslclientSwitch<Adapter> modelSwitch =
		new SslclientSwitch<Adapter>() {
			public Adapter caseSSLClientConfiguration(SSLClientConfiguration object) {
				return createSSLClientConfigurationAdapter();
			}
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Because of the cast, a target that is not an EObject fails with ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}

	public Adapter createSSLClientConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

} //SslclientAdapterFactory
