/*
 * Extends the shared authentication configuration with the password suffix that the login module
 * appends to a user name. validate adds a non-empty check on the suffix after the base checks, and
 * getFields appends the suffix to the base field list.
 */
package com.tibco.trinity.runtime.core.provider.authn.sample;

import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import javax.resource.spi.InvalidPropertyException;

public class SampleConfiguration extends AuthNConfiguration {

	public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.sample.CONFIG";

	String passwordSuffix;

	public SampleConfiguration(boolean isJVM) {
		super(isJVM);
	}

	@Override
	public void validate() throws InvalidPropertyException {
		super.validate();
		assertNotEmpty("PasswordSuffix", this.passwordSuffix, SampleMessageBundle.SAMPLECONFIGURATION_REQ);
	}
	
	public String getPasswordSuffix() {
		return passwordSuffix;
	}

	public void setPasswordSuffix(final String passwordSuffix) {
		this.passwordSuffix = passwordSuffix;
	}
	
	@Override
	protected Object[] getFields() {
		return concat(super.getFields(), passwordSuffix);
	}	
}
