/*
 * Holds the credential-service settings on top of the keystore settings inherited from
 * KeystoreConfiguration. The managed connection factory creates one instance, and that same object
 * is passed to each managed connection, which hands it to the login module under CONFIG_NAME.
 * validate adds rules for the server location, the provider, the key alias and the key password to
 * the inherited checks. getFields appends this class's values to the inherited list.
 */
package com.tibco.trinity.runtime.base.provider.credential.trinity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.credential.keystore.KeystoreConfiguration;
import com.tibco.trinity.runtime.base.provider.credential.keystore.PersistentStorageHelper;

import javax.resource.spi.InvalidPropertyException;

/**
 * This is the initial RA configuration for connecting the credential service and it's credential keystore which contains the signature and encryption keys. 
 *
 */
public class TrinityConfiguration extends KeystoreConfiguration {
    /**
     * Configuration name key
     */
    public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.credential.trinity.CONFIG";

    
	/**
	 * Scheme prefix of a JMX service URL for the JMXMP protocol.
	 */
	public static final String URL_PREFIX = "service:jmx:jmxmp://";

	/**
	 * credential server host name to connect
	 */
	String credentialServerHost;
	
	/**
	 * credential server port
	 */
	Integer credentialServerPort = new Integer(0);
	
	/**
	 * multiple credential server URLs may be specified instead of host and port
	 */
	String credentialServerURLs;
	
	/**
	 * credential provider to request certificate
	 */
	String credentialProvider;
	
	
	/**
	 * key alias in the credential keystore  
	 */
	String keyAlias;
	
	/**
	 * key password
	 */
	String keyPassword;
	
	/**
	 * trusted credential server's thumbprint
	 */
	String credentialServerThumbprint;
	
	/**
	 * if ssl is enabled
	 */
	Boolean enableSSL = Boolean.TRUE;
	
	/**
	 * credential common name
	 */
	String commonName = null;
	
	/**
	 * credential server's CRL URL
	 */
	String credentialServerCrlUrl;
	
   /**
    * Constructs a configuration.
    * 
    * @param isLocalJvm
    */
   public TrinityConfiguration(boolean isLocalJvm) {
	   // KeystoreConfiguration handles the local-JVM flag, and the factory later reads it back
	   // through isJVM().
	   super(isLocalJvm);
   }
   
   /**
    * Constructs a configuration with a persistent storage helper.
    * 
    */
   public TrinityConfiguration(boolean isLocalJvm, PersistentStorageHelper persistentStorage) {
	   super(isLocalJvm,persistentStorage);
   }
	
	@Override
	public void validate() throws InvalidPropertyException {
		// The inherited keystore checks run first, so their failures are reported before any
		// credential-server check.
		super.validate();
		// The server location passes when both host and port are specified, or when URLs are
		// specified. For example, a host with an unspecified port and no URLs fails, while URLs
		// alone pass even if host and port are missing.
		if ((isNotSpecified(credentialServerHost) || isNotSpecified(credentialServerPort))
				&& isNotSpecified(credentialServerURLs)) {
			throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_CREDENTIAL_HOST_ETC
			        .format());
		}
		// The checks stop at the first failure, so a configuration missing both the provider and
		// the key alias reports only the missing provider.
		if (isNotSpecified(credentialProvider)) {
			throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_CRED_PROVIDER.format());
		}
		if (isNotSpecified(keyAlias)) {
			throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_KEY_ALIAS.format());
		}
		if (isNotSpecified(keyPassword)) {
			throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_KEYPWD.format());
		}

	}

	public String getCredentialServerHost() {
	    return credentialServerHost;
    }

	public void setCredentialServerHost(String credentialServerHost) {
	    this.credentialServerHost = credentialServerHost;
    }

	public Integer getCredentialServerPort() {
	    return credentialServerPort;
    }

	public void setCredentialServerPort(Integer credentialServerPort) {
	    this.credentialServerPort = credentialServerPort;
    }

	public String getCredentialServerURLs() {
	    return credentialServerURLs;
    }

	public void setCredentialServerURLs(String credentialServerURLs) {
	    this.credentialServerURLs = credentialServerURLs;
    }

	public Boolean getEnableSSL() {
		return enableSSL;
	}

	public void setEnableSSL(Boolean enableSSL) {
		// Null is ignored and the previous value is kept; since the default is TRUE, SSL is turned
		// off only by passing FALSE explicitly.
		if (enableSSL != null) this.enableSSL = enableSSL;
	}

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public String getCredentialProvider() {
		return credentialProvider;
	}

	public void setCredentialProvider(String credentialProvider) {
		this.credentialProvider = credentialProvider;
	}

	public String getKeyAlias() {
		return keyAlias;
	}

	public void setKeyAlias(String keyAlias) {
		this.keyAlias = keyAlias;
	}

	public String getKeyPassword() {
		return keyPassword;
	}

	public void setKeyPassword(String keyPassword) {
		this.keyPassword = keyPassword;
	}

	public String getCredentialServerThumbprint() {
		return credentialServerThumbprint;
	}

	public void setCredentialServerThumbprint(String credentialServerTrustedBy) {
		this.credentialServerThumbprint = credentialServerTrustedBy;
	}

	public String getCredentialServerCrlUrl() {
		return credentialServerCrlUrl;
	}

	public void setCredentialServerCrlUrl(String credentialServerCrlUrl) {
		this.credentialServerCrlUrl = credentialServerCrlUrl;
	}

	@Override
	protected Object[] getFields() {
	    // Combines the inherited field array through concat with this class's nine values, in the
	    // order listed.
	    return concat(super.getFields(), new Object[] {
	            commonName, credentialProvider, credentialServerHost, credentialServerPort,
	            credentialServerThumbprint, enableSSL, keyAlias, keyPassword, credentialServerCrlUrl });
    }

}
