package com.tibco.trinity.runtime.base.provider.credential.password;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.CredentialConfiguration;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.resource.spi.InvalidPropertyException;

import org.slf4j.LoggerFactory;

/**
 * Configuration for the password login module.
 * 
 */
public class PasswordConfiguration extends CredentialConfiguration {
	/**
	 * Options key under which a managed connection hands its configuration to the login module.
	 */
	public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.password.CONFIG"; //$NON-NLS-1$
	
	/**
	 * The password of the keyStore. Must be set for the configuration to validate.
	 */
	String protectionParameter = null;
	
	/**
	 * These username/password tokens will be added to the in-memory keystore on activation that
	 * can then be used for authenticating
	 * the user who has logged in. The username string is the name of the entry
	 * and the password is a tokenized password.
	 */
	HashMap<String, String> usernameTokens = new HashMap<String, String>();

	public PasswordConfiguration(boolean jvm)
	{
		super(jvm);
	}


	/**
	 * Gives the clone its own token map, so tokens added to one copy never show in the other.
	 */
	@Override
	public Object clone() {
		PasswordConfiguration retval = (PasswordConfiguration) super.clone();
		if (this.usernameTokens != null)
			retval.setTokenMap(new HashMap<String, String>(this.usernameTokens));
		return retval;
	}

	private void setTokenMap(HashMap<String, String> map) {
		this.usernameTokens = map;
	}


	/**
	 * Both a protection parameter and at least one username token are required; the login module
	 * and the key tool refuse to start otherwise.
	 */
	public void validate() throws InvalidPropertyException {
		if (this.protectionParameter == null)
			throw new InvalidPropertyException(BaseMessageBundle.PWDCFG_NO_PROT_PARAM.format());
		if (this.usernameTokens == null || this.usernameTokens.isEmpty()) {
			throw new InvalidPropertyException(BaseMessageBundle.PWDCFG_NO_TOKENMAP.format());
		}
	}


	/* getters and setters */
	/**
	 * @return the protectionParameter
	 */
	public String getProtectionParameter() {
		return this.protectionParameter;
	}
	/**
	 * Set the password of the keystore.
	 * @param pass the keystore password
	 */
	public void setProtectionParameter(final String pass) {
		this.protectionParameter = pass;
	}

	/**
	 * Get the collection of username/password tokens from which the internal
	 * keystore is loaded.
	 * @return the collection of token/password pairs
	 */
	public HashMap<String, String> getTokenMap() {
		return this.usernameTokens;
	}

	/**
	 * Splits the value into name/password pairs and adds them. For example, "bob,s3cret" adds bob.
	 * An input with no comma, even an empty one, gives a single element and is rejected. A name
	 * that is already present is replaced, and the replacement is only logged at info level.
	 */
	public void setUsernameToken(String userToken) {
		final ArrayList<String> split = splitUsernameToken(userToken, ',' , '\\');
		if (split.isEmpty() || split.size() < 2 || split.size() % 2 != 0) {
			throw new RuntimeException(BaseMessageBundle.PWDCFG_NO_PAIR.format());
		}
		// Reads two elements per pass, the name first and then its password.
		for (final Iterator<String> splitIt = split.iterator(); splitIt.hasNext(); ) {
			final String name = splitIt.next();
			final String pass = splitIt.next();
			final String prev = this.usernameTokens.put(name, pass);
			if (prev != null) {
				LoggerFactory.getLogger("com.tibco.amx.ra.keystore").info(BaseMessageBundle.PWDCFG_OVERWRITING.format(name)); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Each element must be a complete name,password string, because each one is split separately.
	 */
	public void setUsernameTokenArray(String[] userTokens) {
		for (String userToken : userTokens) {
			setUsernameToken(userToken);
		}		
	}
	/** Split the token on sep, but when a sep is escaped, don't split and
	 *  remove the escape.
	 *  @param tok the token to split
	 *  @param sep the character that separates
	 *  @param esc the character with which the separator can be escaped
	 *  @return the separated tokens
	 *  @throws IllegalArgumentException if an escape is last in the tok.
	 */
	private static ArrayList<String> splitUsernameToken(String tok, char sep, char esc) {
		boolean escaped = false;
		final StringBuilder b = new StringBuilder();
		final ArrayList<String> retval = new ArrayList<String>();
		final StringCharacterIterator it = new StringCharacterIterator(tok);
		char c = it.current();
		for (; c != CharacterIterator.DONE; c = it.next()) {
			if (escaped) {
				b.append(c);
				escaped = false;	// in case another escape follows
			} else if (c == sep) {
				retval.add(b.toString());
				b.delete(0, b.length());
			} else if (c == esc) {
				escaped = true;
			} else {
				b.append(c);
			}
		}
		if (escaped) {
			// a trailing escape character has nothing to escape
			throw new IllegalArgumentException(BaseMessageBundle.PWDCFG_ESCAPING.format(tok));
		}
		// The text after the last separator, possibly empty, is the final element.
		retval.add(b.toString());
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.tibco.trinity.runtime.base.provider.credential.CredentialConfiguration#getFields()
	 */
	@Override
	protected Object[] getFields() {
		return new Object[] {
				protectionParameter,
				usernameTokens
		};
	}
	
}
