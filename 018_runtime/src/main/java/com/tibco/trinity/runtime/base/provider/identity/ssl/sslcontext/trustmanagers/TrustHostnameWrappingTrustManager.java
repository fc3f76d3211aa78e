package com.tibco.trinity.runtime.base.provider.identity.ssl.sslcontext.trustmanagers;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import org.jsslutils.sslcontext.X509TrustManagerWrapper;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * Trust manager that verifies that the certificate name matches the
 * expected host name.
 */
public class TrustHostnameWrappingTrustManager implements X509TrustManager {
	private static final Logger logger = Logger.getLogger(TrustHostnameWrappingTrustManager.class.getName());    

	private final X509TrustManager delegate;
	private String hostname = null;

	public TrustHostnameWrappingTrustManager(X509TrustManager trustManager) {
		this.delegate = trustManager;
	}

	public static class Wrapper implements X509TrustManagerWrapper {
		private String hostname = null;

		public Wrapper(String hostname) {
			this.hostname = hostname;
		}

		@Override
		public X509TrustManager wrapTrustManager(X509TrustManager tm) {
			if (hostname != null) {
				return new TrustHostnameWrappingTrustManager(tm, hostname);
			} else {
				return tm;
			}
		}
	}

	TrustHostnameWrappingTrustManager(X509TrustManager trustManager, String hostname) {
		this.delegate = trustManager;
		this.hostname = hostname;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		delegate.checkClientTrusted(certs, authType);
		verifyHostname(hostname, certs[0]);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		delegate.checkServerTrusted(certs, authType);
		verifyHostname(hostname, certs[0]);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

	private static final boolean dontCheckValidity = Boolean.getBoolean("com.tibco.trinity.ssl.DontCheckCertificateValidity");

	/**
	 * Verify that the host name matches the subject CN or one of the
	 * subject alternative names of the certificate.
	 * 
	 * @param hostname the host name.
	 * @param x509 the x509 certificate that was used for authentication.
	 * @throws CertificateException if hostname matching fails.
	 */
	private void verifyHostname(String hostname, X509Certificate x509) throws CertificateException {
		if (x509 == null) {
			throw new CertificateException("NullPointerException");
		}

		if (!dontCheckValidity) {
			x509.checkValidity();
		}

		// look for the CN in the subject
		boolean matches = false;
		X500Principal subjectDN = x509.getSubjectX500Principal();

		try {
			LdapName ldapDN = new LdapName(subjectDN.getName());

			for(Rdn rdn: ldapDN.getRdns()) {
				if(rdn.getType().equals("CN") && hostname.equalsIgnoreCase((String)rdn.getValue())) {
					matches = true;
					break;
				}
			}
		} catch (InvalidNameException e) {
			throw new CertificateException(e);
		}

		// look for the host name in the subject alternative names
		if (!matches) {
			Collection<List<?>> subjectAltNames = x509.getSubjectAlternativeNames();

			if (subjectAltNames != null) {
				for (List<?> subjectAltName : subjectAltNames) {
					Integer type = (Integer) subjectAltName.get(0);
					// string-valued names are not reported as unsupported when they don't match
					boolean stringValued = false;

					switch(type) {
					// otherName, x400Address, ediPartyName: values are byte arrays
					case 0:
					case 3:
					case 5:
						matches = hostname.equals(Arrays.toString((byte[]) subjectAltName.get(1)));
						break;
					// rfc822Name, dNSName, directoryName, uniformResourceIdentifier, iPAddress, registeredID
					case 1:
					case 2:
					case 4:
					case 6:
					case 7:
					case 8:
						matches = hostname.equals(subjectAltName.get(1));
						stringValued = true;
						break;
					default:
						break;
					}

					if (matches) {
						break;
					}

					if (!stringValued) {
						logger.fine(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_UNSUPPORTED_ALTNAME.format(type, subjectAltName.get(1).getClass()));
					}
				}
			}
		}

		if (!matches) {
		    logger.fine(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_NO_MATCH.format(hostname, x509));
			throw new CertificateException(BaseMessageBundle.IDENTITYSSLCONTEXTSPI_NO_MATCH_1.format(hostname));
		}
	}
}
