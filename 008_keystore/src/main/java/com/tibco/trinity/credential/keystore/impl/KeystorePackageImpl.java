package com.tibco.trinity.credential.keystore.impl;

import com.tibco.trinity.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.credential.keystore.KeystoreFactory;
import com.tibco.trinity.credential.keystore.KeystorePackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
  * <!-- begin-user-doc -->
  * An implementation of the model <b>Package</b>.
  * <!-- end-user-doc -->
  * @generated
  */
public class KeystorePackageImpl extends EPackageImpl implements KeystorePackage {
    public static final String copyright = "TIBCO Software Inc. 2009";

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    private EClass keystoreConfigurationEClass = null;

    /**
      * <!-- begin-user-doc -->
      * Creates an instance of the model <b>Package</b>, registered with
      * {@link org.eclipse.emf.ecore.EPackage.Registry EPackage.Registry} by the package
      * package URI value.
      * <p>Note: the correct way to create the package is via the static
      * factory method {@link #init init()}, which also performs
      * initialization of the package, or returns the registered package,
      * if one already exists.
      * <!-- end-user-doc -->
      * @see org.eclipse.emf.ecore.EPackage.Registry
      * @see com.tibco.trinity.credential.keystore.KeystorePackage#eNS_URI
      * @see #init()
      * @generated
      */
    private KeystorePackageImpl() {
        super( "http://xsd.tns.tibco.com/trinity/models/cred/keystore", KeystoreFactory.eINSTANCE );
    }

    /**
      * <!-- begin-user-doc -->
      * This flag is normally <code>false</code>, meaning that {@link #init} has not been called.
      * <!-- end-user-doc -->
      * @generated
      */
    private static boolean isInited = false;

    /**
      * <!-- begin-user-doc -->
      * Creates, registers, and initializes the <b>Package</b> for this
      * model, and for any others upon which it depends.  Simple
      * dependencies are satisfied by calling this method on all
      * dependent packages before doing anything else.

      * <!-- end-user-doc -->
      * @return KeystorePackage
      * @generated
      */
    public static KeystorePackage init() {
        if ( isInited ) {
            return (KeystorePackage) EPackage.Registry.INSTANCE
                .getEPackage( "http://xsd.tns.tibco.com/trinity/models/cred/keystore" );
        }

        // Create and register the package.
        KeystorePackageImpl theKeystorePackage = (KeystorePackageImpl) ( EPackage.Registry.INSTANCE
                .get( "http://xsd.tns.tibco.com/trinity/models/cred/keystore" ) instanceof KeystorePackageImpl ? EPackage.Registry.INSTANCE
                .get( "http://xsd.tns.tibco.com/trinity/models/cred/keystore" )
                : new KeystorePackageImpl() );

        isInited = true;

        // Initialize simple dependencies.
        SecurityProviderPackage.eINSTANCE.eClass();

        // Create package meta-data objects.
        theKeystorePackage.createPackageContents();

        // Initialize created meta-data.
        theKeystorePackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed.
        theKeystorePackage.freeze();

        // Update the registry and return the package.
        EPackage.Registry.INSTANCE.put( "http://xsd.tns.tibco.com/trinity/models/cred/keystore",
            theKeystorePackage );
        return theKeystorePackage;
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EClass getKeystoreConfiguration() {
        return keystoreConfigurationEClass;
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EAttribute getKeystoreConfiguration_KeystoreURL() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 0 );
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EAttribute getKeystoreConfiguration_KeystorePassword() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 1 );
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EAttribute getKeystoreConfiguration_KeystoreType() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 2 );
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EAttribute getKeystoreConfiguration_KeystoreProvider() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 3 );
    }

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public EAttribute getKeystoreConfiguration_KeystoreRefreshInterval() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 4 );
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getKeystoreConfiguration_KeystoreCacheLocation() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 5 );
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getKeystoreConfiguration_HostInternally() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 6 );
    }

    /**
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    @Override
    public EAttribute getKeystoreConfiguration_HostedKeystoreName() {
        return (EAttribute) keystoreConfigurationEClass
            .getEStructuralFeatures().get( 7 );
    }
    
    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    @Override
    public KeystoreFactory getKeystoreFactory() {
        return (KeystoreFactory) getEFactoryInstance();
    }

    /**
      * <!-- begin-user-doc -->
      * This flag is normally <code>false</code>, meaning that the package
      * contents have not yet been created.
      * <!-- end-user-doc -->
      * @generated
      */
    private boolean isCreated = false;

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    public void createPackageContents() {
        if ( isCreated ) return;
        isCreated = true;

        // Create classes and their features
        keystoreConfigurationEClass = createEClass( 0 );
        createEAttribute( keystoreConfigurationEClass,
            1 );
        createEAttribute( keystoreConfigurationEClass,
            2 );
        createEAttribute( keystoreConfigurationEClass,
            3 );
        createEAttribute( keystoreConfigurationEClass,
            4 );
        createEAttribute( keystoreConfigurationEClass,
            5 );
        createEAttribute( keystoreConfigurationEClass,
            6 );
        createEAttribute( keystoreConfigurationEClass,
            7 );
        createEAttribute( keystoreConfigurationEClass,
            8 );
    }

    /**
      * <!-- begin-user-doc -->
      * This flag is normally <code>false</code>, meaning that the meta-data for the
      * package features have not yet been initialized.
      * <!-- end-user-doc -->
      * @generated
      */
    private boolean isInitialized = false;

    /**
      * <!-- begin-user-doc -->
      * <!-- end-user-doc -->
      * @generated
      */
    public void initializePackageContents() {
        if ( isInitialized ) return;
        isInitialized = true;

        // Initialize package
        setName( "keystore" );
        setNsPrefix( "keystore" );
        setNsURI( "http://xsd.tns.tibco.com/trinity/models/cred/keystore" );

        // Obtain package reference
        SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
            .getEPackage( "http://xsd.tns.tibco.com/trinity/models/securityprovider" );

        // Add supertypes to classes
        keystoreConfigurationEClass
            .getESuperTypes()
            .add(
                theSecurityProviderPackage
                    .getSecurityProviderConfiguration() );

        // Initialize classes and features
        initEClass( keystoreConfigurationEClass,
            KeystoreConfiguration.class, "KeystoreConfiguration", !IS_ABSTRACT,
            !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS );

        initEAttribute( getKeystoreConfiguration_KeystoreURL(),
            ecorePackage.getEString(), "keystoreURL", null, 1, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_KeystorePassword(),
            ecorePackage.getEString(), "keystorePassword", null, 1, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_KeystoreType(),
            ecorePackage.getEString(), "keystoreType", null, 1, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_KeystoreProvider(),
            ecorePackage.getEString(), "keystoreProvider", null, 0, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_KeystoreRefreshInterval(),
            ecorePackage.getEInt(), "keystoreRefreshInterval", "3600000", 0, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_KeystoreCacheLocation(),
            ecorePackage.getEString(), "keystoreCacheLocation", null, 0, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_HostInternally(),
            ecorePackage.getEBoolean(), "hostInternally", "false", 0, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );
        initEAttribute( getKeystoreConfiguration_HostedKeystoreName(),
            ecorePackage.getEString(), "hostedKeystoreName", null, 0, 1,
            KeystoreConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
            IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
            ( IS_ORDERED ) );

        // Create resource
        createResource( "http://xsd.tns.tibco.com/trinity/models/cred/keystore" );
    }

} //KeystorePackageImpl
