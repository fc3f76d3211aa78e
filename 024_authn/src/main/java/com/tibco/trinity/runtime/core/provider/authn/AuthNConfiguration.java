/*
 * Holds the authentication settings shared by provider configurations: an optional external
 * attributes callback handler class, SAML assertion switches, the validity period of issued SAML
 * tokens and a token signing service. Subclasses extend validate and use the assert helpers, which
 * throw InvalidPropertyException naming the properties involved. Most setters ignore null, so a
 * missing property keeps its default.
 */
package com.tibco.trinity.runtime.core.provider.authn;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.trinity.runtime.core.connector.j2ee.BaseActivationSpec;

import javax.resource.spi.InvalidPropertyException;

public abstract class AuthNConfiguration extends BaseActivationSpec {
	/**
	 * Exclusive upper bound for samlValiditySeconds, read once from the system property and
	 * defaulting to 3660 seconds.
	 */
	private static final int SAML_VALIDITY_LIMIT_SECS = Integer.getInteger("com.tibco.trinity.runtime.core.provider.authn.SAMLTokenValidityLimitSecs", 3660); // 1H 1m

	String externalAttributesCallbackHandlerClass;

	Boolean enableSecurityTokenAttribute = Boolean.TRUE;

	Boolean enableSAMLAttributesPurge = Boolean.TRUE;

	Boolean enableHolderOfKeyAssertion = Boolean.FALSE;

	Boolean enableSAML11Assertion = Boolean.FALSE;

	Boolean enableSAML20Assertion = Boolean.TRUE;

	Integer samlValiditySeconds = 10 * 60; // 10 Minutes.

	String tokenSigningService;

	/**
	 * The flag goes to the base activation spec; generateConfig later checks isJVM to decide
	 * whether a stored configuration is refreshed from the options.
	 */
	public AuthNConfiguration(boolean defaultJVM) {
		super(defaultJVM);
	}

	@Override
	public void validate() throws InvalidPropertyException {
		// nothing by default
	}

	public String getExternalAttributesCallbackHandlerClass() {
		return externalAttributesCallbackHandlerClass;
	}

	public Integer getSamlValiditySeconds() {
		return samlValiditySeconds;
	}

	/** Set max. validity period of the returned SAML token; ignored unless positive and below the configured limit. */
	public void setSamlValiditySeconds(Integer samlValiditySeconds) throws InvalidPropertyException {
		// With the default limit, 600 is stored, while 0, -5, null and 3660 all leave the old
		// value, because the value must be above 0 and below the limit.
		if (samlValiditySeconds != null && samlValiditySeconds.intValue() > 0
				&& samlValiditySeconds.intValue() < SAML_VALIDITY_LIMIT_SECS) {
			this.samlValiditySeconds = samlValiditySeconds;
		}
	}

	public Boolean getEnableHolderOfKeyAssertion() {
		return enableHolderOfKeyAssertion;
	}

	public Boolean getEnableSecurityTokenAttribute() {
		return enableSecurityTokenAttribute;
	}

	/**
	 * Unlike most setters here, this one and setEnableSAMLAttributesPurge store null as given.
	 */
	public void setEnableSecurityTokenAttribute(Boolean enableSecurityTokenAttribute) {
		this.enableSecurityTokenAttribute = enableSecurityTokenAttribute;
	}

	public Boolean getEnableSAMLAttributesPurge() {
		return enableSAMLAttributesPurge;
	}

	public void setEnableSAMLAttributesPurge(Boolean enableSAMLAttributesPurge) {
		this.enableSAMLAttributesPurge = enableSAMLAttributesPurge;
	}

	public Boolean getEnableSAML11Assertion() {
		return enableSAML11Assertion;
	}

	public void setEnableHolderOfKeyAssertion(Boolean enableHolderOfKeyAssertion) {
		if (enableHolderOfKeyAssertion != null) {
			this.enableHolderOfKeyAssertion = enableHolderOfKeyAssertion;
		}
	}

	public void setEnableSAML11Assertion(Boolean enableSAML11Assertion) {
		if (enableSAML11Assertion != null) {
			this.enableSAML11Assertion = enableSAML11Assertion;
		}
	}

	public Boolean getEnableSAML20Assertion() {
		return enableSAML20Assertion;
	}

	public void setEnableSAML20Assertion(Boolean enableSAML20Assertion) {
		if (enableSAML20Assertion != null) {
			this.enableSAML20Assertion = enableSAML20Assertion;
		}
	}

	public void setExternalAttributesCallbackHandlerClass(String externalAttributesCallbackHandlerClass) {
		if (externalAttributesCallbackHandlerClass != null) {
			this.externalAttributesCallbackHandlerClass = externalAttributesCallbackHandlerClass;
		}
	}

	public String getTokenSigningService() {
		return tokenSigningService;
	}

	public void setTokenSigningService(String tokenSigningService) {
		if (tokenSigningService != null) {
			this.tokenSigningService = tokenSigningService;
		}
	}

	@Override
	protected Object[] getFields() {
		// Six settings are listed; enableSecurityTokenAttribute and enableSAMLAttributesPurge are
		// not among them.
		return new Object[] { enableHolderOfKeyAssertion, enableSAML11Assertion, enableSAML20Assertion,
				externalAttributesCallbackHandlerClass, samlValiditySeconds, tokenSigningService };
	}

	protected void assertXorEmpty(String key1, String param1, String key2, String param2, BundleMessage m)
			throws InvalidPropertyException {
		// Throws when exactly one of the two values is specified; both set or both unset passes,
		// and the error is tied to both keys.
		if (isNotSpecified(param1) ^ isNotSpecified(param2)) {
			InvalidPropertyException e = new InvalidPropertyException(AuthnMessageBundle.AUTH_CONF_SET_BOTH.format(key1, param1, key2, param2,
					m.format()));
			addPropertyDesc(e, key1);
			addPropertyDesc(e, key2);
			throw e;
		}
	}

	protected void assertNotEmpty(String param, String v, BundleMessage m) throws InvalidPropertyException {
		// Throws when the value is not specified and attaches the property description for param
		// to the exception.
		if (isNotSpecified(v)) {
			InvalidPropertyException e = new InvalidPropertyException(AuthnMessageBundle.AUTH_CONF_NOT_SET.format(param, m.format()));
			addPropertyDesc(e, param);
			throw e;
		}
	}

	protected void assertEmpty(String param, String v, BundleMessage m) throws InvalidPropertyException {
		// The opposite check: any specified value is rejected, and the value itself appears in the
		// message.
		if (isSpecified(v)) {
			InvalidPropertyException e = new InvalidPropertyException(AuthnMessageBundle.AUTH_CONF_ILLEGAL_VAL.format(param, v, m.format()));
			addPropertyDesc(e, param);
			throw e;
		}
	}
}
