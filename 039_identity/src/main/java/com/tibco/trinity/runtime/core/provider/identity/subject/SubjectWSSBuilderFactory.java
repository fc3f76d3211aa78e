/*
 * Builds WS-Security verifiers and encrypt, sign and SAML sign builders on top of a single
 * BuilderFactory. The constructor picks the key material: an encryption store alone, encryption
 * and signing stores with a signing alias, or Kerberos credentials. Some setters forward straight
 * to the BuilderFactory. Others only store a value that each get*Builder call copies onto the
 * builder it creates, skipping nulls and zeros so the builder keeps its own defaults.
 * WSSecurityException and the other checked failures are rethrown as SubjectRuntimeException.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.trust.TrustConfiguration;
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

/**
 * This class acts a factory for sign bytes builder and verifier.
 */
class SubjectWSSBuilderFactory implements WSSBuilderFactory {

    /**
     * The one underlying factory; every builder and verifier comes from it, so settings forwarded
     * to it are shared by all of them.
     */
    private final BuilderFactory builderFactory;

    /**
     * Optional choices; a null value leaves the matching setting of each created builder
     * untouched.
     */
    private CanonAlgorEnum canonAlgorithm;
    private KeyTypeEnum keyType;
    private SymmEncryptAlgorEnum encryptionAlgorithm;
    private SignAlgorEnum signatureAlgorithm;
    private KeyEncryptAlgorEnum keyEncryptionAlgorithm;
    private ISignBuilder.LayoutType layoutType;
    private DigestAlgorEnum digestAlgorithm;
    /**
     * Zero means unset, and each builder getter passes a value on only when it is non-zero. After
     * setTimeStampTTL(300), every later builder gets 300; with 0 it keeps its own value.
     */
    private int timeToLive = 0;
    private int timeStampTTL = 0;
    private int timeStampFutureTTL = 0;
    /**
     * Unlike the optional settings, this is applied to every sign and SAML builder without a
     * check, so it is false unless setEnableProtectToken says otherwise.
     */
    private boolean protectToken;
    private Object keyStrength;
    private Object keyFormat;

    /**
     * Configures only the store used for encryption and authentication; no signing store or alias
     * is set.
     */
    public SubjectWSSBuilderFactory(KeyStore encryptKeyStore) {
        this.builderFactory = new BuilderFactory();
        builderFactory.setEncryptAndAuthenticateKeyStore(encryptKeyStore);
    }

    /**
     * encryptKeyStore serves encryption and authentication; signKeyStore, together with keyAlias
     * and password, serves signing and decryption.
     */
    public SubjectWSSBuilderFactory(KeyStore encryptKeyStore, KeyStore signKeyStore, String keyAlias, char[] password) {
        this.builderFactory = new BuilderFactory();
        builderFactory.setEncryptAndAuthenticateKeyStore(encryptKeyStore);
        builderFactory.setSignAndDecryptKeyStore(signKeyStore);
        builderFactory.setSignAliasInfo(keyAlias, password);
    }

    /**
     * Kerberos route: provider class, options, service name, principal, password and ticket are
     * handed to the BuilderFactory without checks here.
     */
    public SubjectWSSBuilderFactory(String providerClass, String principalName, char[] credentials, Map<String, ?> options,
            String serviceName, String serviceTicket) {
        this.builderFactory = new BuilderFactory();
        builderFactory.setKerberosServiceProvider(providerClass, options, serviceName);
        builderFactory.setKerberosPrincipal(principalName);
        builderFactory.setKerberosPrincipalPassword(credentials);
        builderFactory.setKerberosServiceTicket(serviceTicket);
    }

    public IWssVerifier getVerifier() {
        // The casts pick the LoginModule overload, since a bare null would also match the String
        // overload. A null LoginModule leads to the plain getWssVerifier call.
        return getVerifier((Map<String, ?>) null, (LoginModule) null);
    }

    public IWssVerifier getVerifier(Map<String, ?> props, String type) {
        // The cast requires the BuilderFactory to return a WssVerifier; any other IWssVerifier
        // would throw ClassCastException. The username token validator is then set from props and
        // type.
        WssVerifier verifier = (WssVerifier) this.builderFactory.getWssVerifier();
        verifier.setUsernameTokenValidator(props, type);
        return verifier;
    }

    public IWssVerifier getVerifier(Map<String, ?> props, LoginModule loginModule) {

        IWssVerifier verifier = null;
        try {
            // With a LoginModule the verifier is created with props and that module; otherwise
            // props is ignored.
            if (loginModule != null)
                verifier = this.builderFactory.getWssVerifier(props, loginModule);
            else
                verifier = this.builderFactory.getWssVerifier();
        } catch (WSSecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }catch (InvalidAlgorithmParameterException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }catch (NoSuchAlgorithmException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }catch (Exception e) {
        	throw new SubjectRuntimeException(e.toString(), e);
		}  

        return (verifier);
    }

    /**
     * @return the encryptBuilder
     */
    public IEncryptBuilder getEncryptBuilder() {

        IEncryptBuilder encryptBuilder;
        try {
            encryptBuilder = this.builderFactory.getEncryptBuilder();
        } catch (WSSecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }
        // The key identifier type always comes from the TrustConfiguration default, not from the
        // keyType field, which only sign builders use. Canonicalization, signature and digest
        // settings are not applied to encrypt builders.
        encryptBuilder.setKeyType(TrustConfiguration.getEncryptBuildersKeyIdDefault());
        if (this.encryptionAlgorithm != null) {
            encryptBuilder.setSymmEncryptAlgor(this.encryptionAlgorithm);
        }
        if (this.keyEncryptionAlgorithm != null) {
            encryptBuilder.setKeyEncryptAlgor(this.keyEncryptionAlgorithm);
        }
        if (this.timeToLive != 0) {
            encryptBuilder.setTimeToLive(this.timeToLive);
        }
        if (this.timeStampTTL != 0) {
            encryptBuilder.setTimeStampTTL(this.timeStampTTL);
        }
        if (this.timeStampFutureTTL != 0) {
            encryptBuilder.setTimeStampFutureTTL(this.timeStampFutureTTL);
        }

        return encryptBuilder;
    }

    /**
     * @return the signBuilder
     */
    public ISignBuilder getSignBuilder() {

        ISignBuilder signBuilder;
        try {
            signBuilder = this.builderFactory.getSignBuilder();
        } catch (WSSecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }
        // The optional settings below follow the null/zero rule described for the fields.
        signBuilder.setProtectToken(this.protectToken);
        if (this.layoutType != null) {
            signBuilder.setLayoutType(this.layoutType);
        }
        if (this.keyType != null) {
            signBuilder.setKeyType(this.keyType);
        }
        if (this.canonAlgorithm != null) {
            signBuilder.setCanonAlgor(this.canonAlgorithm);
        }
        if (this.signatureAlgorithm != null) {
            signBuilder.setSignAlgor(this.signatureAlgorithm);
        }
        if (this.digestAlgorithm != null) {
            signBuilder.setDigestAlgor(this.digestAlgorithm);
        }
        if (this.timeToLive != 0) {
            signBuilder.setTimeToLive(this.timeToLive);
        }
        if (this.timeStampTTL != 0) {
            signBuilder.setTimeStampTTL(this.timeStampTTL);
        }
        if (this.timeStampFutureTTL != 0) {
            signBuilder.setTimeStampFutureTTL(this.timeStampFutureTTL);
        }
        return signBuilder;

    }

    public ISignSamlBuilder getSaml1SignBuilder(Assertion saml1) {

        // The assertion is stored on the shared BuilderFactory before the builder is requested, so
        // each call replaces the assertion left by the previous one.
        this.builderFactory.setSaml1(saml1);

        ISignSamlBuilder signSamlBuilder;
        try {
            signSamlBuilder = this.builderFactory.getSignSaml1Builder();
        } catch (WSSecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }
        // Applies the same settings as getSignBuilder except layout type.
        signSamlBuilder.setProtectToken(this.protectToken);
        if (this.keyType != null) {
            signSamlBuilder.setKeyType(this.keyType);
        }
        if (this.canonAlgorithm != null) {
            signSamlBuilder.setCanonAlgor(this.canonAlgorithm);
        }
        if (this.signatureAlgorithm != null) {
            signSamlBuilder.setSignAlgor(this.signatureAlgorithm);
        }
        if (this.digestAlgorithm != null) {
            signSamlBuilder.setDigestAlgor(this.digestAlgorithm);
        }
        if (this.timeToLive != 0) {
            signSamlBuilder.setTimeToLive(this.timeToLive);
        }
        if (this.timeStampTTL != 0) {
            signSamlBuilder.setTimeStampTTL(this.timeStampTTL);
        }
        if (this.timeStampFutureTTL != 0) {
            signSamlBuilder.setTimeStampFutureTTL(this.timeStampFutureTTL);
        }
        return signSamlBuilder;

    }

    public ISignSamlBuilder getSaml2SignBuilder(org.opensaml.saml2.core.Assertion saml2) {

        // Same flow as the SAML 1 builder, with the SAML 2 assertion stored on the shared
        // BuilderFactory first.
        this.builderFactory.setSaml2(saml2);

        ISignSamlBuilder signSamlBuilder;
        try {
            signSamlBuilder = this.builderFactory.getSignSaml2Builder();
        } catch (WSSecurityException e) {
            throw new SubjectRuntimeException(e.toString(), e);
        }
        signSamlBuilder.setProtectToken(this.protectToken);
        if (this.keyType != null) {
            signSamlBuilder.setKeyType(this.keyType);
        }
        if (this.canonAlgorithm != null) {
            signSamlBuilder.setCanonAlgor(this.canonAlgorithm);
        }
        if (this.signatureAlgorithm != null) {
            signSamlBuilder.setSignAlgor(this.signatureAlgorithm);
        }
        if (this.digestAlgorithm != null) {
            signSamlBuilder.setDigestAlgor(this.digestAlgorithm);
        }
        if (this.timeToLive != 0) {
            signSamlBuilder.setTimeToLive(this.timeToLive);
        }
        if (this.timeStampTTL != 0) {
            signSamlBuilder.setTimeStampTTL(this.timeStampTTL);
        }
        if (this.timeStampFutureTTL != 0) {
            signSamlBuilder.setTimeStampFutureTTL(this.timeStampFutureTTL);
        }
        return signSamlBuilder;

    }

    /**
     * @param canonAlgorithm
     *            the canonAlgorithm to set
     */
    public void setCanonAlgorithm(CanonAlgorEnum canonAlgorithm) {
        this.canonAlgorithm = canonAlgorithm;
    }

    /**
     * @param keyType
     *            the keyType to set
     */
    public void setKeyType(KeyTypeEnum keyType) {
        this.keyType = keyType;
    }

    /**
     * @param encryptionAlgorithm
     *            the encryptionAlgorithm to set
     */
    public void setEncryptionAlgorithm(SymmEncryptAlgorEnum encryptionAlgorithm) {
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    /**
     * @param signatureAlgorithm
     *            the signatureAlgorithm to set
     */
    public void setSignatureAlgorithm(SignAlgorEnum signatureAlgorithm) {
        this.signatureAlgorithm = signatureAlgorithm;
    }

    /**
     * @param digestAlgorithm
     *            digest algorithm to set
     */
    public void setDigestAlgorithm(DigestAlgorEnum digestAlgorithm) {
        this.digestAlgorithm = digestAlgorithm;
    }

    /**
     * @param keyFormat
     *            the keyFormat to set
     */
    public void setKeyFormat(Object keyFormat) {
        this.keyFormat = keyFormat;
    }

    /**
     * @param keyStrength
     *            the keyStrength to set
     */
    public void setKeyStrength(Object keyStrength) {
        this.keyStrength = keyStrength;
    }

    /**
     * @param keyEncryptionAlgorithm
     *            the keyEncryptionAlgorithm to set
     */
    public void setKeyEncryptionAlgorithm(KeyEncryptAlgorEnum keyEncryptionAlgorithm) {
        this.keyEncryptionAlgorithm = keyEncryptionAlgorithm;
    }

    /**
     * @param timeToLive
     *            the time to live to set
     */
    public void setTimeToLive(int timeToLive) {
        this.timeToLive = timeToLive;
    }

    /**
     * Forwarded straight to the BuilderFactory rather than held here, as is the encryption alias
     * below.
     */
    public void setEncryptionRecipient(X509Certificate encryptRecipient) {
        this.builderFactory.setEncryptRecipient(encryptRecipient);
    }

    public void setEncryptionAlias(String encryptAlias) {
        this.builderFactory.setEncryptAlias(encryptAlias);
    }

	/**
	 * Like the other forwarding setters below, this takes effect in the BuilderFactory instead of
	 * being stored in a field.
	 */
	@Override
	public void setBspCompliant(boolean bspCompliant) {
		this.builderFactory.setBspCompliant(bspCompliant);
		
	}

	@Override
	public void setLayoutType(ISignBuilder.LayoutType layoutType) {
		this.builderFactory.setLayoutType(layoutType);
		
	}

	@Override
	public void setTimeStampStrict(boolean strict) {
		this.builderFactory.setTimeStampStrict(strict);
		
	}

	/**
	 * Stored here and passed to each builder created afterwards, only when non-zero.
	 */
	@Override
	public void setTimeStampTTL(int timeStampTTL) {
		this.timeStampTTL = timeStampTTL;
		
	}

	@Override
	public void setTimeStampFutureTTL(int timeStampFutureTTL) {
		this.timeStampFutureTTL = timeStampFutureTTL;
		
	}

	@Override
	public void setEnableSignatureConfirmation(boolean enableSignatureConfirmation) {
		this.builderFactory.setEnableSignatureConfirmation(enableSignatureConfirmation);
		
	}

	/**
	 * Stored and applied to every sign and SAML sign builder created afterwards.
	 */
	@Override
	public void setEnableProtectToken(boolean enableProtectToken) {
		this.protectToken = enableProtectToken;
	}

	@Override
	public void setCertificateRevocationURL(String certificateRevocationURL) {
		this.builderFactory.setCertificateRevocationURL(certificateRevocationURL);
	}

	@Override
	public void setCertificateRevocationReloadInterval(Integer revocationReloadInterval) {
		this.builderFactory.setCertificateRevocationReloadInterval(revocationReloadInterval);
	}

	@Override
	public void setSoapActor(String soapActor) {
		this.builderFactory.setSoapActor(soapActor);
	}

	/**
	 * These overloads return the SAML 1 and SAML 2 sign builders through the ISignBuilder type.
	 */
	public ISignBuilder getSignSAMLBuilder(Assertion saml1) {
		return getSaml1SignBuilder(saml1);
	}

	public ISignBuilder getSignSAMLBuilder(org.opensaml.saml2.core.Assertion saml2) {
		return getSaml2SignBuilder(saml2);
	}
}
