/*
 * Fills a JNDI environment map for an LDAP connection with bind credentials and, optionally, an
 * SSL socket factory. One overload logs in through a JAAS configuration named by a session id and
 * reads a username and password from the single KeyStore in the resulting subject. The other
 * overload looks up an identity-subject connector and reads its credential store. Both then look
 * up an identity trust connector, if one is named, and store its socket factory under the key that
 * LdapContextPool reads when it creates contexts.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.ldap.osgi.Activator;
import com.tibco.trinity.runtime.core.provider.credential.CredentialKeystorePrincipal;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubject;
import com.tibco.trinity.runtime.core.provider.identity.IdentitySubjectConnection;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.provider.identity.ssl.MakeSocketFactory;
import com.tibco.trinity.runtime.core.provider.util.ConfigurationUtils;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import javax.crypto.SecretKey;
import javax.naming.Context;
import javax.security.auth.DestroyFailedException;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.slf4j.Logger;

public class SSLandAdminSupport {

    /**
     * Returns true when a session id was given or the trust connector is an IdentitySubject, and
     * false otherwise. A login or key failure raises a RuntimeException, and a credential that is
     * not a UsernamePasswordCredential raises a ClassCastException.
     */
    public static boolean populateEnv(Map<String, Object> env, String fullTrustName, String sessId, String name, char[] pwd, Map<String, ?> props, Logger LOG, ClassLoader expectedCL) {
        final boolean sessionSpecified = sessId != null;
        if (sessionSpecified) {
            final LoginContext ctx[] = new LoginContext[1];
            Thread thisThread = Thread.currentThread();
            ClassLoader savedCL = thisThread.getContextClassLoader();
            // The caller's class loader is installed as the context loader for the login, and the
            // finally block restores the saved one on every path.
            thisThread.setContextClassLoader(expectedCL);
            try {
                Subject fakeSubject = new Subject();
                Map<String,?> filteredProps = ConfigurationUtils.filterOptions(props, ProviderNames.getCredentialProviderNames(), ConfigurationUtils.secretkeystore);
                CallbackHandler handler = new UsernamePasswordCallbackHandler(name, pwd );
                // The session id names the login configuration entry, and the handler answers
                // callbacks with the given name and password.
                ctx[0] = new LoginContext(sessId, fakeSubject , handler, LoginConfigurationFactory.getConfiguration(filteredProps));
                ctx[0].login();
                Set<KeyStore> ksSet = fakeSubject.getPrivateCredentials(KeyStore.class);
                // Anything other than exactly one KeyStore, including none, is treated as a
                // misconfiguration, logged with the count and rethrown.
                if (ksSet.size() != 1) {
                    LOG.warn(LdapMessageBundle.SSLADMIN_MISCONFIG.format(ksSet.size(), sessId));
                    throw new RuntimeException(LdapMessageBundle.SSLADMIN_CANT_GET_CREDENTIALS.format());
                }
                final KeyStore ksThing = ksSet.iterator().next();
                Key unpwd = ksThing.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
                if (unpwd instanceof UsernamePasswordCredential /*credential*/) {
                    UsernamePasswordCredential credential = (UsernamePasswordCredential)unpwd;
                    env.put(Context.SECURITY_PRINCIPAL, credential.getUsername());
                    env.put(Context.SECURITY_CREDENTIALS, String.valueOf(credential.getPassword()));
                    // Requests simple LDAP authentication using the principal and password just
                    // stored.
                    env.put(Context.SECURITY_AUTHENTICATION, "simple");
                    if (LOG.isDebugEnabled()) {
                        char[] mask = credential.getPassword();
                        Arrays.fill(mask, '*');
                        LOG.debug(LdapMessageBundle.SSLADMIN_LOGGING_AS_ADMIN.format(credential.getUsername(), String.valueOf(mask)));
                    }
                    // The credential is destroyed only after its values are copied into env, and a
                    // DestroyFailedException is only logged at debug level, so env stays populated
                    // and the trust step still runs.
                    credential.destroy();
                }
                else {
                    throw new ClassCastException(BaseMessageBundle.CLASS_CAST.format(unpwd, unpwd == null ? null : unpwd.getClass(), UsernamePasswordCredential.class));
                }
            }
            catch (DestroyFailedException t) {
                LOG.debug(t.toString(), t);
            }
            catch (GeneralSecurityException v) {
                throw new RuntimeException(LdapMessageBundle.SSLADMIN_INVALID_ADMIN_PWD.format(v), v);
            }
            finally {
                thisThread.setContextClassLoader(savedCL);
                // ctx[0] stays null if building the LoginContext failed, and then logout is
                // skipped; a logout failure is only logged.
                if (ctx[0] != null) {
                    try {
                        ctx[0].logout();
                    }
                    catch (LoginException xyzzy) {
                        LOG.debug(BaseMessageBundle.IGNORING.format(xyzzy));
                    }
                }
            }
        }
        final IdentityTrustConnection trust = fullTrustName == null ? null : (IdentityTrustConnection) ConnectorUtils.lookup(fullTrustName, props);
        configureSocketFactory(env, trust);
        final boolean answer = (sessionSpecified || trust instanceof IdentitySubject );
        return answer;
    }

    /**
     * A null session id or a null lookup result leaves the bind settings unset; an unreadable or
     * missing key returns false before the trust lookup; otherwise it returns true after
     * configuring the socket factory.
     */
    public static boolean populateEnv(Map<String, Object> env, String fullTrustName, String sessId, Map<String, ?> props, Logger LOG, ClassLoader expectedCL) {
        IdentitySubjectConnection subject = sessId == null ? null : (IdentitySubjectConnection) ConnectorUtils.lookup(sessId, props);
        if (subject != null) {
            try {
                KeyStore ks = subject.getCredentialStore();
                Key key = null;
                if (ks != null) {
                    try {
                        key = ks.getKey(CredentialKeystorePrincipal.getDefaultKeyAlias(), CredentialKeystorePrincipal.getDefaultKeyPwd());
                    }
                    catch (UnrecoverableKeyException unrecoverableKeyE) {
                        LOG.warn(LdapMessageBundle.SSLADMIN_COULDNT_OBTAIN_CREDENTIALS.format(unrecoverableKeyE));
                        return false;
                    }
                    catch (KeyStoreException keyStoreE) {
                        LOG.warn(LdapMessageBundle.SSLADMIN_COULDNT_OBTAIN_CREDENTIALS.format(keyStoreE));
                        return false;
                    }
                    catch (NoSuchAlgorithmException noAlgoE) {
                        LOG.warn(LdapMessageBundle.SSLADMIN_COULDNT_OBTAIN_CREDENTIALS.format(noAlgoE));
                        return false;
                    }
                    if (key == null) {
                        LOG.warn(LdapMessageBundle.SSLADMIN_COULDNT_OBTAIN_CREDENTIALS.format());
                        return false;
                    }
                }
                //ks == null implies anonymous
                if (key != null) {
                    // Any SecretKey found here is cast to UsernamePasswordCredential to read its
                    // name and password.
                    if (key instanceof SecretKey) {
                        String name = ((UsernamePasswordCredential)key).getUsername();
                        char[] pwd = ((UsernamePasswordCredential)key).getPassword();
                        env.put(Context.SECURITY_PRINCIPAL, name);
                        env.put(Context.SECURITY_CREDENTIALS, String.valueOf(pwd));
                    }
                    else if (key instanceof PrivateKey) {
                        //we don't do anything with private keys yet, so just fail login.
                        return false;
                    }
                    // Runs for every non-null key that reaches this point, including keys that are
                    // neither secret nor private; such keys get simple authentication with no
                    // principal set by this method.
                    env.put(Context.SECURITY_AUTHENTICATION, "simple");
                }
            }
            finally {
                // Closes the subject connection on every exit, including the early false returns
                // inside the try.
                subject.closeConnection();
            }
        }
        IdentityTrustConnection trust = fullTrustName == null ? null : (IdentityTrustConnection) ConnectorUtils.lookup(fullTrustName, props);
        configureSocketFactory(env, trust);
        return true;
    }

    private static void configureSocketFactory(Map<String, Object> env, IdentityTrustConnection trust) {
        if (trust != null) {
            // Puts the OSGi bundle context into the environment only when the activator has one.
            Object bc = Activator.getContext();
            if (bc != null) {
                env.put("osgi.service.jndi.bundleContext", bc);
            }
            try {
                env.put("java.naming.ldap.factory.socket",
                        MakeSocketFactory.makeSocketFactoryAndSwitchCL(trust.getSSLContext().getSocketFactory()));
            }
            finally {
                // Closes the trust connection even if building the socket factory throws, which
                // leaves the factory key unset.
                trust.closeConnection();
            }
        }
    }
}
