package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.credential.CredentialSet;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions.SiteminderException;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions.SiteminderRuntimeException;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.exceptions.SiteminderCheckedException;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.pool.PoolKey;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.pool.AgentApiPool;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity.AuthenticationStatus;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity.ClaimedIdentity;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity.XmlClaimedIdentity;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNServletCallback;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import netegrity.siteminder.javaagent.AgentAPI;
import netegrity.siteminder.javaagent.Attribute;
import netegrity.siteminder.javaagent.AttributeList;
import netegrity.siteminder.javaagent.ManagementContextDef;
import netegrity.siteminder.javaagent.RealmDef;
import netegrity.siteminder.javaagent.ResourceContextDef;
import netegrity.siteminder.javaagent.SessionDef;
import netegrity.siteminder.javaagent.TokenDescriptor;
import netegrity.siteminder.javaagent.UserCredentials;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Authenticates and authorizes requests through the SiteMinder agent API and
 * maintains the SMSESSION cookie.
 */
public class SiteMinderAuthNProvider {
	/**
	 * Every resource context is built with POST as the action, whatever the HTTP method of the
	 * incoming request.
	 */
	private static final String postMethod = "POST";

	// shared pool of agent API instances
	private static final AgentApiPool agentApiPool = new AgentApiPool();

	// internal config values:
	AgentAPI agentApi = null;

	/**
	 * Defaults to true. loadConfiguration overwrites it only when the configuration supplies a
	 * non-null value. When false, the SSO token is left out of the returned identity.
	 */
	boolean securityTokenEnabled = true;

	String smHostConfFile = null;

	String agentName = null;

	/**
	 * -1 means no response attribute ID is configured. Any other value is range-checked in
	 * initInternal.
	 */
	int responseAttributesId = -1;

	String responseAttributesName = null;

	/**
	 * Filled from the agent's LogoffUri setting. A successful authentication whose resource URL
	 * equals this value ends the session instead of issuing a cookie.
	 */
	String logoffUri = null;

	// keys used in context map:
	public static final String REALM_DEF_KEY = "RealmDef";

	public static final String RSC_CTX_DEF_KEY = "ResourceContextDef";

	public static final String SESSION_DEF_KEY = "SessionDef";

	public static final String CLIENT_IP_ADDRESS_KEY = "ClientIPAddress";

	// keys used in CredentialSet map:
	public static final String NETE_SSO_TOKEN_CRED_NAME = "NetegritySsoToken";
	public static final String NETE_X509_CERT_TOKEN_CRED_NAME = "NetegrityX509CertToken";

	SiteMinderConfiguration configuration = null;

	private static final Logger logger = LoggerFactory
			.getLogger("com.tibco.amx.ra.siteminder");

	// a fully qualified host name
	private static final String hostNamePattern = "^((?!-)[A-Za-z0-9-]{1,63}(?<!-)\\.)+[A-Za-z]{2,6}$";

	// the last two labels of a host name, used as cookie domain
	private static final String domainSuffixPattern = "([\\w-]+\\.\\w+)$";

	/**
	 * Validates the configuration and initializes the agent API.
	 */
	protected void initInternal(SiteMinderConfiguration configuration)
			throws SiteminderRuntimeException {
		this.configuration = configuration;
		final boolean DBG = logger.isDebugEnabled();
		final boolean TRACE = logger.isTraceEnabled();
		final boolean WARN = logger.isWarnEnabled();

		// the unlimited strength JCE policy is required
		int maxKeyLength = 128;
		// Starts at 128 so that a failed lookup also fails the check below.
		// Cipher.getMaxAllowedKeyLength returns Integer.MAX_VALUE only when no key length limit
		// applies.
		try {
			maxKeyLength = Cipher.getMaxAllowedKeyLength("*");
		} catch (NoSuchAlgorithmException e) {
			logger.debug(e.toString(), e);
		}
		if (Integer.MAX_VALUE != maxKeyLength) {
			String message = SiteminderMessageBundle.unlimited_JCE.format();
			throw new SiteminderRuntimeException(message);
		}

		// The JCE check runs first, so a limited policy is reported even when the configuration is
		// null.
		if (configuration == null) {
			String message = SiteminderMessageBundle.null_config_map.format();
			throw new SiteminderRuntimeException(message);
		}

		// Only non-empty configuration values are copied. Empty ones leave the fields as they
		// were, possibly null.
		loadConfiguration(configuration);

		// A null smHostConfFile is reported with the bundle message.
		if (smHostConfFile == null || !new File(smHostConfFile).exists()) {
			String message = SiteminderMessageBundle.file_does_not_exist
					.format(smHostConfFile);
			throw new SiteminderRuntimeException(message);
		}

		// make sure the responseAttributes configs are valid
		if (responseAttributesId != -1) {
			// valid IDs are 0-150 and 224-255
			if (!((responseAttributesId < 0 || responseAttributesId > 150) && (responseAttributesId < 224 || responseAttributesId > 255))) {
				// ok!
			} else {
				String message = SiteminderMessageBundle.invalid_resp_attrs_id
						.format(responseAttributesId);
				throw new SiteminderRuntimeException(message);
			}
		} else {
			// need valid headerId if attributeName used
			if (responseAttributesName != null) {
				String message = SiteminderMessageBundle.resp_attrs_id_reqd
						.format(responseAttributesName);
				throw new SiteminderRuntimeException(message);
			}
		}

		if (TRACE) {
			logger.trace("Starting initialization of the Netegrity Agent API ...");
			logger.trace(new StringBuilder("Using agent config file at \"")
					.append(smHostConfFile).append("\" with agentName=\"")
					.append(agentName).append('"').toString());
		}

		try {
			// Instances are shared per agent name and conf file pair. Any Throwable from the pool,
			// Errors included, is rethrown as a SiteminderRuntimeException.
			agentApi = agentApiPool.hold(new PoolKey(agentName, smHostConfFile));
		} catch (Throwable t) {
			String message = SiteminderMessageBundle.lib_error.format(t);
			if (DBG)
				logger.debug(message, t);
			throw new SiteminderRuntimeException(message);
		}

		// look up logoff info
		AttributeList attrs = new AttributeList();

		// 1 means the agent configuration was read. Only the first LogoffUri entry is used.
		if (agentApi.getAgentConfig(agentName, attrs) == 1) {
			Attribute attr;
			Enumeration en = attrs.attributes();
			while (en.hasMoreElements()) {
				attr = (Attribute) en.nextElement();
				// note: not null-terminated, use "new String" to strip it
				String data = new String(attr.value);
				// get logoff uri
				if (data.startsWith("LogoffUri=")) {
					// Skips the name and the '='. For example "LogoffUri=/logout" gives "/logout".
					logoffUri = data.substring("LogoffUri".length() + 1);
					break;
				}
			}
		} else {
			// this can happen
			if (WARN) {
				String message = SiteminderMessageBundle.no_agent_no_logoff
						.format(agentName);
				logger.info(message);
			}
		}

		// register agent
		if (TRACE) {
			logger.trace("Reporting agent information to the policy server ...");
		}

		int rc;
		// the policy server logs this (for debugging purposes, etc)
		ManagementContextDef mcd = new ManagementContextDef(3,
				"Product=Trinity AuthN Provider 2.0");

		// -1 aborts initialization. Any other code except 1 is only logged at debug level, and
		// startup continues.
		rc = agentApi.doManagement(mcd, new AttributeList());

		if (rc == -1) {
			String message = SiteminderMessageBundle.agent_reg_failed.format();
			throw new SiteminderRuntimeException(message);
		} else if (rc != 1) {
			String message = NetegrityProviderHelper.errorMessage(rc);
			if (DBG)
				logger.debug(message);
			// it has failed but we can continue
		}

		if (TRACE) {
			logger.trace("Successfully initialized Netegrity Agent API.");
		}
	}

	/**
	 * Empty strings are treated like null, so they never replace an earlier value.
	 */
	private void loadConfiguration(SiteMinderConfiguration configuration2)
			throws SiteminderRuntimeException {
		if (configuration2.getSmHostConfFileLocation() != null
				&& !configuration2.getSmHostConfFileLocation().equals("")) {
			smHostConfFile = configuration2.getSmHostConfFileLocation();
		}
		if (configuration2.getAgentName() != null
				&& !configuration2.getAgentName().equals("")) {
			agentName = configuration2.getAgentName();
		}
		if (configuration2.getEnableSecurityTokenAttribute() != null) {
			securityTokenEnabled = configuration2.getEnableSecurityTokenAttribute();
		}
	}

	/**
	 * Copies the credentials required by the realm's authentication scheme
	 * from the credential set into the user credentials.
	 */
	void populateCredentials(UserCredentials userCreds, CredentialSet cs,
			Map<String, Object> context) throws SiteminderCheckedException,
			SiteminderException {
		// find what type of creds netegrity wants: UsernamePassword or
		// ClientCert
		RealmDef realmDef = (RealmDef) context.get(REALM_DEF_KEY);
		// The realm's credential bitmask. Bit 0x20 enables both the username/password and the
		// certificate branch. If none of 1, 4 or 0x20 is set, this throws.
		int credentials = realmDef.credentials;

		boolean usernamePasswordWasUsed = false;
		if ((credentials & 1) == 1 || (credentials & 0x20) == 0x20) {
			usernamePasswordWasUsed = true;
			// When a branch is selected but its credential is absent, userCreds keeps whatever it
			// already held.
			if (cs.getValue("Username") != null) {
				// we're using a username/password:
				userCreds.name = (String) cs.getValue("Username");
				userCreds.password = (String) cs.getValue("Password");

				// default to an empty password
				if (userCreds.password == null) {
					// A username without a password is sent with an empty password rather than
					// null.
					userCreds.password = "";
				}

			}
		}

		boolean clientEnvelopeWasUsed = false;
		if ((credentials & 4) == 4 || (credentials & 0x20) == 0x20) {
			clientEnvelopeWasUsed = true;
			// Expected to be a base64 DER certificate. Decoding replaces any certBinary set
			// earlier.
			String b64ClientCert = (String) cs.getValue("X509Cert");

			if (b64ClientCert != null) {
				// we're using a client cert BASE64 encoded:
				userCreds.certBinary = Base64.decode(b64ClientCert);
			}
		}

		// make sure that a valid auth scheme was used
		if (!usernamePasswordWasUsed && !clientEnvelopeWasUsed) {
			String message = SiteminderMessageBundle.auth_scheme_not_aupported
					.format(credentials);
			throw new SiteminderException(message);
		}
	}

	/*
	 * delegates to the agent API's authorize call
	 */
	int authorize(String cookieData, String cookieVersion,
			ResourceContextDef rcd, RealmDef rd, SessionDef sd, AttributeList sar) {
		return agentApi.authorize(cookieData, cookieVersion, rcd, rd, sd, sar);
	}

	/**
	 * Uninitializes the agent once no other provider holds it.
	 */
	protected void destroyInternal() {
		if (agentApi != null && agentApiPool.release(new PoolKey(agentName, smHostConfFile), agentApi)) {
			final boolean DBG = logger.isDebugEnabled();
			// A -1 or -3 result is only logged at debug level. No uninit code ever causes an
			// exception.
			final int uninitReturnCode = agentApi.unInit();
			if (uninitReturnCode == -1) {
				if (DBG) {
					String message = SiteminderMessageBundle.IGNORE_UNINIT
							.format();
					logger.debug(message);
				}
			} else if (uninitReturnCode == -3) {
				if (DBG) {
					String message = SiteminderMessageBundle.IGNORE_UNINIT_CONNECT
							.format();
					logger.debug(message);
				}
			}
		}
	}

	/**
	 * @param credentialSet
	 *            username/password, an X509 certificate or a SiteMinder token
	 *            to authenticate with.
	 * @param resourceUrl
	 *            the resource to authenticate for
	 * @param clientIPAddress
	 *            the IP address to use for authn
	 * @return the claimed identity with the authentication status
	 * 
	 * @throws SiteminderException
	 *             some authn error has occurred.
	 * @throws MalformedURLException
	 */
	public ClaimedIdentity authenticateInternal(
			CredentialSet credentialSet, String resourceUrl,
			String clientIPAddress, AuthNServletCallback servletCallback)
			throws SiteminderException, MalformedURLException {
		// populateCredentials reads these values
		Map context = new HashMap();

		final boolean DBG = logger.isDebugEnabled();
		String ssoToken = null;

		AuthenticationStatus status = AuthenticationStatus.UNCHECKED;
		String finalFailureReason = null;

		RealmDef realmDef = new RealmDef();
		ResourceContextDef resourceContextDef = new ResourceContextDef(
				configuration.getAgentName(), clientIPAddress, resourceUrl,
				postMethod);

		// Fills realmDef, which login and populateCredentials read afterwards.
		agentApi.isProtected(clientIPAddress, resourceContextDef, realmDef);

		SessionDef sessionDef = new SessionDef();

		// will be populated (if request is successful)
		AttributeList attrs = new AttributeList();

		context.put(SiteMinderAuthNProvider.REALM_DEF_KEY, realmDef);
		context.put(SiteMinderAuthNProvider.RSC_CTX_DEF_KEY, resourceContextDef);
		context.put(SiteMinderAuthNProvider.CLIENT_IP_ADDRESS_KEY,
				clientIPAddress);
		context.put(SiteMinderAuthNProvider.SESSION_DEF_KEY, sessionDef);

		String userUid = null;
		int authnReturnCode = 2;
		UserCredentials userCreds = new UserCredentials();

		// does user have a session token?
		ssoToken = (String) credentialSet
				.getValue(SiteMinderAuthNProvider.NETE_SSO_TOKEN_CRED_NAME);

		// Precedence is SSO token, then X509 token, then username and password.
		if (ssoToken == null) {
			final String x509Token = (String) credentialSet
					.getValue(SiteMinderAuthNProvider.NETE_X509_CERT_TOKEN_CRED_NAME);
			if (x509Token == null) {
				// try to login with the username and password
				final String username = (String) credentialSet.getAttribute(
						"Username").getValue();
				final String password = (String) credentialSet.getAttribute(
						"Password").getValue();

				userCreds = new UserCredentials(username, password);

			} else {
				/*
				 * try to login with the provided X509 certificate (DER base64
				 * encoding)
				 */
				userCreds = new UserCredentials();
				userCreds.certBinary = Base64.decode(x509Token);
			}

			// login runs before populateCredentials, so the credential copy affects only the
			// certificate and user name resolved below, not this login. Only
			// SiteminderCheckedException is turned into a failed status. SiteminderException
			// propagates to the caller.
			try {
				// do the actual login attempt
				authnReturnCode = agentApi.login(clientIPAddress,
						resourceContextDef, realmDef, userCreds, sessionDef,
						attrs);
				populateCredentials(userCreds, credentialSet, context);
			} catch (SiteminderCheckedException smce) {
				status = AuthenticationStatus.FAILURE;
				finalFailureReason = smce.getMessage();
			}

		} else {
			// has session token
			TokenDescriptor tokenDescriptor = new TokenDescriptor(0, false);
			int ssoStatus = agentApi.decodeSSOToken(ssoToken, tokenDescriptor,
					attrs, false, null);

			// 0 means the token decoded. On failure the login below still runs, but the status is
			// already FAILURE, so its result is ignored.
			if (ssoStatus != 0) {
				status = AuthenticationStatus.FAILURE;

				finalFailureReason = NetegrityProviderHelper.errorMessageFor(
						ssoStatus, "decodeSSOToken");
				if (ssoStatus == -1) {
					finalFailureReason += SiteminderMessageBundle.sso_may_be_invalid
							.format();
				}
				if (DBG) {
					logger.debug(finalFailureReason);
				}
			}

			// Attribute values are cleaned before the session attributes are copied. The second
			// login then uses empty credentials plus the session taken from the token.
			NetegrityProviderHelper.stripNullTerminators(attrs);
			// get the sessionDef to pass to subsequent calls
			NetegrityProviderHelper.copySessionAttributes(sessionDef, attrs);

			// log in again with the decoded session attributes
			authnReturnCode = agentApi.login(clientIPAddress,
					resourceContextDef, realmDef, userCreds, sessionDef, attrs);
		}

		// check if an authn event has already occurred in order to determine if
		// login failed
		if (status != AuthenticationStatus.FAILURE) {
			// 1 succeeds and 2 or -52 give a failed identity. Any other code throws instead of
			// returning an identity.
			switch (authnReturnCode) {
			case 1:
				status = AuthenticationStatus.SUCCESS;

				// get userUid or DN
				userUid = NetegrityProviderHelper.getUserUid(attrs);

				// provide back token as the string representation
				// if we don't already have one!
				if (ssoToken == null) {
					// A new token is created only for credential logins. Token logins keep the
					// incoming token.
					StringBuffer ssoTokenBuffer = new StringBuffer();
					final int tokenErrorCode = agentApi.createSSOToken(
							sessionDef, attrs, ssoTokenBuffer);

					if (tokenErrorCode != 0) {
						String message = NetegrityProviderHelper
								.errorMessageFor(tokenErrorCode, "createSSOToken");
						if (DBG) {
							logger.debug(message);
						}
						// A token error throws even though the login itself succeeded.
						throw new SiteminderException(message);
					}
					ssoToken = ssoTokenBuffer.toString();
				} // end have token
				break;

			case 2:
				status = AuthenticationStatus.FAILURE;

				finalFailureReason = SiteminderMessageBundle.invalid_credentials
						.format();
				break;

			case -52:
				status = AuthenticationStatus.FAILURE;

				finalFailureReason = SiteminderMessageBundle.op_invalid_param
						.format("login", "user credentials");
				break;

			default:
				String message = NetegrityProviderHelper.errorMessageFor(
						authnReturnCode, "login");
				if (DBG) {
					logger.debug(message);
				}
				throw new SiteminderException(message);
			} // end switch
		}

		// The login attributes have already served for userUid and the token. A fresh list keeps
		// authorize results separate.
		if (status != AuthenticationStatus.FAILURE) {
			// create an empty attribute list:
			attrs = new AttributeList();

			// ensure that our resultant user can access the resource
			int authzReturnCode = authorize(clientIPAddress, String
					.valueOf(System.currentTimeMillis()), resourceContextDef,
					realmDef, sessionDef, attrs);

			// Authorization can turn a successful login into FAILURE. Codes other than 1 and 2
			// throw.
			switch (authzReturnCode) {
			case 1:
				status = AuthenticationStatus.SUCCESS;
				break;

			case 2:
				status = AuthenticationStatus.FAILURE;

				finalFailureReason = SiteminderMessageBundle.authz_failed
						.format(resourceContextDef.resource);
				break;

			default:
				String message = NetegrityProviderHelper.errorMessageFor(
						authzReturnCode, "authorize");
				if (DBG) {
					logger.debug(message);
				}
				throw new SiteminderException(message);
			}
		}

		X509Certificate certificate = null;
		// Covers a certificate from either the X509 token or populateCredentials.
		if (userCreds.certBinary != null && userCreds.certBinary.length > 0) {
			certificate = NetegrityProviderHelper.getCertificate(userCreds.certBinary);
		}

		String userName = NetegrityProviderHelper.resolveUserName(userCreds,
				certificate, userUid);

		// The placeholder is used only when a failure reason exists. A success with no resolvable
		// name keeps a null user name.
		if (userName == null && finalFailureReason != null) {
			// no user name could be resolved for a failed attempt: use a
			// placeholder name
			userName = "DUMMY_NETEGRITY_IDENTITY";
		}

		XmlClaimedIdentity identity;
		// This setting only controls whether the token appears in the identity. Status and cookies
		// are handled the same either way.
		if (securityTokenEnabled) {
			identity = new XmlClaimedIdentity(userName, ssoToken);
		} else {
			identity = new XmlClaimedIdentity(userName, null);
		}
		identity.setStatus(status);
		identity.setFailureReason(finalFailureReason);
		identity.setCertificate(certificate);

		// set cookies required
		if (status == AuthenticationStatus.SUCCESS ) {
			// Exact string comparison. A successful request for the logoff URL logs the session
			// out at the agent and expires the cookie, while still returning SUCCESS.
			if ((logoffUri == null) || !logoffUri.equals(resourceUrl)) {
				
				// set SMSESSION cookie into response
				HttpServletRequest req = servletCallback.getRequest();
				HttpServletResponse resp = servletCallback.getResponse();
				// The cookie is sent only when a token, a request and a response all exist.
				if (ssoToken != null && req != null && resp != null) {
					Cookie c = new Cookie("SMSESSION", ssoToken);
					String reqURL = req.getRequestURL().toString();
					URL url = new URL(reqURL);
					String hostName = url.getHost();
					// Validate hostname with regex pattern
			        if (Pattern.compile(hostNamePattern).matcher(hostName).find())
			        {
						// Reached only for names like "app.example.com", which sets the domain to
						// "example.com". IP addresses and single-label hosts such as "localhost"
						// fail the check above and get a host-only cookie.
						Pattern pattern = Pattern.compile(domainSuffixPattern, Pattern.MULTILINE);
						Matcher matcher = pattern.matcher(hostName);
						while (matcher.find())
						{
							String domain = matcher.group(0);
							if (domain != null && !domain.toString().isEmpty())
							{
								c.setDomain(domain.toString());
							}
						}
			        }
					
					// Path "/" sends the cookie with every request to that domain.
					c.setPath("/");
					c.setHttpOnly(true);
					c.setSecure(req.isSecure());
					resp.addCookie(c);
				}
			} else {
				// talk to siteminder agent to handle logoff
				agentApi.logout(clientIPAddress, sessionDef);
				// clear SMSESSION cookie
				clearCookie("SMSESSION", servletCallback.getRequest(), servletCallback
						.getResponse());
			}
		} else {
			// clear SMSESSION cookie
			clearCookie("SMSESSION", servletCallback.getRequest(), servletCallback
					.getResponse());
		}

		return identity;
	}

	/*
	 * expire the first cookie of the given name found on the request and send
	 * it back on the response
	 */
	private void clearCookie(String cookieName, HttpServletRequest httpreq,
			HttpServletResponse response) {
		// Null arguments or no matching request cookie mean nothing is sent.
		if (cookieName != null && httpreq != null && response != null) {
			Cookie[] cookies = httpreq.getCookies();
			if (cookies != null) {
				for (Cookie cookie : cookies) {
					if (cookieName.equals(cookie.getName())) {
						cookie.setMaxAge(0); // instructs browser to delete
						cookie.setValue("LOGGED_OFF");
						response.addCookie(cookie);
						// Only the first cookie with this name is expired.
						return;
					}
				}
			}

		}
	}
}
