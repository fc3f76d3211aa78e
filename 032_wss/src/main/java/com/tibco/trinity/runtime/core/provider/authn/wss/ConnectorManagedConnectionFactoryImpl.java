/*
 * Connector managed connection factory for the WSS authentication provider. Every constructor
 * hands the parent a new WSSConfiguration, and the bean getters and setters read and write that
 * object through the inherited configuration field. createConnectionFactory pairs this factory
 * with a connection manager, either chosen from the configuration's JVM flag or supplied by the
 * caller. createManagedConnection turns request info into options and builds a
 * ConnectorManagedConnectionImpl holding the same configuration instance, so a setter called later
 * changes what existing managed connections see as well.
 */
package com.tibco.trinity.runtime.core.provider.authn.wss;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl
        extends ConnectorManagedConnectionFactory {
	private static final long serialVersionUID = 3318995201024160056L;

	/**
	 * Constructor.
	 */
	public ConnectorManagedConnectionFactoryImpl() {
		// Defaults to a non-JVM configuration by delegating to the boolean constructor.
		this(false);
	}

	/**
	 * Constructor
	 * 
	 * @param jvm
	 *            whether a JVM instance is requested
	 */
	public ConnectorManagedConnectionFactoryImpl(boolean jvm) {
		// The flag is fixed for the life of this factory; createConnectionFactory and
		// createManagedConnection both read it back through isJVM.
		super(new WSSConfiguration(jvm));
	}

	/**
	 * Constructor.
	 * 
	 * @param opts
	 *            map of configuration options
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ConnectorManagedConnectionFactoryImpl(Map<String, ?> opts) {
		// The option-map form always builds a JVM configuration (jvm true) and hands the options
		// to the parent; the raw cast only bridges the generic type.
		super(new WSSConfiguration(true), (Map) opts);
	}

	public Object createConnectionFactory() throws ResourceException {
		// The casts to WSSConfiguration hold because each constructor passes a WSSConfiguration to
		// the parent; the JVM flag is what the parent uses to pick the connection manager.
		ConnectionManager conMgr = getConnectionManager(
				((WSSConfiguration) configuration).isJVM());
		return new ConnectorConnectionFactory(this, conMgr);
	}

	public Object createConnectionFactory(ConnectionManager conMgr)
			throws ResourceException {
		// A caller-supplied manager is used as is, and the JVM flag is not consulted.
		return new ConnectorConnectionFactory(this, conMgr);
	}

	public ManagedConnection createManagedConnection(Subject subject,
			ConnectionRequestInfo connReqInfo) {
		// Options are derived from the request info and the JVM flag, and the new connection
		// receives this same configuration instance rather than a copy.
		Map<String, ?> opts = getOptions(connReqInfo,
				((WSSConfiguration) configuration).isJVM());
		return new ConnectorManagedConnectionImpl(
				(WSSConfiguration) configuration, opts);
	}

	/*
	 * Getters and setters for WSS specific JavaBean properties
	 */
	public String getExternalAttributesCallbackHandlerClass() {
		return ((WSSConfiguration) configuration)
				.getExternalAttributesCallbackHandlerClass();
	}

	public void setExternalAttributesCallbackHandlerClass(String v) {
		((WSSConfiguration) configuration)
				.setExternalAttributesCallbackHandlerClass(v);
	}

	public Integer getSamlValiditySeconds() {
		return ((WSSConfiguration) configuration).getSamlValiditySeconds();
	}

	/**
	 * Declared to throw InvalidPropertyException so that a rejection by the configuration setter
	 * reaches the container setting this property.
	 */
	public void setSamlValiditySeconds(Integer v)
			throws InvalidPropertyException {
		((WSSConfiguration) configuration).setSamlValiditySeconds(v);
	}

	public Boolean getEnableSAML11Assertion() {
		return ((WSSConfiguration) configuration).getEnableSAML11Assertion();
	}

	public void setEnableSAML11Assertion(Boolean v) {
		((WSSConfiguration) configuration).setEnableSAML11Assertion(v);
	}

	public Boolean getEnableSAML20Assertion() {
		return ((WSSConfiguration) configuration).getEnableSAML20Assertion();
	}

	public void setEnableSAML20Assertion(Boolean v) {
		((WSSConfiguration) configuration).setEnableSAML20Assertion(v);
	}

	public Boolean getEnableHolderOfKeyAssertion() {
		return ((WSSConfiguration) configuration)
				.getEnableHolderOfKeyAssertion();
	}

	public void setEnableHolderOfKeyAssertion(Boolean v) {
		((WSSConfiguration) configuration).setEnableHolderOfKeyAssertion(v);
	}

	public Boolean getEnableSecurityTokenAttribute() {
		return ((WSSConfiguration) configuration)
				.getEnableSecurityTokenAttribute();
	}

	public void setEnableSecurityTokenAttribute(Boolean v) {
		((WSSConfiguration) configuration).setEnableSecurityTokenAttribute(v);
	}

	/**
	 * The service names are plain strings here; the Kerberos and signature validation services are
	 * checked against each other only when WSSConfiguration.validate runs, not in these setters.
	 */
	public String getSignatureValidationService() {
		return ((WSSConfiguration) configuration)
				.getSignatureValidationService();
	}

	public String getTokenSigningService() {
		return ((WSSConfiguration) configuration).getTokenSigningService();
	}

	public String getUsernameTokenValidationService() {
		return ((WSSConfiguration) configuration)
				.getUsernameTokenValidationService();
	}

	public void setSignatureValidationService(String v) {
		((WSSConfiguration) configuration).setSignatureValidationService(v);
	}

	public String getKerberosTokenValidationService() {
		return ((WSSConfiguration) configuration)
				.getKerberosTokenValidationService();
	}

	/**
	 * Boxed Boolean, so null can be stored, replacing the default of true held in
	 * WSSConfiguration.
	 */
	public Boolean getWssBspCompliant() {
		return ((WSSConfiguration) configuration).getWssBspCompliant();
	}

	public void setWssBspCompliant(Boolean v) {
		((WSSConfiguration) configuration).setWssBspCompliant(v);
	}

	public String getGroupSelectorExpression() {
		return ((WSSConfiguration) configuration).getGroupSelectorExpression();
	}

	/**
	 * The expression must parse as an LDAP name, but that is enforced in validate, not on set.
	 */
	public void setGroupSelectorExpression(String v) {
		((WSSConfiguration) configuration).setGroupSelectorExpression(v);
	}

	public void setKerberosTokenValidationService(String v) {
		((WSSConfiguration) configuration).setKerberosTokenValidationService(v);
	}

	public void setTokenSigningService(String v) {
		((WSSConfiguration) configuration).setTokenSigningService(v);
	}

	public void setUsernameTokenValidationService(String v) {
		((WSSConfiguration) configuration)
				.setUsernameTokenValidationService(v);
	}
}
