package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * This is a helper class for parsing the PEM file format.  It is still very basic but useful enough at this point.
 *
 */
public final class CertificateParser {

	/**
	 * Takes only the base64 body and adds the PEM header and footer itself. Bad input surfaces as
	 * IllegalArgumentException, not CertificateException.
	 */
	public static X509Certificate parsePemCertificate(String certBase64) {
		StringBuilder certBuilder = new StringBuilder();

		certBuilder.append("-----BEGIN CERTIFICATE-----");
		certBuilder.append('\n');
		certBuilder.append(certBase64);
		certBuilder.append('\n');
		certBuilder.append("-----END CERTIFICATE-----");

		try {
			// Convert the certificate to binary X509 format
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			// getBytes uses the platform charset. This works for any ASCII-compatible default,
			// since base64 and the PEM armor are ASCII.
			return (X509Certificate)
					factory.generateCertificate(new ByteArrayInputStream(certBuilder.toString().getBytes()));

		} catch (CertificateException cExc) {
			throw new IllegalArgumentException(SiteminderMessageBundle.Error_converting.format(cExc.getMessage()));
		}
	}
}
