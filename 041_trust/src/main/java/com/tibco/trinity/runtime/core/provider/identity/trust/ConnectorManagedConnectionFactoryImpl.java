/*
 * Exposes trust settings as bean-style properties of a JCA managed connection factory, and creates
 * connection factories and managed connections from those settings. Every property accessor casts
 * the inherited configuration to TrustConfiguration and delegates to it, which works because every
 * constructor here supplies a TrustConfiguration. The jvm flag chosen at construction selects the
 * connection manager used by createConnectionFactory and is passed along when request options are
 * built in createManagedConnection. String setters backed by enums convert with valueOf, and the
 * matching getters call toString on the stored value.
 */
package com.tibco.trinity.runtime.core.provider.identity.trust;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;
import com.tibco.trinity.runtime.core.wss.enums.KeyEncryptAlgorEnum;
import com.tibco.trinity.runtime.core.wss.enums.KeyTypeEnum;
import com.tibco.trinity.runtime.core.wss.enums.SymmEncryptAlgorEnum;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

/**
 * Managed connection factory to create SSL/TLS connections 
 */
public class ConnectorManagedConnectionFactoryImpl extends ConnectorManagedConnectionFactory {

	private static final long serialVersionUID = 6387224051408651672L;

	public String getSslVendor() {
		return ((TrustConfiguration)configuration).getSslVendor();
	}

	public void setSslVendor(String sslVendor) {
		((TrustConfiguration)configuration).setSslVendor(sslVendor);
	}

	public ConnectorManagedConnectionFactoryImpl() {
		// The no-argument form always sets the jvm flag to false.
		this(false);
	}

	public ConnectorManagedConnectionFactoryImpl(boolean jvm) {
		// The flag is stored in the configuration and read back through isJVM when connections are
		// created.
		super(new TrustConfiguration(jvm));
	}
	/**
	 * create a managed connection factory with optional properties specified by <code>map</code> 
	 * @param map optional properties.
	 */
	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> map) {
		// The map form always sets the jvm flag to true and hands the optional properties to the
		// base class, with the map's type widened to a raw Map.
		super(new TrustConfiguration(true), (Map) map);
	}

	public Object createConnectionFactory() throws ResourceException {
		// The jvm flag decides which connection manager the base class returns.
		ConnectionManager connectionManager = getConnectionManager(((TrustConfiguration)configuration).isJVM());
		return new ConnectorConnectionFactory((ConnectorManagedConnectionFactory) this, connectionManager);
	}
	
	/**
	 * A caller-supplied manager is used as given, skipping the jvm-based lookup.
	 */
	public Object createConnectionFactory(ConnectionManager connectionManager) throws ResourceException {
		return new ConnectorConnectionFactory((ConnectorManagedConnectionFactory) this, connectionManager);
	}

	/**
	 * create a ManagedConnection from the trust configuration and the request options
	 * 
	 */
	public ManagedConnection createManagedConnection(Subject subject,
			ConnectionRequestInfo info) {
		// Options come from the request info and the jvm flag; the subject argument is not
		// consulted.
		Map<String, ?> options = getOptions(info, ((TrustConfiguration)configuration).isJVM());
		// Each call creates a new managed connection and gives it this factory's configuration
		// object along with the options.
		return new ConnectorManagedConnectionImpl((TrustConfiguration)configuration, options);
	}

	public Boolean getSslVerifyHost() {
		return ((TrustConfiguration)configuration).getSslVerifyHost();
	}

	public void setSslVerifyHost(Boolean sslVerifyHost) {
		((TrustConfiguration)configuration).setSslVerifyHost(sslVerifyHost);
	}

	public void setTrustStoreServiceProvider(String trustCredentialStoreServiceProvider) {
		((TrustConfiguration)configuration).setTrustStoreServiceProvider(trustCredentialStoreServiceProvider);
	}

	public String getTrustStoreServiceProvider() {
		return ((TrustConfiguration)configuration).getTrustStoreServiceProvider();
	}

	public void setKerberosServiceProvider(String kerberosServiceProvider) {
		((TrustConfiguration)configuration).setKerberosServiceProvider(kerberosServiceProvider);
	}

	public String getKerberosServiceProvider() {
		return ((TrustConfiguration)configuration).getKerberosServiceProvider();
	}

	public void setKerberosServicePrincipalName(String kerberosServicePrincipalName) {
		((TrustConfiguration)configuration).setKerberosServicePrincipalName(kerberosServicePrincipalName);
	}

	public String getKerberosServicePrincipalName() {
		return ((TrustConfiguration)configuration).getKerberosServicePrincipalName();
	}

	public void setEnableTrustStoreAccess(Boolean enableTrustStoreAccess) {
		((TrustConfiguration)configuration).setEnableTrustStoreAccess(enableTrustStoreAccess);
	}

	public Boolean getEnableTrustStoreAccess() {
		return ((TrustConfiguration)configuration).getEnableTrustStoreAccess();
	}

	public String getSslProtocol() {
		return ((TrustConfiguration)configuration).getSslProtocol();
	}

	public void setSslProtocol(String sslProtocol) throws ResourceException {
		((TrustConfiguration)configuration).setSslProtocol(sslProtocol);
	}

	public String getSslProvider() {
		return ((TrustConfiguration)configuration).getSslProvider();
	}

	public void setSslProvider(String sslProvider) throws ResourceException {
		((TrustConfiguration)configuration).setSslProvider(sslProvider);
	}

	public String getSslCipherStrength() {
		// toString needs a cipher strength to be present; a null value here would throw
		// NullPointerException.
		return ((TrustConfiguration)configuration).getSslCipherStrength().toString();
	}

	public void setSslCipherStrength(String sslCipherStrength) {
		((TrustConfiguration)configuration).setSslCipherStrength(sslCipherStrength);
	}

	public String getSslExplicitCiphers() {
		return ((TrustConfiguration)configuration).getSslExplicitCiphers();
	}

	public void setSslExplicitCiphers(String sslExplicitCiphers) {
		((TrustConfiguration)configuration).setSslExplicitCiphers(sslExplicitCiphers);
	}

	public String getSslHostname() {
		return ((TrustConfiguration)configuration).getSslHostname();
	}

	public void setSslHostname(String sslHostname) {
		((TrustConfiguration)configuration).setSslHostname(sslHostname);
	}

	public String getWssEncryptionAlgorithm() {
		// Returns the enum constant's name, so the value round-trips through
		// setWssEncryptionAlgorithm.
		return ((TrustConfiguration)configuration).getWssEncryptionAlgorithm().toString();
	}

	/**
	 * The string must exactly match an enum constant name, case included, or valueOf throws
	 * IllegalArgumentException; null throws NullPointerException.
	 */
	public void setWssEncryptionAlgorithm(String encryptionAlgorithm) {
		((TrustConfiguration)configuration).setWssEncryptionAlgorithm(SymmEncryptAlgorEnum.valueOf(encryptionAlgorithm));
	}

	public String getWssKeyEncryptAlgorithm() {
		// Like the other enum getters, this needs a value to be present before toString is called.
		return ((TrustConfiguration)configuration).getWssKeyEncryptionAlgorithm().toString();
	}

	/**
	 * Same exact-name rule as setWssEncryptionAlgorithm, using the key encryption enum.
	 */
	public void setWssKeyEncryptAlgorithm(String wssKeyEncryptAlgorithm) {
		((TrustConfiguration)configuration).setWssKeyEncryptionAlgorithm(KeyEncryptAlgorEnum.valueOf(wssKeyEncryptAlgorithm));
		
	}

	public Boolean getWssBspCompliant() {
		return ((TrustConfiguration)configuration).getWssBspCompliant();
	}

	public void setWssBspCompliant(Boolean bspCompliant) {
		((TrustConfiguration)configuration).setWssBspCompliant(bspCompliant);
	}

	public String getWssSoapActor() {
		return ((TrustConfiguration)configuration).getWssSoapActor();
	}

	/**
	 * This setter writes the value; setWssSoapActor forwards to it, so both names set the same
	 * property read by getWssSoapActor.
	 */
	public void setWssSoapActot(String soapActor) {
		((TrustConfiguration)configuration).setWssSoapActor(soapActor);
	}

	public void setWssSoapActor(String soapActor) {
		// Forwards, so a bean tool that looks for the getWssSoapActor pairing finds a matching
		// setter.
		setWssSoapActot(soapActor);
	}

	public Boolean getWssTimeStampStrict() {
		// The configuration calls this value strict time stamp; the property name here uses a
		// different word order.
		return ((TrustConfiguration)configuration).getWssStrictTimeStamp();
	}

	public void setWssTimeStampStrict(Boolean timeStampStrict) {
		((TrustConfiguration)configuration).setWssStrictTimeStamp(timeStampStrict);
	}

	public Integer getWssTimeStampTTL() {
		return ((TrustConfiguration)configuration).getWssTimeStampTTL();
	}

	public void setWssTimeStampTTL(Integer timeStampTTL) {
		((TrustConfiguration)configuration).setWssTimeStampTTL(timeStampTTL);
	}

	public Integer getWssTimeStampFutureTTL() {
		return ((TrustConfiguration)configuration).getWssTimeStampFutureTTL();
	}

	public void setWssTimeStampFutureTTL(Integer timeStampFutureTTL) {
		((TrustConfiguration)configuration).setWssTimeStampFutureTTL(timeStampFutureTTL);
	}

	public Boolean getWssEnableSignatureConfirmation() {
		return ((TrustConfiguration)configuration).getWssEnableSignatureConfirmation();
	}

	/**
	 * Writes the value; setWssEnableSignatureConfirmation forwards here, so both names set the
	 * same property.
	 */
	public void setEnableSignatureConfirmation(Boolean enableSignatureConfirmation) {
		((TrustConfiguration)configuration).setWssEnableSignatureConfirmation(enableSignatureConfirmation);
	}

	public void setWssEnableSignatureConfirmation(Boolean enableSignatureConfirmation) {
		// Forwards so the property name matches getWssEnableSignatureConfirmation.
		setEnableSignatureConfirmation(enableSignatureConfirmation);
	}

    public Boolean getSslExplicitlyTrustAllCAs() {
        return ((TrustConfiguration)configuration).getSslExplicitlyTrustAllCAs();
    }

    public void setSslExplicitlyTrustAllCAs(Boolean explicitlyTrustAllCAs) {
        ((TrustConfiguration)configuration).setSslExplicitlyTrustAllCAs(explicitlyTrustAllCAs);
    }

    public String getWssKeyType() {
        // Needs a key type to be present before toString is called.
        return ((TrustConfiguration)configuration).getWssKeyType().toString();
    }

    /**
     * The string must exactly match a key type constant name, or valueOf throws.
     */
    public void setWssKeyType(String keyType) {
        ((TrustConfiguration)configuration).setWssKeyType(KeyTypeEnum.valueOf(keyType));
    }

}
