package com.tibco.trinity.authn.saml.impl;

import com.tibco.trinity.authn.saml.SAMLConfiguration;
import com.tibco.trinity.authn.saml.SamlFactory;
import com.tibco.trinity.authn.saml.SamlPackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model
 * <b>Package</b>. <!-- end-user-doc -->
 * 
 * @generated
 */
public class SamlPackageImpl extends EPackageImpl implements SamlPackage {
    public static final String copyright = "Example Corp. 2009";
    private EClass samlConfigurationEClass = null;

    /**
	 * Creates an instance of the model <b>Package</b>, registered with
	 * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the
	 * package package URI value.
	 * <p>
	 * Note: the correct way to create the package is via the static factory
	 * method {@link #init init()}, which also performs initialization of the
	 * package, or returns the registered package, if one already exists. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see com.tibco.trinity.authn.saml.SamlPackage#eNS_URI
	 * @see #init()
	 * @generated
	 */
    private SamlPackageImpl() {
        super(eNS_URI, SamlFactory.eINSTANCE);
    }

    private static boolean isInited = false;

    /**
	 * Creates, registers, and initializes the <b>Package</b> for this model, and
	 * for any others upon which it depends. Simple dependencies are satisfied
	 * by calling this method on all dependent packages before doing anything
	 * else. This method drives initialization for interdependent packages
	 * directly, in parallel with this package, itself. <!-- begin-user-doc -->
	 * <p>
	 * This method is used to initialize {@link SamlPackage#eINSTANCE} when that
	 * field is accessed. Clients should not invoke it directly. Instead, they
	 * should simply access that field to obtain the package. <!--
	 * end-user-doc -->
	 * 
	 * @see #eNS_URI
	 * @generated
	 */
    public static SamlPackage init() {
        if (isInited)
            return (SamlPackage) EPackage.Registry.INSTANCE.getEPackage(SamlPackage.eNS_URI);
        // Obtain or create and register package
        SamlPackageImpl theSamlPackage = (SamlPackageImpl) (EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof SamlPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI)
                : new SamlPackageImpl());
        isInited = true;
        // Initialize simple dependencies
        SecurityProviderPackage.eINSTANCE.eClass();
        // Create package meta-data objects
        theSamlPackage.createPackageContents();
        // Initialize created meta-data
        theSamlPackage.initializePackageContents();
        // Mark meta-data to indicate it can't be changed
        theSamlPackage.freeze();
        return theSamlPackage;
    }

    @Override
    public EClass getSAMLConfiguration() {
        return samlConfigurationEClass;
    }

    @Override
    public SamlFactory getSamlFactory() {
        return (SamlFactory) getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;
        // Create classes and their features
        samlConfigurationEClass = createEClass(SAML_CONFIGURATION);
    }

    private boolean isInitialized = false;

    /**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;
        // Initialize package
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        // Obtain other dependent packages
        SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");
        // Add supertypes to classes
        samlConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());
        // Initialize classes and features; add operations and parameters
        initEClass(samlConfigurationEClass, SAMLConfiguration.class, "SAMLConfiguration", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Create resource
        createResource(eNS_URI);
    }

} // SamlPackageImpl
