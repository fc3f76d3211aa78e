/*
 * Command-line entry point that builds a JCEKS keystore from the password provider's properties
 * and writes it to a file in the working directory. main loads the properties, turns them into a
 * PasswordConfiguration, validates it, and adds one username/password key entry per configured
 * token. It then stores the keystore only if the file does not exist yet. Entry passwords and the
 * protection parameter may be given raw or with the encryption prefix; prefixed values are
 * decrypted first.
 */
package com.tibco.trinity.runtime.base.provider.credential.password;

import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.BeanIntrospector;
import com.tibco.trinity.runtime.base.connector.PropertyLoader;
import com.tibco.trinity.runtime.base.sspi.ProviderNames;
import com.tibco.trinity.runtime.common.UsernamePasswordCredential;
import com.tibco.trinity.runtime.common.UsernamePasswordHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.resource.spi.InvalidPropertyException;

/**
 * The Keytool for the password provider and module. Could be called from the shell.
 * It reads a configuration from a plain java properties file (it handles the 
 * obfuscation of the password itself) and creates a JCEKS keystore (if one
 * does not already exist, of course) in the current directory, using the
 * list of KeyStore entries in the property file.
 *
 */
public class PasswordKeyTool<T> { 
	
	/**
	 * These fix the keystore type, the JCE provider, the output file name (relative to the working
	 * directory) and the store password; the properties cannot change any of them.
	 */
	private static String keystoreType = "JCEKS"; //$NON-NLS-1$
	private static String provider = "SunJCE"; //$NON-NLS-1$
	private static String keystoreFile = "default_keystore.jceks"; //$NON-NLS-1$
	private static String keystorePassword = "password"; //$NON-NLS-1$

	public static void main(String[] args) throws IOException {
		// load up the properties
		final PropertyLoader loader = new PropertyLoader("com.tibco.trinity.runtime.core.provider.credential.password.properties"); //$NON-NLS-1$
		Map<String, ?> opts;
		// Properties from the startup location take precedence. The classpath is tried only if
		// that load throws, and a second failure stops the tool.
		try {
			opts = loader.loadFromStartup();
		}
		catch (Exception ignored) {
			try {
				opts = loader.loadFromClasspath();
			} catch (Exception ex) {
				throw new RuntimeException(BaseMessageBundle.PWDKEYTOOL_CANT_LOAD_PROPERTY.format("com.tibco.trinity.runtime.core.provider.credential.password.properties"), ex); //$NON-NLS-1$
			}
		}
		final PasswordConfiguration config = generateConfig(opts, ProviderNames.password);
		try {
			// Validation requires a protection parameter and at least one username token, so an
			// empty token map never reaches the keystore loop.
			config.validate();
		} catch (InvalidPropertyException ex) {
			throw new RuntimeException(BaseMessageBundle.INVALID_CONFIG.format(ex.getMessage()), ex);
		}
		final HashMap<String, String> tokenMap = config.getTokenMap();
		KeyStore pks = null;
		try {
			pks = KeyStore.getInstance(keystoreType, provider);
			pks.load(null, null);
			for (final Map.Entry<String, String> userToken: tokenMap.entrySet()) {
				char[] pass;
				final String token = userToken.getValue();
				final String username = userToken.getKey();
				if (ObfuscationEngine.hasEncryptionPrefix(token)) {
					pass = ObfuscationEngine.decrypt(token);
				} else {
					pass = token.toCharArray();
				}
				final UsernamePasswordCredential entry = 
					UsernamePasswordHelper.makeUsernamePassword(username, pass);
				// Each entry is keyed by its username and protected by the protection parameter,
				// so reading it back needs both.
				pks.setKeyEntry(username, entry, toProtectionChars(config.getProtectionParameter()), null);
			}
		} catch (Exception ex) {
			throw new PasswordRuntimeException(ex.toString(), ex);
		}

		final File ksFile = new File(keystoreFile);
		// An existing file is never overwritten; the tool only prints a message and leaves the
		// file unchanged.
		if (!ksFile.exists()) {
			if (ksFile.createNewFile()) {
				try {
					final FileOutputStream fos = new FileOutputStream(keystoreFile);
					try {
						pks.store(fos, keystorePassword.toCharArray());
					} catch (NoSuchAlgorithmException e) {
						e.printStackTrace();
					} catch (CertificateException e) {
						e.printStackTrace();
					}
					fos.close();
					System.out.println(BaseMessageBundle.PWDKEYTOOL_SUCCESS.format());
				} catch (KeyStoreException e) {
					e.printStackTrace();
				}
			}
		} else {
			System.out.println(BaseMessageBundle.PWDKEYTOOL_WONT_OVERWRITE.format());
		}
	}

	protected static PasswordConfiguration generateConfig(Map<String, ?> options, ProviderNames provider) {
		return BeanIntrospector.makeConfig(PasswordConfiguration.class, options, provider.toString());
	}

	private static char[] toProtectionChars(final String password) {
		// A null protection parameter yields null, and setKeyEntry receives that null as the entry
		// password.
		if (password == null) {
			return null;
		}
		try {
			if (ObfuscationEngine.hasEncryptionPrefix(password)) {
				return ObfuscationEngine.decrypt(password);
			} else {
				return password.toCharArray();
			}
		} catch (final AXSecurityException ex) {
			throw new RuntimeException(ex);
		}
	}
}
