/*
 * Stand-in for the vendor's certificate signing request builder (not served by any registry), on
 * BouncyCastle: makes a key pair, signs a PKCS#10 request for the DN with it and returns the PEM
 * text; the private key is kept encrypted under the password given and recovered with it.
 */
package com.tibco.security;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

public class CSR
{
	private static final String		PBE	= "PBEWithHmacSHA256AndAES_256";

	private EncryptedPrivateKey		privateKey;

	private CSR()
	{
	}

	public static CSR getInstance() throws AXSecurityException
	{
		return new CSR();
	}

	public byte[] generateCSR(char[] password, int keySize, String keyAlgorithm, DN dn) throws Exception
	{
		KeyPairGenerator generator = KeyPairGenerator.getInstance(keyAlgorithm);
		generator.initialize(keySize);
		KeyPair pair = generator.generateKeyPair();
		PKCS10CertificationRequest request = new JcaPKCS10CertificationRequestBuilder(dn.toX500Name(), pair.getPublic())
				.build(new JcaContentSignerBuilder("SHA256with" + keyAlgorithm).build(pair.getPrivate()));
		privateKey = new EncryptedPrivateKey(pair.getPrivate(), password);
		StringWriter pem = new StringWriter();
		try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
			writer.writeObject(request);
		}
		return pem.toString().getBytes(StandardCharsets.US_ASCII);
	}

	public EncryptedPrivateKey getPrivateKey()
	{
		return privateKey;
	}

	/** The request's private key, PKCS#8-encrypted under the password. */
	public static class EncryptedPrivateKey
	{
		private final AlgorithmParameters		params;
		private final byte[]					encrypted;
		private final String					algorithm;

		EncryptedPrivateKey(java.security.PrivateKey key, char[] password) throws GeneralSecurityException
		{
			byte[] salt = new byte[16];
			byte[] iv = new byte[16];
			SecureRandom random = new SecureRandom();
			random.nextBytes(salt);
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(PBE);
			cipher.init(Cipher.ENCRYPT_MODE, secret(password), new PBEParameterSpec(salt, 1000, new IvParameterSpec(iv)));
			// kept as parameters and cipher text: JDK 17 cannot name PBES2 parameters in an EncryptedPrivateKeyInfo
			params = cipher.getParameters();
			encrypted = cipher.doFinal(key.getEncoded());
			algorithm = key.getAlgorithm();
		}

		public PrivateKey getPrivateKey(char[] password) throws GeneralSecurityException
		{
			Cipher cipher = Cipher.getInstance(PBE);
			cipher.init(Cipher.DECRYPT_MODE, secret(password), params);
			return new PrivateKey(KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(cipher.doFinal(encrypted))));
		}

		private static SecretKey secret(char[] password) throws GeneralSecurityException
		{
			return SecretKeyFactory.getInstance(PBE).generateSecret(new PBEKeySpec(password));
		}
	}

	/** A recovered private key. */
	public static class PrivateKey
	{
		private final java.security.PrivateKey	key;

		PrivateKey(java.security.PrivateKey key)
		{
			this.key = key;
		}

		public java.security.PrivateKey getPrivateKey()
		{
			return key;
		}
	}
}
