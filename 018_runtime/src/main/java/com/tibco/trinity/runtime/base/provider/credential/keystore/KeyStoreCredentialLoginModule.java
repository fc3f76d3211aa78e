/*
 * JAAS login module that opens a keystore and, on login, turns a requested key entry into
 * principals attached to the subject. initialize validates the configuration, decrypts the store
 * password, opens and validates a JavaKeystore once, and builds a principal for the store itself.
 * doLogin asks the callback handler for an alias and password, fetches that key, and adds a
 * principal carrying it, then adds the store principal. doLogout removes each added principal's
 * credentials from the subject and wipes the alias and key password. initialize must run first,
 * since doLogin reads keyStore and keyStorePrincipal.
 */
package com.tibco.trinity.runtime.base.provider.credential.keystore;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.security.principals.PropertyPrincipal;
import com.tibco.security.principals.X500Principal;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialAbstractLoginModule;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.base.provider.credential.CredentialPasswordPrincipal;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;

import java.io.IOException;
import java.net.URL;
import java.security.Key;
import java.security.KeyStore;
import java.security.Principal;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;

/**
 * Login Module which uses a KeyStore to verify or merely extract Principal info.
 */
public class KeyStoreCredentialLoginModule<T extends KeystoreConfiguration> extends
		CredentialAbstractLoginModule<KeystoreConfiguration> {

	@Override
	public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options) {
		super.initialize(subject, callbackHandler, sharedState, options);
		// The overridable getKeyStoreClass and getKeyStoreName decide the configuration type and
		// name handed to generateConfig with the options.
		keystoreConfiguration = (KeystoreConfiguration) generateConfig(getKeyStoreClass(), options, getKeyStoreName());
		try {
			keystoreConfiguration.validate();
		} catch (InvalidPropertyException e) {
			// initialize cannot throw a checked LoginException, so an invalid configuration is
			// rethrown as an unchecked KeystoreRuntimeException.
			throw new KeystoreRuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e.getMessage()), e);
		}

		String keyStoreLocation = keystoreConfiguration.getKeyStoreLocation();
        URL keyStoreURL = keystoreConfiguration.getKeyStoreURL();
        String keyStoreCacheLocation = keystoreConfiguration.getKeyStoreCacheLocation();
        char[] keyStorePassword = decryptPassword(keystoreConfiguration.getKeyStorePassword());
        String keyStoreType = keystoreConfiguration.getKeyStoreType();
        keyProvider = keystoreConfiguration.getKeyStoreProvider();
        int keyStoreRefreshInterval = keystoreConfiguration.getKeyStoreRefreshInterval();
        String sslIdentityProvider = keystoreConfiguration.getSslIdentityProvider();
        
        try {
            // If sslIdentity provider is NOT null then pass along ALL options which may contain the username and password
            if (this.keyStore == null) {
                JavaKeystore newKeyStore = new JavaKeystore(keyStoreLocation, keyStoreURL, keyStoreCacheLocation, keyStorePassword, keyStoreType, this.keyProvider, keyStoreRefreshInterval, keystoreConfiguration.getStorageHelper(), sslIdentityProvider, (sslIdentityProvider == null ? null : options));
                // Validated before assignment, so a store that fails is never kept and the next
                // initialize tries again.
                newKeyStore.validate();
                this.keyStore = newKeyStore;
            }
        } catch (KeystoreException e) {
            final String message = BaseMessageBundle.KSCLM_NOTFOUND_OR_INVALID.format(e);
            if (logger.isTraceEnabled())
                logger.trace(message, e);
            // Keystore errors become an unchecked RuntimeException, and the full cause is logged
            // only when trace is enabled.
            throw new RuntimeException(message, e);
         }
         // The store principal is named by the configured location, or by the URL's external form
         // when no location is set.
         this.keyStorePrincipal = makePrincipal(keyStoreLocation == null ? keyStoreURL.toExternalForm() : keyStoreLocation, (KeyStore)this.keyStore.getInternalKeystoreObject());
    }
    
    protected Class<? extends KeystoreConfiguration> getKeyStoreClass() {
    	return KeystoreConfiguration.class;
    }
    
    protected String getKeyStoreName() {
    	return ProviderNames.keystore.toString();
    }

    /**
     * Overwrites each password char with a space (0x20) before dropping the reference, so the
     * secret does not stay in memory through this field.
     */
    private void clearKeyState() {
        keyAlias = null;
        if (keyPassword != null) {
            for (int i = 0; i < keyPassword.length; ++i)
                this.keyPassword[i] = 0x20;
            this.keyPassword = null;
        }
    }

    /**
     * {@inheritDoc}
     * @see CredentialAbstractLoginModule#doLogin()
     */
    @Override
    protected boolean doLogin() throws LoginException {
        // Without a callback handler no key is looked up, and login succeeds with only the
        // keystore principal.
        if (callbackHandler != null) {
            final PasswordCallback pwCallback = new PasswordCallback("password: ", false);
            final NameCallback nameCallback = new NameCallback("user name: ");
            try {
                // The name callback supplies the key alias and the password callback supplies the
                // key password.
                callbackHandler.handle(new Callback[] {nameCallback, pwCallback});
                keyAlias = nameCallback.getName();
                keyPassword = pwCallback.getPassword();
            } catch (IOException e) {
                final LoginException lex = new LoginException(
                        e.toString());
                lex.initCause(e);
                throw lex;
            } catch (UnsupportedCallbackException e) {
                final LoginException lex = new LoginException(
                        BaseMessageBundle.NO_CBH.format(e.getCallback()));
                lex.initCause(e);
                throw lex;
            } finally {
                // Clears the callback's own copy; keyPassword keeps the separate copy from
                // getPassword until clearKeyState runs.
                pwCallback.clearPassword();
            }
            // A null alias fails the login before any key lookup is made.
            if (keyAlias == null) {
                throw new FailedLoginException(
                        BaseMessageBundle.KSCLM_NO_KEY_PROVIDED.format());
            } else {
                Key key;
                try {
                    key = keyStore.getKey(keyAlias, keyPassword);
                    // A null key means the alias names a certificate-only entry, which is reported
                    // as a store mismatch, or names nothing at all; otherwise store type PKCS11
                    // (exact match) or provider bcfips (any case) decides whether the key is
                    // copied.
                    if (key == null) {
                        BundleMessage message = keyStore.isCertificateEntry(keyAlias) ? BaseMessageBundle.KSCLM_STORE_MISMATCH : BaseMessageBundle.KSCLM_NO_KEY_FOR;
                        // The error names the store by location, falling back to the URL's
                        // external form.
                        String storeName = this.keystoreConfiguration.getKeyStoreLocation();
                        if (storeName == null)
                            storeName = this.keystoreConfiguration.getKeyStoreURL().toExternalForm();
                        throw new KeystoreRuntimeException(message.format(keyAlias, storeName));
                    } else if (!"PKCS11".equals(keyStore.getType()) && !("bcfips".equalsIgnoreCase(keyProvider))) {
                        // Copy the key into an in-memory JCEKS store protected by the default key password
                        if (key instanceof SecretKey) {
                            // A secret key becomes a password principal: a one-entry JCEKS store
                            // under the default alias and password, labelled with the requested
                            // alias.
                            KeyStore pwrKeystore = KeyStore.getInstance("JCEKS");
                            pwrKeystore.load(null, null); // no input stream nor password to specify initially empty
                            pwrKeystore.setKeyEntry(CredentialKeystorePrincipal.getDefaultKeyAlias(), key, CredentialKeystorePrincipal.getDefaultKeyPwd(),null/*cert chain*/);
                            this.addPrincipal(makePasswordPrincipal(keyAlias, pwrKeystore));
                        } else {
                        	// Any other key is copied together with its certificate chain, and the
                        	// same chain is also given to the X500Principal.
                        	X509Certificate certs[] = keyStore.getCertificateChain(keyAlias);
                        	KeyStore pkcsstore = KeyStore.getInstance("JCEKS");
                            pkcsstore.load(null, null); // no input stream nor password to specify initially empty
                            pkcsstore.setKeyEntry(CredentialKeystorePrincipal.getDefaultKeyAlias(), key, CredentialKeystorePrincipal.getDefaultKeyPwd(), certs/*cert chain*/);
                            this.addPrincipal(new X500Principal(certs, pkcsstore));
                        }
                    } else { // PKCS11 or BCFIPS: use the underlying keystore directly
                    	// No copy is made here: the principal receives the whole underlying
                    	// KeyStore rather than a store holding just this alias.
                    	X509Certificate certs[] = keyStore.getCertificateChain(keyAlias);
                        this.addPrincipal(new X500Principal(certs, (KeyStore)keyStore.getInternalKeystoreObject()));
                    }
                } catch (UnrecoverableKeyException e) {
                    // A key that cannot be recovered is reported as a possibly wrong password,
                    // logged at info and turned into a FailedLoginException.
                    final String message = BaseMessageBundle.KSCLM_WRONG_PWD_MAYBE.format(keyAlias, e);
                    logger.info(message, e);
                    LoginException lex = new FailedLoginException(
                            message);
                    lex.initCause(e);
                    throw lex;
                } catch (Exception e) {
                    // Every other failure in the lookup or copy also becomes a
                    // FailedLoginException, with the original kept as its cause.
                    final String message = BaseMessageBundle.KSCLM_CANNOT_BE_RETRIEVED.format(keyAlias, e);
                    logger.info(message, e);
                    LoginException lex = new FailedLoginException(
                            message);
                    lex.initCause(e);
                    throw lex;
                }
            }
        }
        // Reached on every successful path, including the one without a callback handler, so the
        // store principal is always added last.
        addPrincipal(keyStorePrincipal);
        return true;
    }

    /**
     * Overridable hook for the principal type that wraps a copied secret key.
     */
    protected PropertyPrincipal makePasswordPrincipal(String keyAlias, KeyStore keyStore) {
        return new CredentialPasswordPrincipal(keyAlias, keyStore);
    }

    /**
     * Overridable hook for the principal type that represents the whole keystore.
     */
    protected PropertyPrincipal makePrincipal(String urlString, KeyStore keyStore) {
        return new CredentialKeystorePrincipal(urlString, keyStore);
    }

    /**
     * Puts the principal's credentials into the subject and records it so doLogout can take them
     * back out.
     */
    protected void addPrincipal(PropertyPrincipal princ) {
        princ.setSubjectsCredentials(subject);
        principals.add(princ);
    }

    /**
     * {@inheritDoc}
     * @see CredentialAbstractLoginModule#doLogout()
     */
    @Override
    protected boolean doLogout() throws Exception {
        // Uses the same subject that addPrincipal used, so each recorded principal's credentials
        // are removed again.
        for (final PropertyPrincipal princ : principals) {
            princ.removeSubjectsCredentials(subject);
        }
        // Emptied so a later login starts with no principals from before.
        principals.clear();
        this.clearKeyState();
        return true;
    }

    /**
     * {@inheritDoc}
     * @see CredentialAbstractLoginModule#getPrincipals()
     */
    @Override
    protected Collection<? extends Principal> getPrincipals() {
        // Returns the live collection, not a copy; doLogout empties it.
        return principals;
    }

    // ===== ATTRIBUTES =========================================================

    protected KeystoreConfiguration keystoreConfiguration;
    /**
     * Set by doLogin from the name callback and reset to null by clearKeyState.
     */
    protected String keyAlias;
    /**
     * Holds the callback's password copy until clearKeyState blanks and drops it.
     */
    protected char[] keyPassword;
    protected JavaKeystore keyStore;
    protected PropertyPrincipal keyStorePrincipal;
    /**
     * Each principal added by addPrincipal; a second doLogin without doLogout appends again,
     * because an ArrayList keeps duplicates.
     */
    private final Collection<PropertyPrincipal> principals = new ArrayList<PropertyPrincipal>(3);

    /**
     * Set in initialize and read by doLogin to choose between copying the key and using the store
     * directly.
     */
    private String keyProvider;
}
