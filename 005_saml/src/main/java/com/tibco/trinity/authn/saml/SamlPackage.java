package com.tibco.trinity.authn.saml;

import com.tibco.trinity.authn.saml.impl.SamlPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * 
 * @see com.tibco.trinity.authn.saml.SamlFactory
 * @model kind="package"
 * @generated
 */
public interface SamlPackage extends EPackage {
    static final String copyright = "Example Corp. 2009";
    /**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    String eNAME = "saml";

    /**
	 * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/auth/saml";

    /**
	 * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    String eNS_PREFIX = "saml";

    /**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
    SamlPackage eINSTANCE = SamlPackageImpl.init();

    /** XML QName for the model element type. */
    final QName SAML_CONFIGURATION_TYPE_QNAME = new QName(eNS_URI, "SAMLConfiguration", eNS_PREFIX); //$NON-NLS-1$

    /**
     * Key for the named reference.
     * 
     */
    public static final String NAMED_REF_KEY_SUBJECT_TOKEN_VALIDATION_SERVICE = "tokenValidationService"; //$NON-NLS-1$

    /**
	 * The meta object id for the '{@link com.tibco.trinity.authn.saml.impl.SAMLConfigurationImpl <em>SAML Configuration</em>}' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see com.tibco.trinity.authn.saml.impl.SAMLConfigurationImpl
	 * @see com.tibco.trinity.authn.saml.impl.SamlPackageImpl#getSAMLConfiguration()
	 * @generated
	 */
    int SAML_CONFIGURATION = 0;

    /**
	 * The feature id for the '<em><b>Substitution Bindings</b></em>' attribute
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
    int SAML_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

    /**
	 * The number of structural features of the '<em>SAML Configuration</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
    int SAML_CONFIGURATION_FEATURE_COUNT = 1;

    /**
	 * Returns the meta object for class '{@link com.tibco.trinity.authn.saml.SAMLConfiguration <em>SAML Configuration</em>}'.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @return the meta object for class '<em>SAML Configuration</em>'.
	 * @see com.tibco.trinity.authn.saml.SAMLConfiguration
	 * @generated
	 */
    EClass getSAMLConfiguration();

    /**
	 * Returns the factory that creates the instances of the model. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
    SamlFactory getSamlFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects that
     * represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * 
     * 
     * @generated
     */
    interface Literals {
        EClass SAML_CONFIGURATION = eINSTANCE.getSAMLConfiguration();
    }

} // SamlPackage
