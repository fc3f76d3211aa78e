/*
 * Builds PKCS12 stores with keytool, once per JVM in the static initializer, in a temporary
 * directory, and offers helpers that load them, build provider options, make a plain server
 * SSLContext and run a loopback handshake. Every keytool call gets the PKCS12 store type and the
 * shared password PASS appended, and key generation uses 2048-bit RSA unless -keyalg is given, so
 * every store opens with load. If setup fails, the error becomes ExceptionInInitializerError and
 * every test that touches Pki fails.
 */
package com.tibco.trinity.runtime.core.provider.identity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

/**
 * Test key material made with keytool: a CA, a "server" key (CN=localhost) the CA signed, a
 * self-signed "rogue" key, a trust store holding the CA, one holding the server's certificate, a CRL revoking the server key,
 * a self-signed EC key; and the
 * options that point the keystore credential provider at them.
 */
final class Pki {

	/**
	 * This one password protects every store and every key made here.
	 */
	static final String PASS = "storepass";
	/**
	 * KEYSTORE is the provider name used in lookups; CRED prefixes its options, and TRUST and
	 * SUBJECT prefix the identity providers' options for options().
	 */
	static final String KEYSTORE = "class:com.tibco.trinity.runtime.core.provider.credential.keystore";
	static final String CRED = "com.tibco.trinity.runtime.core.provider.credential.keystore.";
	static final String TRUST = "com.tibco.trinity.runtime.core.provider.identity.trust.";
	static final String SUBJECT = "com.tibco.trinity.runtime.core.provider.identity.subject.";
	/**
	 * Each of these is assigned exactly once, in the static block below.
	 */
	static final File DIR, CA, SERVER, ROGUE, TRUSTSTORE, PEERS, CRL, EC;

	static {
		try {
			DIR = Files.createTempDirectory("pki").toFile();
			// deleteOnExit deletes files in the reverse order they were registered, so the files
			// registered later through file() go before the directory does.
			DIR.deleteOnExit();
			CA = file("ca.p12");
			SERVER = file("server.p12");
			ROGUE = file("rogue.p12");
			TRUSTSTORE = file("trust.p12");
			PEERS = file("peers.p12");
			CRL = file("ca.crl");
			EC = file("ec.p12");
			// The basic-constraints extension marks this certificate as a CA, which lets it sign
			// the server request.
			keytool("-genkeypair", "-keystore", CA, "-alias", "ca", "-dname", "CN=Test CA", "-ext", "bc:c");
			keytool("-exportcert", "-keystore", CA, "-alias", "ca", "-file", file("ca.cer"));
			keytool("-importcert", "-keystore", TRUSTSTORE, "-alias", "ca", "-file", file("ca.cer"), "-noprompt");
			// The CA certificate goes into the server store first, so that keytool can build the
			// chain when it imports the signed server certificate.
			keytool("-importcert", "-keystore", SERVER, "-alias", "ca", "-file", file("ca.cer"), "-noprompt");
			keytool("-genkeypair", "-keystore", SERVER, "-alias", "server", "-dname", "CN=localhost,O=Test");
			keytool("-certreq", "-keystore", SERVER, "-alias", "server", "-file", file("server.csr"));
			keytool("-gencert", "-keystore", CA, "-alias", "ca", "-infile", file("server.csr"), "-outfile",
					file("server.cer"), "-ext", "san=dns:localhost");
			keytool("-importcert", "-keystore", SERVER, "-alias", "server", "-file", file("server.cer"));
			// PEERS trusts the server certificate directly, without the CA.
			keytool("-importcert", "-keystore", PEERS, "-alias", "server", "-file", file("server.cer"), "-noprompt");
			// The rogue key uses the same CN as the server but is self-signed and has a different
			// O, so only the CA store does not trust it.
			keytool("-genkeypair", "-keystore", ROGUE, "-alias", "server", "-dname", "CN=localhost,O=Rogue");
			X509Certificate server = (X509Certificate) load(SERVER).getCertificate("server");
			// The server's serial number is read from its store so that the CRL revokes exactly
			// that certificate.
			keytool("-gencrl", "-keystore", CA, "-alias", "ca", "-id", server.getSerialNumber() + ":1", "-file", CRL);
			// -keyalg is given, so the RSA defaults are not appended.
			keytool("-genkeypair", "-keystore", EC, "-alias", "ec", "-dname", "CN=ec", "-keyalg", "EC");
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private Pki() {
	}

	private static File file(String name) {
		File f = new File(DIR, name);
		f.deleteOnExit();
		return f;
	}

	private static void keytool(Object... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + "/bin/keytool");
		for (Object arg : args)
			cmd.add(String.valueOf(arg));
		// These options are appended after the caller's arguments, for every command including
		// -exportcert and -gencert.
		cmd.addAll(Arrays.asList("-storetype", "PKCS12", "-storepass", PASS));
		// args[0] is the keytool command, so at least one argument is required.
		if (args[0].equals("-genkeypair") && !Arrays.asList(args).contains("-keyalg"))
			cmd.addAll(Arrays.asList("-keyalg", "RSA", "-keysize", "2048"));
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		// All output is read before waitFor, so a full pipe cannot stall keytool; the output goes
		// into the failure message.
		String out = new String(p.getInputStream().readAllBytes());
		if (p.waitFor() != 0)
			throw new IOException(cmd + ": " + out);
	}

	static KeyStore load(File store) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			ks.load(in, PASS.toCharArray());
		}
		return ks;
	}

	/** Options for a lookup: the trust store (and identity store, when given) through the keystore provider. */
	static Map<String, Object> options(String prefix, File identity) {
		Map<String, Object> o = new HashMap<String, Object>();
		o.put(prefix + "trustStoreServiceProvider", KEYSTORE);
		o.put(prefix + "sslProtocol", "TLSv1.2");
		o.put(CRED + "truststore.keyStoreLocation", TRUSTSTORE.getPath());
		o.put(CRED + "truststore.keyStorePassword", PASS);
		o.put(CRED + "truststore.keyStoreType", "PKCS12");
		if (identity != null) {
			o.put(prefix + "identityStoreServiceProvider", KEYSTORE);
			o.put(prefix + "keyAlias", "server");
			o.put(prefix + "keyPassword", PASS);
			o.put(CRED + "credentialstore.keyStoreLocation", identity.getPath());
			o.put(CRED + "credentialstore.keyStorePassword", PASS);
			o.put(CRED + "credentialstore.keyStoreType", "PKCS12");
		}
		return o;
	}

	/** A plain JSSE server context over a key store file. */
	static SSLContext serverContext(File store) throws Exception {
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(load(store), PASS.toCharArray());
		SSLContext ctx = SSLContext.getInstance("TLSv1.2");
		// With null trust managers and a null random source, JSSE defaults apply; the context only
		// presents the key from the store.
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	/** Runs one loopback handshake; the client's failure, if any, is thrown, else the server's name given. */
	static String handshake(SSLContext server, SSLContext client) throws Exception {
		try (SSLServerSocket ss = (SSLServerSocket) server.getServerSocketFactory().createServerSocket(0, 1,
				java.net.InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (SSLSocket s = (SSLSocket) ss.accept()) {
					// Read timeouts of 5 seconds on both sides end the exchange if a peer stalls.
					s.setSoTimeout(5000);
					s.startHandshake();
					// After the handshake the server sends one byte and then waits for the
					// client's reply, which keeps its socket open until the client has read.
					s.getOutputStream().write(1);
					s.getInputStream().read();
				} catch (IOException ignored) {
					// the client reports the outcome
				}
			});
			t.start();
			try (SSLSocket s = (SSLSocket) client.getSocketFactory().createSocket("localhost", ss.getLocalPort())) {
				s.setSoTimeout(5000);
				s.startHandshake();
				OutputStream out = s.getOutputStream();
				// Reading the server's byte makes the client wait until the server side has
				// finished; if the server closes instead, read returns -1 and "no data" is thrown.
				if (s.getInputStream().read() != 1)
					throw new IOException("no data");
				out.write(1);
				// For the SERVER store this is "CN=localhost,O=Test".
				return s.getSession().getPeerPrincipal().getName();
			} finally {
				// The join runs before try-with-resources closes the server socket, and is bounded
				// at 5 seconds.
				t.join(5000);
			}
		}
	}
}
