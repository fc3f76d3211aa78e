/*
 * Builds a UsernameToken for a password from three parts: a random 16-byte nonce in Base64, the
 * current time as Date.toString(), and a digest of both plus the password. doPasswordDigest can
 * also be called on its own with the parts of a parsed token.
 */
package com.tibco.trinity.server.credentialserver.authn;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.server.credentialserver.common.util.SaltedHashedPasswords;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;

public class UsernameTokenProcessor {
	private UsernameToken token = null;

	/**
	 * One SecureRandom, shared by all instances, supplies the nonce bytes.
	 */
	private static SecureRandom random = new SecureRandom();

	public UsernameTokenProcessor(){
		
	}
	
	public UsernameTokenProcessor(String pwd) throws Exception {
		
		token = new UsernameToken();

		token.setNonce(generateNonce());

		Date date = new Date();

		token.setCreated(date.toString());

		token.setPasswordDigest(doPasswordDigest(token.getNonce(), token.getCreated(), pwd));
	}
	
	private String generateNonce(){

		byte noncebits[] = new byte[16];

		random.nextBytes(noncebits);

		return Base64.encode(noncebits);
	}
	
	
	/**
	 * Returns Base64(SHA-1(nonce bytes, created as UTF-8, password as UTF-8)). The nonce is hashed
	 * as its decoded bytes, not as its Base64 text. A null nonce or created adds nothing, while a
	 * null password throws.
	 */
	public String doPasswordDigest(String nonce, String created, String password) throws Exception{

		byte[] decodedNonce = null;

		byte[] createdBytes = null;

		byte[] passwordBytes = null;

		MessageDigest sha = null;

		try{

			// made to be sure the string to byte conversion is done with UTF-8

			decodedNonce = nonce != null ? Base64.decode( nonce ) : new byte[0];

			createdBytes = created != null ? created.getBytes( "UTF-8" ) : new byte[0];

			passwordBytes = password.getBytes( "UTF-8" );

			sha = MessageDigest.getInstance("SHA-1");

			sha.reset();
			sha.update(decodedNonce);
			sha.update(createdBytes);
			sha.update(passwordBytes);

			return Base64.encode(sha.digest());

		}catch(Exception e){
			// Every failure is rewrapped as a plain Exception carrying the same message.
			throw new Exception(e.getMessage(), e);
		}

	}
	
	public String getPasswordHash(String pwd) throws Exception {
			// Unrelated to the token; delegates to SaltedHashedPasswords with the algorithm name
			// "SHA1".
			return SaltedHashedPasswords.generateHash(pwd.toCharArray(), "SHA1");
	}
	
	
	public UsernameToken getUserNameToken(){
		return token;
	}
	

}
