/*
 * Builds model objects and converts enumeration values to and from text for the security provider
 * model. EMF calls create with a class, and createFromString or convertToString with a data type;
 * each switches on the classifier id from SecurityProviderPackage and hands off to a typed method.
 * The typed parsers look the text up with the enumeration's get and turn a null result into an
 * IllegalArgumentException. The printers return the literal via toString, so a printed value
 * parses back to the same constant.
 */
package com.tibco.trinity.securityprovider.impl;

import com.tibco.trinity.securityprovider.AuthenticationSecurityProvider;
import com.tibco.trinity.securityprovider.CredentialSecurityProvider;
import com.tibco.trinity.securityprovider.DigestAlgorithm;
import com.tibco.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.trinity.securityprovider.KeyEncryptionAlgorithm;
import com.tibco.trinity.securityprovider.KeyTypeAlgorithm;
import com.tibco.trinity.securityprovider.SSLCipherStrength;
import com.tibco.trinity.securityprovider.SSLClientAuth;
import com.tibco.trinity.securityprovider.SecurityProviderFactory;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;
import com.tibco.trinity.securityprovider.SignatureAlgorithm;
import com.tibco.trinity.securityprovider.SymmetricAlgorithm;
import com.tibco.trinity.securityprovider.WSSCipherStrength;
import com.tibco.trinity.securityprovider.XMLCanonicalization;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SecurityProviderFactoryImpl extends EFactoryImpl implements SecurityProviderFactory {
	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static SecurityProviderFactory init() {
		try {
			// The namespace string looked up here is the same as SecurityProviderPackage.eNS_URI,
			// and a factory already registered under it is returned so that callers of init share
			// it; a registered object of another type makes the cast throw inside the try.
			SecurityProviderFactory theSecurityProviderFactory = (SecurityProviderFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/securityprovider");
			if (theSecurityProviderFactory != null) {
				return theSecurityProviderFactory;
			}
		}
		catch (Exception exception) {
			// Any failure is logged and not rethrown, so init still returns a usable factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; init does not register this new
		// instance.
		return new SecurityProviderFactoryImpl();
	}

	/**
	 * Used by init when no registered factory is found.
	 */
	public SecurityProviderFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Only the three concrete provider classes are built. SECURITY_PROVIDER (0) and
		// SECURITY_PROVIDER_CONFIGURATION (1) fall to the default and throw; dispatch reads the id
		// alone, not the class's package.
		switch (eClass.getClassifierID()) {
			case SecurityProviderPackage.AUTHENTICATION_SECURITY_PROVIDER: return createAuthenticationSecurityProvider();
			case SecurityProviderPackage.CREDENTIAL_SECURITY_PROVIDER: return createCredentialSecurityProvider();
			case SecurityProviderPackage.IDENTITY_SECURITY_PROVIDER: return createIdentitySecurityProvider();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// Ids 5 to 13 are the enumerations; for example, the SSL_CLIENT_AUTH data type (7) with
		// "required" returns SSLClientAuth.REQUIRED. Model classes and unknown ids throw.
		switch (eDataType.getClassifierID()) {
			case SecurityProviderPackage.SSL_CIPHER_STRENGTH:
				return createSSLCipherStrengthFromString(eDataType, initialValue);
			case SecurityProviderPackage.WSS_CIPHER_STRENGTH:
				return createWSSCipherStrengthFromString(eDataType, initialValue);
			case SecurityProviderPackage.SSL_CLIENT_AUTH:
				return createSSLClientAuthFromString(eDataType, initialValue);
			case SecurityProviderPackage.XML_CANONICALIZATION:
				return createXMLCanonicalizationFromString(eDataType, initialValue);
			case SecurityProviderPackage.DIGEST_ALGORITHM:
				return createDigestAlgorithmFromString(eDataType, initialValue);
			case SecurityProviderPackage.SYMMETRIC_ALGORITHM:
				return createSymmetricAlgorithmFromString(eDataType, initialValue);
			case SecurityProviderPackage.KEY_ENCRYPTION_ALGORITHM:
				return createKeyEncryptionAlgorithmFromString(eDataType, initialValue);
			case SecurityProviderPackage.KEY_TYPE_ALGORITHM:
				return createKeyTypeAlgorithmFromString(eDataType, initialValue);
			case SecurityProviderPackage.SIGNATURE_ALGORITHM:
				return createSignatureAlgorithmFromString(eDataType, initialValue);
			default:
				// Reached for the model classes and for any id outside 5 to 13.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Mirrors createFromString with the same ids, so a value printed here parses back through
		// the matching branch there.
		switch (eDataType.getClassifierID()) {
			case SecurityProviderPackage.SSL_CIPHER_STRENGTH:
				return convertSSLCipherStrengthToString(eDataType, instanceValue);
			case SecurityProviderPackage.WSS_CIPHER_STRENGTH:
				return convertWSSCipherStrengthToString(eDataType, instanceValue);
			case SecurityProviderPackage.SSL_CLIENT_AUTH:
				return convertSSLClientAuthToString(eDataType, instanceValue);
			case SecurityProviderPackage.XML_CANONICALIZATION:
				return convertXMLCanonicalizationToString(eDataType, instanceValue);
			case SecurityProviderPackage.DIGEST_ALGORITHM:
				return convertDigestAlgorithmToString(eDataType, instanceValue);
			case SecurityProviderPackage.SYMMETRIC_ALGORITHM:
				return convertSymmetricAlgorithmToString(eDataType, instanceValue);
			case SecurityProviderPackage.KEY_ENCRYPTION_ALGORITHM:
				return convertKeyEncryptionAlgorithmToString(eDataType, instanceValue);
			case SecurityProviderPackage.KEY_TYPE_ALGORITHM:
				return convertKeyTypeAlgorithmToString(eDataType, instanceValue);
			case SecurityProviderPackage.SIGNATURE_ALGORITHM:
				return convertSignatureAlgorithmToString(eDataType, instanceValue);
			default:
				// Same rule as parsing: only ids 5 to 13 are accepted.
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * A new object on every call; nothing is cached.
	 */
	public AuthenticationSecurityProvider createAuthenticationSecurityProvider() {
		AuthenticationSecurityProviderImpl authenticationSecurityProvider = new AuthenticationSecurityProviderImpl();
		return authenticationSecurityProvider;
	}

	public CredentialSecurityProvider createCredentialSecurityProvider() {
		CredentialSecurityProviderImpl credentialSecurityProvider = new CredentialSecurityProviderImpl();
		return credentialSecurityProvider;
	}

	public IdentitySecurityProvider createIdentitySecurityProvider() {
		IdentitySecurityProviderImpl identitySecurityProvider = new IdentitySecurityProviderImpl();
		return identitySecurityProvider;
	}

	public SSLCipherStrength createSSLCipherStrengthFromString(EDataType eDataType, String initialValue) {
		SSLCipherStrength result = SSLCipherStrength.get(initialValue);
		// The lookup is case-sensitive and rejects null; a null or misspelled value reaches this
		// check as null, and the message names both the text and the data type.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSSLCipherStrengthToString(EDataType eDataType, Object instanceValue) {
		// Null stays null; any other value is printed with toString, which for these enumerations
		// is the literal. The data type argument is not consulted.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public WSSCipherStrength createWSSCipherStrengthFromString(EDataType eDataType, String initialValue) {
		WSSCipherStrength result = WSSCipherStrength.get(initialValue);
		// Literals here are camel case, such as "AtLeast128Bit", and matching is exact.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertWSSCipherStrengthToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * For example, "optional" gives OPTIONAL and "Optional" throws.
	 */
	public SSLClientAuth createSSLClientAuthFromString(EDataType eDataType, String initialValue) {
		SSLClientAuth result = SSLClientAuth.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSSLClientAuthToString(EDataType eDataType, Object instanceValue) {
		// Gives the lower-case literal, e.g. REQUIRED prints as "required".
		return instanceValue == null ? null : instanceValue.toString();
	}

	public XMLCanonicalization createXMLCanonicalizationFromString(EDataType eDataType, String initialValue) {
		XMLCanonicalization result = XMLCanonicalization.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertXMLCanonicalizationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public DigestAlgorithm createDigestAlgorithmFromString(EDataType eDataType, String initialValue) {
		DigestAlgorithm result = DigestAlgorithm.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertDigestAlgorithmToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * For example, "AES_256" gives AES_256, while "AES256" throws because get returns null.
	 */
	public SymmetricAlgorithm createSymmetricAlgorithmFromString(EDataType eDataType, String initialValue) {
		SymmetricAlgorithm result = SymmetricAlgorithm.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSymmetricAlgorithmToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public KeyEncryptionAlgorithm createKeyEncryptionAlgorithmFromString(EDataType eDataType, String initialValue) {
		KeyEncryptionAlgorithm result = KeyEncryptionAlgorithm.get(initialValue);
		// Same rule: only an exact literal of this enumeration parses; anything else throws.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertKeyEncryptionAlgorithmToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public KeyTypeAlgorithm createKeyTypeAlgorithmFromString(EDataType eDataType, String initialValue) {
		KeyTypeAlgorithm result = KeyTypeAlgorithm.get(initialValue);
		// Same rule: only an exact literal of this enumeration parses; anything else throws.
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertKeyTypeAlgorithmToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * For example, "HMAC_SHA512" gives HMAC_SHA512; the eighteen literals are scanned in value
	 * order, so a miss costs eighteen comparisons.
	 */
	public SignatureAlgorithm createSignatureAlgorithmFromString(EDataType eDataType, String initialValue) {
		SignatureAlgorithm result = SignatureAlgorithm.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertSignatureAlgorithmToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public SecurityProviderPackage getSecurityProviderPackage() {
		// The cast relies on this factory's package, from EFactoryImpl.getEPackage, being a
		// SecurityProviderPackage.
		return (SecurityProviderPackage)getEPackage();
	}

} //SecurityProviderFactoryImpl
