/*
 * Builds and registers the Ecore metadata for the SSL client configuration model. The model has
 * one EClass with eleven attributes, a supertype from the svarmodel package and one attribute type
 * from the security provider package. init() is the entry point: it runs createPackageContents,
 * which makes the class and its attributes in a fixed order, then initializePackageContents, which
 * names them and sets their types, defaults and multiplicities. It then freezes the package and
 * puts it in the global EPackage registry under its namespace URI. The indexed getters depend on
 * that creation order, because each reads the attribute at a fixed position in the class's feature
 * list.
 */
package com.tibco.trinity.ssl.sslclient.impl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.trinity.ssl.sslclient.SSLClientConfiguration;
import com.tibco.trinity.ssl.sslclient.SslclientFactory;
import com.tibco.trinity.ssl.sslclient.SslclientPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class SslclientPackageImpl extends EPackageImpl implements SslclientPackage {	
	public static final String copyright = "TIBCO Software Inc. 2009";
	/**
	 * Set by createPackageContents and null until then, so every getter below needs that method
	 * (normally through init()) to have run first.
	 */
	private EClass sslClientConfigurationEClass = null;

	/**
	 * Private, so in the shown code instances come only from init(); passes the namespace URI and
	 * the shared factory instance to EPackageImpl, and getSslclientFactory later returns that
	 * factory.
	 */
	private SslclientPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/sslclient", SslclientFactory.eINSTANCE);
	}
	
	/**
	 * Static guard shared by all calls to init(); once it is true, init() looks the package up in
	 * the registry instead of building it again.
	 */
	private static boolean isInited = false;

	public static SslclientPackage init() {
		if (isInited) return (SslclientPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/sslclient");

		// Reuses an instance already registered under the namespace URI if it has this class, and
		// otherwise constructs a new one; the registry is read twice, once for the type test and
		// once for the value.
		SslclientPackageImpl theSslclientPackage = (SslclientPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/sslclient") instanceof SslclientPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/sslclient") : new SslclientPackageImpl());

		// Set before the contents are built, so a nested call to init() made while the steps below
		// run takes the early return and does not start a second build.
		isInited = true;

		// Loading SecurityProviderPackage sets up its eINSTANCE before initializePackageContents
		// looks that package up in the registry to type the cipher strength attribute.
		SecurityProviderPackage.eINSTANCE.eClass();

    // Creation must come before initialization, because initializePackageContents reads the
    // attributes back through the indexed getters, which work only once the attributes exist.
    theSslclientPackage.createPackageContents();

		theSslclientPackage.initializePackageContents();

		theSslclientPackage.freeze();

		// Registered last, after the contents are complete and frozen; later calls that take the
		// early return get this same object.
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/sslclient", theSslclientPackage);
		return theSslclientPackage;
	}

	
	/**
	 * Returns the EClass built by createPackageContents, or null if that method has not run.
	 */
	public EClass getSSLClientConfiguration() {
		return sslClientConfigurationEClass;
	}


	/**
	 * Index 0 of the local feature list is the first attribute created, the one with ID 1, and
	 * each getter below reads one position further. A getter at index n therefore pairs with the
	 * createEAttribute call whose ID is n+1, and reordering those calls would change which
	 * attribute each getter returns.
	 */
	public EAttribute getSSLClientConfiguration_EnableTrustStoreAccess() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getSSLClientConfiguration_EnableMutualAuthentication() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(1);
	}
	
	
	public EAttribute getSSLClientConfiguration_EnableCredentialStoreAccess() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getSSLClientConfiguration_KeyAlias() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getSSLClientConfiguration_KeyPassword() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(4);
	}


	public EAttribute getSSLClientConfiguration_SslProvider() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(5);
	}

	
	public EAttribute getSSLClientConfiguration_SslProtocol() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(6);
	}


	public EAttribute getSSLClientConfiguration_SslCipherStrength() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(7);
	}


	public EAttribute getSSLClientConfiguration_SslExplicitCiphers() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(8);
	}
	
	
	public EAttribute getSSLClientConfiguration_VerifyRemoteHostName() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(9);
	}

	
	public EAttribute getSSLClientConfiguration_ExpectedRemoteHostName() {
		return (EAttribute)sslClientConfigurationEClass.getEStructuralFeatures().get(10);
	}


	/**
	 * Casts the factory passed to the constructor, SslclientFactory.eINSTANCE, back to its model
	 * type.
	 */
	public SslclientFactory getSslclientFactory() {
		return (SslclientFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so a second call to createPackageContents adds no duplicate class or
	 * attributes.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The only class gets classifier ID 0 and the attributes get IDs 1 to 11; their creation
		// order sets the list positions the getters read.
		sslClientConfigurationEClass = createEClass(0);
		createEAttribute(sslClientConfigurationEClass, 1);
		createEAttribute(sslClientConfigurationEClass, 2);
		createEAttribute(sslClientConfigurationEClass, 3);
		createEAttribute(sslClientConfigurationEClass, 4);
		createEAttribute(sslClientConfigurationEClass, 5);
		createEAttribute(sslClientConfigurationEClass, 6);
		createEAttribute(sslClientConfigurationEClass, 7);
		createEAttribute(sslClientConfigurationEClass, 8);
		createEAttribute(sslClientConfigurationEClass, 9);
		createEAttribute(sslClientConfigurationEClass, 10);
		createEAttribute(sslClientConfigurationEClass, 11);
	}

	/**
	 * Per-instance guard; without it a repeat call would add the supertype a second time.
	 */
	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName("sslclient");
		setNsPrefix("sslclient");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/sslclient");

		// Both packages are fetched from the global registry by namespace URI, so they must
		// already be registered; a missing one leaves its variable null and the lines that use it
		// fail.
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Makes SSLClientConfiguration a subtype of SubstitutableObject, so it inherits that
		// class's features alongside its own eleven.
		sslClientConfigurationEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

		// Binds the EClass to the SSLClientConfiguration Java interface as a concrete class that
		// is not an interface.
		initEClass(sslClientConfigurationEClass, SSLClientConfiguration.class, "SSLClientConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Each attribute gets a data type, a default written as a literal string, and multiplicity
		// 0..1. For example, "true" here becomes boolean true, sslProtocol defaults to "TLSv1",
		// and string attributes given null have no default.
		initEAttribute(getSSLClientConfiguration_EnableTrustStoreAccess(), ecorePackage.getEBoolean(), "enableTrustStoreAccess", "true", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_EnableMutualAuthentication(), ecorePackage.getEBoolean(), "enableMutualAuthentication", "false", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_EnableCredentialStoreAccess(), ecorePackage.getEBoolean(), "enableCredentialStoreAccess", "true", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_SslProvider(), ecorePackage.getEString(), "sslProvider", null, 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_SslProtocol(), ecorePackage.getEString(), "sslProtocol", "TLSv1", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The one attribute not typed from the core Ecore package: its type is SSLCipherStrength
		// from the security provider package, and its default literal "AtLeast128Bit" is read as a
		// value of that type.
		initEAttribute(getSSLClientConfiguration_SslCipherStrength(), theSecurityProviderPackage.getSSLCipherStrength(), "sslCipherStrength", "AtLeast128Bit", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_SslExplicitCiphers(), ecorePackage.getEString(), "sslExplicitCiphers", null, 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_VerifyRemoteHostName(), ecorePackage.getEBoolean(), "verifyRemoteHostName", "false", 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSSLClientConfiguration_ExpectedRemoteHostName(), ecorePackage.getEString(), "expectedRemoteHostName", null, 0, 1, SSLClientConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Creates a resource whose URI is the namespace URI and places the package in it.
		createResource("http://xsd.tns.tibco.com/trinity/models/sslclient");
	}

} //SslclientPackageImpl
