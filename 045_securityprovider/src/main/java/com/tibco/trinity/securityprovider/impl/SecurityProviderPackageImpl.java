/*
 * Builds and publishes the Ecore metadata for the security provider model: five classes and nine
 * enumerations, with their attributes, one containment reference, defaults and supertypes. The
 * static init entry point obtains a package instance, makes sure the svarmodel dependency is
 * loaded, then runs two guarded phases in a fixed order. createPackageContents allocates empty
 * classifiers and features with numeric ids, and initializePackageContents then names them, links
 * supertypes and types, and fills in enum literals. Feature getters read features back by position
 * in each class's local feature list, so they depend on the creation order of the first phase.
 * After both phases the package is frozen and put into the global package registry under its
 * namespace URI.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.trinity.securityprovider.DigestAlgorithm;
import com.tibco.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SSLCipherStrength;
import com.tibco.trinity.securityprovider.SSLClientAuth;
import com.tibco.trinity.securityprovider.SecurityProvider;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.trinity.securityprovider.WSSCipherStrength;
import com.tibco.trinity.securityprovider.XMLCanonicalization;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Implements the generated package interface on top of EPackageImpl. Every classifier field below
 * stays null until createPackageContents runs, so a getter called before that phase returns null,
 * or throws on the indexed feature lookups.
 */
public class SecurityProviderPackageImpl extends EPackageImpl implements SecurityProviderPackage {
	/**
	 * Classifier handles for the five model classes, given classifier ids 0 through 4 in
	 * createPackageContents.
	 */
	private EClass securityProviderEClass = null;
	private EClass securityProviderConfigurationEClass = null;
	private EClass authenticationSecurityProviderEClass = null;
	private EClass credentialSecurityProviderEClass = null;
	private EClass identitySecurityProviderEClass = null;

	/**
	 * Handles for the nine enumerations, given classifier ids 5 through 13, directly after the
	 * classes.
	 */
	private EEnum sslCipherStrengthEEnum = null;
	private EEnum wssCipherStrengthEEnum = null;
	private EEnum sslClientAuthEEnum = null;
	private EEnum xmlCanonicalizationEEnum = null;
	private EEnum digestAlgorithmEEnum = null;
	private EEnum symmetricAlgorithmEEnum = null;
	private EEnum keyEncryptionAlgorithmEEnum = null;
	private EEnum keyTypeAlgorithmEEnum = null;
	private EEnum signatureAlgorithmEEnum = null;

	/**
	 * Private, so instances come only from init; it passes the namespace URI and the generated
	 * factory singleton to EPackageImpl, and getSecurityProviderFactory later reads that factory
	 * back.
	 */
	private SecurityProviderPackageImpl() {
		super("http://xsd.tns.tibco.com/trinity/models/securityprovider", SecurityProviderFactory.eINSTANCE);
	}

	/**
	 * Static, so it guards the whole class rather than one instance: once set, every later init
	 * call skips construction and returns what the registry holds for the namespace URI.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the Package for this model, and for
	 * any others upon which it depends. Simple dependencies are satisfied by
	 * calling this method on all dependent packages before doing anything else.
	 * This method drives initialization for interdependent packages directly,
	 * in parallel with this package, itself.
	 * 
	 * <p>
	 * Of this package and its interdependencies, all packages which have not
	 * yet been registered by their URI values are first created and registered.
	 * The packages are then initialized in two steps: meta-model objects for
	 * all of the packages are created before any are initialized, since one
	 * meta-model object may have forward references to another.
	 * 
	 * <p>
	 * Invocation of this method will not affect any packages that have already
	 * been initialized.
	 */
	public static SecurityProviderPackage init() {
		// A repeated call does no building at all and simply returns the registry entry, cast to
		// the package interface.
		if (isInited)
			return (SecurityProviderPackage) EPackage.Registry.INSTANCE
					.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Obtain or create and register package
		SecurityProviderPackageImpl theSecurityProviderPackage = (SecurityProviderPackageImpl) (EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/trinity/models/securityprovider") instanceof SecurityProviderPackageImpl ? EPackage.Registry.INSTANCE
				.get("http://xsd.tns.tibco.com/trinity/models/securityprovider") : new SecurityProviderPackageImpl());

		// The flag is raised before the dependency is touched and before either contents phase, so
		// a nested init call made while this one is still running takes the early registry branch
		// instead of building a second package.
		isInited = true;

		// Obtain or create and register interdependencies
		SvarmodelPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		SecurityProviderPackageImpl theSecurityProviderPackage_1 = (SecurityProviderPackageImpl) (EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider") instanceof SecurityProviderPackageImpl ? EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider")
				: SecurityProviderPackage.eINSTANCE);
		// Both references may be the same object; the isCreated and isInitialized guards then turn
		// the second call of each phase into a no-op, so metadata is built once per instance. All
		// creation runs before any initialization because initialization resolves supertypes and
		// feature types that must already exist.
		theSecurityProviderPackage.createPackageContents();
		theSecurityProviderPackage_1.createPackageContents();

		// Initialize created meta-data
		theSecurityProviderPackage.initializePackageContents();
		theSecurityProviderPackage_1.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theSecurityProviderPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/securityprovider",
				theSecurityProviderPackage);
		// Returns the frozen instance just registered, so later init calls that take the early
		// branch get this same object from the registry.
		return theSecurityProviderPackage;
	}

	@Override
	public EClass getSecurityProvider() {
		return securityProviderEClass;
	}

	/**
	 * Reads position 0 of the class's own feature list, which holds the single reference created
	 * in createPackageContents; inherited features are not in that list, so this index differs
	 * from the feature id 1 used at creation.
	 */
	@Override
	public EReference getSecurityProvider_Configuration() {
		return (EReference) securityProviderEClass.getEStructuralFeatures().get(
				0);
	}

	@Override
	public EClass getSecurityProviderConfiguration() {
		return securityProviderConfigurationEClass;
	}

	@Override
	public EClass getAuthenticationSecurityProvider() {
		return authenticationSecurityProviderEClass;
	}

	/**
	 * Positions 0 to 4 in the authentication class's local feature list follow the order of its
	 * five createEAttribute calls. For example, generateSAML20Assertions is created second, with
	 * id 3, and is read back at index 1. Reordering those calls changes which attribute each
	 * getter returns.
	 */
	@Override
	public EAttribute getAuthenticationSecurityProvider_GenerateSAML11Assertions() {
		return (EAttribute) authenticationSecurityProviderEClass
				.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAuthenticationSecurityProvider_GenerateSAML20Assertions() {
		return (EAttribute) authenticationSecurityProviderEClass
				.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getAuthenticationSecurityProvider_SamlTokenValidity() {
		return (EAttribute) authenticationSecurityProviderEClass
				.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass() {
		return (EAttribute) authenticationSecurityProviderEClass
				.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getAuthenticationSecurityProvider_EnableSecurityTokenAttribute() {
		return (EAttribute) authenticationSecurityProviderEClass
				.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getCredentialSecurityProvider() {
		return credentialSecurityProviderEClass;
	}

	@Override
	public EClass getIdentitySecurityProvider() {
		return identitySecurityProviderEClass;
	}

	/**
	 * Same positional scheme as the authentication getters: indices 0 to 3 match the four identity
	 * attributes created with ids 2 to 5.
	 */
	@Override
	public EAttribute getIdentitySecurityProvider_SslProvider() {
		return (EAttribute) identitySecurityProviderEClass
				.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIdentitySecurityProvider_SslProtocol() {
		return (EAttribute) identitySecurityProviderEClass
				.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIdentitySecurityProvider_SslCipherStrength() {
		return (EAttribute) identitySecurityProviderEClass
				.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getIdentitySecurityProvider_SslExplicitCiphers() {
		return (EAttribute) identitySecurityProviderEClass
				.getEStructuralFeatures().get(3);
	}

	/**
	 * Enum getters return the stored handles directly, so they are non-null only after
	 * createPackageContents has run.
	 */
	@Override
	public EEnum getSSLCipherStrength() {
		return sslCipherStrengthEEnum;
	}

	@Override
	public EEnum getWSSCipherStrength() {
		return wssCipherStrengthEEnum;
	}

	@Override
	public EEnum getSSLClientAuth() {
		return sslClientAuthEEnum;
	}

	@Override
	public EEnum getXMLCanonicalization() {
		return xmlCanonicalizationEEnum;
	}

	@Override
	public EEnum getDigestAlgorithm() {
		return digestAlgorithmEEnum;
	}

	@Override
	public EEnum getSymmetricAlgorithm() {
		return symmetricAlgorithmEEnum;
	}

	@Override
	public EEnum getKeyEncryptionAlgorithm() {
		return keyEncryptionAlgorithmEEnum;
	}

	@Override
	public EEnum getKeyTypeAlgorithm() {
		return keyTypeAlgorithmEEnum;
	}

	@Override
	public EEnum getSignatureAlgorithm() {
		return signatureAlgorithmEEnum;
	}

	/**
	 * Casts the factory handed to the constructor back to its generated interface.
	 */
	@Override
	public SecurityProviderFactory getSecurityProviderFactory() {
		return (SecurityProviderFactory) getEFactoryInstance();
	}

	/**
	 * Per-instance guard; unlike isInited it is not static, so each package object builds its own
	 * metadata at most once.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package. This method is guarded to
	 * have no affect on any invocation but its first.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		// Set before any classifier is created, so a re-entrant call during creation also returns
		// at once.
		isCreated = true;

		// Create classes and their features; feature ids follow the inherited ones
		securityProviderEClass = createEClass(0);
		// Id 1 leaves id 0 for a feature inherited from the supertype. Subclasses of this class
		// start their own ids at 2, after this reference.
		createEReference(securityProviderEClass,
				1);

		// The configuration class gets no features of its own.
		securityProviderConfigurationEClass = createEClass(1);

		authenticationSecurityProviderEClass = createEClass(2);
		// Ids 2 through 6 for the five authentication attributes; their creation order fixes the
		// positions the getters read.
		createEAttribute(authenticationSecurityProviderEClass,
				2);
		createEAttribute(authenticationSecurityProviderEClass,
				3);
		createEAttribute(authenticationSecurityProviderEClass,
				4);
		createEAttribute(
				authenticationSecurityProviderEClass,
				5);
		createEAttribute(authenticationSecurityProviderEClass,
				6);

		// No local features; everything it has comes from the security provider supertype linked
		// in initializePackageContents.
		credentialSecurityProviderEClass = createEClass(3);

		identitySecurityProviderEClass = createEClass(4);
		// Ids 2 through 5, again starting after the two features inherited through the security
		// provider class.
		createEAttribute(identitySecurityProviderEClass,
				2);
		createEAttribute(identitySecurityProviderEClass,
				3);
		createEAttribute(identitySecurityProviderEClass,
				4);
		createEAttribute(identitySecurityProviderEClass,
				5);

		// Create enums
		sslCipherStrengthEEnum = createEEnum(5);
		// Enum ids continue the classifier numbering after the five classes, with no gaps.
		wssCipherStrengthEEnum = createEEnum(6);
		sslClientAuthEEnum = createEEnum(7);
		xmlCanonicalizationEEnum = createEEnum(8);
		digestAlgorithmEEnum = createEEnum(9);
		symmetricAlgorithmEEnum = createEEnum(10);
		keyEncryptionAlgorithmEEnum = createEEnum(11);
		keyTypeAlgorithmEEnum = createEEnum(12);
		signatureAlgorithmEEnum = createEEnum(13);
	}

	/**
	 * Kept apart from isCreated so the two phases can be driven separately and each runs at most
	 * once per instance.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model. This
	 * method is guarded to have no affect on any invocation but its first.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("securityprovider");
		// The URI repeats the one given to the constructor and is the key under which init
		// registers the package.
		setNsPrefix("sp");
		setNsURI("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Obtain other dependent packages
		SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
		// This package is looked up through the global registry instead of using this. Supertypes,
		// the configuration reference type and the cipher strength enum therefore come from
		// whichever instance is registered under the namespace URI at this moment.
		SecurityProviderPackage securityProviderPackage = (SecurityProviderPackage) EPackage.Registry.INSTANCE
				.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

		// Add supertypes to classes
		securityProviderEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		// Both abstract root classes extend the substitutable object class from the svarmodel
		// package, which is why that package must be loaded before this phase.
		securityProviderConfigurationEClass.getESuperTypes().add(
				theSvarmodelPackage.getSubstitutableObject());
		// The three concrete providers extend the abstract security provider and so inherit its
		// configuration reference.
		authenticationSecurityProviderEClass.getESuperTypes().add(
				securityProviderPackage.getSecurityProvider());
		credentialSecurityProviderEClass.getESuperTypes().add(
				securityProviderPackage.getSecurityProvider());
		identitySecurityProviderEClass.getESuperTypes().add(
				securityProviderPackage.getSecurityProvider());

		// Initialize classes and features; add operations and parameters
		initEClass(securityProviderEClass, SecurityProvider.class,
				"SecurityProvider", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1..1 make the configuration required and single-valued. Composite means the
		// configuration object is contained by its provider, and proxies are not resolved when it
		// is accessed.
		initEReference(getSecurityProvider_Configuration(),
				securityProviderPackage.getSecurityProviderConfiguration(),
				null, "configuration", null, 1, 1, SecurityProvider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				!IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Abstract, with no features of its own, so it serves only as a supertype.
		initEClass(securityProviderConfigurationEClass,
				SecurityProviderConfiguration.class,
				"SecurityProviderConfiguration", IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);

		// Concrete, unlike the two abstract classes above.
		initEClass(authenticationSecurityProviderEClass,
				AuthenticationSecurityProvider.class,
				"AuthenticationSecurityProvider", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Default literals are strings converted through the attribute's data type: false for SAML
		// 1.1 and true for SAML 2.0. Bounds 0..1 make each attribute optional and single-valued.
		initEAttribute(getAuthenticationSecurityProvider_GenerateSAML11Assertions(),
				ecorePackage.getEBoolean(), "generateSAML11Assertions",
				"false", 0, 1, AuthenticationSecurityProvider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthenticationSecurityProvider_GenerateSAML20Assertions(),
				ecorePackage.getEBoolean(), "generateSAML20Assertions",
				"true", 0, 1, AuthenticationSecurityProvider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Integer attribute whose default literal 600 is converted to an int value; this code does
		// not fix its unit.
		initEAttribute(getAuthenticationSecurityProvider_SamlTokenValidity(),
				ecorePackage.getEInt(), "samlTokenValidity", "600", 0, 1,
				AuthenticationSecurityProvider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// No default literal, so the value stays null until it is set.
		initEAttribute(getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass(),
				ecorePackage.getEString(),
				"externalAttributesCallbackHandlerClass", null, 0, 1,
				AuthenticationSecurityProvider.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAuthenticationSecurityProvider_EnableSecurityTokenAttribute(),
				ecorePackage.getEBoolean(), "enableSecurityTokenAttribute",
				"true", 0, 1, AuthenticationSecurityProvider.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Concrete class that adds nothing to the inherited configuration reference.
		initEClass(credentialSecurityProviderEClass,
				CredentialSecurityProvider.class, "CredentialSecurityProvider",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

		initEClass(identitySecurityProviderEClass,
				IdentitySecurityProvider.class, "IdentitySecurityProvider",
				!IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIdentitySecurityProvider_SslProvider(),
				ecorePackage.getEString(), "sslProvider", null, 0, 1,
				IdentitySecurityProvider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIdentitySecurityProvider_SslProtocol(),
				ecorePackage.getEString(), "sslProtocol", null, 0, 1,
				IdentitySecurityProvider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// Typed by this package's own enum; the default string is matched by name against that
		// enum's literals, so renaming the literal breaks the default.
		initEAttribute(getIdentitySecurityProvider_SslCipherStrength(),
				securityProviderPackage.getSSLCipherStrength(),
				"sslCipherStrength", "NoExportableCiphers", 0, 1,
				IdentitySecurityProvider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getIdentitySecurityProvider_SslExplicitCiphers(),
				ecorePackage.getEString(), "sslExplicitCiphers", null, 0, 1,
				IdentitySecurityProvider.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(sslCipherStrengthEEnum, SSLCipherStrength.class,
				"SSLCipherStrength");
		// Literals come from the generated Java enum constants; their order here sets their
		// position in the EEnum's literal list.
		addEEnumLiteral(sslCipherStrengthEEnum,
				SSLCipherStrength.NO_EXPORTABLE_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEEnum, SSLCipherStrength.ALL_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEEnum,
				SSLCipherStrength.AT_LEAST128_BIT);
		addEEnumLiteral(sslCipherStrengthEEnum,
				SSLCipherStrength.MORE_THAN128_BIT);
		addEEnumLiteral(sslCipherStrengthEEnum,
				SSLCipherStrength.AT_LEAST256_BIT);
		addEEnumLiteral(sslCipherStrengthEEnum, SSLCipherStrength.FIPS_CIPHERS);
		addEEnumLiteral(sslCipherStrengthEEnum,
				SSLCipherStrength.EXPLICIT_CIPHERS);

		// Holds the same seven literals as the SSL cipher strength enum, but as a separate enum
		// type.
		initEEnum(wssCipherStrengthEEnum, WSSCipherStrength.class,
				"WSSCipherStrength");
		addEEnumLiteral(wssCipherStrengthEEnum,
				WSSCipherStrength.NO_EXPORTABLE_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEEnum, WSSCipherStrength.ALL_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEEnum,
				WSSCipherStrength.AT_LEAST128_BIT);
		addEEnumLiteral(wssCipherStrengthEEnum,
				WSSCipherStrength.MORE_THAN128_BIT);
		addEEnumLiteral(wssCipherStrengthEEnum,
				WSSCipherStrength.AT_LEAST256_BIT);
		addEEnumLiteral(wssCipherStrengthEEnum, WSSCipherStrength.FIPS_CIPHERS);
		addEEnumLiteral(wssCipherStrengthEEnum,
				WSSCipherStrength.EXPLICIT_CIPHERS);

		// Three literals for client authentication: none, required and optional.
		initEEnum(sslClientAuthEEnum, SSLClientAuth.class, "SSLClientAuth");
		addEEnumLiteral(sslClientAuthEEnum, SSLClientAuth.NONE);
		addEEnumLiteral(sslClientAuthEEnum, SSLClientAuth.REQUIRED);
		addEEnumLiteral(sslClientAuthEEnum, SSLClientAuth.OPTIONAL);

		initEEnum(xmlCanonicalizationEEnum, XMLCanonicalization.class,
				"XMLCanonicalization");
		// Four canonicalization modes: exclusive and inclusive, each with and without comments.
		addEEnumLiteral(xmlCanonicalizationEEnum,
				XMLCanonicalization.EXCLUSIVE_NO_COMMENTS);
		addEEnumLiteral(xmlCanonicalizationEEnum,
				XMLCanonicalization.EXCLUSIVE_WITH_COMMENTS);
		addEEnumLiteral(xmlCanonicalizationEEnum, XMLCanonicalization.C14N);
		addEEnumLiteral(xmlCanonicalizationEEnum,
				XMLCanonicalization.C14N_WITH_COMMENTS);

		initEEnum(digestAlgorithmEEnum, DigestAlgorithm.class,
				"DigestAlgorithm");
		// Six digest literals; the list order affects only literal positions, since each literal
		// keeps the value defined in its Java constant.
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.SHA1);
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.SHA256);
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.SHA384);
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.SHA512);
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.MD5);
		addEEnumLiteral(digestAlgorithmEEnum, DigestAlgorithm.RIPEMD160);

		initEEnum(symmetricAlgorithmEEnum, SymmetricAlgorithm.class,
				"SymmetricAlgorithm");
		// Three AES key sizes followed by triple DES.
		addEEnumLiteral(symmetricAlgorithmEEnum, SymmetricAlgorithm.AES_128);
		addEEnumLiteral(symmetricAlgorithmEEnum, SymmetricAlgorithm.AES_192);
		addEEnumLiteral(symmetricAlgorithmEEnum, SymmetricAlgorithm.AES_256);
		addEEnumLiteral(symmetricAlgorithmEEnum, SymmetricAlgorithm.TRIPLE_DES);

		initEEnum(keyEncryptionAlgorithmEEnum, KeyEncryptionAlgorithm.class,
				"KeyEncryptionAlgorithm");
		// RSA key transport literals come first, then the symmetric key wrap ones.
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.RSA15);
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.RSAOEP);
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.AES_128);
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.AES_192);
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.AES_256);
		addEEnumLiteral(keyEncryptionAlgorithmEEnum,
				KeyEncryptionAlgorithm.TRIPLEDES);

		initEEnum(keyTypeAlgorithmEEnum, KeyTypeAlgorithm.class,
				"KeyTypeAlgorithm");
		// Eight literals, one for each way a key can be referenced.
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.X509_KEY_IDENTIFIER);
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.BST_DIRECT_REFERENCE);
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.ISSUER_SERIAL);
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.SKI_KEY_IDENTIFIER);
		addEEnumLiteral(keyTypeAlgorithmEEnum, KeyTypeAlgorithm.KEY_NAME);
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.EMBED_SECURITY_TOKEN_REF);
		addEEnumLiteral(keyTypeAlgorithmEEnum, KeyTypeAlgorithm.UT_SIGNING);
		addEEnumLiteral(keyTypeAlgorithmEEnum,
				KeyTypeAlgorithm.THUMBPRINT_IDENTIFIER);

		initEEnum(signatureAlgorithmEEnum, SignatureAlgorithm.class,
				"SignatureAlgorithm");
		// Grouped by family: RSA, DSA, ECDSA, then HMAC. As with the other enums, the order sets
		// only list positions.
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.RSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.DSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.RSA_SHA256);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.RSA_SHA384);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.RSA_SHA512);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.RSA_MD5);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.RSA_RIPEMD160);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.ECDSA_SHA1);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.ECDSA_SHA224);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.ECDSA_SHA256);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.ECDSA_SHA384);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.ECDSA_SHA512);
		// The HMAC group closes the list; any new literal added here must also exist as a constant
		// in the Java enum.
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.HMAC_SHA1);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.HMAC_SHA256);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.HMAC_SHA384);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.HMAC_SHA512);
		addEEnumLiteral(signatureAlgorithmEEnum, SignatureAlgorithm.HMAC_MD5);
		addEEnumLiteral(signatureAlgorithmEEnum,
				SignatureAlgorithm.HMAC_RIPEMD);
	}
}
