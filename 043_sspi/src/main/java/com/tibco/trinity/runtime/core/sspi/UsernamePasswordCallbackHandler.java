/*
 * Answers login-module callbacks with a username, a password, a service principal name, a client
 * IP, an optional username token and a servlet request and response, and writes the modules' text
 * messages to a debug log. Instances come from constructors that take a name and password plus an
 * optional principal name and client IP, or from Builder, which alone can supply the username
 * token and servlet objects. The password is kept as a char array. It is handed out as that array,
 * or as a String for WSS password callbacks.
 */
package com.tibco.trinity.runtime.core.sspi;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNClientIPCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServicePrincipalNameCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServletCallback;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameToken;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNUsernameTokenCallback;

import java.io.IOException;
import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.ws.security.WSPasswordCallback;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Handle callbacks from login modules
 *
 */
public class UsernamePasswordCallbackHandler implements CallbackHandler {
    
    private final String username;
    /**
     * This is a copy of the caller's array when made through the public constructors or
     * Builder.password.
     */
    private final char[] password;
    private final String servicePrincipalName;
    private final String clientIPAddress;

    /**
     * Set only by the Builder constructor. Otherwise they stay null, and AuthNServletCallback
     * receives nulls.
     */
    private HttpServletRequest request = null;
    private HttpServletResponse response = null;
    private final Map<String, String> externalAttributes = null;
    /**
     * Set only through Builder.usernameToken. It stays null for handlers made with the public
     * constructors.
     */
    private AuthNUsernameToken usernameToken = null;

    /**
     * Constructor.
     * @param username a username
     * @param password a password
     */
    public UsernamePasswordCallbackHandler(final String username,
            final char[] password) {
        // Shorthand for the four-argument form with no principal name and no client IP.
        this(username, password, null, null);
    }

    /**
     * Constructor.
     * @param username
     * @param password
     * @param servicePrincipalName
     */
    public UsernamePasswordCallbackHandler(final String username,
            final char[] password, final String servicePrincipalName) {
        // Shorthand for the four-argument form with no client IP.
        this(username, password, servicePrincipalName, null);

    }

    /**
     * Constructor.
     * @param username
     * @param password
     * @param servicePrincipalName
     * @param clientIPAddress
     */
    public UsernamePasswordCallbackHandler(final String username,
                                           final char[] password,
                                           final String servicePrincipalName,
                                           final String clientIPAddress) {
        this.username = username;
        // The clone keeps later changes to the caller's array out of this handler. A null password
        // stays null.
        this.password = ((password != null) ? password.clone() : null);
        this.servicePrincipalName = servicePrincipalName;
        this.clientIPAddress = clientIPAddress;
    }    
    
    /**
     * @inheritDoc
     */
    @Override
    public void handle(final Callback[] callbacks)
            throws IOException, UnsupportedCallbackException {
        // The array is not checked for null, so a null argument makes this loop throw
        // NullPointerException. Callbacks are answered in order, and the first unsupported one
        // stops the loop.
        for (final Callback c : callbacks) {
            // The branches are tested in this order and the first match wins. This callback
            // receives both the username token, which may be null, and the username.
            if (c instanceof AuthNUsernameTokenCallback) {
                final AuthNUsernameTokenCallback bc = (AuthNUsernameTokenCallback) c;
                bc.setUsernameToken(usernameToken);
                bc.setName(username);
            } else if (c instanceof NameCallback) {
                ((NameCallback)c).setName(username);
            } else if (c instanceof PasswordCallback) {
                ((PasswordCallback)c).setPassword(password);
            } else if (c instanceof AuthNServicePrincipalNameCallback) {
                ((AuthNServicePrincipalNameCallback)c).setServicePrincipalName(servicePrincipalName);
            } else if (c instanceof AuthNClientIPCallback) {
                ((AuthNClientIPCallback)c).setClientIPAddress(clientIPAddress);
            } else if(c instanceof WSPasswordCallback) {
                ((WSPasswordCallback)c).setPassword(password == null ? null : String.valueOf(password));
            } else if (c instanceof AuthNServletCallback) {
                final AuthNServletCallback sc = (AuthNServletCallback ) c;
                sc.setRequest(request);
                sc.setResponse(response);
            }
            else if (c instanceof TextOutputCallback) {
                // The logger is looked up each time a TextOutputCallback arrives. All three
                // message types are logged at debug level, each with its own bundle message.
                final Logger logger = LoggerFactory.getLogger(UsernamePasswordCallbackHandler.class);
                final TextOutputCallback textOutputCallback = (TextOutputCallback) c;
                switch (textOutputCallback.getMessageType()) {
                    case TextOutputCallback.INFORMATION:
                        logger.debug(BaseMessageBundle.UPCBH_INFO.format(textOutputCallback.getMessage()));
                        break;
                    case TextOutputCallback.WARNING:
                        logger.debug(BaseMessageBundle.UPCBH_WARNING.format(textOutputCallback.getMessage()));
                        break;
                    case TextOutputCallback.ERROR:
                        logger.debug(BaseMessageBundle.UPCBH_ERROR.format(textOutputCallback.getMessage()));
                        break;
                    default:
                        // A message type outside INFORMATION, WARNING and ERROR is reported as an
                        // IOException carrying that type.
                        throw new IOException(BaseMessageBundle.UPCBH_UNSUPPORTED_MT.format(textOutputCallback.getMessageType()));
                }
            }             
            else {
                // The message includes both the callback and its class. Callbacks before this one
                // in the array stay answered.
                throw new UnsupportedCallbackException(c,
                        BaseMessageBundle.UPCBH_UNSUPPORTED.format(c, c.getClass()));
            }
                    
                    
        }
    }       


    
    
    /**
     * Returns the token given to the Builder, or null for handlers made with the public
     * constructors.
     */
    public AuthNUsernameToken getUsernameToken() {
        return usernameToken;
    }

    private UsernamePasswordCallbackHandler(final Builder builder) {
        username = builder.username;
        // The builder's array is taken without another copy. Two handlers built from one Builder
        // therefore share the same password array.
        password = builder.password;
        servicePrincipalName = builder.servicePrincipalName;
        clientIPAddress = builder.clientIPAddress;

        request = builder.request;
        response = builder.response;

        usernameToken = builder.usernameToken;
    }


    /**
     * Build instance of UsernamePasswordCallbackHandler
     */
    public static class Builder {
        /**
         * Every field starts as null, and each setter returns this so that calls can be chained.
         */
        private String username;
        private char[] password;
        private String servicePrincipalName;
        private String clientIPAddress;


        private HttpServletRequest request = null;
        private HttpServletResponse response = null;
        private Map<String, String> externalAttributes = null;

        private AuthNUsernameToken usernameToken = null;


        public Builder username(final String username) {
            this.username = username;
            return this;
        }

        public Builder password(final char[] password) {
            // Copying at set time means later changes to the caller's array do not reach the built
            // handler.
            this.password = ((password != null) ? password.clone() : null);
            return this;
        }

        public Builder servicePrincipalName(final String principalName) {
            this.servicePrincipalName = principalName;
            return this;
        }

        public Builder clientIPAddress(String clientIPAddress) {
            this.clientIPAddress = clientIPAddress;
            return this;
        }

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
         * This is the only way to give a handler a username token.
         */
        public Builder usernameToken(final AuthNUsernameToken token) {
            this.usernameToken = token;
            return this;
        }

        /**
         * Each call makes a new handler from the current field values.
         */
        public UsernamePasswordCallbackHandler build() {
            final UsernamePasswordCallbackHandler handler = new UsernamePasswordCallbackHandler(this);
            return handler;
        }
    }
}
