package com.tibco.trinity.runtime.core.sspi.authn;

import com.tibco.neo.util.Base64;

import java.security.MessageDigest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The AuthNUsernameToken encapsulates the UsernameToken header content.
 * It provides the extracted username, password, potential nonce, and timestamp.
 * 
 */
public class AuthNUsernameToken {
	protected static Logger logger = LoggerFactory.getLogger(AuthNUsernameToken.class);
	
	/**
	 * Fields are package-private and mutable. The two flags are stored as given and never checked
	 * against the password value.
	 */
	String username;
	String utPassword;
	String nonce;
	String createdTime;
	boolean passwordsAreEncoded;
	boolean hashed;
	
	public AuthNUsernameToken(String username, String utPassword, String nonce,
			String createdTime, boolean pwEncoded, boolean pwHashed) {
		this.username = username;
		this.utPassword = utPassword;
		this.nonce = nonce;
		this.createdTime = createdTime;
		this.passwordsAreEncoded = pwEncoded;
		this.hashed = pwHashed;
	}

    /**
     * Hash the given password with the specified nonce and created string.
     *
     * @param nonce				the Base64 encoded nonce
     * @param createdTime		the created time
     * @param password			the password
     * @return the hash String.
     */
    public static String doPasswordDigest(String nonce, String createdTime, byte[] password) {
        // Digest order is decoded nonce, then created time as UTF-8, then password, as in the
        // WS-Security UsernameToken digest. A null nonce or created time is left out of the hash.
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.reset();
            if (nonce != null) {
                // The nonce is hashed as its Base64-decoded bytes, not as its text.
                sha.update(Base64.decode(nonce));
            }
            if (createdTime != null) {
                sha.update(createdTime.getBytes("UTF-8"));
            }
            // digest(password) feeds the password last and completes the hash in one call.
            byte[] pass = sha.digest(password);
            return Base64.encode(pass);
        } catch (Exception ex) {
            // Checked exceptions such as an unavailable algorithm are rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUTpassword() {
		return utPassword;
	}

	public void setUTpassword(String pw) {
		this.utPassword = pw;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public boolean isPasswordsAreEncoded() {
		return passwordsAreEncoded;
	}

	public void setPasswordsAreEncoded(boolean passwordsAreEncoded) {
		this.passwordsAreEncoded = passwordsAreEncoded;
	}

	public boolean isHashed() {
		return hashed;
	}

	public void setHashed(boolean hashed) {
		this.hashed = hashed;
	}

}
