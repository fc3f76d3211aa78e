/*
 * Creates the objects and enum values for the SSL server model. init returns the factory
 * registered for the package namespace, or builds a new one. create turns the configuration
 * metaclass into a new SSLServerConfigurationImpl, and the string converters parse and print
 * MakeClientAuthType values. Each dispatch method throws IllegalArgumentException for any
 * classifier ID it does not handle.
 */
package com.tibco.trinity.ssl.sslserver.impl;

import com.tibco.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.trinity.ssl.sslserver.SslserverPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SslserverFactoryImpl extends EFactoryImpl implements SslserverFactory {
	/**
	 * The cached copyright information into the generated model Java code.
	 */
	public static final String copyright = "Acme Corp. 2009";

	/**
	 * Creates the default factory implementation.
	 */
	public static SslserverFactory init() {
		// If the registry lookup or the cast throws, the exception is logged and a new factory is
		// returned, so init never returns null.
		try {
			SslserverFactory theSslserverFactory = (SslserverFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://xsd.tns.tibco.com/trinity/models/sslserver"); 
			if (theSslserverFactory != null) {
				return theSslserverFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SslserverFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public SslserverFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		// Classifier ID 0 is the only class this factory instantiates.
		switch (eClass.getClassifierID()) {
			case 0: return createSSLServerConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return createMakeClientAuthTypeFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return convertMakeClientAuthTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public SSLServerConfiguration createSSLServerConfiguration() {
		SSLServerConfigurationImpl sslServerConfiguration = new SSLServerConfigurationImpl();
		return sslServerConfiguration;
	}

	public MakeClientAuthType createMakeClientAuthTypeFromString(EDataType eDataType, String initialValue) {
		// get returns null for text that matches no enumerator. That null becomes an exception
		// quoting the bad text and the datatype name.
		MakeClientAuthType result = MakeClientAuthType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertMakeClientAuthTypeToString(EDataType eDataType, Object instanceValue) {
		// A null value converts to null rather than to the string "null".
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SslserverPackage getSslserverPackage() {
		// The cast assumes this factory's package was set to an SslserverPackage.
		return (SslserverPackage)getEPackage();
	}

	@Deprecated
	public static SslserverPackage getPackage() {
		return SslserverPackage.eINSTANCE;
	}

} //SslserverFactoryImpl
