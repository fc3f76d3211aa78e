/*
 * Stand-in for the vendor's X.500 principal (not served by any registry): named by the subject of
 * the first certificate of a chain; it puts that certificate into the Subject's public credentials
 * and the keystore holding the private key into its private credentials.
 */
package com.tibco.security.principals;

import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;

import javax.security.auth.Subject;

public class X500Principal extends PropertyPrincipal
{
	private static final long	serialVersionUID	= 1L;

	public static final String	CERTIFICATE_CHAIN	= "CertificateChain";
	public static final String	KEYSTORE			= "KeyStore";

	public X500Principal(X509Certificate[] chain, KeyStore keyStore)
	{
		super(chain[0].getSubjectX500Principal().getName(), new HashSet<String>(Arrays.asList(CERTIFICATE_CHAIN, KEYSTORE)));
		setProperty(CERTIFICATE_CHAIN, chain);
		setProperty(KEYSTORE, keyStore);
	}

	public void setSubjectsCredentials(Subject subject)
	{
		subject.getPublicCredentials().add(((X509Certificate[]) getProperty(CERTIFICATE_CHAIN))[0]);
		subject.getPrivateCredentials().add(getProperty(KEYSTORE));
	}

	public void removeSubjectsCredentials(Subject subject)
	{
		subject.getPublicCredentials().remove(((X509Certificate[]) getProperty(CERTIFICATE_CHAIN))[0]);
		subject.getPrivateCredentials().remove(getProperty(KEYSTORE));
	}
}
