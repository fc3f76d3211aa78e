/*
 * Authenticates a caller by an X.509 certificate chain that it requests from the callback handler,
 * then exposes the identity as SAML 1.1 and/or 2.0 principals when those are enabled. initialize
 * builds and validates the X509Configuration from the options. doLogin fetches the chain and, if a
 * validation service is named, rebuilds and checks it with PKIX against that service's trust
 * store. It then takes the first certificate as the identity. The subject DN of that certificate
 * drives the external attribute lookup, and its Base64 encoding can be attached as an X509Token
 * attribute.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.authn.AbstractLoginModule;
import com.tibco.trinity.runtime.core.provider.authn.AuthNPropertyPrincipal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML11Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.provider.authn.AuthNSAMLAttributeValue;
import com.tibco.trinity.runtime.core.provider.identity.IdentityTrustConnection;
import com.tibco.trinity.runtime.core.sspi.ProviderNames;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNBinaryTokenCallback;

import java.io.IOException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.cert.CertPath;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathValidator;
import java.security.cert.CertStore;
import java.security.cert.Certificate;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.PKIXCertPathValidatorResult;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.resource.spi.InvalidPropertyException;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.LoginException;

public class X509AuthNLoginModule extends AbstractLoginModule<X509Configuration> {
    private final Collection<AuthNPropertyPrincipal> principals = new ArrayList<AuthNPropertyPrincipal>(2);

    protected X509Configuration config;


    @Override
    public void initialize(final Subject subject, final CallbackHandler callbackHandler, final Map<String, ?> sharedState,
                           final Map<String, ?> options) {
        super.initialize(subject, callbackHandler, sharedState, options);
        // The options can include the configuration that ConnectorManagedConnectionImpl puts under
        // CONFIG_NAME.
        config = generateConfig(X509Configuration.class, options, ProviderNames.x509);

        try {
            config.validate();
        } catch (final InvalidPropertyException e) {
            // initialize cannot throw LoginException, so a rejected configuration is reported as
            // an unchecked exception.
            throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(e), e);
        }
    }

    @Override
    protected boolean doLogin() throws Exception {
        // Without a handler the certificates cannot be requested, so login fails at once.
        if (callbackHandler == null) {
            throw new LoginException(BaseMessageBundle.NO_CBH.format(callbackHandler));
        }

        Certificate[] certs;
        try {
            final AuthNBinaryTokenCallback binaryTokenCallback = new AuthNBinaryTokenCallback();
            // The handler must fill in the binary token callback; a null or empty certificate
            // array fails the login.
            callbackHandler.handle(new Callback[]{binaryTokenCallback});
            certs = binaryTokenCallback.getCertificates();
            if (certs == null || certs.length == 0) {
                throw new LoginException(X509MessageBundle.NO_CERTS.format(certs));
            }
        } catch (final IOException ioe) {
            // Handler I/O errors and unsupported-callback errors become LoginException, with the
            // original error kept as the cause.
            throw (LoginException) new LoginException(ioe.toString()).initCause(ioe);
        } catch (final UnsupportedCallbackException oops) {
            throw (LoginException) new LoginException(oops.getCallback().toString()).initCause(oops);
        }

        final String serviceName = config.getSignatureValidationService();
        IdentityTrustConnection cnxn = null;
        // The path is built and checked only when a service name is set; otherwise the chain is
        // used as presented.
        if (serviceName != null) {
            try {
                cnxn = (IdentityTrustConnection) ConnectorUtils.lookup(serviceName, options);
                final KeyStore ks = cnxn.getTrustStore();

                final CertPathBuilder builder = CertPathBuilder.getInstance("PKIX");
                final X509CertSelector goal = new X509CertSelector();
                // The path target is the first certificate, matched by serial number and issuer; a
                // non-X.509 entry fails this cast.
                final X509Certificate x509 = (X509Certificate) certs[0];
                goal.setSerialNumber(x509.getSerialNumber());
                goal.setIssuer(x509.getIssuerX500Principal().getEncoded());

                final Collection<X509Certificate> certsList = new ArrayList<X509Certificate>(certs.length);
                for (final Certificate cert : certs) certsList.add((X509Certificate) cert);
                // Every presented certificate, the target included, goes into the pool the builder
                // may draw intermediates from.
                final CertStore intermediateStore = CertStore.getInstance("Collection", new CollectionCertStoreParameters(certsList));

                // Trust anchors come from the service's trust store, and the same parameters are
                // reused by the validator below.
                final PKIXBuilderParameters builderParams = new PKIXBuilderParameters(ks, goal);
                builderParams.addCertStore(intermediateStore);

                final CertPath certPath = ((PKIXCertPathBuilderResult) builder.build(builderParams)).getCertPath();

                final CertPathValidator validator = CertPathValidator.getInstance("PKIX");
                // A build or validation failure throws its checked exception out of doLogin, which
                // ends the login.
                final PKIXCertPathValidatorResult validatorResult = (PKIXCertPathValidatorResult) validator.validate(certPath, builderParams);

                // A PKIX path omits the trust anchor, so the built path is copied over the front
                // of certs and the anchor goes in the next free slot. Example: with 3 presented
                // certificates and a 1-element path, certs[0] is the leaf, certs[1] is the anchor,
                // and certs[2] is left as it was.
                final List<? extends Certificate> result = certPath.getCertificates();
                for (int i = 0; i < result.size(); i++)
                    certs[i] = result.get(i);
                if (result.size() < certs.length)
                    certs[result.size()] = validatorResult.getTrustAnchor().getTrustedCert();
            } finally {
                // The service connection is closed whether validation succeeds or fails.
                closeConnector(cnxn);
            }
        }

        // X500Principal.getName gives the DN in RFC 2253 form; it names the user for the attribute
        // lookup and for both assertions.
        final String dn = ((X509Certificate) certs[0]).getSubjectX500Principal().getName();
        final Collection<AuthNSAMLAttributeValue> groups = handleExternalAttributes(config, dn, null, null,
                                                                          ProviderNames.x509.name(),
                                                                          callbackHandler);
        // getEncoded returns the DER bytes of the identity certificate.
        final String base64 = Base64.encode(certs[0].getEncoded());
        Collection<AuthNSAMLAttributeValue> attributes = null;

        // attributes stays null unless the token attribute is enabled, and in that case both
        // assertions receive null.
        if (config.getEnableSecurityTokenAttribute() && (base64 != null)) {
            if (attributes == null) attributes = new ArrayList<AuthNSAMLAttributeValue>();
            attributes.add(new AuthNSAMLAttributeValue("X509Token", null, Collections.singleton(base64), null, null));
        }

        // The SAML 1.1 and 2.0 principals are independent, so both, one or neither can be added,
        // and login still returns true.
        if (config.getEnableSAML11Assertion()) {
            final Principal subject = ((X509Certificate) certs[0]).getSubjectX500Principal();
            // The login options are passed to the assertion as its subject confirmation data.
            final X509SAML11Assertion saml = new X509SAML11Assertion(dn, "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", (X509Certificate) certs[0], groups, attributes, config, options);
            addPrincipal(new AuthNSAML11Principal(subject.getName(), saml));
        }

        if (config.getEnableSAML20Assertion()) {
            final Principal subject = ((X509Certificate) certs[0]).getSubjectX500Principal();
            final X509SAML20Assertion saml = new X509SAML20Assertion(dn, "urn:oasis:names:tc:SAML:1.1:nameid-format:X509SubjectName", (X509Certificate) certs[0], groups, attributes, config, options);
            addPrincipal(new AuthNSAML20Principal(subject.getName(), saml));
        }

        return true;
    }

    @Override
    protected boolean doLogout() throws Exception {
        return true;
    }

    @Override protected Collection<? extends Principal> getRoles() throws LoginException {
        // This module grants no roles.
        return Collections.emptyList();
    }

    @Override protected String getLoggerName() {
        return X509MessageBundle.LOGGER;
    }

}
