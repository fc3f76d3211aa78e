/*
 * Extends the shared authentication configuration with a shared secret and a helper for locating
 * data files. validate adds the secret as a required setting, and getFields appends it to the
 * inherited field values.
 */
package com.tibco.trinity.runtime.core.provider.authn.self;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import javax.resource.spi.InvalidPropertyException;

public class SelfConfiguration extends AuthNConfiguration {
	/**
	 * Options key under which ConnectorManagedConnectionImpl passes this configuration to the
	 * login module.
	 */
	public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.self.CONFIG";
	private String sharedSecret;
	private final PersistentStorageHelper storageHelper;

	public SelfConfiguration(boolean inJVM) {
		// Uses the shared DefaultPersistentStorageHelper instance.
		this(inJVM, DefaultPersistentStorageHelper.INSTANCE);
	}

	public SelfConfiguration(boolean inJVM, PersistentStorageHelper storageHelper) {
		super(inJVM);
		this.storageHelper = storageHelper;
		// A null helper makes construction fail with NullPointerException.
		if (storageHelper == null) {
			throw new NullPointerException("null storageHelper passed in ctor!?)");
		}
	}

	@Override
	public void validate() throws InvalidPropertyException {
		super.validate();
		assertNotEmpty("SharedSecret", this.sharedSecret, BaseMessageBundle.REQUIRED);
	}

	public String getSharedSecret() {
		return this.sharedSecret;
	}

	public void setSharedSecret(String value) {
		this.sharedSecret = value;
	}

	@Override
	protected Object[] getFields() {
		return concat(super.getFields(), new Object[] { this.sharedSecret });
	}

	public PersistentStorageHelper getStorageHelper() {
		return this.storageHelper;
	}
}
