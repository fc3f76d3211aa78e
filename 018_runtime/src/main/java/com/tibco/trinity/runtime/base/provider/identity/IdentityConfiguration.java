/*
 * Holds a provider's SSL settings as bean properties carried on an activation spec: protocol,
 * provider, cipher strength or an explicit cipher list, expected hostname, host verification,
 * vendor and a stream-cipher preference. Defaults are TLSv1.2, at least 128-bit ciphers and host
 * verification on, while the stream-cipher preference starts from a JVM system property.
 * validate() rejects the ExplicitCiphers strength when no cipher list is given. getFields()
 * returns seven of the settings in a fixed order and leaves out the stream-cipher preference.
 */
package com.tibco.trinity.runtime.base.provider.identity;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.connector.j2ee.BaseActivationSpec;

import javax.resource.ResourceException;
import javax.resource.spi.InvalidPropertyException;

/** 
* 
* Base class for SSL identity configuration in third-party providers.
* The configuration is encoded into the activation-spec.
* 
*/
public abstract class IdentityConfiguration extends BaseActivationSpec {
	
	public static final  String DEFAULT_SSL_PROTOCOL = "TLSv1.2";
    /**
     * Starts from DEFAULT_SSL_PROTOCOL, so an unset protocol means TLSv1.2.
     */
    String sslProtocol = DEFAULT_SSL_PROTOCOL;
    String sslProvider = null;
    SSLCipherStrength sslCipherStrength = SSLCipherStrength.AtLeast128Bit;
    String sslExplicitCiphers = null;
    String sslHostname = null;
    Boolean sslVerifyHost = Boolean.TRUE;
    String sslVendor = null;
    /**
     * Boolean.getBoolean is true only when the system property exists and equals "true" ignoring
     * case, so an absent property gives false rather than null.
     */
    Boolean preferStreamCiphers = Boolean.getBoolean("com.tibco.trinity.ssl.preferStreamCiphers");


    public String getSslHostname() {
        return sslHostname;
    }
    
    public void setSslHostname(String sslHostname) {
        this.sslHostname = sslHostname;
    }

    public Boolean getSslVerifyHost() {
        return sslVerifyHost;
    }
    
    /**
     * A null argument keeps the current value, so host verification stays on unless false is
     * passed explicitly; the other setters store null as given.
     */
    public void setSslVerifyHost(Boolean sslVerifyHost) {
        if (sslVerifyHost != null) { // don't overwrite default value 
            this.sslVerifyHost = sslVerifyHost;
        }
    }

    public SSLCipherStrength getSslCipherStrength() {
        return sslCipherStrength;
    }

    public void setSslCipherStrength(SSLCipherStrength sslCipherStrength) {
        this.sslCipherStrength = sslCipherStrength;
    }
    
    /**
     * Takes the enum constant name as text; Enum.valueOf is case-sensitive, throws
     * IllegalArgumentException for an unknown name and NullPointerException for null.
     */
    public void setSslCipherStrength(String sslCipherStrength) {
        setSslCipherStrength(SSLCipherStrength.valueOf(sslCipherStrength));
    }

    public String getSslExplicitCiphers() {
        return sslExplicitCiphers;
    }

    public void setSslExplicitCiphers(String sslExplicitCiphers) {
        this.sslExplicitCiphers = sslExplicitCiphers;
    }
    
    public IdentityConfiguration(boolean withExtendedFields) {
    	super(withExtendedFields);
    }
    
    public String getSslProtocol() {
        return sslProtocol;
    }

    public void setSslProtocol(String sslProtocol) throws ResourceException {
        this.sslProtocol = sslProtocol;
    }

    public String getSslProvider() {
        return sslProvider;
    }

    public void setSslProvider(String sslProvider) throws ResourceException {
        this.sslProvider = sslProvider;
    }
    
    public Boolean getPreferStreamCiphers() {
        return preferStreamCiphers;
    }

    public void setPreferStreamCiphers(Boolean preferStreamCiphers) {
        this.preferStreamCiphers = preferStreamCiphers;
    }

    /**
     * Checks only the ExplicitCiphers strength; any other strength passes whatever the explicit
     * cipher list holds, and the failure message is formatted with the strength value.
     */
    @Override
    public void validate() throws InvalidPropertyException {
        // sslVendor would be allowed to be null if not required by a particular provider
        if (sslCipherStrength==SSLCipherStrength.ExplicitCiphers) {
            boolean missingRequiredField = isNotSpecified(sslExplicitCiphers);
            if (missingRequiredField) {
                throw new InvalidPropertyException(BaseMessageBundle.IDENTITYCONFIG_NO_EXPLICIT.format(sslCipherStrength));
            }
        }
    }

    /**
     * The array order is fixed: strength, explicit ciphers, protocol, provider, verify-host,
     * hostname, vendor; preferStreamCiphers is not included.
     */
    @Override
    protected Object[] getFields() {
        return new Object[] {
            sslCipherStrength,
            sslExplicitCiphers,
            sslProtocol,
            sslProvider,
            sslVerifyHost,
            sslHostname,
            sslVendor
        };
    }

    public String getSslVendor() {
			return sslVendor;
	}

    public void setSslVendor(String sslVendor) {
			this.sslVendor = sslVendor;
	}
}
