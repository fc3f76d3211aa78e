/*
 * Declares the integer ids and meta-object getters that the EMF code in this model switches on.
 * Classifier ids 0 to 4 name the model classes and 5 to 13 the enumerations, while each class's
 * feature ids count from 0 within that class. The factory dispatches create and string conversion
 * on the classifier ids, and the object implementations dispatch eGet, eSet, eUnset and eIsSet on
 * the feature ids, so renumbering one here changes which branch those switches take.
 */
package com.tibco.trinity.securityprovider;

import com.tibco.trinity.securityprovider.impl.SecurityProviderPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: classifier and feature ids, meta object getters and Literals.
 */
public interface SecurityProviderPackage extends EPackage {
	String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/securityprovider";

	/**
	 * Built by SecurityProviderPackageImpl.init() when this interface is first initialised; the
	 * int constants below are compile-time constants, are inlined, and do not trigger it.
	 */
	SecurityProviderPackage eINSTANCE = SecurityProviderPackageImpl.init();

	int SECURITY_PROVIDER = 0;

	/**
	 * Features inherited by every subclass keep their positions: substitution bindings at 0 and
	 * configuration at 1.
	 */
	int SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;

	int SECURITY_PROVIDER__CONFIGURATION = 1;

	/**
	 * A feature count is one past the highest id, e.g. 2 here for ids 0 and 1, and 7 for the
	 * authentication provider's ids 0 to 6.
	 */
	int SECURITY_PROVIDER_FEATURE_COUNT = 2;

	int SECURITY_PROVIDER_CONFIGURATION = 1;

	int SECURITY_PROVIDER_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

	int SECURITY_PROVIDER_CONFIGURATION_FEATURE_COUNT = 1;

	int AUTHENTICATION_SECURITY_PROVIDER = 2;

	int AUTHENTICATION_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;

	int AUTHENTICATION_SECURITY_PROVIDER__CONFIGURATION = 1;

	/**
	 * A subclass's own features start right after the inherited ones, at 2.
	 */
	int AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML11_ASSERTIONS = 2;

	int AUTHENTICATION_SECURITY_PROVIDER__GENERATE_SAML20_ASSERTIONS = 3;

	int AUTHENTICATION_SECURITY_PROVIDER__SAML_TOKEN_VALIDITY = 4;

	int AUTHENTICATION_SECURITY_PROVIDER__EXTERNAL_ATTRIBUTES_CALLBACK_HANDLER_CLASS = 5;

	int AUTHENTICATION_SECURITY_PROVIDER__ENABLE_SECURITY_TOKEN_ATTRIBUTE = 6;

	int AUTHENTICATION_SECURITY_PROVIDER_FEATURE_COUNT = 7;

	int CREDENTIAL_SECURITY_PROVIDER = 3;

	int CREDENTIAL_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;

	int CREDENTIAL_SECURITY_PROVIDER__CONFIGURATION = 1;

	int CREDENTIAL_SECURITY_PROVIDER_FEATURE_COUNT = 2;

	int IDENTITY_SECURITY_PROVIDER = 4;

	int IDENTITY_SECURITY_PROVIDER__SUBSTITUTION_BINDINGS = 0;

	int IDENTITY_SECURITY_PROVIDER__CONFIGURATION = 1;

	int IDENTITY_SECURITY_PROVIDER__SSL_PROVIDER = 2;

	int IDENTITY_SECURITY_PROVIDER__SSL_PROTOCOL = 3;

	int IDENTITY_SECURITY_PROVIDER__SSL_CIPHER_STRENGTH = 4;

	int IDENTITY_SECURITY_PROVIDER__SSL_EXPLICIT_CIPHERS = 5;

	int IDENTITY_SECURITY_PROVIDER_FEATURE_COUNT = 6;

	/**
	 * Enumeration classifier ids continue after the five classes; the factory's string conversion
	 * switches on 5 through 13.
	 */
	int SSL_CIPHER_STRENGTH = 5;

	int WSS_CIPHER_STRENGTH = 6;

	int SSL_CLIENT_AUTH = 7;

	int XML_CANONICALIZATION = 8;

	int DIGEST_ALGORITHM = 9;

	int SYMMETRIC_ALGORITHM = 10;

	int KEY_ENCRYPTION_ALGORITHM = 11;

	int KEY_TYPE_ALGORITHM = 12;

	int SIGNATURE_ALGORITHM = 13;

	EClass getSecurityProvider();

	EReference getSecurityProvider_Configuration();

	EClass getSecurityProviderConfiguration();

	EClass getAuthenticationSecurityProvider();

	EAttribute getAuthenticationSecurityProvider_GenerateSAML11Assertions();

	EAttribute getAuthenticationSecurityProvider_GenerateSAML20Assertions();

	EAttribute getAuthenticationSecurityProvider_SamlTokenValidity();

	EAttribute getAuthenticationSecurityProvider_ExternalAttributesCallbackHandlerClass();

	EAttribute getAuthenticationSecurityProvider_EnableSecurityTokenAttribute();

	EClass getCredentialSecurityProvider();

	EClass getIdentitySecurityProvider();

	EAttribute getIdentitySecurityProvider_SslProvider();

	EAttribute getIdentitySecurityProvider_SslProtocol();

	EAttribute getIdentitySecurityProvider_SslCipherStrength();

	EAttribute getIdentitySecurityProvider_SslExplicitCiphers();

	EEnum getSSLCipherStrength();

	EEnum getWSSCipherStrength();

	EEnum getSSLClientAuth();

	EEnum getXMLCanonicalization();

	EEnum getDigestAlgorithm();

	EEnum getSymmetricAlgorithm();

	EEnum getKeyEncryptionAlgorithm();

	EEnum getKeyTypeAlgorithm();

	EEnum getSignatureAlgorithm();

	SecurityProviderFactory getSecurityProviderFactory();

	interface Literals {
		/**
		 * Resolved from eINSTANCE when Literals is first used, so the package must be
		 * initialisable by then.
		 */
		EClass SECURITY_PROVIDER = eINSTANCE.getSecurityProvider();
		EClass SECURITY_PROVIDER_CONFIGURATION = eINSTANCE.getSecurityProviderConfiguration();
		EClass AUTHENTICATION_SECURITY_PROVIDER = eINSTANCE.getAuthenticationSecurityProvider();
		EClass CREDENTIAL_SECURITY_PROVIDER = eINSTANCE.getCredentialSecurityProvider();
		EClass IDENTITY_SECURITY_PROVIDER = eINSTANCE.getIdentitySecurityProvider();
	}

} //SecurityProviderPackage
