/*
 * Supplies the core-layer parts of the inherited subject provider: provider name, credential
 * provider names, login Configuration, TrustProvider and exception types. It also wraps the
 * inherited EMS, Qin and GMS connection factory builders in identity adapters. Each
 * builder-factory getter calls initialize() first, then reads the inherited trustedKeyStore and
 * credentialKeyStore and this SubjectConfiguration. The byte and WSS factories take one of two
 * routes. When the configuration names a Kerberos service provider, they collect a principal and
 * password, from the credential keystore's default entry or else from the configuration, and build
 * a Kerberos factory. Otherwise they build a keystore factory that signs with the default alias.
 */
package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.base.provider.identity.trust.TrustProvider;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.identity.ByteBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityEMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityGMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.core.provider.identity.IdentityQinConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.WSSBuilderFactory;
import com.tibco.trinity.runtime.core.provider.identity.trust.TrustRuntimeException;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.util.Map;

import javax.security.auth.DestroyFailedException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginException;

import org.opensaml.xml.ConfigurationException;

public class SubjectProvider extends com.tibco.trinity.runtime.base.provider.identity.subject.SubjectProvider implements
        IdentitySubject {

    /**
     * Held with its core SubjectConfiguration type so the Kerberos, key alias and Wss getters used
     * below can be called on it.
     */
    private final SubjectConfiguration  config;

    public SubjectProvider(SubjectConfiguration configuration, Map<String, ?> optionsMap) throws SubjectRuntimeException {
        super(configuration, optionsMap);
        this.config = configuration;
    }

    protected String getProviderName() {
        return ProviderNames.subject.toString();
    }

    protected String[] getCredentialProviderNames() {
        return ProviderNames.getCredentialProviderNames();
    }

    protected Configuration getConfiguration(Map<String, ?> externalConfig) {
        return LoginConfigurationFactory.getConfiguration(externalConfig);
    }

    /**
     * Overrides the inherited hook so trust errors are created as the core TrustRuntimeException
     * type.
     */
    @Override
    protected TrustRuntimeException getTrustException(String message, Throwable target) {
        return new TrustRuntimeException(message, target);
    }

    /**
     * Builds the TrustProvider from the base configuration and the given credential keystore.
     */
    protected TrustProvider makeTrustProvider(
            com.tibco.trinity.runtime.base.provider.identity.subject.SubjectConfiguration configuration, KeyStore credentialKeyStore) {
        return new TrustProvider(configuration, credentialKeyStore);
    }

    /**
     * This overload and the next both create the core SubjectRuntimeException, one without a cause
     * and one with one.
     */
    @Override
    protected SubjectRuntimeException getSubjectException(String message) {
        return new SubjectRuntimeException(message);
    }

    @Override
    protected SubjectRuntimeException getSubjectException(String message, Throwable target) {
        return new SubjectRuntimeException(message, target);
    }

    /**
     * Runs initialize() and then builds a SAML builder factory over the trusted store, the
     * credential store and the configured key alias. A LoginException surfaces here as a
     * TrustRuntimeException, while an OpenSAML ConfigurationException becomes a
     * SubjectRuntimeException.
     */
    @Override
    public SAMLSubjectBuilderFactory getSAMLBuilderFactory() throws SubjectRuntimeException {
        try {
            initialize();
        } catch (LoginException loginError) {
            throw new TrustRuntimeException(loginError.toString(), loginError);
        }
        try {
            return new SAMLSubjectBuilderFactory(trustedKeyStore, credentialKeyStore, config.getKeyAlias());
        } catch (ConfigurationException configurationError) {
            throw new SubjectRuntimeException(configurationError.toString(), configurationError);
        }
    }

    /**
     * This overload and the next fill the missing service principal name and ticket with null. In
     * the Kerberos route a null principal name is replaced by the configured one.
     */
    public ByteBuilderFactory getByteBuilderFactory() {
        return getByteBuilderFactory(null);
    }

    public ByteBuilderFactory getByteBuilderFactory(String serviceName) {
        return getByteBuilderFactory(serviceName, null);
    }

    /**
     * Picks the Kerberos or keystore route from config.getKerberosServiceProvider(). In the
     * Kerberos route a null servicePrincipalName is taken from the configuration, and the ticket
     * is passed through as given.
     */
    public ByteBuilderFactory getByteBuilderFactory(String servicePrincipalName, String serviceTicket) {
        try {
            initialize();
        } catch (LoginException loginError) {
            throw new SubjectRuntimeException(loginError.toString(), loginError);
        }

        String kerberosPrincipal = null;
        char[] kerberosPasswd = null;
        ByteBuilderFactory byteBuilderFactory = null;
        if (config.getKerberosServiceProvider() != null) {
            try {
                // Only a null argument triggers the configured name, so an empty string passed by
                // the caller is kept.
                if (servicePrincipalName == null) {
                    servicePrincipalName = config.getKerberosServicePrincipalName();
                }
                // The credential keystore's default alias and password are tried first. Any entry
                // that is not a UsernamePasswordCredential, or a null key, leaves both values null
                // so the configuration fallback below applies.
                if (credentialKeyStore != null) {
                    Key key;
                    key = credentialKeyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
                            CredentialKeystorePrincipal.getDefaultKeyPwd());
                    if (key instanceof UsernamePasswordCredential) {
                        UsernamePasswordCredential unpw = (UsernamePasswordCredential) key;
                        kerberosPrincipal = unpw.getUsername();
                        kerberosPasswd = unpw.getPassword();
                        // The credential is destroyed once username and password are read. Its
                        // values have already been copied into locals, so a DestroyFailedException
                        // does not lose them.
                        unpw.destroy();
                    }
                }
            } catch (DestroyFailedException e) {
                // A failed destroy is only logged at debug level; building the factory continues.
                logger.debug(e.toString(), e);
            } catch (GeneralSecurityException generalException) {
                // Failures reading the key, such as an unrecoverable key, stop the call as a
                // SubjectRuntimeException with the bundle's invalid-provider message.
                throw new SubjectRuntimeException(SubjectMessageBundle.SUBJECTPROVIDER_INVALID.format(generalException), generalException);
            }
            // The fallback runs only when both are null. A keystore credential with username "svc"
            // and a null password keeps "svc" with no password, and the configured values are not
            // consulted.
            if (kerberosPrincipal == null && kerberosPasswd == null) {
                kerberosPrincipal = config.getKerberosPrincipal();
                // With no configured password the password stays null; otherwise the configured
                // string is turned into a char array.
                if (config.getKerberosPrincipalPassword() == null) {
                    kerberosPasswd = null;
                } else {
                    kerberosPasswd = config.getKerberosPrincipalPassword().toCharArray();
                }
            }
            // The Kerberos byte factory is given null login options, whereas the WSS route below
            // passes subjectOptions.
            byteBuilderFactory = new SubjectByteBuilderFactory(config.getKerberosServiceProvider(), kerberosPrincipal,
                    kerberosPasswd, null, servicePrincipalName, serviceTicket);

        } else {
            // The keystore route verifies against the trusted store and signs with the credential
            // store's default alias and password.
            byteBuilderFactory = new SubjectByteBuilderFactory(trustedKeyStore, credentialKeyStore,
                    CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
        }

        return byteBuilderFactory;
    }

    public WSSBuilderFactory getWSSBuilderFactory() {
        return getWSSBuilderFactory(null);
    }

    public WSSBuilderFactory getWSSBuilderFactory(String servicePrincipalName) {
        return getWSSBuilderFactory(servicePrincipalName, null);
    }

    /**
     * Resolves the service principal name and the Kerberos credentials exactly as
     * getByteBuilderFactory does. It then builds a SubjectWSSBuilderFactory and copies every Wss
     * setting from the configuration onto it.
     */
    public WSSBuilderFactory getWSSBuilderFactory(String servicePrincipalName, String serviceTicket) {
        try {
            initialize();
        } catch (LoginException loginError) {
            throw new SubjectRuntimeException(loginError.toString(), loginError);
        }

        String kerberosPrincipal = null;
        char[] kerberosPasswd = null;
        SubjectWSSBuilderFactory subjectBuilderFactory = null;
        if (config.getKerberosServiceProvider() != null) {
            try {
                if (servicePrincipalName == null) {
                    servicePrincipalName = config.getKerberosServicePrincipalName();
                }
                if (credentialKeyStore != null) {
                    Key key;
                    key = credentialKeyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(),
                            CredentialKeystorePrincipal.getDefaultKeyPwd());
                    if (key instanceof UsernamePasswordCredential) {
                        UsernamePasswordCredential unpw = (UsernamePasswordCredential) key;
                        kerberosPrincipal = unpw.getUsername();
                        kerberosPasswd = unpw.getPassword();
                        unpw.destroy();
                    }
                }
            } catch (DestroyFailedException e) {
                logger.debug(e.toString(), e);
            } catch (GeneralSecurityException generalException) {
                throw new SubjectRuntimeException(SubjectMessageBundle.SUBJECTPROVIDER_INVALID.format(generalException), generalException);
            }
            if (kerberosPrincipal == null && kerberosPasswd == null) {
                kerberosPrincipal = config.getKerberosPrincipal();
                if (config.getKerberosPrincipalPassword() == null) {
                    kerberosPasswd = null;
                } else {
                    kerberosPasswd = config.getKerberosPrincipalPassword().toCharArray();
                }
            }
            // Unlike the byte route, this passes the inherited subjectOptions to the Kerberos
            // factory.
            subjectBuilderFactory = new SubjectWSSBuilderFactory(config.getKerberosServiceProvider(), kerberosPrincipal, kerberosPasswd,
                    subjectOptions, servicePrincipalName, serviceTicket);
            // The Kerberos route signs with the HMAC algorithm that getMatchingHMAC pairs with the
            // configured Wss signature algorithm, not with that algorithm itself.
            subjectBuilderFactory.setSignatureAlgorithm(config.getWssSignatureAlgorithm().getMatchingHMAC());
        } else {
            subjectBuilderFactory = new SubjectWSSBuilderFactory(trustedKeyStore, credentialKeyStore,
                    CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
            subjectBuilderFactory.setSignatureAlgorithm(config.getWssSignatureAlgorithm());
            // Only the keystore route sets a digest algorithm; in the Kerberos route the factory's
            // digest stays null and builders keep their own default.
            subjectBuilderFactory.setDigestAlgorithm(config.getWssDigestAlgorithm());

        }
        // The settings from here on apply to both routes. Some are stored in the factory and
        // applied to each builder it creates later; others are forwarded at once to its underlying
        // BuilderFactory.
        subjectBuilderFactory.setKeyType(config.getWssKeyType());
        subjectBuilderFactory.setCanonAlgorithm(config.getWssCanonAlgorithm());
        subjectBuilderFactory.setEncryptionAlgorithm(config.getWssEncryptionAlgorithm());
        subjectBuilderFactory.setKeyEncryptionAlgorithm(config.getWssKeyEncryptionAlgorithm());
        subjectBuilderFactory.setTimeToLive(config.getWssTimeToLive());
        subjectBuilderFactory.setBspCompliant(config.getWssBspCompliant());
        subjectBuilderFactory.setLayoutType(config.getWssLayoutType());
        subjectBuilderFactory.setTimeStampStrict(config.getWssStrictTimeStamp());
        subjectBuilderFactory.setSoapActor(config.getWssSoapActor());
        subjectBuilderFactory.setTimeStampTTL(config.getWssTimeStampTTL());
        subjectBuilderFactory.setTimeStampFutureTTL(config.getWssTimeStampFutureTTL());
        subjectBuilderFactory.setEnableSignatureConfirmation(config.getWssEnableSignatureConfirmation());
        subjectBuilderFactory.setEnableProtectToken(config.getWssEnableProtectToken());
        subjectBuilderFactory.setCertificateRevocationURL(config.getWssCertificateRevocationURL());
        subjectBuilderFactory.setCertificateRevocationReloadInterval(config.getWssCertificateRevocationReloadInterval());

        return subjectBuilderFactory;
    }

    /**
     * Each of the three connection builder getters wraps the inherited builder in the matching
     * identity adapter.
     */
    @Override
    public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() throws SubjectRuntimeException {
        return new IdentityEMSConnectionFactoryBuilderImpl(super.getEMSConnectionFactoryBuilder());
    }

    @Override
    public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() throws SubjectRuntimeException {
        return new IdentityQinConnectionFactoryBuilderImpl(super.getQinConnectionFactoryBuilder());
    }

    @Override
    public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() throws SubjectRuntimeException {
        return new IdentityGMSConnectionFactoryBuilderImpl(super.getGMSConnectionFactoryBuilder());
    }

}
