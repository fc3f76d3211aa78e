/*
 * Holds security inputs for a login and hands each one to the matching callback when a login
 * module calls handle. The inputs are SAML 1.1 or 2.0 assertions, a binary token with its type and
 * certificates, an XML token, a service principal name, a client IP, external attributes, a login
 * module and a servlet request and response. Instances come from the deprecated constructors or
 * from Builder, whose build passes itself to a private constructor. Only the Builder path can set
 * the client IP, request and response. The token byte array is copied at construction, while the
 * other inputs are kept as given. The handler also owns an AuthNWSSResults that handle gives to
 * XML token callbacks and that getWssResult exposes afterwards.
 */
package com.tibco.trinity.runtime.core.sspi;

import com.tibco.trinity.runtime.core.sspi.authn.AuthNAttributeCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNBinaryTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNClientIPCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNLoginModuleCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNSAML11AssertionCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNSAML20AssertionCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServicePrincipalNameCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServletCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNWSSResults;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNXMLTokenCallback;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.spi.LoginModule;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Source;

import org.opensaml.saml1.core.Assertion;

/**
 *
 * Convenient class to encapsulate data structures which represent tokens, certificates or other
 * security information and pass them to callback handlers of different LoginModules.
 *
 *
 */
public class SecurityTokenCallbackHandler implements CallbackHandler, AuthNAttributeCallbackHandler {

    private final Assertion saml11Assertion;
    private final org.opensaml.saml2.core.Assertion saml20Assertion;
    /**
     * This is the handler's own copy of the caller's array, made in every constructor.
     */
    private final byte[] binaryToken;
    private final Source xmlToken;
    private final Map<String, String> externalAttributes;
    /**
     * The array is stored as given and not copied.
     */
    private final Certificate[] certificates;
    private final String servicePrincipalName;
    private final String clientIPAddress;
    private final LoginModule loginModule;
    /**
     * Created once per handler and never replaced. Every AuthNXMLTokenCallback receives this same
     * object, so whatever is recorded there can be read through getWssResult.
     */
    private final AuthNWSSResults wssResult = new AuthNWSSResults();
    /**
     * The constructors without a type parameter, and the Builder when no type is set, use unknown.
     * The first deprecated constructor passes the caller's value through, which may be null.
     */
    private final AuthNBinaryTokenCallback.BinaryTokenType binaryTokenType;

    /**
     * Set only by the Builder constructor. Otherwise these stay null, and an AuthNServletCallback
     * receives nulls.
     */
    private HttpServletRequest request = null;
    private HttpServletResponse response = null;

    /**
     * Returns the object that XML token callbacks were given, so the caller can inspect it after
     * the login has run.
     */
    public AuthNWSSResults getWssResult() {
        return wssResult;
    }

    @Deprecated
    public SecurityTokenCallbackHandler(
            byte[] binaryToken,
            final AuthNBinaryTokenCallback.BinaryTokenType binaryTokenType,
            final Certificate[] certificates,
            String servicePrincipalName,
            Map<String, String> externalAttributes
    ) {
        // Delegates to the nine-argument constructor with no assertions, no XML token and no login
        // module.
        this(null, null, binaryToken, binaryTokenType, certificates, servicePrincipalName, null, externalAttributes, null);
    }

    /**
     *
     * @param saml11Assertion
     * @param saml20Assertion
     * @param binaryToken
     * @param binaryTokenType
     * @param certificates
     * @param servicePrincipalName
     * @param xmlToken
     * @param externalAttributes
     * @param loginModule allows to specify concrete LoginModule for SubjectProvider
     */
    @Deprecated
    public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final AuthNBinaryTokenCallback.BinaryTokenType binaryTokenType,
                                        final Certificate[] certificates,
                                        final String servicePrincipalName,
                                        final Source xmlToken,
                                        final Map<String, String> externalAttributes,
                                        final LoginModule loginModule) {
        this.saml11Assertion = saml11Assertion;
        this.saml20Assertion = saml20Assertion;
        this.certificates = certificates;
        this.servicePrincipalName = servicePrincipalName;
        // None of the deprecated constructors takes a client IP, so AuthNClientIPCallback always
        // receives null from handlers built this way.
        this.clientIPAddress = null;
        // The clone means later changes to the caller's array do not alter the token passed to
        // callbacks. Certificates and the attribute map are shared with the caller instead.
        this.binaryToken = ((binaryToken != null) ?
                binaryToken.clone() :
                null);
        this.xmlToken = xmlToken;
        this.externalAttributes = externalAttributes;
        this.loginModule = loginModule;
        this.binaryTokenType = binaryTokenType;
    }

    /**
     * Constructor.
     *
     * @param saml11Assertion a SAML 1.1 assertion
     * @param saml20Assertion a SAML 2.0 assertion
     * @param binaryToken a binary token to examine
     * @param certificates Certificate chain to use for validation
     * @param servicePrincipalName Kerberos service principal name
     * @param xmlToken XML token to process
     * @param externalAttributes external attributes contributed by
     *          different providers
     * @param loginModule allows to specify concrete LoginModule for SubjectProvider
     */
    @Deprecated
        public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final Certificate[] certificates,
                                        final String servicePrincipalName,
                                        final Source xmlToken,
                                        final Map<String, String> externalAttributes,
                                        final LoginModule loginModule) {
        this.saml11Assertion = saml11Assertion;
        this.saml20Assertion = saml20Assertion;
        this.certificates = certificates;
        this.servicePrincipalName = servicePrincipalName;
        this.clientIPAddress = null;
        this.binaryToken = ((binaryToken != null) ?
                binaryToken.clone() :
                null);
        this.xmlToken = xmlToken;
        this.externalAttributes = externalAttributes;
        this.loginModule = loginModule;
        // This constructor has no type parameter, so the type falls back to unknown.
        this.binaryTokenType = AuthNBinaryTokenCallback.BinaryTokenType.unknown;
    }

    /**
     * Simplified version of the constructor.
     *
     * @param saml11Assertion a SAML 1.1 assertion
     * @param saml20Assertion a SAML 2.0 assertion
     * @param binaryToken a binary token to examine
     * @param certificates Certificate chain to use for validation
     * @param servicePrincipalName Kerberos service principal name
     * @param xmlToken XML token to process
     * @param externalAttributes external attributes contributed by
     *   different providers
     */
    @Deprecated
    public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final Certificate[] certificates,
                                        final String servicePrincipalName,
                                        final Source xmlToken,
                                        final Map<String, String> externalAttributes) {
        this.saml11Assertion = saml11Assertion;
        this.saml20Assertion = saml20Assertion;
        this.certificates = certificates;
        this.servicePrincipalName = servicePrincipalName;
        this.clientIPAddress = null;
        this.binaryToken = ((binaryToken != null) ?
                binaryToken.clone() :
                null);
        this.xmlToken = xmlToken;
        this.externalAttributes = externalAttributes;
        // Same as the eight-argument form, but without a login module, so AuthNLoginModuleCallback
        // receives null.
        this.loginModule = null;
        this.binaryTokenType = AuthNBinaryTokenCallback.BinaryTokenType.unknown;
    }

    /**
     * Simplified version of the constructor.
     *
     * @param saml11Assertion a SAML 1.1 assertion
     * @param saml20Assertion a SAML 2.0 assertion
     * @param binaryToken a binary token to examine
     * @param certificates Certificate chain to use for validation
     * @param xmlToken XML token to process
     * @param externalAttributes external attributes contributed by
     *          different providers
     */
    @Deprecated
    public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final Certificate[] certificates,
                                        final Source xmlToken,
                                        final Map<String, String> externalAttributes
        ) {
        // Fills in servicePrincipalName and loginModule as null and passes everything else to the
        // eight-argument constructor.
        this(saml11Assertion, saml20Assertion, binaryToken, certificates, null, xmlToken, externalAttributes, null);
    }

    /**
     * Simplified version of the constructor.
     *
     * @param saml11Assertion a SAML 1.1 assertion
     * @param saml20Assertion a SAML 2.0 assertion
     * @param binaryToken a binary token to examine
     * @param xmlToken XML token to process
     * @param externalAttributes external attributes contributed by
     *   different providers
     */
    @Deprecated
    public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final Source xmlToken,
                                        final Map<String, String> externalAttributes) {
        // Certificates become null. This goes through the six-argument form and then the
        // eight-argument one.
        this(saml11Assertion, saml20Assertion, binaryToken, null, xmlToken, externalAttributes);
    }


    /**
     * Simplified version of the constructor.
     *
     * @param saml11Assertion a SAML 1.1 assertion
     * @param saml20Assertion a SAML 2.0 assertion
     * @param binaryToken a binary token to examine
     * @param xmlToken XML token to process
     */
    @Deprecated
    public SecurityTokenCallbackHandler(final Assertion saml11Assertion,
                                        final org.opensaml.saml2.core.Assertion saml20Assertion,
                                        final byte[] binaryToken,
                                        final Source xmlToken) {
        // External attributes become null. The chain runs four, five, six, then eight arguments.
        this(saml11Assertion, saml20Assertion, binaryToken, xmlToken, null);
    }

    /** @inheritDoc */
    public void handle(final Callback[] callbacks)
            throws IOException, UnsupportedCallbackException {
        // A null array is accepted and does nothing. Otherwise callbacks are filled in array
        // order, and an unsupported one stops the loop with the earlier ones already filled.
        if (callbacks != null) {
            for (final Callback c : callbacks) {
                // The checks run in this order and the first matching type wins. A callback that
                // is an instance of more than one of these types only receives the values of the
                // first branch.
                if (c instanceof AuthNSAML20AssertionCallback) {
                    ((AuthNSAML20AssertionCallback) c).setToken(saml20Assertion);
                } else if (c instanceof AuthNSAML11AssertionCallback) {
                    ((AuthNSAML11AssertionCallback) c).setToken(saml11Assertion);
                } else if (c instanceof AuthNBinaryTokenCallback) {
                    final AuthNBinaryTokenCallback bc = (AuthNBinaryTokenCallback) c;
                    // The token and certificates are set only when present, so a callback keeps
                    // whatever it already held. The type is always set, even when it is null.
                    if(binaryToken != null){
                        bc.setToken(binaryToken);
                    }
                    bc.setBinaryTokenType(binaryTokenType);
                    if(certificates != null){
                        bc.setCertificates(certificates);
                    }
                } else if (c instanceof AuthNServicePrincipalNameCallback) {
                    ((AuthNServicePrincipalNameCallback) c).setServicePrincipalName(servicePrincipalName);
                } else if (c instanceof AuthNXMLTokenCallback) {
                    final AuthNXMLTokenCallback xc = (AuthNXMLTokenCallback) c;
                    // The XML token is passed even when null, unlike the binary token above.
                    xc.setToken(xmlToken);
                    // Hands over the handler's own result object, so anything written through the
                    // callback shows up in getWssResult.
                    xc.setWSSResultRecipient(wssResult);
                } else if (c instanceof AuthNAttributeCallback) {
                    ((AuthNAttributeCallback) c).setExternalAttributes(externalAttributes);
                } else if (c instanceof AuthNLoginModuleCallback) {
                    ((AuthNLoginModuleCallback) c).setLoginModule(loginModule);
                } else if (c instanceof AuthNClientIPCallback) {
                    ((AuthNClientIPCallback) c).setClientIPAddress(clientIPAddress);
                } else if (c instanceof AuthNServletCallback) {
                    final AuthNServletCallback sc = (AuthNServletCallback ) c;
                    sc.setRequest(request);
                    sc.setResponse(response);
                }
                else {
                    // Any type not matched above raises UnsupportedCallbackException, which ends
                    // handling for the rest of the array.
                    throw new UnsupportedCallbackException(c);
                }

            }
        }
    }




    /**
     * Used only by Builder.build. This is the one constructor that sets the client IP, the request
     * and the response.
     */
    private SecurityTokenCallbackHandler(Builder builder) {
        saml11Assertion = builder.saml11Assertion;
        saml20Assertion = builder.saml20Assertion;
        certificates = builder.certificates;
        servicePrincipalName = builder.servicePrincipalName;
        clientIPAddress = builder.clientIPAddress;
        // The copy is taken here, at build time, not when Builder.binaryToken was called.
        binaryToken = ((builder.binaryToken != null) ?
                builder.binaryToken.clone() :null);
        xmlToken = builder.xmlToken;
        externalAttributes = builder.externalAttributes;
        loginModule = builder.loginModule;
        // Example: a Builder with no binaryTokenType call yields unknown here, matching the
        // deprecated constructors that take no type.
        binaryTokenType = (builder.binaryTokenType == null)
            ? AuthNBinaryTokenCallback.BinaryTokenType.unknown
            : builder.binaryTokenType;

        request = builder.request;
        response = builder.response;
    }

    /**
     * Build instance of SecurityTokenCallbackHandler.
     */
    public static class Builder {
        /**
         * Every field starts as null, and each setter returns this so that calls can be chained. A
         * field left unset reaches the handler as null.
         */
        private Assertion saml11Assertion;
        private org.opensaml.saml2.core.Assertion saml20Assertion;
        private byte[] binaryToken;
        private AuthNBinaryTokenCallback.BinaryTokenType binaryTokenType;
        private Source xmlToken;
        private LoginModule loginModule;
        private Certificate[] certificates;
        private String servicePrincipalName;
        private Map<String, String> externalAttributes;
        private String clientIPAddress;

        private HttpServletRequest request = null;
        private HttpServletResponse response = null;



        public Builder saml11(final Assertion saml11Assertion) {
            this.saml11Assertion = saml11Assertion;
            return this;
        }

        public Builder saml20(final org.opensaml.saml2.core.Assertion saml20Assertion) {
            this.saml20Assertion = saml20Assertion;
            return this;
        }

        /**
         * Only the reference is kept. Changes to the array between this call and build are
         * therefore included in the copy made by build.
         */
        public Builder binaryToken(final byte[] binaryToken) {
            this.binaryToken = binaryToken;
            return this;
        }

        /**
         * A null value here is replaced with unknown when the handler is built.
         */
        public Builder binaryTokenType(final AuthNBinaryTokenCallback.BinaryTokenType btt) {
            this.binaryTokenType = btt;
            return this;
        }

        public Builder xmlToken(final Source xmlToken) {
            this.xmlToken = xmlToken;
            return this;
        }

        public Builder loginModule(final LoginModule loginModule) {
            this.loginModule = loginModule;
            return this;
        }

        public Builder certificates(final Certificate[] certificates) {
            this.certificates = certificates;
            return this;
        }

        public Builder servicePrincipalName(final String servicePrincipalName) {
            this.servicePrincipalName = servicePrincipalName;
            return this;
        }

        public Builder clientIPAddress(final String clientIPAddress) {
            this.clientIPAddress = clientIPAddress;
            return this;
        }

        /**
         * The request and response are passed unchanged to any AuthNServletCallback.
         */
        public Builder httpReq(final HttpServletRequest req) {
            this.request = req;
            return this;
        }

        public Builder httpResp(final HttpServletResponse resp) {
            this.response = resp;
            return this;
        }

        public Builder externalAttributes(final Map<String, String> externalAttributes) {
            this.externalAttributes = externalAttributes;
            return this;
        }

        /**
         * Build the object.
         * @return SecurityTokenCallbackHandler
         */
        public SecurityTokenCallbackHandler build() {
            // Each call makes a new handler with its own token copy and its own AuthNWSSResults.
            // The other inputs stay shared with the Builder's references.
            return new SecurityTokenCallbackHandler(this);
        }
    }
}
