package com.tibco.trinity.authn.siteminder.impl;

import com.tibco.trinity.authn.siteminder.SiteminderConfiguration;
import com.tibco.trinity.authn.siteminder.SiteminderFactory;
import com.tibco.trinity.authn.siteminder.SiteminderPackage;
import com.tibco.trinity.authn.siteminder.SmHostConfFileLocationOption;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SiteminderFactoryImpl extends EFactoryImpl implements SiteminderFactory {

	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Creates the default factory implementation.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static SiteminderFactory init() {
		try {
			SiteminderFactory theSiteminderFactory = (SiteminderFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/auth/siteminder"); 
			if (theSiteminderFactory != null) {
				return theSiteminderFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SiteminderFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public SiteminderFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createSiteminderConfiguration();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return createSmHostConfFileLocationOptionFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 1:
				return convertSmHostConfFileLocationOptionToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public SiteminderConfiguration createSiteminderConfiguration() {
		SiteminderConfigurationImpl siteminderConfiguration = new SiteminderConfigurationImpl();
		return siteminderConfiguration;
	}

	public SmHostConfFileLocationOption createSmHostConfFileLocationOptionFromString(EDataType eDataType, String initialValue) {
		SmHostConfFileLocationOption result = SmHostConfFileLocationOption.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSmHostConfFileLocationOptionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SiteminderPackage getSiteminderPackage() {
		return (SiteminderPackage)getEPackage();
	}

	@Deprecated
	public static SiteminderPackage getPackage() {
		return SiteminderPackage.eINSTANCE;
	}

} //SiteminderFactoryImpl
