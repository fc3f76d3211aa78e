/*
 * Defines and registers the runtime metamodel for one EMF class, TrinityCredentialConfiguration,
 * which extends the keystore package's KeystoreConfiguration with eight attributes. init() runs
 * the package through a fixed sequence: get or create the instance, make sure the keystore package
 * is ready, build the class and attributes, fill in their names, types and bounds, freeze the
 * package, then register it in the global EPackage registry. The attribute getters find each
 * attribute by its position in the class's local feature list, so they rely on the order in which
 * createPackageContents creates the attributes.
 */
package com.tibco.trinity.credential.trinity.impl;

import com.tibco.trinity.credential.keystore.KeystorePackage;
import com.tibco.trinity.credential.trinity.TrinityCredentialConfiguration;
import com.tibco.trinity.credential.trinity.TrinityCredentialFactory;
import com.tibco.trinity.credential.trinity.TrinityCredentialPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TrinityCredentialPackageImpl extends EPackageImpl implements
		TrinityCredentialPackage {
	public static final String copyright = "Example Corp. 2009";

	/**
	 * Stays null until createPackageContents runs, so every getter below needs init() or
	 * createPackageContents to have been called first.
	 */
	private EClass trinityCredentialConfigurationEClass = null;

	/**
	 * Private, so instances come only from init(), which pairs this namespace URI with the factory
	 * singleton.
	 */
	private TrinityCredentialPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/credential/trinity", TrinityCredentialFactory.eINSTANCE);
	}

	/**
	 * Static and shared by every caller, so the full build in init() runs at most once per class
	 * loader.
	 */
	private static boolean isInited = false;

	public static TrinityCredentialPackage init() {
		// Once the package is built, repeat calls skip the work and return the package already
		// held in the registry under the namespace URI.
		if (isInited) {
			return (TrinityCredentialPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://xsd.tns.tibco.com/trinity/models/credential/trinity");
		}

		// Obtain or create and register package
		TrinityCredentialPackageImpl theTrinityCredentialPackage = (TrinityCredentialPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/trinity/models/credential/trinity") instanceof TrinityCredentialPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/trinity/models/credential/trinity")
				: new TrinityCredentialPackageImpl());

		// The flag is set before the contents are built, so a nested call to init() during the
		// steps below returns early and does not start a second build.
		isInited = true;

		// Touching the keystore singleton initializes that package first, so
		// initializePackageContents can find it in the registry and add its KeystoreConfiguration
		// as a supertype.
		KeystorePackage.eINSTANCE.eClass();

		theTrinityCredentialPackage.createPackageContents();
		theTrinityCredentialPackage.initializePackageContents();
		// The package is frozen before it is published, so no caller can get it from the registry
		// while its contents are still being set up.
		theTrinityCredentialPackage.freeze();
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/credential/trinity", theTrinityCredentialPackage);
		return theTrinityCredentialPackage;
	}

	public EClass getTrinityCredentialConfiguration() {
		return trinityCredentialConfigurationEClass;
	}

	/**
	 * Each getter reads a fixed index from the local feature list, for example host is 0 and port
	 * is 1, because these are the first two attributes createPackageContents creates.
	 */
	public EAttribute getTrinityCredentialConfiguration_CredentialServerHost() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(0);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerPort() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(1);
	}

	/**
	 * The URL list is at index 7 because it is created last, which differs from where this getter
	 * sits in the source; reordering the creation calls would change what these getters return.
	 */
	public EAttribute getTrinityCredentialConfiguration_CredentialServerURLs() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(7);
	}

	public EAttribute getTrinityCredentialConfiguration_KeyAlias() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(2);
	}

	public EAttribute getTrinityCredentialConfiguration_KeyPassword() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(3);
	}

	public EAttribute getTrinityCredentialConfiguration_CredentialServerThumbprint() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(4);
	}

	public EAttribute getTrinityCredentialConfiguration_EnableSSL() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(5);
	}

	public EAttribute getTrinityCredentialConfiguration_CommonName() {
		return (EAttribute) trinityCredentialConfigurationEClass
				.getEStructuralFeatures().get(6);
	}

	public TrinityCredentialFactory getTrinityCredentialFactory() {
		return (TrinityCredentialFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * The guard makes repeated calls do nothing, so the class and its attributes are created only
	 * once.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		trinityCredentialConfigurationEClass = createEClass(0);
		// The numbers 9 to 16 are feature IDs handed to createEAttribute, and the creation order
		// fixes each attribute's local list index, 0 to 7, which the getters depend on.
		createEAttribute(trinityCredentialConfigurationEClass,
				9);
		createEAttribute(trinityCredentialConfigurationEClass,
				10);
		createEAttribute(trinityCredentialConfigurationEClass,
				11);
		createEAttribute(trinityCredentialConfigurationEClass,
				12);
		createEAttribute(
				trinityCredentialConfigurationEClass,
				13);
		createEAttribute(trinityCredentialConfigurationEClass,
				14);
		createEAttribute(trinityCredentialConfigurationEClass,
				15);
		createEAttribute(
				trinityCredentialConfigurationEClass,
				16);
	}

	private boolean isInitialized = false;

	/**
	 * This fills in what createPackageContents left empty, so it must run after it and, like it,
	 * does nothing on a second call.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		setName("trinity");
		setNsPrefix("trinitycredential");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/credential/trinity");

		// Casts whatever the registry holds under the keystore URI; if nothing is registered
		// there, the supertype call below would fail.
		KeystorePackage theKeystorePackage = (KeystorePackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/trinity/models/cred/keystore");

		trinityCredentialConfigurationEClass.getESuperTypes().add(
				theKeystorePackage.getKeystoreConfiguration());

		initEClass(
				trinityCredentialConfigurationEClass,
				TrinityCredentialConfiguration.class,
				"TrinityCredentialConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Host and port have bounds 1..1, which makes them required, while the remaining
		// single-valued attributes are 0..1 and optional.
		initEAttribute(getTrinityCredentialConfiguration_CredentialServerHost(),
				ecorePackage.getEString(), "credentialServerHost", null, 1, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrinityCredentialConfiguration_CredentialServerPort(),
				ecorePackage.getEInt(), "credentialServerPort", null, 1, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrinityCredentialConfiguration_KeyAlias(),
				ecorePackage.getEString(), "keyAlias", null, 0, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrinityCredentialConfiguration_KeyPassword(),
				ecorePackage.getEString(), "keyPassword", null, 0, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(
				getTrinityCredentialConfiguration_CredentialServerThumbprint(),
				ecorePackage.getEString(), "credentialServerThumbprint",
				null, 0, 1, TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
						IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
						!IS_DERIVED, IS_ORDERED);
		// enableSSL is the only attribute here with a default literal, "true", so SSL is on when
		// the value is left unset.
		initEAttribute(getTrinityCredentialConfiguration_EnableSSL(),
				ecorePackage.getEBoolean(), "enableSSL", "true", 0, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		initEAttribute(getTrinityCredentialConfiguration_CommonName(),
				ecorePackage.getEString(), "commonName", null, 0, 1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// An upper bound of -1 makes credentialServerURLs an unbounded, ordered, unique list of
		// strings rather than a single value.
		initEAttribute(getTrinityCredentialConfiguration_CredentialServerURLs(),
				ecorePackage.getEString(), "credentialServerURLs", null, 0, -1,
				TrinityCredentialConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);

		// Create resource
		createResource("http://xsd.tns.tibco.com/trinity/models/credential/trinity");
	}

}
