package com.tibco.trinity.ssl.sslserver.impl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.trinity.ssl.sslserver.MakeClientAuthType;
import com.tibco.trinity.ssl.sslserver.SSLServerConfiguration;
import com.tibco.trinity.ssl.sslserver.SslserverFactory;
import com.tibco.trinity.ssl.sslserver.SslserverPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Package</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SslserverPackageImpl extends EPackageImpl implements SslserverPackage {
    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public static final String copyright = "TIBCO Software Inc. 2009";

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    private EClass sslServerConfigurationEClass = null;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    private EEnum makeClientAuthTypeEEnum = null;

    /**
     * Creates an instance of the model <b>Package</b>, registered with
     * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
     * package URI value.
     * <p>Note: the correct way to create the package is via the static
     * factory method {@link #init init()}, which also performs
     * initialization of the package, or returns the registered package,
     * if one already exists.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see org.eclipse.emf.ecore.EPackage.Registry
     * @see #init()
     * @generated
     */
    private SslserverPackageImpl() {
        super("http://xsd.tns.tibco.com/trinity/models/sslserver", SslserverFactory.eINSTANCE);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    private static boolean isInited = false;

    /**
     * Creates, registers, and initializes the <b>Package</b> for this
     * model, and for any others upon which it depends.  Simple
     * dependencies are satisfied, which may require the initialization
     * of the packages for models upon which this one depends.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @see #createPackageContents()
     * @see #initializePackageContents()
     * @generated
     */
    public static SslserverPackage init() {
        if (isInited)
            return (SslserverPackage) EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/sslserver");

        // Get or create instances of a model class generated from models registered with a registered extension
        // point and perform any necessary initializations
        SslserverPackageImpl theSslserverPackage = (SslserverPackageImpl) (EPackage.Registry.INSTANCE
                .get("http://xsd.tns.tibco.com/trinity/models/sslserver") instanceof SslserverPackageImpl
                ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/sslserver")
                : new SslserverPackageImpl());

        isInited = true;

        // Obtain or create and register interdependencies
        SecurityProviderPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theSslserverPackage.createPackageContents();

        // Initialize created meta-data
        theSslserverPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theSslserverPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/sslserver", theSslserverPackage);
        return theSslserverPackage;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EClass getSSLServerConfiguration() {
        return sslServerConfigurationEClass;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_EnableTrustStoreAccess() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(0);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_EnableCredentialStoreAccess() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(1);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_KeyAlias() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(2);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_KeyPassword() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(3);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_EnableMutualAuthentication() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(4);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_SslProvider() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(5);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_SslProtocol() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(6);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_SslCipherStrength() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(7);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_SslExplicitCiphers() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(8);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_VerifyRemoteHostName() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(9);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_ExpectedRemoteHostName() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(10);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getSSLServerConfiguration_ClientAuthenticationMode() {
        return (EAttribute) sslServerConfigurationEClass.getEStructuralFeatures().get(11);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EEnum getMakeClientAuthType() {
        return makeClientAuthTypeEEnum;
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    @Override
    public SslserverFactory getSslserverFactory() {
        return (SslserverFactory) getEFactoryInstance();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    private boolean isCreated = false;

    /**
     * Creates the meta-model objects for the package.  This method is
     * guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void createPackageContents() {
        if (isCreated)
            return;
        isCreated = true;

        // Create classes and their features
        sslServerConfigurationEClass = createEClass(0);
        createEAttribute(sslServerConfigurationEClass, 1);
        createEAttribute(sslServerConfigurationEClass, 2);
        createEAttribute(sslServerConfigurationEClass, 3);
        createEAttribute(sslServerConfigurationEClass, 4);
        createEAttribute(sslServerConfigurationEClass, 5);
        createEAttribute(sslServerConfigurationEClass, 6);
        createEAttribute(sslServerConfigurationEClass, 7);
        createEAttribute(sslServerConfigurationEClass, 8);
        createEAttribute(sslServerConfigurationEClass, 9);
        createEAttribute(sslServerConfigurationEClass, 10);
        createEAttribute(sslServerConfigurationEClass, 11);
        createEAttribute(sslServerConfigurationEClass, 12);

        // Create enums
        makeClientAuthTypeEEnum = createEEnum(1);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    private boolean isInitialized = false;

    /**
     * Complete the initialization of the package and its meta-model.  This
     * method is guarded to have no affect on any invocation but its first.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public void initializePackageContents() {
        if (isInitialized)
            return;
        isInitialized = true;

        // Initialize package
        setName("sslserver");
        setNsPrefix("sslserver");
        setNsURI("http://xsd.tns.tibco.com/trinity/models/sslserver");

        // Obtain other dependent packages
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
        SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
                .getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

        // Add supertypes to classes
        sslServerConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Initialize classes and features; add operations and parameters
        initEClass(sslServerConfigurationEClass, SSLServerConfiguration.class, "SSLServerConfiguration", false, false,
                true);
        initEAttribute(getSSLServerConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(),
                "enableTrustStoreAccess", "true", 0, 1, SSLServerConfiguration.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSSLServerConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(),
                "enableCredentialStoreAccess", "true", 0, 1, SSLServerConfiguration.class, false, false, true, false,
                false, true, false, true);
        initEAttribute(getSSLServerConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1,
                SSLServerConfiguration.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSSLServerConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1,
                SSLServerConfiguration.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSSLServerConfiguration_EnableMutualAuthentication(), ecorePackage.getEBoolean(),
                "enableMutualAuthentication", "false", 0, 1, SSLServerConfiguration.class, false, false, true, false,
                false, true, false, true);
        initEAttribute(getSSLServerConfiguration_SslProvider(), ecorePackage.getEString(), "sslProvider", null, 0, 1,
                SSLServerConfiguration.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSSLServerConfiguration_SslProtocol(), ecorePackage.getEString(), "sslProtocol", "TLSv1", 0,
                1, SSLServerConfiguration.class, false, false, true, false, false, true, false, true);
        initEAttribute(
                getSSLServerConfiguration_SslCipherStrength(),
                theSecurityProviderPackage.getSSLCipherStrength(),
                "sslCipherStrength",
                "AtLeast128Bit",
                0,
                1,
                SSLServerConfiguration.class,
                false,
                false,
                true,
                false,
                false,
                true,
                false,
                true);
        initEAttribute(getSSLServerConfiguration_SslExplicitCiphers(), ecorePackage.getEString(), "sslExplicitCiphers",
                null, 0, 1, SSLServerConfiguration.class, false, false, true, false, false, true, false, true);
        initEAttribute(getSSLServerConfiguration_VerifyRemoteHostName(), ecorePackage.getEBoolean(),
                "verifyRemoteHostName", "false", 0, 1, SSLServerConfiguration.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSSLServerConfiguration_ExpectedRemoteHostName(), ecorePackage.getEString(),
                "expectedRemoteHostName", null, 0, 1, SSLServerConfiguration.class, false, false, true, false, false,
                true, false, true);
        initEAttribute(getSSLServerConfiguration_ClientAuthenticationMode(), this.getMakeClientAuthType(),
                "clientAuthenticationMode", "Optional", 0, 1, SSLServerConfiguration.class, false, false, true, false,
                false, true, false, true);

        // Initialize enums and add enum literals
        initEEnum(makeClientAuthTypeEEnum, MakeClientAuthType.class, "MakeClientAuthType");
        addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.NONE);
        addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.REQUIRED);
        addEEnumLiteral(makeClientAuthTypeEEnum, MakeClientAuthType.OPTIONAL);

        // Create resource
        createResource("http://xsd.tns.tibco.com/trinity/models/sslserver");
    }

} //SslserverPackageImpl
