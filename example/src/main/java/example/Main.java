/*
 * Runs one JAAS login from command-line arguments and reports the outcome as an exit code and
 * printed lines. run parses the lookup URL and name=value arguments, then builds the login
 * configuration from one of two LoginConfigurationFactory classes. It can wrap that configuration
 * with the proxy login module, and it starts an OSGi framework first for osgi: URLs or -proxy. It
 * then builds a username/password or security-token callback handler, logs in under the URL as the
 * configuration name and prints each principal. The framework, if started, is stopped on every
 * exit from run.
 */
package example;

import com.tibco.trinity.runtime.core.connector.ConnectorUtils;
import com.tibco.trinity.runtime.core.provider.identity.subject.SAMLSubjectBuilderFactory;
import com.tibco.trinity.runtime.core.provider.proxy.ProxyLoginModule;
import com.tibco.trinity.runtime.core.sspi.SecurityTokenCallbackHandler;
import com.tibco.trinity.runtime.core.sspi.UsernamePasswordCallbackHandler;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.Manifest;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;
import javax.xml.transform.dom.DOMSource;

import org.opensaml.xml.XMLObject;
import org.opensaml.xml.io.Unmarshaller;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;
import org.w3c.dom.Element;

/**
 * The host's part of a login: a JAAS login for a lookup URL, in an OSGi framework for osgi: URLs
 * and the proxy login module.
 */
public class Main {

	private static final String USAGE = "usage: Main (class:<package>|osgi:<service name or filter>) [-credential] [-proxy]"
			+ " [user=..] [password=..] [spn=<service principal>] [cert=<certificate file>] [xml=<XML token file>] [<option>=<value>..]";

	public static void main(String[] args) throws Exception {
		// Exit code from run: 0 after a successful login, 1 when the login throws LoginException,
		// 2 when no arguments were given; other exceptions propagate out of main.
		System.exit(run(args, System.out));
	}

	static int run(String[] args, PrintStream out) throws Exception {
		if (args.length == 0) {
			out.println(USAGE);
			return 2;
		}
		String url = args[0];
		// A URL containing ".credential." selects the credential factory on its own; -credential
		// can only switch it on, never off.
		boolean credential = url.contains(".credential."), proxy = false;
		String user = null, password = null, spn = null, cert = null, xml = null;
		Map<String, Object> options = new HashMap<String, Object>();
		for (int i = 1; i < args.length; i++) {
			String name = args[i], value = null;
			// The split is at the first '=', so "a=b=c" gives name a and value "b=c"; with no '='
			// or a leading '=' (eq <= 0), the whole argument is the name and the value stays null.
			int eq = name.indexOf('=');
			if (eq > 0) {
				value = name.substring(eq + 1);
				name = name.substring(0, eq);
			}
			if (name.equals("-credential")) {
				credential = true;
			} else if (name.equals("-proxy")) {
				proxy = true;
			} else if (name.equals("user")) {
				user = value;
			} else if (name.equals("password")) {
				password = value;
			} else if (name.equals("spn")) {
				spn = value;
			} else if (name.equals("cert")) {
				cert = value;
			} else if (name.equals("xml")) {
				xml = value;
			} else {
				// Any other name becomes a login option, a later duplicate overwriting an earlier
				// one; e.g. "x.PasswordSuffix=-ok" puts x.PasswordSuffix -> "-ok".
				options.put(name, value);
			}
		}

		// The ?: applies to the whole || test, so the framework starts for an osgi: URL or for
		// -proxy, whose module relays into a bundle.
		Framework framework = url.startsWith("osgi:") || proxy ? startFramework(out) : null;
		try {
			Configuration config = credential
					? com.tibco.trinity.runtime.core.sspi.credential.LoginConfigurationFactory.getConfiguration(options)
					: com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory.getConfiguration(options);
			if (proxy) {
				// Wrapping happens after the configuration is built from the options, so the proxy
				// entries carry those same options.
				config = proxied(config);
			}
			if (url.startsWith("osgi:")) {
				// a registered factory takes the options as its bean properties through the lookup,
				// since its connections do not read them from the login options
				Map<String, Object> factoryOptions = new HashMap<String, Object>(options);
				// The flag goes into a copy, so the options the configuration already holds stay
				// as given; the lookup's return value is not kept.
				factoryOptions.put(com.tibco.trinity.runtime.core.connector.osgi.ConnectorUtils.FACTORY_ONLY, "true");
				ConnectorUtils.lookup(url, factoryOptions);
			}
			CallbackHandler handler;
			// Without cert= or xml=, the name/password handler is used; a missing password stays
			// null instead of failing in toCharArray.
			if (cert == null && xml == null) {
				handler = new UsernamePasswordCallbackHandler.Builder().username(user)
						.password(password == null ? null : password.toCharArray()).servicePrincipalName(spn).build();
			} else {
				SecurityTokenCallbackHandler.Builder builder = new SecurityTokenCallbackHandler.Builder();
				if (cert != null) {
					try (InputStream in = new FileInputStream(cert)) {
						// Every certificate in the file is passed, so a file holding two
						// certificates gives an array of two.
						builder.certificates(CertificateFactory.getInstance("X.509").generateCertificates(in)
								.toArray(new Certificate[0]));
					}
				}
				Element root = null;
				if (xml != null) {
					// a SAML 1.1 or 2.0 assertion in the file also goes to the SAML callbacks, as an OpenSAML object
					SAMLSubjectBuilderFactory saml = new SAMLSubjectBuilderFactory();
					try (InputStream in = new FileInputStream(xml)) {
						root = saml.getParser().parse(in).getDocumentElement();
					}
					Unmarshaller unmarshaller = saml.getUnmarshallerFactory().getUnmarshaller(root);
					// When no unmarshaller matches the root element, token is null and neither
					// SAML branch runs, but the element still reaches xmlToken below.
					XMLObject token = unmarshaller == null ? null : unmarshaller.unmarshall(root);
					if (token instanceof org.opensaml.saml2.core.Assertion) {
						builder.saml20((org.opensaml.saml2.core.Assertion) token);
					} else if (token instanceof org.opensaml.saml1.core.Assertion) {
						builder.saml11((org.opensaml.saml1.core.Assertion) token);
					}
				}
				// an element of the parsed document: the WSS provider takes the SOAP document it belongs to
				handler = builder.xmlToken(root == null ? null : new DOMSource(root)).build();
			}
			// An empty Subject that the login fills; its principals are what gets printed.
			Subject subject = new Subject();
			try {
				// The URL is also the name handed to config.getAppConfigurationEntry.
				new LoginContext(url, subject, handler, config).login();
			} catch (LoginException e) {
				// Only a LoginException is turned into output and exit code 1; other exceptions go
				// on through the finally block.
				out.println("login failed: " + e);
				return 1;
			}
			for (Principal principal : subject.getPrincipals()) {
				out.println("principal " + principal.getClass().getName() + ": " + principal);
			}
			return 0;
		} finally {
			if (framework != null) {
				// Runs on success, on failure and on exceptions; waitForStop(0) waits with no time
				// limit until the framework has stopped.
				framework.stop();
				framework.waitForStop(0);
			}
		}
	}

	/**
	 * Starts Felix with each project bundle on the class path (a module whose manifest names a
	 * Bundle-SymbolicName) installed and started; classes load from the class path.
	 */
	static Framework startFramework(PrintStream out) throws Exception {
		Map<String, String> props = new HashMap<String, String>();
		// A fresh temporary storage directory for each start, cleaned on first init, so no bundle
		// state carries over between runs.
		props.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
		props.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		// Boot delegation "*" loads every package from the parent class loader, so bundles share
		// the class-path classes with this host.
		props.put(Constants.FRAMEWORK_BOOTDELEGATION, "*");
		props.put(Constants.FRAMEWORK_BUNDLE_PARENT, Constants.FRAMEWORK_BUNDLE_PARENT_FRAMEWORK);
		// Takes the first FrameworkFactory found by ServiceLoader; with none on the class path,
		// next() throws NoSuchElementException.
		Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(props);
		framework.start();
		List<Bundle> bundles = new ArrayList<Bundle>();
		Enumeration<URL> manifests = Main.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
		while (manifests.hasMoreElements()) {
			URL manifest = manifests.nextElement();
			String name;
			try (InputStream in = manifest.openStream()) {
				name = new Manifest(in).getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
			}
			// Only manifests whose Bundle-SymbolicName starts with this prefix are installed;
			// other jars on the class path are left out.
			if (name != null && name.startsWith("com.tibco.trinity.")) {
				// the jar file, or the directory the manifest sits in
				String location = manifest.toString();
				// e.g. "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" gives "file:/x/a.jar", and
				// "file:/x/classes/META-INF/MANIFEST.MF" gives "file:/x/classes/".
				location = location.startsWith("jar:") ? location.substring(4, location.indexOf("!/"))
						: location.substring(0, location.length() - "META-INF/MANIFEST.MF".length());
				bundles.add(framework.getBundleContext().installBundle("reference:" + location));
			}
		}
		// All bundles are installed before any is started, so a bundle can resolve against one
		// found later on the class path.
		for (Bundle bundle : bundles) {
			bundle.start();
		}
		for (Bundle bundle : bundles) {
			// A bundle that failed to resolve or start shows up here as "not active" rather than
			// as an exception.
			out.println("bundle " + bundle.getSymbolicName() + (bundle.getState() == Bundle.ACTIVE ? " active" : " not active"));
		}
		return framework;
	}

	/** The same entries with the proxy login module, which relays to the authn bundle's module. */
	private static Configuration proxied(final Configuration config) {
		return new Configuration() {
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
				// Only the first entry for the name is kept, with its control flag and options;
				// the module class is swapped for ProxyLoginModule.
				AppConfigurationEntry entry = config.getAppConfigurationEntry(name)[0];
				return new AppConfigurationEntry[] { new AppConfigurationEntry(ProxyLoginModule.class.getName(),
						entry.getControlFlag(), entry.getOptions()) };
			}
		};
	}
}
