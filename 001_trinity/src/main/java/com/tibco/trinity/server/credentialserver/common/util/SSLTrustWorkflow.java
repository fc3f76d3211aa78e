package com.tibco.trinity.server.credentialserver.common.util;

import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSLTrustWorkflow {

	/**
	 * Supported keystore types
	 */
	public enum KeyStoreTypeEnum {
		JKS, JCEKS;
	}

	private static final Logger LOG = LoggerFactory.getLogger(SSLTrustWorkflow.class);

	/**
	 * Details of X509 certificates will be stored in HashMap against the constants defined below.<br>
	 * The constants themselves are stored in ArrayList<String> retrieved by calling getCertificateFieldNames().
	 */
	public static final String SUBJECT = "Subject";
	public static final String SUBJECT_CN = "SubjectCN";
	public static final String ISSUER = "Issuer";
	public static final String ISSUER_CN = "IssuerCN";
	public static final String SERIAL_NUMBER = "SerialNumber";
	public static final String MD5_THUMBPRINT = "MD5Thumbprint";
	public static final String SHA1_THUMBPRINT = "SHA1Thumbprint";
	public static final String VALID_FROM = "ValidFrom";
	public static final String VALID_TO = "ValidTo";
	public static final String KEY_ALGORITHM = "KeyAlgorithm";
	public static final String SIGNATURE_ALGORITHM = "SignatureAlgorithm";

	/**
	 * Gets certificate details from SSL Server Socket. If required, user can then choose
	 * certificates to store.
	 * 
	 * @param hostname
	 * @param port
	 * @return Array of x509 Certificates.
	 * @throws Exception
	 */
	public static X509Certificate[] getServerCerts(String hostname, int port) throws Exception {
		class CertChainHolder implements CertificateChainHolder {
			X509Certificate[] chain;

			@Override
			public void setCertificateChain(X509Certificate[] chain) {
				this.chain = chain;
			}
		}

		final CertChainHolder chainHolder = new CertChainHolder();

		if (chainHolder.chain != null) {
			throw new RuntimeException();
		}

		// The trust manager captures the server's certificate chain into the holder.
		TrustManager[] trustAllCerts = new TrustManager[] { new CertCapturingTrustManager(null, chainHolder) };

		// Create and initialize the SSL context
		SSLContext sslContext = null;
		try {
			sslContext = SSLContext.getInstance("TLSv1.2");
			KeyManager[] papakey = null;
			sslContext.init(papakey, trustAllCerts, null);
		} catch (final Exception e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_INTERNAL_ERR.format(e), e);
		}

		SSLSocket socket = null;
		try {
			if (LOG.isDebugEnabled())
				LOG.debug(TCSCommonMessageBundle.SSLTWF_CONNECTING.format(hostname, Integer.toString(port)));
			// Create SSL socket factory
			final SSLSocketFactory factory = sslContext.getSocketFactory();
			socket = (SSLSocket) factory.createSocket(hostname, port);

			// Enable SSL protocols
			socket.setEnabledProtocols(new String[] { "TLSv1", "TLSv1.1", "TLSv1.2" });

			// Specify timeout to avoid being blocked indefinitely.
			socket.setSoTimeout(5000);

			socket.startHandshake();
			if (LOG.isDebugEnabled())
				LOG.debug(TCSCommonMessageBundle.SSLTWF_GOTREPLY.format(chainHolder.chain.length));
			return chainHolder.chain;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (final Exception e) {
				}
			}
		}
	}

	/**
	 * Gets certificate details from DB JDBC string
	 * 
	 * @param dbURL
	 * @return Array of x509 Certificates.
	 * @throws Exception
	 */

	public static synchronized X509Certificate[] getServerCertsDB(String dbURL) throws Exception {
		if (dbURL == null) {
			throw new IllegalArgumentException(TCSCommonMessageBundle.SSLTWF_NULL_PARAMETERS.format());
		}

		CertCapturerSSLCtx.registerProvider();
		try {
			DriverManager.getConnection(dbURL, "username", "password");
			return CertCapturerSSLCtx.getChain();
		} catch (final SQLException e) {
			final X509Certificate[] chain = CertCapturerSSLCtx.getChain();
			if (chain != null) {
				return chain;
			}

			throw e;
		} finally {
			CertCapturerSSLCtx.unregisterProvider();
		}
	}

	/**
	 * Returns details of certificates in the chain for the server identified by dbURL.
	 * 
	 * In short, calls getServerCertsDB for cert and then converts each certificate in array to HashMap. This
	 * is more user/dashboard friendly.
	 * 
	 * @param dbURL
	 * @return Details of Certificates in the certificate chain of server's certificate.
	 * @throws Exception
	 */
	public static ArrayList<HashMap<String, Object>> getServerCertDetailsDB(String dbURL) throws Exception {
		X509Certificate[] chain = getServerCertsDB(dbURL);

		if (chain == null) {
			return new ArrayList<HashMap<String, Object>>(0);
		}

		return toCertificateDetails(chain);
	}

	/**
	 * Converts Array of X509Certificate[] to ArrayList of HashMaps. Structure in a way so that its user/dashboard
	 * friendly.
	 * 
	 * @param certs
	 *            X509Certificate[] to be converted
	 * @return ArrayList<HashMap<String, Object>> user/dashboard friendly data structure of the certificates.
	 */
	private static ArrayList<HashMap<String, Object>> toCertificateDetails(X509Certificate[] certs) {
		ArrayList<HashMap<String, Object>> toRet = new ArrayList<HashMap<String, Object>>();
		for (X509Certificate cert : certs) {
			HashMap<String, Object> msg = new HashMap<String, Object>();
			msg.put(SUBJECT, cert.getSubjectDN().getName());
			msg.put(SUBJECT_CN, extractCommonName(cert.getSubjectDN().getName()));
			msg.put(ISSUER, cert.getIssuerDN().getName());
			msg.put(ISSUER_CN, extractCommonName(cert.getIssuerDN().getName()));
			msg.put(SERIAL_NUMBER, toHex(cert.getSerialNumber().toByteArray()));
			msg.put(MD5_THUMBPRINT, getCertFingerPrint("MD5", cert));
			msg.put(SHA1_THUMBPRINT, getCertFingerPrint("SHA1", cert));
			msg.put(VALID_FROM, cert.getNotBefore());
			msg.put(VALID_TO, cert.getNotAfter());
			msg.put(KEY_ALGORITHM, cert.getPublicKey().getAlgorithm());
			msg.put(SIGNATURE_ALGORITHM, cert.getSigAlgName());
			toRet.add(msg);
		}

		return toRet;
	}

	/**
	 * Returns details of certificates in the chain for the server identified by host so that user can select the certs
	 * to be saved in the keystore file.
	 * 
	 * @param hostname
	 * @param port
	 * @return Details of Certificates in the certificate chain of server's certificate.
	 * @throws Exception
	 */
	public static ArrayList<HashMap<String, Object>> getServerCertDetails(String hostname, int port) throws Exception {
		return toCertificateDetails(getServerCerts(hostname, port));
	}

	/**
	 * Returns ArrayList<String> the constants which are used to individual fields(attributes) of cert details HashMap
	 * 
	 * @return Constants which are keys in HashMap for cert details.
	 */
	public static ArrayList<String> getCertificateFieldNames() {
		ArrayList<String> toRet = new ArrayList<String>();
		toRet.add(SUBJECT);
		toRet.add(SUBJECT_CN);
		toRet.add(ISSUER);
		toRet.add(ISSUER_CN);
		toRet.add(SERIAL_NUMBER);
		toRet.add(MD5_THUMBPRINT);
		toRet.add(SHA1_THUMBPRINT);
		toRet.add(VALID_FROM);
		toRet.add(VALID_TO);
		toRet.add(KEY_ALGORITHM);
		toRet.add(SIGNATURE_ALGORITHM);
		return toRet;
	}

	/**
	 * Saves chosen certificates to java keystore file. First step is to remove existing keystore file(if required and
	 * present) then create a new and then call updateCertsInKeyStoreFile().
	 * 
	 * For detailed information see updateCertsInKeyStoreFile().
	 * 
	 * @param hostname
	 * @param port
	 * @param selectedCerts
	 * @param keystorePath
	 * @param keystorePwd
	 * @param kste
	 * @param overwrite
	 * @param providerName
	 * @throws Exception
	 */
	public static void saveCertsToKeyStoreFile(String hostname, int port, ArrayList<HashMap<String, Object>> selectedCerts, String keystorePath, char[] keystorePwd, KeyStoreTypeEnum kste, boolean overwrite, String providerName)
			throws Exception {
		X509Certificate[] allCerts = getServerCerts(hostname, port);
		saveCertsToKeyStoreFile(filterCertificates(allCerts, selectedCerts).toArray(new X509Certificate[0]), keystorePath, keystorePwd, kste, overwrite, providerName);
	}

	/**
	 * Saves chosen certificates of the DB server to java keystore file. First step is to remove existing keystore
	 * file(if required and present) then create a new and then call updateCertsInKeyStoreFile().
	 * 
	 * For detailed information see updateCertsInKeyStoreFile().
	 * 
	 * @param dbURL
	 * @param selectedCerts
	 * @param keystorePath
	 * @param keystorePwd
	 * @param kste
	 * @param overwrite
	 * @param providerName
	 * @throws Exception
	 */
	public static void saveCertsToKeyStoreFileDB(String dbURL, ArrayList<HashMap<String, Object>> selectedCerts, String keystorePath, char[] keystorePwd, KeyStoreTypeEnum kste, boolean overwrite, String providerName)
			throws Exception {
		X509Certificate[] allCerts = getServerCertsDB(dbURL);
		saveCertsToKeyStoreFile(filterCertificates(allCerts, selectedCerts).toArray(new X509Certificate[0]), keystorePath, keystorePwd, kste, overwrite, providerName);
	}

	/**
	 * Saves chosen certificates found in certs to keyStore. First step is to remove existing keystore file(if required
	 * and present) then create a new and then call updateCertsInKeyStoreFile().
	 * 
	 * For detailed information see updateCertsInKeyStoreFile().
	 * 
	 * @param certs
	 * @param location
	 * @param password
	 * @param kste
	 * @param overwrite
	 * @param providerName
	 * @throws Exception
	 */
	public static void saveCertsToKeyStoreFile(X509Certificate[] certs, String location, char[] password, KeyStoreTypeEnum kste, boolean overwrite, String providerName) throws Exception {
		if (location == null || location.equals("")) {
			throw new IllegalArgumentException(TCSCommonMessageBundle.SSLTWF_INVALID_LOC.format(location));
		}

		File canaryFile = new File(location);
		if (canaryFile.exists()) {
			if (!canaryFile.isFile()) {
				throw new Exception(TCSCommonMessageBundle.SSLTWF_LOC_IS_DIR.format(location));
			}

			// Target file exists.
			if (!overwrite) {
				LOG.info(TCSCommonMessageBundle.SSLTWF_LOC_EXISTS.format(location));
			} else {
				LOG.info(TCSCommonMessageBundle.SSLTWF_DELETING.format(location));
				canaryFile.delete();
			}
		}

		updateCertsInKeyStoreFile(certs, location, password, kste, true, providerName);
	}

	/**
	 * Saves chosen certificates of the server to keyStore.
	 * 
	 * If overwrite is set to true then certificates with same names or aliases will be replace by new once.
	 * 
	 * Else overwrite is set to false then certificates with same names or aliases will be ignored.
	 * 
	 * @param host
	 * @param port
	 * @param selectedCerts
	 * @param keystorePath
	 * @param keystorePwd
	 * @param kste
	 * @param overwrite
	 * @param providerName
	 * @throws Exception
	 */
	public static void updateCertsInKeyStoreFile(String host, int port, ArrayList<HashMap<String, Object>> selectedCerts, String keystorePath, char[] keystorePwd, KeyStoreTypeEnum kste, boolean overwrite, String providerName)
			throws Exception {

		X509Certificate[] allCerts = getServerCerts(host, port);
		updateCertsInKeyStoreFile(filterCertificates(allCerts, selectedCerts).toArray(new X509Certificate[0]), keystorePath, keystorePwd, kste, overwrite, providerName);
	}

	/**
	 * Saves chosen certificates found in certs to keyStore.
	 * 
	 * If overwrite is set to true then certificates with same names or aliases will be replace by new once.
	 * 
	 * Else overwrite is set to false then certificates with same names or aliases will be ignored.
	 * 
	 * @param certs
	 * @param location
	 * @param password
	 * @param kste
	 * @param overwrite
	 * @param providerName
	 * @throws Exception
	 */
	public static void updateCertsInKeyStoreFile(X509Certificate[] certs, String location, char[] password, KeyStoreTypeEnum kste, boolean overwrite, String providerName) throws Exception {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		if (location == null || location.equals("")) {
			throw new IllegalArgumentException(TCSCommonMessageBundle.SSLTWF_INVALID_LOC.format(location));
		}

		File f = new File(location);

		KeyStore jks;
		try {
			if (providerName != null) {
				jks = KeyStore.getInstance(kste.name().toLowerCase(), providerName);
			} else {
				jks = KeyStore.getInstance(kste.name().toLowerCase());
			}

			if (f.exists()) {
				fis = new FileInputStream(f);
				// Pass a copy of the password so the caller's array is not handed to the keystore.
				jks.load(fis, password.clone());
			} else {
				LOG.debug(TCSCommonMessageBundle.SSLTWF_CREATING.format(location));
				jks.load(null, null);
			}
		} catch (KeyStoreException e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_CREATE.format(e), e);
		} catch (NoSuchAlgorithmException e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_LOAD.format(e), e);
		} catch (CertificateException e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_LOAD2.format(e), e);
		} catch (IOException e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_LOAD.format(e), e);
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ex) {
				}
			}
		}

		try {
			for (X509Certificate cert : certs) {
				String alias = cert.getSubjectDN().getName();
				if (overwrite) {
					LOG.debug(TCSCommonMessageBundle.SSLTWF_ADDING_CERT.format(alias));
					jks.setCertificateEntry(alias, cert);
				} else {
					if (!jks.containsAlias(alias)) {
						jks.setCertificateEntry(alias, cert);
					} else {
						LOG.warn(TCSCommonMessageBundle.SSLTWF_ALIAS_ALREADY_EXISTS.format(alias));
					}
				}
			}

			fos = new FileOutputStream(f);
			// Pass a copy of the password so the caller's array is not handed to the keystore.
			jks.store(fos, password.clone());
		} catch (KeyStoreException e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_CREATE2.format(e), e);
		} catch (Exception e) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_CANT_STORE.format(e), e);
		} finally {
			if (fos != null)
				try {
					fos.close();
				} catch (IOException ioe) {
				}
		}
	}

	/**
	 * Gets certificates which were chosen by user from certChain
	 * 
	 * @param certChain
	 * @param selectedCerts
	 * @return X509 cert chain with filtered out certificates as per user's choice.
	 * @throws Exception
	 */
	private static ArrayList<X509Certificate> filterCertificates(X509Certificate[] certChain, ArrayList<HashMap<String, Object>> selectedCerts) throws Exception {
		ArrayList<X509Certificate> foundCerts = new ArrayList<X509Certificate>();
		for (X509Certificate cert : certChain) {
			String issuer = cert.getIssuerDN().getName();
			String serialNumber = toHex(cert.getSerialNumber().toByteArray());
			for (HashMap<String, Object> selectedCertDetails : selectedCerts) {
				if (selectedCertDetails.get(ISSUER).equals(issuer) && selectedCertDetails.get(SERIAL_NUMBER).equals(serialNumber)) {
					foundCerts.add(cert);
				}
			}
		}

		if (foundCerts.size() == 0) {
			throw new Exception(TCSCommonMessageBundle.SSLTWF_NO_CERT_SELECTED.format());
		}

		return foundCerts;
	}

	/**
	 * Extracts common name (CN) from distinguished name (DN)
	 * 
	 * @param dn
	 * @return the CN value, or dn if it has no CN
	 */
	private static String extractCommonName(String dn) {
		String[] parts = dn.split(",");
		if (parts == null || parts.length == 0)
			return dn;
		String retValue = dn;
		for (String part : parts) {
			String[] nameValue = part.split("=");
			if (nameValue == null || nameValue.length == 0)
				continue;
			if (nameValue[0] == null)
				continue;
			if (nameValue[0].trim().equals("CN")) {
				retValue = nameValue.length > 1 ? nameValue[1] : "";
				break;
			}
		}
		return retValue;
	}

	/**
	 * Generates finger print of certificate by using algorithm
	 * 
	 * @param algorithm
	 * @param cert
	 * @return the digest of the encoded certificate as a hex string
	 */
	public static String getCertFingerPrint(String algorithm, Certificate cert) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			byte[] publicKey = md.digest(cert.getEncoded());
			return toHex(publicKey);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Converts byte[] to a colon separated hex string
	 * 
	 * @param block
	 * @return the hex string
	 */
	private static String toHex(byte[] block) {
		StringBuilder buf = new StringBuilder();

		// Two characters per byte plus ':' between bytes.
		char[] tmp = new char[block.length * 3 - 1];

		int i = 0;
		for (byte bits : block) {
			int v = (bits & 0xF0) >> 4;
			tmp[i++] = HEX_DIGITS[v];
			v = bits & 0xF;
			tmp[i++] = HEX_DIGITS[v];

			if (i < tmp.length) {
				tmp[i++] = ':';
			}
		}

		buf.append(tmp);
		return buf.toString();
	}

}
