/*
 * Answers JAAS login callbacks with a fixed username, password and optional service principal name
 * supplied at construction. Text output messages are only logged, and any other callback type
 * makes handle fail.
 */
package com.tibco.trinity.runtime.base.sspi;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.sspi.authn.AuthNServicePrincipalNameCallback;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.TextOutputCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UsernamePasswordCallbackHandler implements CallbackHandler {

	private final String username;
	private final char[] password;
	protected final String servicename;
	public UsernamePasswordCallbackHandler(String username, char[] password) {
		// Service name is null here, so an AuthNServicePrincipalNameCallback receives null.
		this(username,password,null);
	}

	public UsernamePasswordCallbackHandler(String username, char[] password,String name) {
		this.username = username;
		// Cloning means later changes to the caller's array do not change what is handed out, and
		// a null password throws NullPointerException.
		this.password = password.clone();
		this.servicename=name;
	}

	@Override
	public void handle(final Callback[] cbs) throws IOException,
			UnsupportedCallbackException {
		// Callbacks are filled in array order, so an unsupported one throws after the earlier ones
		// have already been set.
		for (final Callback cb : cbs) {
			if (cb instanceof TextOutputCallback) {
				final Logger log = LoggerFactory.getLogger("com.tibco.amx.ra.trinity");
				final TextOutputCallback toc = (TextOutputCallback) cb;
				// All three known message types are logged at debug level, whatever their
				// severity, and any other type raises IOException.
				switch (toc.getMessageType()) {
					case TextOutputCallback.INFORMATION:
						log.debug(BaseMessageBundle.UPCBH_INFO.format(toc.getMessage()));
						break;
					case TextOutputCallback.WARNING:
						log.debug(BaseMessageBundle.UPCBH_WARNING.format(toc.getMessage()));
						break;
					case TextOutputCallback.ERROR:
						log.debug(BaseMessageBundle.UPCBH_ERROR.format(toc.getMessage()));
						break;
					default:
						throw new IOException(BaseMessageBundle.UPCBH_UNSUPPORTED_MT.format(toc.getMessageType()));
				}
			} else if (cb instanceof NameCallback) {
				final NameCallback nc = (NameCallback) cb;
				nc.setName(username);
			} else if (cb instanceof PasswordCallback) {
				final PasswordCallback pc = (PasswordCallback) cb;
				pc.setPassword(password);
			}else if (cb instanceof AuthNServicePrincipalNameCallback) {
				AuthNServicePrincipalNameCallback sn=(AuthNServicePrincipalNameCallback) cb;
				sn.setServicePrincipalName(servicename);


			} else {
				// Unknown callback types raise UnsupportedCallbackException, with a message naming
				// the callback and its class.
				throw new UnsupportedCallbackException(cb, BaseMessageBundle.UPCBH_UNSUPPORTED.format(cb, cb.getClass()));
			}
		}
	}

}
