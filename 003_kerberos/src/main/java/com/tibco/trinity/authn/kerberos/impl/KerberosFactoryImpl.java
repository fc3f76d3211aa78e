/*
 * Creates Kerberos configuration model objects and converts the location-option enum to and from
 * text for the Ecore framework. init looks up a factory already registered for the package
 * namespace, and builds a new one only when none is found or the lookup fails. The generic create,
 * createFromString and convertToString entry points switch on the classifier ID from
 * KerberosPackage. Each passes its work to a type-specific method and rejects any classifier this
 * package does not define.
 */
package com.tibco.trinity.authn.kerberos.impl;

import com.tibco.trinity.authn.kerberos.KerberosConfiguration;
import com.tibco.trinity.authn.kerberos.KerberosFactory;
import com.tibco.trinity.authn.kerberos.KerberosPackage;
import com.tibco.trinity.authn.kerberos.Krb5ConfFileLocationOption;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class KerberosFactoryImpl extends EFactoryImpl implements
		KerberosFactory
{
	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Returns the factory registered under the package namespace URI if there is one. A failed
	 * lookup is logged and handled like an absent entry, for example when the registered object
	 * cannot be cast to KerberosFactory. In both cases a new factory is constructed and returned,
	 * and that new factory is not put in the registry.
	 */
	public static KerberosFactory init()
	{
		try
		{
			KerberosFactory theKerberosFactory = (KerberosFactory) EPackage.Registry.INSTANCE
					.getEFactory("http://xsd.tns.tibco.com/trinity/models/auth/kerberos"); 
			if (theKerberosFactory != null)
			{
				return theKerberosFactory;
			}
		}
		catch (Exception exception)
		{
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KerberosFactoryImpl();
	}

	public KerberosFactoryImpl()
	{
		super();
	}

	@Override
	public EObject create(EClass eClass)
	{
		// The KerberosConfiguration class is the only classifier ID handled. Any other EClass
		// passed in throws IllegalArgumentException, naming the class.
		switch (eClass.getClassifierID())
		{
		case KerberosPackage.KERBEROS_CONFIGURATION:
			return createKerberosConfiguration();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName()
					+ "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue)
	{
		// The location-option enum is the only data type this factory can parse; any other
		// EDataType throws.
		switch (eDataType.getClassifierID())
		{
		case KerberosPackage.KRB5_CONF_FILE_LOCATION_OPTION:
			return createKrb5ConfFileLocationOptionFromString(eDataType,
					initialValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue)
	{
		switch (eDataType.getClassifierID())
		{
		case KerberosPackage.KRB5_CONF_FILE_LOCATION_OPTION:
			return convertKrb5ConfFileLocationOptionToString(eDataType,
					instanceValue);
		default:
			throw new IllegalArgumentException("The datatype '"
					+ eDataType.getName() + "' is not a valid classifier");
		}
	}

	public KerberosConfiguration createKerberosConfiguration()
	{
		KerberosConfigurationImpl kerberosConfiguration = new KerberosConfigurationImpl();
		return kerberosConfiguration;
	}

	public Krb5ConfFileLocationOption createKrb5ConfFileLocationOptionFromString(
			EDataType eDataType, String initialValue)
	{
		// A null result from get means the text matches no enum literal. It is reported instead of
		// being returned, so a bad stored value fails at read time rather than leaving the
		// attribute null.
		Krb5ConfFileLocationOption result = Krb5ConfFileLocationOption
				.get(initialValue);
		if (result == null)
			throw new IllegalArgumentException("The value '" + initialValue
					+ "' is not a valid enumerator of '" + eDataType.getName()
					+ "'");
		return result;
	}

	public String convertKrb5ConfFileLocationOptionToString(
			EDataType eDataType, Object instanceValue)
	{
		// Null maps to null; any other value is written using its own toString.
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * Returns the package this factory instance is attached to, cast to the Kerberos package
	 * interface.
	 */
	public KerberosPackage getKerberosPackage()
	{
		return (KerberosPackage) getEPackage();
	}

	/**
	 * Returns the static package singleton, not the package held by this factory instance.
	 */
	@Deprecated
	public static KerberosPackage getPackage()
	{
		return KerberosPackage.eINSTANCE;
	}

}
