/*
 * Tests the x509 login module, which gets a certificate chain through AuthNBinaryTokenCallback and
 * can have it checked by the trust provider over a keystore. makeChains uses Bouncy Castle to
 * build two self-signed CAs and a CN=erin certificate from each, both for the same user key. It
 * also writes an empty CRL, a trust store holding only Test CA, and erin's certificate into
 * target/. login adds the validation options only when asked, then runs JAAS with the given chain.
 */
package com.tibco.trinity.runtime.core.provider.authn.x509;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.tibco.trinity.runtime.core.provider.authn.AuthNSAML20Principal;
import com.tibco.trinity.runtime.core.sspi.authn.AuthNBinaryTokenCallback;
import com.tibco.trinity.runtime.core.sspi.authn.LoginConfigurationFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertPathBuilderException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLDistPoint;
import org.bouncycastle.asn1.x509.DistributionPoint;
import org.bouncycastle.asn1.x509.DistributionPointName;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class X509LoginTest {

	private static final String PKG = "com.tibco.trinity.runtime.core.provider.authn.x509";
	private static final String KEYSTORE = "com.tibco.trinity.runtime.core.provider.credential.keystore.truststore.";

	/** The files stay for a run by hand (see the README). */
	static Path dir = Paths.get("target").toAbsolutePath();
	static File trustStore;
	/**
	 * End certificate first, its CA second; tests pass clones, keeping these shared arrays out of
	 * the module's reach.
	 */
	static Certificate[] trusted;
	static Certificate[] untrusted;

	private static KeyPair keys() throws Exception {
		KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
		g.initialize(2048);
		return g.generateKeyPair();
	}

	/** A CA certificate when crl is null, else an end certificate whose revocation list is at that URI. */
	private static X509Certificate cert(String dn, PublicKey key, String issuer, PrivateKey signer, String crl) throws Exception {
		long now = System.currentTimeMillis();
		// The serial comes from System.nanoTime so each certificate gets its own. Validity runs
		// from one minute before now to one hour after, so a small clock difference does not fail
		// the check.
		X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
				new Date(now - 60000), new Date(now + 3600000), new X500Name(dn), key);
		// Critical basic constraints with cA true only when crl is null: cert("CN=Test CA", ...,
		// null) makes a CA, and a call given a CRL URI makes an end certificate.
		b.addExtension(Extension.basicConstraints, true, new BasicConstraints(crl == null));
		if (crl != null) {
			// One non-critical distribution point whose full name is the CRL's URI, which the JDK
			// follows when revocation checking is on.
			GeneralNames uri = new GeneralNames(new GeneralName(GeneralName.uniformResourceIdentifier, crl));
			b.addExtension(Extension.cRLDistributionPoints, false,
					new CRLDistPoint(new DistributionPoint[] { new DistributionPoint(new DistributionPointName(uri), null, null) }));
		}
		// Signed with SHA256withRSA by the issuer's private key, which may belong to the
		// certificate itself, making it self-signed.
		return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(signer)));
	}

	/**
	 * A trust store holding one CA; a chain issued by it, and one issued by a CA it does not hold.
	 * The PKIX check runs with revocation on, so the CA publishes an empty revocation list that the
	 * JDK fetches from the certificate's distribution point.
	 */
	@BeforeAll
	static void makeChains() throws Exception {
		// Must be set before any check runs; it lets the JDK's PKIX revocation checker fetch CRLs
		// from distribution points.
		System.setProperty("com.sun.security.enableCRLDP", "true");
		KeyPair ca = keys(), other = keys(), user = keys();
		// Self-signed: the issuer equals the subject and the CA's own key signs it.
		X509Certificate caCert = cert("CN=Test CA", ca.getPublic(), "CN=Test CA", ca.getPrivate(), null);
		X509Certificate otherCert = cert("CN=Other CA", other.getPublic(), "CN=Other CA", other.getPrivate(), null);
		File crl = dir.resolve("ca.crl").toFile();
		// thisUpdate one minute back and nextUpdate one hour ahead; with no entries, no
		// certificate is listed as revoked.
		X509v2CRLBuilder list = new X509v2CRLBuilder(new X500Name("CN=Test CA"), new Date(System.currentTimeMillis() - 60000));
		list.setNextUpdate(new Date(System.currentTimeMillis() + 3600000));
		// Signed by the Test CA key, so the list counts as that CA's own.
		Files.write(crl.toPath(), list.build(new JcaContentSignerBuilder("SHA256withRSA").build(ca.getPrivate())).getEncoded());
		String crlUri = crl.toURI().toString();
		trusted = new Certificate[] { cert("CN=erin", user.getPublic(), "CN=Test CA", ca.getPrivate(), crlUri), caCert };
		// Points at the same CRL, but the untrusted chain fails path building because its CA is
		// not in the store.
		untrusted = new Certificate[] { cert("CN=erin", user.getPublic(), "CN=Other CA", other.getPrivate(), crlUri), otherCert };
		KeyStore ks = KeyStore.getInstance("PKCS12");
		ks.load(null, null);
		// Only Test CA is stored; the other CA stays unknown to the trust provider.
		ks.setCertificateEntry("ca", caCert);
		trustStore = dir.resolve("trust.p12").toFile();
		// erin's certificate in DER, kept with the trust store for a run by hand.
		Files.write(dir.resolve("erin.der"), trusted[0].getEncoded());
		try (FileOutputStream out = new FileOutputStream(trustStore)) {
			ks.store(out, "storepass".toCharArray());
		}
	}

	private static Subject login(Certificate[] chain, boolean validate) throws Exception {
		Map<String, Object> options = new HashMap<String, Object>();
		// With validate false the map stays empty, so no signature validation service is
		// configured.
		if (validate) {
			options.put(PKG + ".SignatureValidationService", "class:com.tibco.trinity.runtime.core.provider.identity.trust");
			options.put("com.tibco.trinity.runtime.core.provider.identity.trust.trustStoreServiceProvider",
					"class:com.tibco.trinity.runtime.core.provider.credential.keystore");
			options.put(KEYSTORE + "keyStoreLocation", trustStore.getPath());
			options.put(KEYSTORE + "keyStorePassword", "storepass");
			options.put(KEYSTORE + "keyStoreType", "PKCS12");
		}
		Subject subject = new Subject();
		// The handler assumes the first callback is AuthNBinaryTokenCallback and sets the chain on
		// it.
		new LoginContext("class:" + PKG, subject, callbacks -> ((AuthNBinaryTokenCallback) callbacks[0]).setCertificates(chain),
				LoginConfigurationFactory.getConfiguration(options)).login();
		return subject;
	}

	@Test
	void certificateChainGivesSubjectNamedByItsDN() throws Exception {
		// A full chain to a stored CA passes the PKIX check, and the principal is the end
		// certificate's DN.
		assertEquals("CN=erin", login(trusted.clone(), true).getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// the user's certificate alone: the CA comes from the trust store and is not taken as the user
		assertEquals("CN=erin", login(new Certificate[] { trusted[0] }, true).getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
		// without a signature validation service any chain is taken as it is
		assertEquals("CN=erin", login(untrusted.clone(), false).getPrincipals(AuthNSAML20Principal.class).iterator().next().getName());
	}

	@Test
	void untrustedOrMissingChainFails() {
		LoginException e = assertThrows(LoginException.class, () -> login(untrusted.clone(), true));
		// The cause is CertPathBuilderException: no path from erin's certificate to a trusted CA.
		assertInstanceOf(CertPathBuilderException.class, e.getCause());
		// An empty chain fails with this message even when no validation service is configured.
		e = assertThrows(LoginException.class, () -> login(new Certificate[0], false));
		assertEquals("No certificate chain given", e.getMessage());
	}
}
