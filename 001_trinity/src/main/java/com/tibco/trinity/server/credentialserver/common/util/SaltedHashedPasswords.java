package com.tibco.trinity.server.credentialserver.common.util;

import com.tibco.neo.util.Base64;
import com.tibco.trinity.server.credentialserver.resources.TCSCommonMessageBundle;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaltedHashedPasswords {
	
	private static final Logger LOG = LoggerFactory.getLogger("com.tibco.amx.ra.authldap");
			
    /**
     * The standard digest algorithm for creating new passwords.
     */
    public static final String SHA1 = "SHA1";
    
    private static final ConcurrentMap<String, ThreadLocal<MessageDigest>> DIGESTS =
            new ConcurrentHashMap<String, ThreadLocal<MessageDigest>>();

    private static MessageDigest getDigest(String algorithm) throws NoSuchAlgorithmException {
        if (!DIGESTS.containsKey(algorithm)) {
            // the digest name may differ from the key, e.g. SMD5 maps to MD5 and SSHA256 to SHA-256
            String cannonicalAlgorithmName = algorithm.toUpperCase(Locale.ENGLISH);
	        if (cannonicalAlgorithmName.startsWith("SSHA") || cannonicalAlgorithmName.startsWith("SMD5"))
	            cannonicalAlgorithmName = cannonicalAlgorithmName.substring(1);
	        // if it looks like SHAnnn it must become SHA-nnn
			final String finalAlgorithm =
						(cannonicalAlgorithmName.length() > 3 &&
								cannonicalAlgorithmName.startsWith("SHA") &&
								!cannonicalAlgorithmName.startsWith("SHA-")) ?
						"SHA-" + cannonicalAlgorithmName.substring(3) :
						cannonicalAlgorithmName;
	                    
            DIGESTS.putIfAbsent(
            		algorithm,
                    new ThreadLocal<MessageDigest>() {
	                        @Override
	                        protected MessageDigest initialValue() {
	                            try {
	                                return MessageDigest.getInstance(finalAlgorithm);
	                            } catch (NoSuchAlgorithmException e) {
	                                // no specific provider is requested, so turn the
	                                // NoSuchAlgorithmException into an unchecked runtime exception
	                                throw new RuntimeException(finalAlgorithm, e);
	                            }
	                        }
	                    });
        }
        return DIGESTS.get(algorithm).get();
    }
  
    /**
     * A ThreadLocal instance of a UTF-8 encoder for character to binary encoding.
     */
    private static final ThreadLocal<CharsetEncoder> UTF8_ENCODER =
            new ThreadLocal<CharsetEncoder>() {
                @Override
                protected CharsetEncoder initialValue() {
                    // there will be at least one UTF8 charset provider installed by the JDK
                    // therefore we won't break the runtime contract that there always exists an UTF-8 charset
                    return Charset.forName("UTF-8").newEncoder()
                            .onMalformedInput(CodingErrorAction.REPORT)
                            .onUnmappableCharacter(CodingErrorAction.REPORT);
                }
            };

    /**
     * Returns the first index in the array matching a specfied byte.
     * 
     * @param buffer
     *            the buffer to search
     * @param target
     *            the value to search for
     * @return the index of the target or -1 if the target cannot be found
     */
    private static int indexOf(byte[] buffer, byte target) {
        for (int i = 0; i < buffer.length; ++i) {
            if (buffer[i] == target) {
                return i;
            }
        }
        return -1;
    }
    
	public static boolean isValidAuthPassword(char[] passwordChars, byte[] authPassword) throws NoSuchAlgorithmException {
				
		int[] dollars = new int[2];
		int count = 0;
		for (int i=0; i<authPassword.length; i++) {
			if (authPassword[i] == '$') {
				if (count >= dollars.length) {
					LOG.warn(TCSCommonMessageBundle.HASHEDPWDS_MULTI_DOLLARS.format(dollars.length, "******"));
					throw new IllegalArgumentException(TCSCommonMessageBundle.HASHEDPWDS_ILLEGAL_AUTHPASS.format());
				}
				dollars[count++] = i;
			}
		}

		if (count != dollars.length) {
			LOG.warn(TCSCommonMessageBundle.HASHEDPWDS_WRONG_NUMBER.format("******"));
			throw new IllegalArgumentException(TCSCommonMessageBundle.HASHEDPWDS_ILLEGAL_AUTHPASS.format());
		}

		// auth password layout: scheme $ salt $ hash
		byte[] credential =
				Base64Decoder.decode(authPassword, dollars[1] + 1, authPassword.length - dollars[1] - 1);

		byte[] salt =
				Base64Decoder.decode(authPassword, dollars[0] + 1, dollars[1] - dollars[0] - 1);

		return verifyHash(passwordChars, credential, salt, new String(authPassword, 0, dollars[0]));
	}

	/**
	 * Determines if the credential matches the candidate password.
	 * 
	 * @param candidate
	 *            the characters to encode and check are a valid encoding of the password
	 * @param credential
	 *            the hashed credential.
	 * @return boolean if the credential can be verified by the candidate password
	 * @throws NoSuchAlgorithmException
	 *             if the algorithm in the credential cannot be matched
	 */
	public static boolean isValid(char[] candidate, byte[] credential) throws NoSuchAlgorithmException {
		final byte[][] fields = new byte[2][];
		final String algorithm = splitLdapPwd(credential, fields);
		return verifyHash(candidate, fields[0], fields[1], algorithm);
	}
    
    /**
     * This method takes a password encoded as a sequence of characters and a specified salted hash algorithm and
     * generates an output hash value. The hash generated will be wrapped as a string enclosed by braces and prefixed
     * by the algorithm.
     * <p>
     * The hash is a message digest hash where the digested array of bytes is the password character sequence encoded
     * using a UTF-8 character encoding followed by the salt bytes, then the hash is the digest of that array of bytes.
     * The salt is 8 random bytes.
     * 
     * @param password
     *            a sequence of characters to be used as the password
     * @param hashAlgorithm
     *            the name of the digest algorithm used to hash the password e.g. "SSHA", "SSHA-256", "SMD5" etc.
     * @return a non-null hashed password for the specified algorithm e.g. {SSHA}someHashEncodedAsBase64string.
     * @throws NoSuchAlgorithmException
     *             if no appropriate cryptographic service provider can is installed
     */
    public static String generateHash(char[] password, String hashAlgorithm) throws NoSuchAlgorithmException {

        // seed the salt
        byte[] salt = new byte[8];
        new SecureRandom().nextBytes(salt);

        // use a thread local UTF-8 encoder for character encoding
        ByteBuffer utf8Password = encodeUtf8(password);
        MessageDigest hashEngine = getDigest(hashAlgorithm);
        try {
            hashEngine.reset();
            hashEngine.update(utf8Password.array(), utf8Password.arrayOffset(), utf8Password.limit());
            hashEngine.update(salt);
        } finally {
            // remove the password to avoid leaving sensitive raw materials around
            utf8Password.clear();
            for (int i = utf8Password.capacity(); i-- > 0;) {
                utf8Password.put((byte) 0);
            }
        }

        byte[] hash = hashEngine.digest();
        byte[] wrapped = new byte[salt.length + hash.length];
        System.arraycopy(hash, 0, wrapped, 0, hash.length);
        System.arraycopy(salt, 0, wrapped, hash.length, salt.length);
        return new StringBuilder()
            .append('{')
            .append(hashAlgorithm) 
            .append('}')
            .append(Base64.encode(wrapped))
            .toString();
    }
    
    /**
     * Verifies a password against a hashed password. The specific implementation details are left to the caller.
     * 
     * @param candidate
     *            the password to be checked
     * @param credential
     *            the hashed credential, or the plain password when algorithm is null
     * @param supp_auth_param
     *            the salt appended to the candidate before hashing
     * @param algorithm
     *            the name of the hash algorithm, or null for plain passwords
     * 
     * @return whether the password data is the same as the candidate
     * @throws NoSuchAlgorithmException
     *             if the algorithm cannot be found
     */
	private static boolean verifyHash(final char[] candidate, byte[] credential, byte[] supp_auth_param, String algorithm) throws NoSuchAlgorithmException {
		// use a thread local UTF-8 encoder for character encoding
		ByteBuffer utf8Candidate = encodeUtf8(candidate);
		try {

			// short circuit plain text
			if (algorithm == null) {
				return utf8Candidate.limit() == credential.length && utf8Candidate.equals(ByteBuffer.wrap(credential));
			}

			MessageDigest hashEngine = getDigest(algorithm);
			hashEngine.reset();

			hashEngine.update(utf8Candidate.array(), utf8Candidate.arrayOffset(), utf8Candidate.limit());
			hashEngine.update(supp_auth_param);

			return MessageDigest.isEqual(credential, hashEngine.digest());
		} finally {
			utf8Candidate.clear();
			for (int i = utf8Candidate.capacity(); i-- > 0;) {
				utf8Candidate.put((byte) 0);
			}
		}
	}
   
    public static String splitLdapPwd(final byte[] credential, byte[][] fields) throws NoSuchAlgorithmException {
        
    	// a structured prefix delimited by braces e.g. {hashAlgorithmName}encodedCredential
        int prefixEnd = indexOf(credential, (byte) '}');
        if (prefixEnd < 0 || credential[0] != '{') {
            fields[0] = credential;
            return null;
        }
      
        MessageDigest digest = getDigest(new String(credential, 1, prefixEnd - 1));
        byte[] tmp = Base64Decoder.decode(credential, prefixEnd + 1, credential.length - (prefixEnd + 1));
        int length = digest.getDigestLength();
        int saltLength = tmp.length - length;
        fields[0] = new byte[length];
        System.arraycopy(tmp, 0, fields[0], 0, length);
        fields[1] = new byte[saltLength];
        System.arraycopy(tmp, length, fields[1], 0, saltLength);
        return digest.getAlgorithm();
    }
    
    /**
     * Encodes the characters as UTF-8.
     * 
     * @param candidate
     *            the password to perform a UTF-8 encoding on
     * @return a byte buffer containing the encoded sequence of bytes
     */
    private static ByteBuffer encodeUtf8(char[] candidate) {
        // use a thread local UTF-8 encoder for character encoding
        CharsetEncoder encoder = UTF8_ENCODER.get();
        CharBuffer candidateChars = CharBuffer.wrap(candidate);
        try {
            encoder.reset();
            return encoder.encode(candidateChars);
        } catch (CharacterCodingException e) {
        	 LOG.warn(TCSCommonMessageBundle.HASHEDPWDS_CANT_ENCODE.format(e, "******"), e);
            throw new RuntimeException(e);
        } finally {
            // remove the password to avoid leaving sensitive raw materials around
            candidateChars.clear();
            for (int i = candidateChars.capacity(); i-- > 0;) {
                candidateChars.put('\0');
            }
        }
    }
    
    public static boolean isUnSupported(byte[] credential) {

        byte[][] fields = new byte[2][];
        try {
            splitLdapPwd(credential, fields);            
        } catch (Exception e) {
            return true;
        }

        return false;
    }
    
	public static boolean isUnSupportedAuthPwd(byte[] authPassword) {

		int[] dollars = new int[2];
		int count = 0;
		for (int i = 0; i < authPassword.length; i++) {
			if (authPassword[i] == '$') {
				if (count >= dollars.length) {
					// too many '$' separators
					return true;
				}
				dollars[count++] = i;
			}
		}

		if (count != dollars.length) {
			// invalid number of '$' symbols
			return true;
		}

		try {
			// the scheme before the first '$' names the digest algorithm
			MessageDigest digest = MessageDigest.getInstance(new String(authPassword, 0, dollars[0]));
			if (digest == null) {
				return true;
			}
		} catch (Exception e) {
			return true;
		}

		return false;
	}

}
