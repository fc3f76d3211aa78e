package com.tibco.trinity.authn.saml.impl;

import com.tibco.trinity.authn.saml.SAMLConfiguration;
import com.tibco.trinity.authn.saml.SamlFactory;
import com.tibco.trinity.authn.saml.SamlPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc --> An implementation of the model
 * <b>Factory</b>. <!-- end-user-doc -->
 * 
 * @generated 
 */
public class SamlFactoryImpl extends EFactoryImpl implements SamlFactory {
    public static final String copyright = "Example Corp. 2009";
    /**
	 * Creates the default factory implementation. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    public static SamlFactory init() {
        try {
            SamlFactory theSamlFactory = (SamlFactory) EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/auth/saml");
            if (theSamlFactory != null) {
                return theSamlFactory;
            }
        } catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        return new SamlFactoryImpl();
    }

    /**
	 * Creates an instance of the factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
    public SamlFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        switch (eClass.getClassifierID()) {
        case SamlPackage.SAML_CONFIGURATION:
            return createSAMLConfiguration();
        default:
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public SAMLConfiguration createSAMLConfiguration() {
        SAMLConfigurationImpl samlConfiguration = new SAMLConfigurationImpl();
        return samlConfiguration;
    }

    @Override
    public SamlPackage getSamlPackage() {
        return (SamlPackage) getEPackage();
    }

    /**
	 * @deprecated
	 */
    @Deprecated
    public static SamlPackage getPackage() {
        return SamlPackage.eINSTANCE;
    }

} // SamlFactoryImpl
