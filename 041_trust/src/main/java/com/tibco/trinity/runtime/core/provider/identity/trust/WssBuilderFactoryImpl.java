/*
 * Supplies WS-Security verifiers and encryption builders from a single BuilderFactory, which is
 * set up either with a key store or with a Kerberos service provider. Key type, the two encryption
 * algorithms and the timestamp TTLs are held in fields and applied to each encrypt builder as it
 * is obtained; other settings go straight into the BuilderFactory. Signing methods and
 * signing-related setters always throw TrustRuntimeException with a subject-required message, so
 * this factory only encrypts and verifies. Checked exceptions raised while getting builders are
 * wrapped in TrustRuntimeException.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;
import com.tibco.trinity.runtime.core.wss.BuilderFactory;
import com.tibco.trinity.runtime.core.wss.IEncryptBuilder;
import com.tibco.trinity.runtime.core.wss.ISignBuilder;
import com.tibco.trinity.runtime.core.wss.ISignSamlBuilder;
import com.tibco.trinity.runtime.core.wss.IWssVerifier;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.impl.WssVerifier;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.security.auth.spi.LoginModule;

import org.apache.ws.security.WSSecurityException;
import org.opensaml.saml1.core.Assertion;

class WssBuilderFactoryImpl  implements WSSBuilderFactory {
	/**
	 * Shared by every call: a recipient or alias set on it stays in effect for later builders.
	 */
	private final BuilderFactory builderFactory;
	private KeyTypeEnum keyType;
	private SymmEncryptAlgorEnum symmEncryptAlgor;
	@SuppressWarnings("unused")
	private Object keyStrength;
	@SuppressWarnings("unused")
	private Object keyFormat;
	private KeyEncryptAlgorEnum keyEncryptAlgor;
	@SuppressWarnings("unused")
	private final int timeToLive = 0;
	/**
	 * Zero means unset, and an unset TTL is not passed to the builder.
	 */
	private int timeStampTtl = 0;
	private int timeStampFutureTtl = 0;

	public WssBuilderFactoryImpl(KeyStore keyStore) {
		builderFactory = new BuilderFactory();
		// The same key store serves both the encrypt and authenticate roles in the builder
		// factory.
		builderFactory.setEncryptAndAuthenticateKeyStore(keyStore);
	}
	
	public WssBuilderFactoryImpl(String provider, Map<String, ?> options, String principalName, String passwordName) {
		builderFactory = new BuilderFactory();
		// Kerberos form: the provider, options and principal name configure the builder factory.
		builderFactory.setKerberosServiceProvider(provider, options, principalName);
	}

	public IWssVerifier getVerifier() {
		// The null LoginModule cast picks the overload that wraps exceptions; with no module, that
		// overload takes the default-verifier branch.
		return getVerifier(null, (LoginModule) null);
	}

	public IWssVerifier getVerifier(Map<String, ?> options, String callbackHandler) {
		WssVerifier verifier;
		// The cast needs the builder factory to return a WssVerifier; any other IWssVerifier type
		// throws ClassCastException. Exceptions from this overload are not wrapped.
		verifier = (WssVerifier)builderFactory.getWssVerifier();
		verifier.setUsernameTokenValidator(options, callbackHandler);
		return verifier;
	}
	
	public IWssVerifier getVerifier(Map<String, ?> options, LoginModule loginModule) {
		IWssVerifier wssVerifier = null;
		try {
			// With a login module, both the options and the module configure the verifier; without
			// one, the options are ignored.
			if (loginModule != null) {
				wssVerifier = builderFactory.getWssVerifier(options, loginModule);
			} else {
				wssVerifier = builderFactory.getWssVerifier();
			}
		} catch (WSSecurityException wse) {
			// Every caught exception becomes a TrustRuntimeException whose message is the cause's
			// toString.
			throw new TrustRuntimeException(wse.toString(), wse);
		} catch (InvalidAlgorithmParameterException iape) {
			throw new TrustRuntimeException(iape.toString(), iape);
		} catch (NoSuchAlgorithmException nsae) {
			throw new TrustRuntimeException(nsae.toString(), nsae);
		} catch (Exception e) {
			throw new TrustRuntimeException(e.toString(), e);
		}

		return wssVerifier;
	}
	

	public IEncryptBuilder getEncryptBuilder() {
		IEncryptBuilder encryptBuilder;
		try {
			encryptBuilder = builderFactory.getEncryptBuilder();
		} catch (WSSecurityException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}

		// Only values that were set are applied, so a null setting or a TTL of 0 leaves the
		// builder's own value in place.
		if (keyType != null) {
			encryptBuilder.setKeyType(keyType);
		}
		if (symmEncryptAlgor != null) {
			encryptBuilder.setSymmEncryptAlgor(symmEncryptAlgor);
		}
		if (keyEncryptAlgor != null) {
			encryptBuilder.setKeyEncryptAlgor(keyEncryptAlgor);
		}
        if (timeStampTtl != 0) {
            encryptBuilder.setTimeStampTTL(timeStampTtl);
        }
        if (timeStampFutureTtl != 0) {
            encryptBuilder.setTimeStampFutureTTL(timeStampFutureTtl);
        }

		return encryptBuilder;
	}
	
	public IEncryptBuilder getEncryptBuilder(String privateKeyAlias) {
		// A null alias keeps whatever alias the builder factory already holds. A non-null alias
		// stays set for later calls, including the no-argument getEncryptBuilder.
		if (privateKeyAlias != null) {
			builderFactory.setEncryptAlias(privateKeyAlias);
		}

		IEncryptBuilder encryptBuilder;
		try {
			encryptBuilder = builderFactory.getEncryptBuilder();
		} catch (WSSecurityException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}

		if (keyType != null) {
			encryptBuilder.setKeyType(keyType);
		}
		if (symmEncryptAlgor != null) {
			encryptBuilder.setSymmEncryptAlgor(symmEncryptAlgor);
		}
		if (keyEncryptAlgor != null) {
			encryptBuilder.setKeyEncryptAlgor(keyEncryptAlgor);
		}
        if (timeStampTtl != 0) {
            encryptBuilder.setTimeStampTTL(timeStampTtl);
        }
        if (timeStampFutureTtl != 0) {
            encryptBuilder.setTimeStampFutureTTL(timeStampFutureTtl);
        }

		return encryptBuilder;
	}

	public IEncryptBuilder getEncryptBuilder(X509Certificate certificate) {
		// A null certificate keeps the current recipient. A non-null one stays set for later
		// encrypt builders.
		if (certificate != null) {
			builderFactory.setEncryptRecipient(certificate);
		}

		IEncryptBuilder encryptBuilder;
		try {
			encryptBuilder = builderFactory.getEncryptBuilder();
		} catch (WSSecurityException e) {
			throw new TrustRuntimeException(e.toString(), e);
		}

		if (keyType != null) {
			encryptBuilder.setKeyType(keyType);
		}
		if (symmEncryptAlgor != null) {
			encryptBuilder.setSymmEncryptAlgor(symmEncryptAlgor);
		}
		if (keyEncryptAlgor != null) {
			encryptBuilder.setKeyEncryptAlgor(keyEncryptAlgor);
		}
        if (timeStampTtl != 0) {
            encryptBuilder.setTimeStampTTL(timeStampTtl);
        }
        if (timeStampFutureTtl != 0) {
            encryptBuilder.setTimeStampFutureTTL(timeStampFutureTtl);
        }

		return encryptBuilder;
	}

	public ISignBuilder getSignBuilder() {
		// Signing needs a subject, which this factory does not have, so every signing entry point
		// throws.
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public ISignBuilder getSignBuilder(String privateKeyAlias) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public ISignSamlBuilder createSignSamlBuilder(Assertion samlAssertion) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public ISignSamlBuilder createSignSamlBuilder(
			org.opensaml.saml2.core.Assertion samlAssertion) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public void setDigestAlgorithm(DigestAlgorEnum digestAlgor) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public void setCanonAlgorithm(CanonAlgorEnum canonAlgor) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public void setEnableProtectToken(boolean enableProtectToken) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	/**
	 * Stored here and applied by the next getEncryptBuilder call, not to builders obtained
	 * earlier.
	 */
	@Override
	public void setKeyType(KeyTypeEnum keyType) {
		this.keyType = keyType;
	}

	@Override
	public void setEncryptionAlgorithm(SymmEncryptAlgorEnum symmEncryptAlgor) {
		this.symmEncryptAlgor = symmEncryptAlgor;
	}

	public void setSignatureAlgorithm(SignAlgorEnum signAlgor) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}

	public void setKeyFormat(Object keyFormat) {
		this.keyFormat = keyFormat;
	}

	public void setKeyStrength(Object keyStrength) {
		this.keyStrength = keyStrength;
	}

	public void setTimeToLive(int ttl) {
		throw new TrustRuntimeException(TrustMessageBundle.WSSTRUST_SUBJECT_REQUIRED.format());
	}
	
	@Override
	public void setKeyEncryptionAlgorithm(KeyEncryptAlgorEnum keyEncryptAlgor) {
		this.keyEncryptAlgor = keyEncryptAlgor;
	}

	/**
	 * Unlike the stored fields, this writes into the builder factory at once and affects each
	 * later builder.
	 */
	public void setEncryptionRecipient(X509Certificate certificate) {
		builderFactory.setEncryptRecipient(certificate);
	}

	public void setEncryptionAlias(String alias) {
		builderFactory.setEncryptAlias(alias);
	}

	@Override
	public void setBspCompliant(boolean bspCompliant) {
		builderFactory.setBspCompliant(bspCompliant);
	}
	
	public void setLayoutType(ISignBuilder.LayoutType layoutType) {
		builderFactory.setLayoutType(layoutType);
	}

	@Override
	public void setTimeStampStrict(boolean strict) {
		builderFactory.setTimeStampStrict(strict);
	}

	@Override
	public void setTimeStampTTL(int ttl) {
		// Applied only when it is non-zero, at the next getEncryptBuilder call.
		timeStampTtl = ttl;
	}
	
	@Override
	public void setTimeStampFutureTTL(int futureTTL) {
		timeStampFutureTtl = futureTTL;
	}
	
	@Override
	public void setEnableSignatureConfirmation(boolean enable) {
		builderFactory.setEnableSignatureConfirmation(enable);
	}

	@Override
	public void setCertificateRevocationURL(String crlURL) {
		builderFactory.setCertificateRevocationURL(crlURL);
	}

	@Override
	public void setCertificateRevocationReloadInterval(Integer interval) {
		builderFactory.setCertificateRevocationReloadInterval(interval);
	}

	@Override
	public void setSoapActor(String soapActor) {
		builderFactory.setSoapActor(soapActor);
	}

	/**
	 * Delegates to createSignSamlBuilder, so this also always throws.
	 */
	public ISignBuilder getSignSAMLBuilder(
			org.opensaml.saml2.core.Assertion samlAssertion) {

		return createSignSamlBuilder(samlAssertion);
	}

	public ISignBuilder getSignSAMLBuilder(Assertion samlAssertion) {
		return createSignSamlBuilder(samlAssertion);
	}
}
