/*
 * Builds the SSL material for one configured identity. The constructor settles and validates a
 * SubjectConfiguration. Most getters then call initialize, which runs JAAS logins to fill two
 * shared fields: a trusted key store and a credential key store. Those fields feed the SSLContext,
 * the copied credential store, the trust store and the connection or configuration builders. Each
 * builder getter repackages the default-alias key into a new JKS store, sets trust and
 * host-verification options, and picks cipher suites from those the SSLContext supports. Protected
 * factory methods let a subclass replace the provider name, the login configuration, the
 * TrustProvider and the exception types.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.BeanIntrospector;
import com.tibco.trinity.runtime.base.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.base.provider.identity.CipherSuites;
import com.tibco.trinity.runtime.base.provider.identity.IdentityConfiguration;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityEMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityGMSConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityQinConnectionFactoryBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentitySSLContext;
import com.tibco.trinity.runtime.base.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilder;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTibrvSDConfigurationBuilderImpl;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;
import com.tibco.trinity.runtime.base.provider.identity.ssl.MyHostnameVerifier;
import com.tibco.trinity.runtime.base.provider.identity.trust.TrustProvider;
import com.tibco.trinity.runtime.base.provider.identity.trust.TrustRuntimeException;
import com.tibco.trinity.runtime.base.provider.util.ConfigurationUtils;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;
import com.tibco.trinity.runtime.base.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.base.sspi.credential.LoginConfigurationFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements IdentitySubject. After initialize, its state is the two key stores and the optional
 * TrustProvider, and the getters only read these fields.
 */
public class SubjectProvider implements IdentitySubject{

    /**
     * Resolved and validated in the constructor, and never replaced afterwards. It supplies every
     * store provider name, key alias, key password and SSL setting used below.
     */
    private final SubjectConfiguration subjectConfiguration;
    /**
     * Created only when a trust store service provider is configured and its login succeeds.
     * Otherwise it stays null and getTrustStore returns null.
     */
    private TrustProvider trustProvider;

    /**
     * Set true only after the credential login accepts a key store. A configuration without an
     * identity store provider never sets it, so the trust login runs again on every initialize
     * call.
     */
    private boolean initialized = false;

    /**
     * The accepted store from the credential login, or null when no identity store provider is
     * configured.
     */
    protected KeyStore credentialKeyStore;
    /**
     * Taken from the first CredentialKeystorePrincipal of the trust login. It stays null when no
     * trust provider is configured or the login yields no such principal.
     */
    protected KeyStore trustedKeyStore;

    /**
     * Raw provider properties. Before each login they are narrowed by
     * ConfigurationUtils.filterOptions to truststore or credentialstore entries.
     */
    protected final Map<String,?> subjectOptions;
    /**
     * Also handed to the RV configuration builder, so that builder logs under the same name.
     */
    protected Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.identity");

    /**
     * Subject provider constructor.
     *
     * @param subjectConfiguration information that is necessary to construct the
     * {@code TrustProvider} and {@code CredentialProvider}
     * @param providerProperties the provider options
     * 
     * @throws SubjectRuntimeException if the configuration cannot be initialized with
     * the options that are provided
     */
    public SubjectProvider(SubjectConfiguration subjectConfiguration, Map<String, ?> providerProperties)
    throws SubjectRuntimeException{

      // The raw properties are stored before resolution so that initialize can filter them later
      // for each login.
      this.subjectOptions=providerProperties;

      // resolveConfiguration may return either the given object or an updated one. The parameter
      // is reassigned so the final field holds the resolved result.
      subjectConfiguration=(SubjectConfiguration) resolveConfiguration(SubjectConfiguration.class,subjectConfiguration,getProviderName(),providerProperties);
      this.subjectConfiguration = subjectConfiguration;

      try {
        // validate runs once, here. Later getters therefore assume a consistent configuration.
        this.subjectConfiguration.validate();
      } catch (InvalidPropertyException e) {
        // The InvalidPropertyException is kept as the cause, and its toString becomes the message.
        throw getSubjectException(e.toString(),e);
      }

    } // Constructor

    /**
     * Passed to resolveConfiguration as the provider name; a subclass may override it to resolve
     * under another name.
     */
    protected String getProviderName(){
      return ProviderNames.subject.toString();
    }

    /**
     * Names given to ConfigurationUtils.filterOptions when the options for each store login are
     * selected.
     */
    protected String[] getCredentialProviderNames(){
      return ProviderNames.getCredentialProviderNames();
    }

    /**
     * Builds the JAAS Configuration used by both LoginContext instances in initialize.
     */
    protected Configuration getConfiguration(Map<String,?> options){
      return LoginConfigurationFactory.getConfiguration(options);
    }

    /**
     * Hook that lets a subclass supply its own TrustProvider built over the trusted key store.
     */
    protected TrustProvider makeTrustProvider(SubjectConfiguration subjectConfiguration, KeyStore trustedKeyStore){
      return new TrustProvider(subjectConfiguration, trustedKeyStore);
    }

    /**
     * Exception factories that let a subclass throw its own subtypes instead of these runtime
     * exceptions.
     */
    protected TrustRuntimeException getTrustException(String message, Throwable origin){
      return new TrustRuntimeException(message, origin);
    }

    protected SubjectRuntimeException getSubjectException(String message){
      return new SubjectRuntimeException(message);
    }

    protected SubjectRuntimeException getSubjectException(String message, Throwable origin){
      return new SubjectRuntimeException(message, origin);
    }

    /**
     * Only a non-null configuration whose isJVM returns true is passed through
     * BeanIntrospector.updateConfig. Any other value, including null, comes back unchanged. Every
     * failure of the update is wrapped in a plain RuntimeException.
     */
    static IdentityConfiguration resolveConfiguration(Class<?> callingClass, SubjectConfiguration subjectConfig, String providerName, Map<String, ?> providerProperties){

      /* For JVM configurations, update the configuration from the provider properties */
      try {
        
        // The null check comes first, so a null configuration is returned as null.
        if(subjectConfig != null && subjectConfig.isJVM()) {
            subjectConfig = (SubjectConfiguration) BeanIntrospector.updateConfig(subjectConfig, providerProperties, providerName);
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }

        return subjectConfig;
    }

    /**
     * Runs the trust login and then the credential login, each only when its service provider is
     * configured. A LoginException from either leaves this method, and each caller wraps it in its
     * own runtime exception.
     */
    protected void initialize() throws LoginException {
        if(!initialized){

          /* Configure the thread context classloader */
          ClassLoader oldContextLoader = Thread.currentThread().getContextClassLoader();
          try {
            // The logins run with this class's loader as the thread context loader. The outer
            // finally restores the caller's loader even when a login throws.
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());


            /* Trust Configuration */
            if(subjectConfiguration.getTrustStoreServiceProvider()!=null){
              Configuration trustConfig;
              // filterOptions may return null. In that case no class loader entry is added and
              // getConfiguration receives null.
              Map trustOptions=ConfigurationUtils.filterOptions(subjectOptions, getCredentialProviderNames(), ConfigurationUtils.truststore);

              // add this class's classloader to the trust options
              if(trustOptions!=null)
               trustOptions.put("com.tibco.trinity.runtime.core.sspi.CLASSLOADER", getClass().getClassLoader());
              trustConfig = getConfiguration(trustOptions);

              LoginContext trustLoginContext = null;
              try{

                // The trust login has no callback handler, so the login module has to find its
                // store from the filtered options alone.
                trustLoginContext = new LoginContext(subjectConfiguration.getTrustStoreServiceProvider(), null, null, trustConfig);
                trustLoginContext.login();

                Set<CredentialKeystorePrincipal> trust_principals =
                  trustLoginContext.getSubject().getPrincipals(CredentialKeystorePrincipal.class);

                // Only the first principal is read. When there is none, trustedKeyStore keeps its
                // earlier value, which is null on a first call, and the TrustProvider is built
                // with that value.
                Iterator<CredentialKeystorePrincipal> iterator = trust_principals.iterator();
                if(iterator.hasNext()) {
                  CredentialKeystorePrincipal cbp = iterator.next();
                  trustedKeyStore = (KeyStore)cbp.getProperty("CredentialPropertyPrincipal");
                }

              // Reached only after a successful login. A login failure skips this line, and the
              // exception propagates after logout.
              trustProvider = makeTrustProvider(subjectConfiguration,trustedKeyStore);

              } finally{
                try{
                    // A logout failure is logged at debug and ignored, so it never hides the login
                    // outcome.
                    if(trustLoginContext != null) trustLoginContext.logout();
                }catch (LoginException loe){
                  logger.debug(BaseMessageBundle.IGNORING.format(loe),loe);
                }
              }
            }

            /* Cert store Configuration */
            if (subjectConfiguration.getIdentityStoreServiceProvider() != null) {

              // The credential login sees only the subject options filtered to credentialstore
              // entries.
              Configuration identityConfig = getConfiguration(ConfigurationUtils.filterOptions(subjectOptions, getCredentialProviderNames(), ConfigurationUtils.credentialstore));

              // The handler gives the login module the configured key alias and the decrypted key
              // password. A null password stays null.
              UsernamePasswordCallbackHandler handler =
                new UsernamePasswordCallbackHandler(subjectConfiguration.getKeyAlias(), decryptPassword(subjectConfiguration.getKeyPassword()));

              LoginContext identityLoginContext =
                new LoginContext(subjectConfiguration.getIdentityStoreServiceProvider(), null, handler, identityConfig);

              try {

                // performs the login
                identityLoginContext.login();

                Iterator<KeyStore> keyStores =
                  identityLoginContext.getSubject().getPrivateCredentials(KeyStore.class).iterator();

                // The private KeyStore credentials are scanned until one is accepted: type PKCS11,
                // a provider named bcfips, or a store that contains the default key alias. For
                // example, a JKS store without that alias is passed over. If every store is passed
                // over, or there are none, initialize fails with SUBJ_PROV_INTERNAL_NO_KS and
                // initialized stays false.
                boolean incompleteIdStore = true;
                while (keyStores.hasNext()) {

                  // The field is assigned before the checks, so it ends up holding the accepted
                  // store.
                  credentialKeyStore = keyStores.next();

                  /* Accept a PKCS11 or bcfips store, or one that contains the default alias */
                  if("PKCS11".equalsIgnoreCase(credentialKeyStore.getType())  ||
                    credentialKeyStore.containsAlias(CredentialKeystorePrincipal.getDefaultKeyAlias()) ||
                    "bcfips".equalsIgnoreCase(credentialKeyStore.getProvider().getName())) {
                      incompleteIdStore = false;
                      break;
                    }
                }

                if(incompleteIdStore) {
                  throw new LoginException(BaseMessageBundle.SUBJ_PROV_INTERNAL_NO_KS.format());
                }

                // mark as initialized
                initialized = true;
              }catch(KeyStoreException kse) {
                logger.debug(kse.toString(),kse);
                // A KeyStoreException from the checks becomes a LoginException with the original
                // as cause, so callers deal with only one failure type.
                throw (LoginException) new LoginException(kse.toString()).initCause(kse);
              }
              finally {
                try {
                  // Logout runs whether or not a store was accepted. By then the chosen store is
                  // already held in credentialKeyStore.
                  identityLoginContext.logout();
                }catch(LoginException loe){
                  logger.debug(BaseMessageBundle.IGNORING.format(loe),loe);
                }
              }
            }
          } finally{
            // Restores the caller's context class loader, including when initialize returns early
            // or throws.
            Thread.currentThread().setContextClassLoader(oldContextLoader);
          }
        }
    }

    /* Mutual when both a trust store and a credential store are present, otherwise subject only */
    @Override
    public IdentityTrust.IdentityType getIdentityType(){

      // Here a login failure is reported as TrustRuntimeException, while getTrustStore and the
      // builder getters report it as SubjectRuntimeException.
      try{
        initialize();
      }catch(LoginException loe){
        throw getTrustException(loe.toString(),loe);
      }

      // Both fields must be non-null for a mutual result. For example, a trust login that gave no
      // principal leaves trustedKeyStore null, so the result is IdentitySubject even when a
      // credential store is present.
      if( (trustedKeyStore!=null) && (credentialKeyStore!=null)){
        return IdentityTrust.IdentityType.IdentityMutual;
      }

      return IdentityTrust.IdentityType.IdentitySubject;
    }

    /**
     * Get an {@code SSLContext} that can be used for secure communications.
     * @return An SSLContext that can be used for secure communications.
     * @throws SubjectRuntimeException Whenever the SSLContext cannot be generated
     * */
    @Override
    public SSLContext getSSLContext() throws SubjectRuntimeException{

      // A PKCS11 credential store gets the configured key password and key alias. Any other or
      // missing store gets the default key password and a null alias. Every failure is rethrown
      // as SubjectRuntimeException.
      try{
        initialize();

        // The verify-host flag and the expected host name are passed to IdentitySSLContext as
        // separate arguments.
        boolean sslEnableVerifyHostName = subjectConfiguration.getSslVerifyHost();

        // The raw trusted store is passed here, not the TrustProvider's store. It travels with the
        // configured revocation URL and reload interval, so any CRL handling happens inside
        // IdentitySSLContext.
        return IdentitySSLContext.getInstance(subjectConfiguration.getSslProtocol(),
            subjectConfiguration.getSslProvider(), subjectConfiguration.getSslExplicitCiphers(),
            false, // enableDebug
            subjectConfiguration.getSslCipherStrength(), subjectConfiguration.getSslClientAuth(),
            subjectConfiguration.getSslHostname(), sslEnableVerifyHostName,
            trustedKeyStore, subjectConfiguration.getSslCertificateRevocationURL(),
            subjectConfiguration.getSslCertificateRevocationReloadInterval(),
            credentialKeyStore, ((credentialKeyStore!=null && "PKCS11".equalsIgnoreCase(credentialKeyStore.getType()))?decryptPassword(subjectConfiguration.getKeyPassword()):CredentialKeystorePrincipal.getDefaultKeyPwd()),
                subjectConfiguration.getPreferStreamCiphers(),
                (credentialKeyStore!=null && "PKCS11".equalsIgnoreCase(credentialKeyStore.getType()))?subjectConfiguration.getKeyAlias():null);
      } catch(Exception gse){
        // The caught exception's toString becomes the message, and the exception itself becomes
        // the cause.
        throw getSubjectException(gse.toString(),gse);
      }
    }

    /**
     * Parses a single X.509 CRL from a resource found through the system class loader, not this
     * class's loader, and returns it in a one-element list. The stream is closed after parsing,
     * whether or not parsing succeeds.
     */
    public Collection<X509CRL> getLocalCRLs(String crlpath) throws IOException, NoSuchAlgorithmException, KeyStoreException,  CertificateException, CRLException {

      InputStream crlstream = ClassLoader.getSystemResourceAsStream(crlpath);

      X509CRL crl;
      try {
        CertificateFactory cf   = CertificateFactory.getInstance("X.509");
        crl = (X509CRL)cf.generateCRL(crlstream);
      } finally {
        if (crlstream != null) crlstream.close();
      }

      Collection<X509CRL> crls  = new ArrayList<X509CRL>();
      crls.add(crl);
      return crls;
    }

    /* Returns the credential store, copied unless it is a PKCS11 store */
    @Override
    public KeyStore getCredentialStore(){

      // Access must be enabled in the configuration. Otherwise SUBJ_PROV_ACCESS_DENIED is thrown
      // before any login is attempted.
      if(!subjectConfiguration.getEnableCredentialStoreAccess()){
        throw getSubjectException(BaseMessageBundle.SUBJ_PROV_ACCESS_DENIED.format());
      }

      // Any failure in the login or in the copy is rethrown as TrustRuntimeException. This
      // includes a null credentialKeyStore when no identity store provider is configured.
      try{
        initialize();
        KeyStore returnValue;

        /* For pkcs11, the store itself is returned */
        if("PKCS11".equalsIgnoreCase(credentialKeyStore.getType())){

          returnValue = credentialKeyStore;

        }else{

          // A new store with the same type and provider is created. load(null, null) initializes
          // it empty so that entries can be added.
          returnValue=KeyStore.getInstance(credentialKeyStore.getType(), credentialKeyStore.getProvider() );

          returnValue.load(null,null);

          Enumeration<String> aliases = credentialKeyStore.aliases();
          while (aliases.hasMoreElements()){
             String alias=aliases.nextElement();
             // Certificate entries are copied unchanged. Of the key entries, only the default
             // alias, matched ignoring case, is copied; every other alias is skipped. For example,
             // a certificate alias, the default key alias and one other key alias produce a copy
             // holding just the first two.
             if (credentialKeyStore.isCertificateEntry(alias)) {

               //trust entries
               returnValue.setCertificateEntry(alias, credentialKeyStore.getCertificate(alias));

             } else if (alias.equalsIgnoreCase(CredentialKeystorePrincipal.getDefaultKeyAlias())) {

               ClassLoader loader = Thread.currentThread().getContextClassLoader();
               try{

                 // The key entry is read and written under this class's loader, with the default
                 // key password for both. The caller's context loader is restored afterwards.
                 Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

                 returnValue.setEntry(alias,
                     credentialKeyStore.getEntry(alias,
                         new KeyStore.PasswordProtection(CredentialKeystorePrincipal.getDefaultKeyPwd())),
                         new KeyStore.PasswordProtection(CredentialKeystorePrincipal.getDefaultKeyPwd()));

               } finally{
                 Thread.currentThread().setContextClassLoader(loader);
               }

             }else {

               // any other entry is skipped

               if(logger.isDebugEnabled()){
                 logger.debug(BaseMessageBundle.SUBJ_PROV_SKIPPING.format(alias));
               }
             }
           }
        }

        return returnValue;
      } catch(Exception gse){
        // Failures here are reported as TrustRuntimeException, not SubjectRuntimeException.
        throw getTrustException(gse.toString(),gse);
      }

    }

    /**
     * Get the {@code KeyStore} that contains the trusted certificates
     * @return the {@code KeyStore} that contains the trusted certificates
     */
    @Override
    public KeyStore getTrustStore(){

      try{
        initialize();
      }catch(LoginException loe){
        throw getSubjectException(loe.toString(),loe);
      }

      try{
        // The result comes from the TrustProvider, not from the trustedKeyStore field. It is null
        // when no trust store service provider is configured.
        return(trustProvider!=null) ? trustProvider.getTrustStore(): null;
      }catch(TrustRuntimeException tse){
        throw getSubjectException(tse.toString(),tse);
      }
    }

    /**
     * A value that carries the encryption prefix is decrypted, and any other value is taken as
     * plain text. Null stays null, and a decryption failure is wrapped in an unchecked
     * RuntimeException.
     */
    char [] decryptPassword(String obfuscatedPassword)
    {
        if (obfuscatedPassword == null)
            return null;
        try
        {
            if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword))
                return ObfuscationEngine.decrypt(obfuscatedPassword);
            else
            {
                return obfuscatedPassword.toCharArray();
            }
        }
        catch (AXSecurityException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the default {@code IdentityEMSConnectionFactoryBuilder}
     * @return {@code IdentityEMSConnectionFactoryBuilder} based on this SubjectConfiguration
     * @throws SubjectRuntimeException if the {@code IdentityEMSConnectionFactoryBuilder} cannot be constructed.
     */
    @Override
    public IdentityEMSConnectionFactoryBuilder getEMSConnectionFactoryBuilder() throws SubjectRuntimeException{

      try{
        initialize();
      }catch(LoginException loe){
        throw getSubjectException(loe.toString(),loe);
      }

      // Each builder method is followed by these steps, in order: optional SSL identity, trusted
      // certificates, host verification, cipher suites, then vendor.
      IdentityEMSConnectionFactoryBuilderImpl idEMS = new IdentityEMSConnectionFactoryBuilderImpl();

      if(credentialKeyStore!=null){

        // Copies the chain and key under the default alias, read with the default password, into a
        // new in-memory JKS store under the alias sslIdentity. That store is protected by the same
        // default password. Every checked failure here is reported as SUBJ_PROV_NO_SSL_FROM_CRED
        // with its cause.
        final KeyStore sink;
        try {
          Certificate [] certs = credentialKeyStore.getCertificateChain(CredentialKeystorePrincipal.getDefaultKeyAlias());
          Key pk = credentialKeyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
          sink = KeyStore.getInstance("jks"); 
          sink.load(null,null);
          sink.setKeyEntry("sslIdentity", pk, CredentialKeystorePrincipal.getDefaultKeyPwd(), certs);
        } catch (UnrecoverableKeyException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (KeyStoreException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (NoSuchAlgorithmException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateEncodingException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (IOException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        }

        idEMS.setSslIdentity(sink,"jks");
        // The builder receives the same default password that protects the sslIdentity entry, so
        // it can open the key.
        idEMS.setSslPassword(new String(CredentialKeystorePrincipal.getDefaultKeyPwd()));
      }

      try{
        // The trusted store is passed even when it is null, that is, when no trust provider was
        // configured or the login gave no principal.
        idEMS.setSslTrustedCertificates(trustedKeyStore);
      } catch(KeyStoreException kse){
        throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_TRUST_CERTS.format(), kse);
      }
      idEMS.setSslEnableVerifyHost(subjectConfiguration.getSslVerifyHost());
      // Host name verification is on exactly when an expected host name is configured, whatever
      // the value of the verify-host flag.
      if(subjectConfiguration.getSslHostname()!=null){
        idEMS.setSslEnableVerifyHostName(true);
        idEMS.setSslExpectedHostName(subjectConfiguration.getSslHostname());
      } else{
        idEMS.setSslEnableVerifyHostName(false);
      }


      // getSSLContext calls initialize again, which does nothing once initialized is true. Here
      // the context is built only to read the cipher suites it supports.
      SSLContext sslContext = getSSLContext();
      SSLSocketFactory factory = sslContext.getSocketFactory();
      String[] supportedCipherSuites = factory.getSupportedCipherSuites();
      // CipherSuites.select narrows the supported suites according to the configuration's cipher
      // settings.
      idEMS.setSslCipherSuites( CipherSuites.select( subjectConfiguration, supportedCipherSuites, true ) );

      subjectConfiguration.getSslClientAuth();

      if(subjectConfiguration.getSslVendor()!=null){
        idEMS.setSslVendor(subjectConfiguration.getSslVendor());
      }

      return idEMS;
    }

    /**
     * Get the default {@code IdentityQinConnectionFactoryBuilder}
     * @return {@code IdentityQinConnectionFactoryBuilder} based on this SubjectConfiguration
     * @throws SubjectRuntimeException if the {@code IdentityQinConnectionFactoryBuilder} cannot be constructed.
     */
    @Override
    public IdentityQinConnectionFactoryBuilder getQinConnectionFactoryBuilder() throws SubjectRuntimeException{

      try{
        initialize();
      }catch(LoginException loe){
        throw getSubjectException(loe.toString(),loe);
      }

      // Follows the same steps as getEMSConnectionFactoryBuilder, except that a trust failure is
      // reported as TRUSTPROVIDER_FAILED and the vendor is set before cipher selection.
      IdentityQinConnectionFactoryBuilderImpl idQIN = new IdentityQinConnectionFactoryBuilderImpl();

      if (credentialKeyStore != null) {

        final KeyStore sink;
        try {
          // Repackages the default-alias key under sslIdentity in a new JKS store, the same way
          // getEMSConnectionFactoryBuilder does.
          Certificate [] certs = credentialKeyStore.getCertificateChain(CredentialKeystorePrincipal.getDefaultKeyAlias());
          Key pk = credentialKeyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
          sink = KeyStore.getInstance("jks"); 
          sink.load(null,null);
          sink.setKeyEntry("sslIdentity", pk, CredentialKeystorePrincipal.getDefaultKeyPwd(), certs);
        } catch (UnrecoverableKeyException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (KeyStoreException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (NoSuchAlgorithmException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateEncodingException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (IOException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        }

        idQIN.setSslIdentity(sink,"jks");
        idQIN.setSslPassword(new String(CredentialKeystorePrincipal.getDefaultKeyPwd()));

      }

      try{
        idQIN.setSslTrustedCertificates(trustedKeyStore);
      } catch(KeyStoreException kse){
        throw getSubjectException(BaseMessageBundle.TRUSTPROVIDER_FAILED.format(kse), kse);
      }
      idQIN.setSslEnableVerifyHost(subjectConfiguration.getSslVerifyHost());
      if(subjectConfiguration.getSslHostname()!=null){
        idQIN.setSslEnableVerifyHostName(true);
        idQIN.setSslExpectedHostName(subjectConfiguration.getSslHostname());
      } else{
        idQIN.setSslEnableVerifyHostName(false);
      }

      if(subjectConfiguration.getSslVendor()!=null){
        idQIN.setSslVendor(subjectConfiguration.getSslVendor());
      }
      SSLContext sslContext = getSSLContext();
      SSLSocketFactory factory = sslContext.getSocketFactory();
      String[] supportedCipherSuites = factory.getSupportedCipherSuites();
      // The suites are selected against this subject's SSLContext, so they match what
      // getSSLContext itself supports.
      idQIN.setSslCipherSuites( CipherSuites.select( subjectConfiguration, supportedCipherSuites, true ) );

      return idQIN;

    }

    /**
     * Get the default {@code IdentityGMSConnectionFactoryBuilder}
     * @return {@code IdentityGMSConnectionFactoryBuilder} based on this SubjectConfiguration
     * @throws SubjectRuntimeException if the {@code IdentityGMSConnectionFactoryBuilder} cannot be constructed.
     */
    @Override
    public IdentityGMSConnectionFactoryBuilder getGMSConnectionFactoryBuilder() throws SubjectRuntimeException{

      try{
        initialize();
      }catch(LoginException loe){
        throw getSubjectException(loe.toString(),loe);
      }

      // Follows the same steps as the Qin builder: trust failures are reported as
      // TRUSTPROVIDER_FAILED, and the vendor is set before the cipher suites.
      IdentityGMSConnectionFactoryBuilderImpl idGMS =new IdentityGMSConnectionFactoryBuilderImpl();

      if(credentialKeyStore!=null){

        final KeyStore sink;
        try {
          // The default-alias chain and key are read with the default key password, so a
          // credential store that protects this entry with another password ends in
          // SUBJ_PROV_NO_SSL_FROM_CRED.
          Certificate [] certs = credentialKeyStore.getCertificateChain(CredentialKeystorePrincipal.getDefaultKeyAlias());
          Key pk = credentialKeyStore.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
          sink = KeyStore.getInstance("jks"); 
          sink.load(null,null);
          sink.setKeyEntry("sslIdentity", pk, CredentialKeystorePrincipal.getDefaultKeyPwd(), certs);
        } catch (UnrecoverableKeyException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (KeyStoreException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (NoSuchAlgorithmException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateEncodingException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (CertificateException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        } catch (IOException e) {
          throw getSubjectException(BaseMessageBundle.SUBJ_PROV_NO_SSL_FROM_CRED.format(), e);
        }

        idGMS.setSslIdentity(sink,"jks");
        idGMS.setSslPassword(new String(CredentialKeystorePrincipal.getDefaultKeyPwd()));
      }

      try{
        idGMS.setSslTrustedCertificates(trustedKeyStore);
      } catch(KeyStoreException kse){
        throw getSubjectException(BaseMessageBundle.TRUSTPROVIDER_FAILED.format(kse), kse);
      }
      idGMS.setSslEnableVerifyHost(subjectConfiguration.getSslVerifyHost());
      if(subjectConfiguration.getSslHostname()!=null){
        idGMS.setSslEnableVerifyHostName(true);
        idGMS.setSslExpectedHostName(subjectConfiguration.getSslHostname());
      } else{
        idGMS.setSslEnableVerifyHostName(false);
      }

      if(subjectConfiguration.getSslVendor()!=null){
        idGMS.setSslVendor(subjectConfiguration.getSslVendor());
      }

      SSLContext sslContext = getSSLContext();
      SSLSocketFactory factory = sslContext.getSocketFactory();
      String[] supportedCipherSuites = factory.getSupportedCipherSuites();
      idGMS.setSslCipherSuites( CipherSuites.select( subjectConfiguration, supportedCipherSuites, true ) );

      subjectConfiguration.getSslClientAuth();

      return idGMS;
    }

    /**
     * Get the default {@code IdentityTibrvSDConfigurationBuilder}
     * @return {@code IdentityTibrvSDConfigurationBuilder} based on this SubjectConfiguration
     * @throws SubjectRuntimeException if the {@code IdentityTibrvSDConfigurationBuilder} cannot be constructed.
     */
    @Override
    public IdentityTibrvSDConfigurationBuilder getRVConfigurationBuilder(Class<?> serviceClass) throws RuntimeException{
      try{
        initialize();
      }catch(LoginException loe){
        throw getSubjectException(loe.toString(),loe);
      }

      // The builder receives both raw stores and this logger. A store is null when its provider is
      // not configured.
      return new IdentityTibrvSDConfigurationBuilderImpl(serviceClass, trustedKeyStore, credentialKeyStore, logger);
    }

  @Override
  public HostnameVerifier getHostnameVerifier() {
      // Needs no login, because the verifier is derived from the configuration alone.
      return MyHostnameVerifier.makeHostnameVerifier(subjectConfiguration);
  }

} // Class SubjectProvider
