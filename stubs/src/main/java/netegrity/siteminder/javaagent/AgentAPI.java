/*
 * Stand-in for the web-access-management agent SDK's agent API and its policy server (not served by
 * any registry). It answers from a user table: a properties file named by the system property
 * netegrity.siteminder.javaagent.users, read by init:
 *   user.<name>.password=<password>
 *   user.<name>.certificate=<subject DN of the client certificate that logs in as this user>
 *   user.<name>.attribute.<id>=<value>   returned by login; 152 (user DN) defaults to the name
 *   realm.<realm>.resource=<prefix>      a resource starting with the prefix is protected
 *   realm.<realm>.credentials=<bits>     1 password, 4 certificate, 0x20 either (default 0x20)
 *   realm.<realm>.users=<name>,<name>    the users authorized for the realm
 *   agent.<agentName>.<Setting>=<value>  returned by getAgentConfig as "Setting=value"
 * Sessions live in this JVM; the session token is the Base64 of the session id, and logout ends
 * the session.
 */
package netegrity.siteminder.javaagent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.x500.X500Principal;

public class AgentAPI
{
	public static final String				USERS_PROPERTY		= "netegrity.siteminder.javaagent.users";

	static final int						YES					= 1;
	static final int						NO					= 2;
	static final int						SUCCESS				= 0;
	static final int						FAILURE				= -1;
	static final int						INVALID_USERCREDS	= -52;

	static final int						ATTR_USERDN			= 152;
	static final int						ATTR_SESSIONID		= 205;
	static final int						ATTR_SESSIONSPEC	= 209;

	/** Live sessions of the policy server, session id to user name. */
	private static final Map<String, String>	sessions		= new ConcurrentHashMap<String, String>();

	private Properties						table;

	public int getConfig(InitDef initDef, String agentName, String hostConfigFile)
	{
		return hostConfigFile != null && new File(hostConfigFile).canRead() ? SUCCESS : FAILURE;
	}

	public int init(InitDef initDef)
	{
		String path = System.getProperty(USERS_PROPERTY);
		if (path == null)
			return FAILURE;
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(path)) {
			p.load(in);
		}
		catch (IOException e) {
			return FAILURE;
		}
		table = p;
		return SUCCESS;
	}

	public int unInit()
	{
		table = null;
		return SUCCESS;
	}

	public int getAgentConfig(String agentName, AttributeList attributes)
	{
		String prefix = "agent." + agentName + ".";
		for (String key : table.stringPropertyNames())
			if (key.startsWith(prefix))
				attributes.add(0, key.substring(prefix.length()) + "=" + table.getProperty(key));
		return attributes.getAttributeCount() > 0 ? YES : NO;
	}

	public int doManagement(ManagementContextDef context, AttributeList attributes)
	{
		return table != null ? YES : FAILURE;
	}

	public int isProtected(String clientIP, ResourceContextDef resourceContext, RealmDef realm)
	{
		String name = realmOf(resourceContext.resource);
		if (name == null) {
			realm.credentials = 0;
			return NO;
		}
		realm.credentials = Integer.decode(table.getProperty("realm." + name + ".credentials", "0x20"));
		return YES;
	}

	public int login(String clientIP, ResourceContextDef resourceContext, RealmDef realm,
			UserCredentials credentials, SessionDef session, AttributeList attributes)
	{
		String user = null;
		if (credentials.name != null) {
			String password = table.getProperty("user." + credentials.name + ".password");
			if ((realm.credentials & 0x21) != 0 && password != null && password.equals(credentials.password))
				user = credentials.name;
		}
		else if (credentials.certBinary != null) {
			if ((realm.credentials & 0x24) != 0)
				user = userOf(credentials.certBinary);
		}
		else if (session.id != null) {
			if (session.spec != null && session.spec.equals(sessions.get(session.id)))
				user = session.spec;
		}
		else {
			return INVALID_USERCREDS;
		}
		if (user == null)
			return NO;
		if (credentials.name != null || credentials.certBinary != null) {
			session.id = UUID.randomUUID().toString();
			session.spec = user;
			sessions.put(session.id, user);
		}
		addAttributes(user, session.id, attributes);
		return YES;
	}

	public int authorize(String clientIP, String transactionId, ResourceContextDef resourceContext,
			RealmDef realm, SessionDef session, AttributeList attributes)
	{
		String user = session.id == null ? null : sessions.get(session.id);
		if (user == null)
			return NO;
		String name = realmOf(resourceContext.resource);
		if (name == null)
			return YES;
		return Arrays.asList(table.getProperty("realm." + name + ".users", "").split("\\s*,\\s*")).contains(user) ? YES : NO;
	}

	public int createSSOToken(SessionDef session, AttributeList attributes, StringBuffer token)
	{
		if (session.id == null || !sessions.containsKey(session.id))
			return FAILURE;
		token.append(Base64.getEncoder().encodeToString(session.id.getBytes()));
		return SUCCESS;
	}

	public int decodeSSOToken(String token, TokenDescriptor descriptor, AttributeList attributes,
			boolean updateToken, StringBuffer updatedToken)
	{
		String id;
		try {
			id = new String(Base64.getDecoder().decode(token));
		}
		catch (IllegalArgumentException e) {
			return FAILURE;
		}
		String user = sessions.get(id);
		if (user == null)
			return FAILURE;
		addAttributes(user, id, attributes);
		return SUCCESS;
	}

	public int logout(String clientIP, SessionDef session)
	{
		return session.id != null && sessions.remove(session.id) != null ? YES : NO;
	}

	/** Adds the user's attributes, the user DN and the session id and spec. */
	private void addAttributes(String user, String sessionId, AttributeList attributes)
	{
		String prefix = "user." + user + ".attribute.";
		for (String key : table.stringPropertyNames())
			if (key.startsWith(prefix))
				attributes.add(Integer.parseInt(key.substring(prefix.length())), table.getProperty(key));
		if (table.getProperty(prefix + ATTR_USERDN) == null)
			attributes.add(ATTR_USERDN, user);
		attributes.add(ATTR_SESSIONID, sessionId);
		attributes.add(ATTR_SESSIONSPEC, user);
	}

	/** The realm whose resource prefix starts the given resource, or null when it is unprotected. */
	private String realmOf(String resource)
	{
		if (resource != null)
			for (String key : table.stringPropertyNames())
				if (key.startsWith("realm.") && key.endsWith(".resource") && resource.startsWith(table.getProperty(key)))
					return key.substring("realm.".length(), key.length() - ".resource".length());
		return null;
	}

	/** The user whose certificate subject is the subject of the given DER certificate, or null. */
	private String userOf(byte[] der)
	{
		X500Principal subject;
		try {
			subject = ((X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(der))).getSubjectX500Principal();
		}
		catch (Exception e) {
			return null;
		}
		for (String key : table.stringPropertyNames())
			if (key.startsWith("user.") && key.endsWith(".certificate")
					&& subject.equals(new X500Principal(table.getProperty(key))))
				return key.substring("user.".length(), key.length() - ".certificate".length());
		return null;
	}
}
