package com.tibco.trinity.runtime.core.provider.identity.subject;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.wss.enums.CanonAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.DigestAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SignAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * JCA ManagedConnectionFactory for the subject identity provider. Each getter/setter pair is a
 * JavaBean configuration property, so renaming either side renames or breaks that property. Every
 * accessor casts the inherited configuration to SubjectConfiguration. All three constructors
 * supply one; any other type placed there makes the accessors throw ClassCastException.
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

	private static final long serialVersionUID = -8656301427681475258L;

	/**
	 * Accessors forward to the configuration. The only checks at this level are the enum lookups
	 * in the WSS algorithm setters, and the only conversions are toString calls in some getters.
	 */
	public String getSslVendor() {
		
		return ((SubjectConfiguration) configuration).getSslVendor();
	}

	public void setSslVendor(String sslVendor) {
		
		((SubjectConfiguration) configuration).setSslVendor( sslVendor );
	}
	
	/**
	 * Defaults the JVM flag to false.
	 */
	public ConnectorManagedConnectionFactoryImpl() {
        this(false);
    }

    /**
     * The flag is kept in the configuration. It later decides both the connection manager and the
     * options for each managed connection.
     */
    public ConnectorManagedConnectionFactoryImpl(boolean isJvm) {
        super(new SubjectConfiguration(isJvm));
    }

    /**
     * A configuration map always sets the JVM flag to true, unlike the no-argument constructor.
     * The map itself is handed to the parent constructor.
     */
    public ConnectorManagedConnectionFactoryImpl(Map<String,?> config) {
        super(new SubjectConfiguration(true),(Map) config);
    }

    @Override
    public Object createConnectionFactory() throws ResourceException {

        // Which connection manager is used depends on the JVM flag set at construction. The
        // factory returned wraps this instance.
        ConnectionManager cm = getConnectionManager(((SubjectConfiguration) configuration).isJVM());
        return new ConnectorConnectionFactory(this, cm);
    }

    /**
     * The caller's connection manager is used as given; the JVM flag plays no part.
     */
    @Override
    public Object createConnectionFactory(ConnectionManager cm) throws ResourceException {
        return new ConnectorConnectionFactory(this, cm);
    }

    @Override
    public ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo info) {
        // The Subject argument is not used; options come only from the request info and the JVM
        // flag. Each call builds a new managed connection over this factory's configuration
        // object. A failure building its provider surfaces as SubjectRuntimeException.
        Map<String, ?> config = getOptions(info, ((SubjectConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((SubjectConfiguration) configuration, config);
    }

    /**
     * Protected so subclasses, such as the mutual factory, choose a connection manager by the same
     * flag.
     */
    protected boolean isJvm() {
        return ((SubjectConfiguration) configuration).isJVM();
    }

    /**
     * Checks that the subject matches hostname for two-way SSL connections.
     * @return the boolean value
     */
    public Boolean getSslVerifyHost() {
    	// A boxed Boolean is returned as stored, so it can be null and callers that unbox it must
    	// allow for that. The same holds for the other Boolean and Integer getters.
    	return( ((SubjectConfiguration) configuration).getSslVerifyHost() );
    }
    
    /**
     * Set the flag whether to verify subject for two-way SSL connections. 
     * @param verifyHost  the flag value
     */
    public void setSslVerifyHost(Boolean verifyHost) {
    	((SubjectConfiguration) configuration).setSslVerifyHost( verifyHost );
    }
    
    /**
     * Service provider names are forwarded unchanged; nothing here checks that the name exists.
     */
    public void setIdentityStoreServiceProvider(String serviceProvider) {
    	
    	SubjectConfiguration subjectConfiguration = (SubjectConfiguration) configuration;
    	subjectConfiguration.setIdentityStoreServiceProvider( serviceProvider );
    }

    public String getIdentityStoreServiceProvider() {
    	
        return( ((SubjectConfiguration) configuration).getIdentityStoreServiceProvider() );
    }
    
    public void setSecurityTokenServiceProvider(String securityTokenServiceProvider) {
    	
        ((SubjectConfiguration) configuration).setSecurityTokenServiceProvider( securityTokenServiceProvider );
    }

    public String getSecurityTokenServiceProvider() {
    	
        return( ((SubjectConfiguration) configuration).getSecurityTokenServiceProvider() );
    }
    
    /**
     * Specify the trust store service provider.
     */
    public void setTrustStoreServiceProvider(String trustServiceProvider) {
    	
        ((SubjectConfiguration) configuration).setTrustStoreServiceProvider(trustServiceProvider);
    }

    /**
     * Returns the trust store service provider.
     */
    public String getTrustStoreServiceProvider() {
    	
        return( ((SubjectConfiguration) configuration).getTrustStoreServiceProvider() );
    }
        
    /**
     * Specify an alias of the stored identity certificate to be used for authentication.
     */
    public void setKeyAlias(String alias) {
    	((SubjectConfiguration) configuration).setKeyAlias(alias);
    }

    /**
     * Returns the alias of the stored identity certificate.
     */
    public String getKeyAlias() {
    	return( ((SubjectConfiguration) configuration).getKeyAlias() );
    }

    /**
     * Specify the password associated with the stored identity certificate used for authentication.
     */
    public void setKeyPassword(String password) {
    	((SubjectConfiguration) configuration).setKeyPassword(password);
    }

    /**
     * Returns the password of the stored identity certificate.
     */
    public String getKeyPassword() {
    	return( ((SubjectConfiguration) configuration).getKeyPassword() );
    }

    /**
     * Specify the principal used for Kerberos authentication.
     */
    public void setKerberosPrincipal(String kerberosPrincipal) {
    	((SubjectConfiguration) configuration).setKerberosPrincipal(kerberosPrincipal);
    }
    /**
     * Returns the Kerberos principal.
     */
    public String getKerberosPrincipal() {
    	return( ((SubjectConfiguration) configuration).getKerberosPrincipal() );
    }

    /**
     * Specify the password for the Kerberos principal.
     */
    public void setKerberosPrincipalPassword(String kerberosPrincipalPassword) {
    	((SubjectConfiguration) configuration).setKerberosPrincipalPassword(kerberosPrincipalPassword);
    }
    public String getKerberosServiceProvider() {
    	return( ((SubjectConfiguration) configuration).getKerberosServiceProvider() );
    }

    /**
     * Specify the service provider for the Kerberos servicePrincipalName.
     */
    public void setKerberosServiceProvider(String kerberosServiceProvider) {
    	((SubjectConfiguration) configuration).setKerberosServiceProvider(kerberosServiceProvider);
    }
    
    /**
     * Returns the password for the Kerberos principal.
     */
    public String getKerberosPrincipalPassword() {
    	return( ((SubjectConfiguration) configuration).getKerberosPrincipalPassword() );
    }
    /**
     * Specify the Kerberos service principal name.
     */
    public void setKerberosServicePrincipalName(String kerberosServicePrincipalName) {
    	((SubjectConfiguration) configuration).setKerberosServicePrincipalName(kerberosServicePrincipalName);
    }
    /**
     * Returns the Kerberos service principal name.
     */
    public String getKerberosServicePrincipalName() {
    	return( ((SubjectConfiguration) configuration).getKerberosServicePrincipalName() );
    }
    /**
     * Set the flag whether to use the default trust store for SSL connections. 
     */
    public void setEnableTrustStoreAccess( Boolean enableTrustStoreAccess ) {
    	((SubjectConfiguration) configuration).setEnableTrustStoreAccess( enableTrustStoreAccess );
    }
    
    /**
     * Get the flag whether to use the default trust store for SSL connections. 
     */
    public Boolean getEnableTrustStoreAccess() {
    	return( ((SubjectConfiguration) configuration).getEnableTrustStoreAccess() );
    }

    /**
     * Set the flag whether to use the default credential store for SSL connections. 
     */
    public void setEnableCredentialStoreAccess( Boolean enableCredentialStoreAccess ) {
    	((SubjectConfiguration) configuration).setEnableCredentialStoreAccess( enableCredentialStoreAccess );
    }
    
    /**
     * Get the flag whether to use the default credential store for SSL connections. 
     */
    public Boolean getEnableCredentialStoreAccess() {
    	return( ((SubjectConfiguration) configuration).getEnableCredentialStoreAccess() );
    }
    
    /**
     * Get the requested SSL protocol for secure connections.
     */
    public String getSslProtocol() {
    	// The protocol and provider setters declare ResourceException, unlike the other setters,
    	// so code setting these properties must handle it.
    	return( ((SubjectConfiguration) configuration).getSslProtocol() );
    }
    
    /**
     * Set the requested SSL protocol to use for secure connections.
     */
    public void setSslProtocol(String sslProtocol) throws ResourceException {
    	((SubjectConfiguration) configuration).setSslProtocol(sslProtocol);
    }

    /**
     * Get the provider to use for SSL connections.
     */
    public String getSslProvider() {
    	
    	return( ((SubjectConfiguration) configuration).getSslProvider() );
    }

    /**
     * Set the provider to use for SSL connections.
     */
    public void setSslProvider(String sslProvider) throws ResourceException {
    	
    	((SubjectConfiguration) configuration).setSslProvider(sslProvider);
    }

    /**
     * Returns the cipher strength.
     */
    public String getSslCipherStrength() {
    	// toString is called on the stored value, so an unset cipher strength raises
    	// NullPointerException here. The setter takes a String and leaves any conversion to the
    	// configuration.
    	return( ((SubjectConfiguration) configuration).getSslCipherStrength().toString() );
    }
    /**
     * Specify the cipher strength.
     */
    public void setSslCipherStrength(String cipherStrength) {
    	((SubjectConfiguration) configuration).setSslCipherStrength(cipherStrength);
    }

    /**
     * Returns the comma-separated RFC2246 SSL explicit cipher names. 
     * @return the string value
     */
    public String getSslExplicitCiphers() {
    	
    	return( ((SubjectConfiguration) configuration).getSslExplicitCiphers() );
    }

    /**
     * Specify comma-separated RFC2246 TLS or SSL cipher names. 
     * @param cipherList the list of explicit supported ciphers
     */
    public void setSslExplicitCiphers(String cipherList) {
    	
    	((SubjectConfiguration) configuration).setSslExplicitCiphers( cipherList );
    }

    /**
     * Specify the host name used to verify the service’s certificate.
     */
    public void setSslHostname(String hostName) {
    	((SubjectConfiguration) configuration).setSslHostname( hostName );
    }
    
    /**
     * Returns the host name used to verify the service’s certificate.
     */
    public String getSslHostname() {
    	return( ((SubjectConfiguration) configuration).getSslHostname() );
    }

    /**
     * Specify whether the client requires authentication.
     * @param authOption the client authentication option
     */
    public void setSslClientAuth(String authOption) {
    	((SubjectConfiguration) configuration).setSslClientAuth(authOption);
    }
    
    /**
     * Returns whether the client requires authentication.
     * @return  the string value
     */
    public String getSslClientAuth() {
    	// As with cipher strength, an unset client-auth value raises NullPointerException from
    	// toString.
    	return( ((SubjectConfiguration) configuration).getSslClientAuth().toString() );
    }

    /**
     * Returns the wss key type
     * @return  the string value
     */
    public String getWssKeyType() {
    	// Returns toString of the stored KeyTypeEnum. The setter accepts only an exact constant
    	// name, case included. An unknown name throws IllegalArgumentException and null throws
    	// NullPointerException, both before the configuration changes. A round trip works only
    	// while toString yields the constant name.
    	return( ((SubjectConfiguration) configuration).getWssKeyType().toString() );
    }

    /**
     * Specify the key type of generated keys.
     * @param wssKeyType the key type name
     */
    public void setWssKeyType(String wssKeyType) {
    	((SubjectConfiguration) configuration).setWssKeyType(KeyTypeEnum.valueOf(wssKeyType));
    }

    /**
     * Returns the wss encryption algorithm
     * @return the wss encryption algorithm
     */
    public String getWssEncryptionAlgorithm() {
    	// Same pattern for SymmEncryptAlgorEnum: an exact constant name goes in and toString comes
    	// out. NullPointerException is raised here if nothing is stored.
    	return( ((SubjectConfiguration) configuration).getWssEncryptionAlgorithm().toString() );
    }

    /**
     * Specify encryption algorithm.
     * @param symmEncryptAlgorEnum the encryption algorithm
     */
    public void setWssEncryptionAlgorithm(String symmEncryptAlgorEnum) {
    	((SubjectConfiguration) configuration).setWssEncryptionAlgorithm( SymmEncryptAlgorEnum.valueOf(symmEncryptAlgorEnum) );
    }

    /**
     * Returns the wss key encryption algorithm
     * @return the wss key encryption algorithm
     */
    public String getWssKeyEncryptAlgorithm() {
    	// Same pattern for KeyEncryptAlgorEnum. The bean property is WssKeyEncryptAlgorithm while
    	// the configuration calls it WssKeyEncryptionAlgorithm.
    	return( ((SubjectConfiguration) configuration).getWssKeyEncryptionAlgorithm().toString() );
    }

    /**
     * Specify key encryption algorithm.
     * @param keyEncryptAlgorEnum the key encryption algorithm
     */
    public void setWssKeyEncryptAlgorithm(String keyEncryptAlgorEnum) {
    	((SubjectConfiguration) configuration).setWssKeyEncryptionAlgorithm( KeyEncryptAlgorEnum.valueOf(keyEncryptAlgorEnum) );
    }
    
    /**
     * Returns the wss signature algorithm
     * @return the wss signature algorithm
     */
    public String getWssSignatureAlgorithm() {
    	// Same pattern for SignAlgorEnum.
    	return( ((SubjectConfiguration) configuration).getWssSignatureAlgorithm().toString() );
    }
    
    /**
     * Specify signature algorithm
     * @param signAlgorEnum the signature algorithm
     */
    public void setWssSignatureAlgorithm(String signAlgorEnum) {
    	((SubjectConfiguration) configuration).setWssSignatureAlgorithm( SignAlgorEnum.valueOf(signAlgorEnum) );
    }
    
    /**
     * Returns the wss digest algorithm
     * @return the digest algorithm
     */
    public String getWssDigestAlgorithm() {
    	// Same pattern for DigestAlgorEnum.
    	return( ((SubjectConfiguration) configuration).getWssDigestAlgorithm().toString() );
    }

    /**
     * Specify digest algorithm.  
     * @param digestAlgorEnum the digest algorithm
     */
    public void setWssDigestAlgorithm(String digestAlgorEnum) {
    	((SubjectConfiguration) configuration).setWssDigestAlgorithm( DigestAlgorEnum.valueOf(digestAlgorEnum) );
    }
    
    /**
     * Returns the wss canon algorithm
     * @return the wss canon algorithm
     */
    public String getWssCanonAlgorithm() {
    	// Same pattern for CanonAlgorEnum.
    	return( ((SubjectConfiguration) configuration).getWssCanonAlgorithm().toString() );
    }
    /**
     * Specify canon algorithm.
     * @param canonAlgorEnum the canon algorithm
     */
    public void setWssCanonAlgorithm(String canonAlgorEnum) {
    	((SubjectConfiguration) configuration).setWssCanonAlgorithm( CanonAlgorEnum.valueOf(canonAlgorEnum) );
    }
    
    /**
     * Returns whether to comply with the WS-I Basic Security Profile (BSP).
     * @return the boolean value
     */
    public Boolean getWssBspCompliant() {
    	return( ((SubjectConfiguration) configuration).getWssBspCompliant() );
    }

    /**
     * Specify whether to set BSP compliancy.
     */
    public void setWssBspCompliant(Boolean bspCompliant) {
    	((SubjectConfiguration) configuration).setWssBspCompliant( bspCompliant );
    }
    
    /**
     * Returns the Soap Actor for the signature operation.
     */
    public String getWssSoapActor() {
    	return( ((SubjectConfiguration) configuration).getWssSoapActor() );
    }
    /**
     * Specify the Soap Actor for the signature operation.
     */
    public void setWssSoapActor(String soapActor) {
    	
    	((SubjectConfiguration) configuration).setWssSoapActor( soapActor );
    }
    
    /**
     * Returns whether the timestamp is strictly validated against the current time.
     */
    public Boolean getWssTimeStampStrict() {
    	
    	// The bean property is WssTimeStampStrict while the configuration names it
    	// WssStrictTimeStamp.
    	return( ((SubjectConfiguration) configuration).getWssStrictTimeStamp() );
    }

    /**
     * Specify whether the timestamp is strictly validated against the current time.
     */
    public void setWssTimeStampStrict(Boolean tmstStrictValidation) {
    	
    	((SubjectConfiguration) configuration).setWssStrictTimeStamp( tmstStrictValidation );
    }
    
    /**
     * Returns the time to live (in seconds) of a given timestamp.
     * @return integer value
     */
    public Integer getWssTimeStampTTL() {
    	// Seconds. The value is boxed, so null passes through both ways, and no range check
    	// happens at this level; the same goes for the other TTL properties.
    	return( ((SubjectConfiguration) configuration).getWssTimeStampTTL() );
    }
    /**
     * Specify the time to live (in seconds) of a given timestamp.
     * @param tmpTTL  the integer time to live value 
     */
    public void setWssTimeStampTTL(Integer tmpTTL) {
    	((SubjectConfiguration) configuration).setWssTimeStampTTL( tmpTTL );
    }
    
    /**
     * Returns the future time-to-live (in seconds) of a given timestamp.
     */
    public Integer getWssTimeStampFutureTTL() {
    	return( ((SubjectConfiguration) configuration).getWssTimeStampFutureTTL() );
    }
    
    /**
     * Specify the future time-to-live (in seconds) of a given timestamp.
     * @param tmpFutureTTL  the integer time to live value
     */
    public void setWssTimeStampFutureTTL(Integer tmpFutureTTL) {
    	((SubjectConfiguration) configuration).setWssTimeStampFutureTTL( tmpFutureTTL );
    }
    
    /**
     * Returns the security level soap header time-to-live value.
     */
    public Integer getWssTimeToLive() {
    	// Per the setter, this header time-to-live is in seconds and is separate from the
    	// timestamp TTLs above.
    	return( ((SubjectConfiguration) configuration).getWssTimeToLive() );
    }
    
    /**
     * Specify the security level soap header time-to-live value (in seconds.)
     * @param timeToLive  the time to live value
     */
    public void setWssTimeToLive(Integer timeToLive) {
    	((SubjectConfiguration) configuration).setWssTimeToLive( timeToLive );
    }
    
    /**
     * Returns whether signature confirmation is enabled in the response.
     */
    public Boolean getWssEnableSignatureConfirmation() {
    	return( ((SubjectConfiguration) configuration).getWssEnableSignatureConfirmation() );
    }
    
    /**
     * Specify whether signature confirmation is enabled in the response.
     */
    public void setEnableSignatureConfirmation(Boolean enableSigConfirm) {
    	((SubjectConfiguration) configuration).setWssEnableSignatureConfirmation( enableSigConfirm );
    }

    /**
     * Specify whether signature confirmation is enabled in the response.
     */
    public void setWssEnableSignatureConfirmation(Boolean enableSigConfirm) {
    	setEnableSignatureConfirmation( enableSigConfirm );
    }
    
    /**
     * Returns whether the protection of the token and nonce is enabled when a password digest is used.
     */
    public Boolean getWssEnableProtectToken() {
    	return( ((SubjectConfiguration) configuration).getWssEnableProtectToken() );
    }
    
    /**
     * Specify whether the protection of the token and nonce is enabled when a password digest is used.
     */
    public void setWssEnableProtectToken(Boolean enableProtectToken) {
    	((SubjectConfiguration) configuration).setWssEnableProtectToken( enableProtectToken );
    }
    
    /**
     * Returns the flag whether to explicitly trust all CAs on connect for SSL connections. 
     */
    public Boolean getSslExplicitlyTrustAllCAs() {
    	return( ((SubjectConfiguration) configuration).getSslExplicitlyTrustAllCAs() );
    }

    /**
     * Set the flag whether to explicitly trust all CAs on connect for SSL connections. 
     */
    public void setSslExplicitlyTrustAllCAs(Boolean enableExplicitTrust) {
    	((SubjectConfiguration) configuration).setSslExplicitlyTrustAllCAs( enableExplicitTrust );
    }
   
}
