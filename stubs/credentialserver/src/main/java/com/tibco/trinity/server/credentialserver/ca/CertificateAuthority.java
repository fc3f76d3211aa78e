/*
 * Stand-in for the credential server (not in the repo): a small certificate authority on
 * BouncyCastle, registered as the CA MBean that 046's client calls, served over JMXMP by 001's
 * JMXServerEndpoint with SASL PLAIN checked through a JAAS login (no TLS).
 *
 * Settings (main arguments name=value): host (default localhost), port (default 6041; 0 picks a
 * free one), users (name:password,name:password), validityDays of issued certificates (default
 * 365), caName (default CN=Credential Server CA).
 */
package com.tibco.trinity.server.credentialserver.ca;

import com.tibco.trinity.server.credentialserver.jmx.JMXException;
import com.tibco.trinity.server.credentialserver.jmx.JMXServerEndpoint;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.JMXServerSecurityConfig;
import com.tibco.trinity.server.credentialserver.jmx.securityConfig.SASLProfile;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class CertificateAuthority implements CertificateAuthorityMBean
{
	public static final String	MBEAN_NAME	= "com.tibco.trinity.server.credentialserver.ca:type=CertificateAuthorityMBean";
	private static final String	LOGIN_NAME	= "CredentialServer";
	private static final long	DAY			= TimeUnit.DAYS.toMillis(1);

	private final Properties			settings;
	private final KeyPair				caKeys;
	private final X509Certificate		root;
	private final SecureRandom			random		= new SecureRandom();
	private final JMXServerEndpoint		endpoint	= new JMXServerEndpoint();
	private final CountDownLatch		stopped		= new CountDownLatch(1);

	public CertificateAuthority(Properties settings) throws Exception
	{
		this.settings = settings;
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		caKeys = generator.generateKeyPair();
		X500Name name = new X500Name(settings.getProperty("caName", "CN=Credential Server CA"));
		root = sign(new JcaX509v3CertificateBuilder(name, serial(), new Date(System.currentTimeMillis() - DAY),
				new Date(System.currentTimeMillis() + 3650 * DAY), name, caKeys.getPublic())
				.addExtension(Extension.basicConstraints, true, new BasicConstraints(true))
				.addExtension(Extension.keyUsage, true, new KeyUsage(KeyUsage.keyCertSign | KeyUsage.cRLSign)));
	}

	/** Starts serving; the address it listens on. */
	public JMXServiceURL start() throws Exception
	{
		final Map<String, String> users = new HashMap<String, String>();
		for (String user : settings.getProperty("users", "").split(",")) {
			int colon = user.indexOf(':');
			if (colon > 0)
				users.put(user.substring(0, colon).trim(), user.substring(colon + 1));
		}
		SASLProfile sasl = new SASLProfile();
		sasl.setTcsAuthNLoginModuleName(LOGIN_NAME);
		sasl.setTcsAuthNLoginConfig(new Configuration()
		{
			@Override
			public AppConfigurationEntry[] getAppConfigurationEntry(String name)
			{
				return new AppConfigurationEntry[] { new AppConfigurationEntry(UsersLoginModule.class.getName(),
						LoginModuleControlFlag.REQUIRED, Collections.singletonMap("users", users)) };
			}
		});
		sasl.setContainerClassLoader(getClass().getClassLoader());
		JMXServerSecurityConfig config = new JMXServerSecurityConfig();
		config.enableSASL(sasl);

		endpoint.setName(LOGIN_NAME);
		endpoint.setHost(settings.getProperty("host", "localhost"));
		endpoint.setPort(Integer.parseInt(settings.getProperty("port", "6041")));
		endpoint.setMBeanServer(MBeanServerFactory.newMBeanServer());
		endpoint.getMBeanServer().registerMBean(this, new ObjectName(MBEAN_NAME));
		endpoint.start(config);
		return endpoint.getConnector().getAddress();
	}

	public void stop() throws JMXException
	{
		endpoint.stop();
		stopped.countDown();
	}

	public X509Certificate getRoot()
	{
		return root;
	}

	@Override
	public byte[] exportCertificate() throws Exception
	{
		return pkiPath(root);
	}

	@Override
	public byte[] signCSR(byte[] pkcs10PEM) throws Exception
	{
		PKCS10CertificationRequest request;
		try (PEMParser parser = new PEMParser(new InputStreamReader(new ByteArrayInputStream(pkcs10PEM),
				StandardCharsets.US_ASCII))) {
			request = (PKCS10CertificationRequest) parser.readObject();
		}
		if (request == null || !request.isSignatureValid(
				new JcaContentVerifierProviderBuilder().build(request.getSubjectPublicKeyInfo())))
			throw new IllegalArgumentException("Not a signed PKCS#10 request");
		long days = Long.parseLong(settings.getProperty("validityDays", "365"));
		X509Certificate leaf = sign(new X509v3CertificateBuilder(
				X500Name.getInstance(root.getSubjectX500Principal().getEncoded()), serial(),
				new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + days * DAY),
				request.getSubject(), request.getSubjectPublicKeyInfo())
				.addExtension(Extension.basicConstraints, true, new BasicConstraints(false)));
		return pkiPath(leaf, root);
	}

	@Override
	public void stopServer()
	{
		// from another thread, so that this call's reply still goes out
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try {
					stop();
				} catch (JMXException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private BigInteger serial()
	{
		return new BigInteger(63, random);
	}

	private X509Certificate sign(X509v3CertificateBuilder builder) throws Exception
	{
		return new JcaX509CertificateConverter().getCertificate(
				builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKeys.getPrivate())));
	}

	private static byte[] pkiPath(X509Certificate... chain) throws Exception
	{
		return CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(chain)).getEncoded("PkiPath");
	}

	/** Starts the server with the settings given as name=value arguments and runs until stopServer. */
	public static void main(String[] args) throws Exception
	{
		Properties settings = new Properties();
		for (String arg : args) {
			int eq = arg.indexOf('=');
			settings.setProperty(arg.substring(0, eq), arg.substring(eq + 1));
		}
		CertificateAuthority server = new CertificateAuthority(settings);
		System.out.println("Credential server listening on " + server.start());
		server.stopped.await();
	}
}
