package com.tibco.trinity.server.credentialserver.jmx.securityConfig;

import com.tibco.trinity.server.credentialserver.exception.CAException;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.io.ByteArrayInputStream;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class JMXSecurityUtil {


    // Supported algorithms for generation of thumbprint
    private static final String SHA1_ALGORITHM = "SHA-1";
    private static final String SHA256 = "SHA-256";
    private static final String SHA384 = "SHA-384";
    private static final String SHA512 = "SHA-512";

    private static final String MD5 = "MD5";


    private static final String SHA1_DIGEST = "SHA-1";

    /**
     * List of supported algorithms
     *
     */
    private static final ArrayList<String> SUPPORTED_ALGORITHMS = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        {
            add(SHA1_ALGORITHM);
            add(SHA256);
            add(SHA384);
            add(SHA512);
            add(MD5);
        }
    };

    /**
     * Returns the SHA-1 thumbprint
     *
     * @param cert
     * @return - raw bytes of SHA-1 thumbprint
     * @throws CAException
     * @throws CertificateEncodingException
     */
    public static byte[] getThumbPrint(X509Certificate cert) throws CAException, CertificateEncodingException {
        try {
            return getThumbPrint(cert, SHA1_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            throw new CAException(e.toString(), e);
        }
    }

    /**
     * Retrieve thumbprint with a specific algorithm
     *
     * @param cert
     * @param algorithm
     * @return - raw bytes of thumbprint of specific algorithm
     * @throws CAException
     * @throws NoSuchAlgorithmException
     * @throws CertificateEncodingException
     * @throws InvalidParameterException
     */
    public static byte[] getThumbPrint(X509Certificate cert, String algorithm) throws CAException, NoSuchAlgorithmException, CertificateEncodingException {
        if (!isSupportedAlgorithm(algorithm)) throw new NoSuchAlgorithmException(algorithm);
        if (cert == null) throw new InvalidParameterException(TCSCommonMessageBundle.JMX_NPE.format("certificate"));

        MessageDigest md = MessageDigest.getInstance(algorithm);
        byte[] bytes = cert.getEncoded();
        byte[] thumbprint = md.digest(bytes);
        return thumbprint;
    }

    /**
     * Check if an algorithm is supported for the generation of a thumbprint.
     */
    private static boolean isSupportedAlgorithm(String algorithm) {
        return SUPPORTED_ALGORITHMS.contains(algorithm);
    }

    /**
     * Get the algorithm used to generate a thumbprint
     *
     * @param thumbprint-bytes
     * @return algorithm or null
     */
    public static String getThumbprintAlgorithm(byte[] thumbprint) {
        String alg = null;
        switch (thumbprint.length) {
            case 16:
                alg = MD5;
                break;
            case 20:
                alg = SHA1_ALGORITHM;
                break;
            case 32:
                alg = SHA256;
                break;
            case 48:
                alg = SHA384;
                break;
            case 64:
                alg = SHA512;
                break;
            default:
                break;
        }
        return alg;
    }

    /**
     * Whether the certificate's thumbprint matches a specific thumbprint
     *
     * @param certificate
     * @param expectedThumbprintStr colon-separated hex thumbprint
     * @return
     * @throws CertificateEncodingException
     * @throws CAException
     * @throws NoSuchAlgorithmException
     */
    static boolean matchesThumbprint(X509Certificate certificate, String expectedThumbprintStr) throws CertificateEncodingException, CAException, NoSuchAlgorithmException {
        byte[] expectedThumbprint = getThumbprintBytes(expectedThumbprintStr);
        String alg = getThumbprintAlgorithm(expectedThumbprint);
        return MessageDigest.isEqual(expectedThumbprint, getThumbPrint(certificate, alg));
    }

    /**
     * Convert String thumbprint to byte array (signed bits)
     *
     * @param str colon-separated thumbprint string (unsigned hex)
     * @return
     */
    public static byte[] getThumbprintBytes(String str) {
        String[] bytesStr = str.split(":");
        final byte[] bytes = new byte[bytesStr.length];
        int index = 0;
        int h;

        for (String byteToParse : bytesStr) {
            h = Integer.parseInt(byteToParse, 16);
            bytes[index++] = (byte) (h > 127 ? h - 256 : h);
        }

        return bytes;
    }


    /**
     * Convert a byte array to a hex string.
     *
     * @param bytes - array of signed bytes
     * @return colon-separated String of digest values in hex format
     */
    public static String getThumbprintString(byte[] bytes) {
        final StringBuilder builder = new StringBuilder(3 * bytes.length);
        final char separator = ':';

        for (byte idx : bytes) {
            if (idx < 0x10 && idx >= 0) {
                builder.append('0');
            }
            builder.append(Integer.toHexString(idx < 0 ? 256 + idx : (int) idx).toUpperCase(Locale.ENGLISH));
            builder.append(separator);
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Same as getX509Certificates except for that it returns certificate chain
     * order in client order, Only use this for client certificate.
     *
     * @param certificateByteArray
     * @return
     * @throws CertificateException
     */
    public static Certificate[] getCertificateChainFromByteArray(byte[] certificateByteArray) throws CertificateException {
        return getX509Certificates(certificateByteArray, false);
    }

    /**
     * Restore X.509 certificate chain from byte array.
     * The chain order is reversed when isServer is true.
     *
     * @param certificateByteArray - encoded certificate path
     * @return array of certificates
     * @throws CertificateException
     */
    public static X509Certificate[] getX509Certificates(byte[] certificateByteArray, boolean isServer) throws CertificateException {
        ByteArrayInputStream in = new ByteArrayInputStream(certificateByteArray);
        List<? extends Certificate> chain = null;
        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
        chain = certFactory.generateCertPath(in).getCertificates();
        X509Certificate[] x509Certs = new X509Certificate[chain.size()];
        Iterator<? extends Certificate> it = chain.iterator();

        for (int i = 0; i < chain.size(); i++) {
            x509Certs[isServer ? (chain.size() - 1 - i) : i] = (X509Certificate) it.next();
        }

        return x509Certs;
    }


}
