package com.tibco.trinity.runtime.core.wss;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.wss.impl.EncryptBuilder;
import com.tibco.trinity.runtime.core.wss.impl.SignBuilder;
import com.tibco.trinity.runtime.core.wss.impl.SignSaml1Builder;
import com.tibco.trinity.runtime.core.wss.impl.SignSaml2Builder;
import com.tibco.trinity.runtime.core.wss.impl.WssVerifier;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.spi.LoginModule;

import org.apache.ws.security.WSPasswordCallback;
import org.apache.ws.security.WSSecurityException;
import org.opensaml.saml1.core.Assertion;

/**
 * Used to create {@link IEncryptBuilder} {@link ISignBuilder} and
 * {@link IWssVerifier}
 */
public class BuilderFactory implements CallbackHandler {
	/**
	 * for WSBuilders: either Strict / Lax / Lax TS First
	 */
	private ISignBuilder.LayoutType layoutType = ISignBuilder.LayoutType.Strict;

	/**
	 * for WSBuilders: bSP compliance requirement
	 */
	private boolean bspCompliant = true;

	/**
	 * for WSBuilders: timestamp strict requirement
	 */
	private boolean timeStampStrict = true;

	/**
	 * for WSBuilders: enable signature confirmation requirement
	 */
	private boolean enableSignatureConfirmation = true;

	/**
	 * for SignBuilder: A keyStore especially for signing and decrypting
	 */
	private KeyStore signDecryptKeyStore;

	/**
	 * for SignBuilder: the alias of the keyStore
	 */
	private String signAlias;

	/**
	 * for SignBuilder: the password of the private key of the siganture alias
	 */
	private char[] signAliasPassword;

	/**
	 * for EncryptBuilder: a keyStore especially for authenticating and
	 * encrypting
	 */
	private KeyStore encryptKeyStore;

	/**
	 * for EncryptBuilder: the CRL url for PKI certificate revocation checking
	 * of the alias of the keyStore
	 */
	private String certRevocationURL = null;

	/**
	 * for EncryptBuilder: the CRL reload interval for PKI certificate
	 * revocation checking
	 */
	private Integer certRevocationReloadInterval = 0;

	/**
	 * for EncryptBuilder: the encryption alias
	 */
	private String encryptAlias;

	/**
	 * for EncryptBuilder: the public X509 certificate of the receiver
	 */
	private X509Certificate encryptRecipient;

	/**
	 * for GssBuilder: Kerberos service provider
	 */
	private String kerberosServiceProvider = null;

	/**
	 * for GssBuilder: Kerberos principal
	 */
	private String kerberosPrincipal = null;

	/**
	 * for GssBuilder: Kerberos principal password, possibly obfuscated
	 */
	private char[] kerberosPrincipalPassword = null;

	/**
	 * for GssBuilder: Kerberos authentication realm
	 */
	private String kerberosRealm = null;

	/**
	 * for GssBuilder: Kerberos service ticket
	 */
	private String kerberosServiceTicket = null;

	/**
	 * for GssBuilder: Kerberos service provider param
	 */
	private Map<String, ?> kerberosServiceProviderParams;

	/**
	 * for SignSamal1Builder: Saml1 Assertion, can be null if unused
	 */
	private Assertion saml1Assertion;

	/**
	 * for SignSamal2Builder: Saml2 Assertion, can be null if unused
	 */
	private org.opensaml.saml2.core.Assertion saml2Assertion;

	/**
	 * The SOAP header actor to place for the security element.
	 */
	private String soapActor = null;

	/**
	 * Sets the layout type used by the builders when doing signatures.
	 * 
	 * @param layoutType
	 */
	public void setLayoutType(final ISignBuilder.LayoutType layoutType) {
		// Like every setting here, this is read only when a builder or verifier is created, so
		// later changes do not reach instances already returned.
		this.layoutType = layoutType;
	}

	/**
	 * BSP compliance requirement for all builders created by this factory, must
	 * be set before calling getXXXBuilder(), default to TRUE
	 * 
	 * @param bspCompliant
	 */
	public void setBspCompliant(final boolean bspCompliant) {
		this.bspCompliant = bspCompliant;
	}

	/**
	 * timestamp strict setting for all builders created by this factory, must
	 * be set before calling getXXXBuilder(), default to TRUE
	 * 
	 * @param timeStampStrict
	 */
	public void setTimeStampStrict(final boolean timeStampStrict) {
		this.timeStampStrict = timeStampStrict;
	}

	/**
	 * signature confirmation setting for all builders created by this factory,
	 * must be set before calling getXXXBuilder(), default to TRUE
	 * 
	 * @param enableSignatureConfirmation
	 */
	public void setEnableSignatureConfirmation(boolean enableSignatureConfirmation) {
		this.enableSignatureConfirmation = enableSignatureConfirmation;
	}

	/**
	 * Sets the KeyStroe for doing signing and decrypting.
	 * 
	 * @param keyStore
	 *            the KeyStore to be set
	 */
	public void setSignAndDecryptKeyStore(final KeyStore keyStore) {
		this.signDecryptKeyStore = keyStore;
	}

	/**
	 * Sets the alias and its private key password for doing signing and decrypting.
	 * 
	 * @param alias
	 *            the alias of the KeyStore to be set
	 * @param password
	 *            the password of the private key of the alias
	 */
	public void setSignAliasInfo(final String alias, final char[] password) {
		// Both values are kept as given and not copied, so later changes the caller makes to the
		// password array show through here.
		this.signAlias = alias;
		this.signAliasPassword = password;
	}

	/**
	 * Sets the current Kerberos service provider and its parameters for Kerberos encryption
	 * 
	 * @param gssProvider
	 *            the service provider string to be set
	 * @param gssProviderParams
	 *            the provider dependent parameters
	 * @param realm
	 */
	public void setKerberosServiceProvider(final String gssProvider, final Map<String, ?> gssProviderParams,
			final String realm) {
		// A non-null provider switches getSignBuilder, getEncryptBuilder and getWssVerifier to
		// their Kerberos branches. A null provider returns them to the keystore path.
		this.kerberosServiceProvider = gssProvider;
		this.kerberosServiceProviderParams = gssProviderParams;
		this.kerberosRealm = realm;
	}

	/**
	 * Sets the current kerberos Principal
	 * 
	 * @param principal
	 *            the principal string to be set
	 */
	public void setKerberosPrincipal(final String principal) {
		this.kerberosPrincipal = principal;
	}

	/**
	 * Sets the current kerberos Principal Password
	 * 
	 * @param password
	 *            the password to be set
	 */
	public void setKerberosPrincipalPassword(final char[] password) {
		this.kerberosPrincipalPassword = password;
	}

	/**
	 * Sets the Kerberos service ticket
	 * 
	 * @param ser
	 *            the service ticker string to be set
	 */
	public void setKerberosServiceTicket(final String ser) {
		this.kerberosServiceTicket = ser;
	}

	/**
	 * Sets the KeyStroe for doing authenticating and encrypting.
	 * 
	 * @param keyStore
	 *            the KeyStore to be set
	 */
	public void setEncryptAndAuthenticateKeyStore(final KeyStore keyStore) {
		this.encryptKeyStore = keyStore;
	}

	/**
	 * Sets the URL for doing PKI certificate revocation checking. If no
	 * revocation checking needs to be done, please set it to null
	 * 
	 * @param url
	 *            the URL to be set
	 */
	public void setCertificateRevocationURL(final String url) {
		this.certRevocationURL = url;
	}

	/**
	 * Sets how often to reload the CRL for PKI
	 * 
	 * @param interval
	 * 
	 */
	public void setCertificateRevocationReloadInterval(final Integer interval) {
		this.certRevocationReloadInterval = interval;
	}

	/**
	 * Sets the alias used for encrypting.
	 * 
	 * @param encryptAlias
	 *            the alias to be set
	 */
	public void setEncryptAlias(final String encryptAlias) {
		this.encryptAlias = encryptAlias;
	}

	/**
	 * Sets the certificate that decrypting cannot be done without.
	 * 
	 * @param encryptRecipient
	 *            the certificate to be set
	 */
	public void setEncryptRecipient(final X509Certificate encryptRecipient) {
		this.encryptRecipient = encryptRecipient;
	}

	/**
	 * Sets the saml1 assertion.
	 * 
	 * @param assertion
	 */
	public void setSaml1(final Assertion assertion) {
		this.saml1Assertion = assertion;
	}

	/**
	 * Sets the saml2 assertion.
	 * 
	 * @param assertion
	 */
	public void setSaml2(final org.opensaml.saml2.core.Assertion assertion) {
		this.saml2Assertion = assertion;
	}

	/**
	 * Specifies the SOAP header actor/role name for the security element
	 * that this builder will produce
	 * @param _soapActor the value of the soapActor/role attribute 
	 */
	public void setSoapActor(String _soapActor) {
		this.soapActor = _soapActor;
	}

	/**
	 * Gets a SignBuilder, do not use it for SAML
	 * 
	 * @return the sign builder for signing or signing-encryption
	 * @throws WSSecurityException
	 */
	public ISignBuilder getSignBuilder() throws WSSecurityException {
		// This only tests the provider. In the Kerberos branch the keystore, alias and alias
		// password are ignored. The principal password must be non-null here because it is decoded
		// unconditionally, and new String on a null array throws.
		final SignBuilder result = (kerberosServiceProvider == null ? 
				new SignBuilder(layoutType,
				bspCompliant, timeStampStrict, enableSignatureConfirmation, signDecryptKeyStore,
				signAlias, signAliasPassword) :
			new SignBuilder(layoutType,
				bspCompliant, timeStampStrict, enableSignatureConfirmation, kerberosServiceProvider,
				kerberosServiceProviderParams, kerberosPrincipal,
				decryptPassword(kerberosPrincipalPassword), kerberosRealm,
				kerberosServiceTicket));
		// The actor string is passed at creation time, so a later setSoapActor on the factory does
		// not change this builder.
		result.setSoapActor(soapActor);
		return result;
	}

	/**
	 * Gets a SignSaml1Builder, use it for saml sign
	 * 
	 * @return the Saml1 sign builder
	 * @throws WSSecurityException
	 */
	public ISignSamlBuilder getSignSaml1Builder() throws WSSecurityException {
		// The SAML builders always take the keystore path, whatever Kerberos settings are present.
		return new SignSaml1Builder(layoutType, bspCompliant, timeStampStrict,
				enableSignatureConfirmation, signDecryptKeyStore, signAlias, signAliasPassword,
				saml1Assertion);
	}

	/**
	 * Gets a SignSaml2Builder, use it for saml sign
	 * 
	 * @return the Saml2 sign builder
	 * @throws WSSecurityException
	 */
	public ISignSamlBuilder getSignSaml2Builder() throws WSSecurityException {
		return new SignSaml2Builder(layoutType, bspCompliant, timeStampStrict,
				enableSignatureConfirmation, signDecryptKeyStore, signAlias, signAliasPassword,
				saml2Assertion);
	}

	/**
	 * Gets a EncryptBuilder; a Kerberos based builder is created when a
	 * Kerberos service provider is set.
	 * 
	 * @return the encrypt builder for encrypting and signature-encryption
	 * @throws WSSecurityException
	 */
	public IEncryptBuilder getEncryptBuilder() throws WSSecurityException {
		// The encrypt keystore is passed in both branches. As in getSignBuilder, the Kerberos
		// branch needs a non-null principal password.
		final EncryptBuilder builder = 
			kerberosServiceProvider == null ?
					new EncryptBuilder(encryptKeyStore) :
					new EncryptBuilder(encryptKeyStore, kerberosServiceProvider, kerberosServiceProviderParams, kerberosPrincipal,
							decryptPassword(kerberosPrincipalPassword), kerberosRealm, kerberosServiceTicket);
		// The alias and recipient are applied only when set, so a null leaves the builder's own
		// value untouched.
		if (encryptAlias != null) {
			builder.setAlias(encryptAlias);
		}
		if (encryptRecipient != null) {
			builder.setRecipient(encryptRecipient);
		}
		return builder;
	}

	/**
	 * Gets a WssVerifier that validates username tokens with the given login module
	 * 
	 * @param params additional parameters (not necessary)
	 * @param module          the JAAS module instance
	 * @return the wssverifier
	 * @throws Exception
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidAlgorithmParameterException
	 */
	public IWssVerifier getWssVerifier(final Map<String, ?> params,
			LoginModule module)
			throws InvalidAlgorithmParameterException,
			NoSuchAlgorithmException, Exception {
		// This cast holds because the no-argument getWssVerifier always constructs a WssVerifier.
		WssVerifier verifier = (WssVerifier) getWssVerifier();
		verifier.setUsernameTokenValidator(params, module);
		verifier.setSoapActor(soapActor);
		return verifier;
	}

	/**
	 * @param params
	 * @param jaasName
	 * @return the wssverifier
	 */
	public IWssVerifier getWssVerifier(final Map<String, ?> params,
			final String jaasName) {
		WssVerifier verifier = (WssVerifier) getWssVerifier();
		verifier.setUsernameTokenValidator(params, jaasName);
		verifier.setSoapActor(soapActor);
		return verifier;
	}

	/**
	 * Gets a WssVerifier
	 * 
	 * @return the wssverifier
	 */
	public IWssVerifier getWssVerifier() {
		// Decryption uses the sign/decrypt keystore. Authentication and the revocation settings
		// use the encrypt keystore.
		WssVerifier verifier =  new WssVerifier(bspCompliant, timeStampStrict);
		verifier.setDecryptKeyStore(signDecryptKeyStore);
		verifier.setAuthenticateKeyStore(encryptKeyStore, certRevocationURL, certRevocationReloadInterval);
		verifier.setSoapActor(soapActor);
		// In Kerberos mode the password is decoded only when present, and a null is passed
		// through. Without a provider, this factory answers password callbacks itself through
		// handle.
		if (kerberosServiceProvider != null) {
			verifier.setKerberosTokenValidator(kerberosServiceProviderParams, kerberosServiceProvider);
			verifier.setCallbackHandler(new UsernamePasswordCallbackHandler(kerberosPrincipal,
					kerberosPrincipalPassword != null ? decryptPassword(kerberosPrincipalPassword) : null, kerberosRealm));
		} else {
			verifier.setCallbackHandler(this);
		}
		return verifier;
	}

	/**
	 * Handles WSPasswordCallback instances; any other callback is rejected.
	 * 
	 */
	public void handle(Callback[] callbacks) throws IOException,
			UnsupportedCallbackException {
		// Callbacks are processed in order. The first unsupported one throws, so callbacks earlier
		// in the array may already have been answered.
		for (Callback ci : callbacks)
			if (!(ci instanceof WSPasswordCallback))
				throw new UnsupportedCallbackException(ci,
						BaseMessageBundle.UPCBH_UNSUPPORTED
								.format(ci, ci.getClass().getName()));
			else
				handle((WSPasswordCallback) ci);
	}

	/**
	 * Only DECRYPT usage is answered. Any other usage returns without setting a password and
	 * without an error.
	 */
	public void handle(WSPasswordCallback cb)
			throws UnsupportedCallbackException {
		if (cb.getUsage() == WSPasswordCallback.DECRYPT) {
			// Both the sign alias and its password must be set before a decryption password can be
			// supplied.
			if (signAlias == null || signAliasPassword == null)
				throw new UnsupportedCallbackException(cb,
						WssMessageBundle.BUILDERFACTORY_CANNOT_DECRYPT_IN_TRUST
								.format());

			final String id = cb.getIdentifier();
			// The identifier must match the sign alias, ignoring case. A null identifier is
			// rejected.
			if ((id == null) || !id.equalsIgnoreCase(signAlias))
				throw new UnsupportedCallbackException(cb,
						WssMessageBundle.BUILDERFACTORY_CANNOT_DECRYPT
								.format(id));

			cb.setPassword(new String(signAliasPassword));
		}
	}
	
	private char[] decryptPassword(char[] obfuscated) {
		String raw = new String(obfuscated);
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(raw)) {
				return ObfuscationEngine.decrypt(raw);
			} else {
				return raw.toCharArray();
			}
		} catch (AXSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
