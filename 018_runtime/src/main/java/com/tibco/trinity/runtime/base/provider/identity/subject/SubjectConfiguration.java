/*
 * Trust configuration extended with an identity store provider, key alias and password, a security
 * token provider, a credential-store access flag and an SSL client-auth mode. validate runs the
 * superclass checks first. It requires an identity store provider only when the object's class is
 * exactly SubjectConfiguration, and it requires the key alias and password whenever an identity
 * store is given. It also resets client auth to none when no trust store provider is specified.
 * getFields adds these fields to the superclass list.
 */
package com.tibco.trinity.runtime.base.provider.identity.subject;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.base.provider.identity.SSLClientAuth;
import com.tibco.trinity.runtime.base.provider.identity.trust.TrustConfiguration;

import javax.resource.spi.InvalidPropertyException;

public class SubjectConfiguration extends TrustConfiguration
{
	String identityStoreServiceProvider;
	String keyAlias;
	String keyPassword;
	String securityTokenServiceProvider;

	/**
	 * Starts as false, and its setter ignores null, so this field cannot become null through the
	 * setter.
	 */
	Boolean enableCredentialStoreAccess = false;

	/**
	 * Defaults to none, and validate forces it back to none when no trust store provider is set.
	 */
	SSLClientAuth sslClientAuth = SSLClientAuth.none;
	public SubjectConfiguration(boolean jvm)
	{
		super(jvm);
	}
	@Override
	public void validate() throws InvalidPropertyException
	{
		super.validate();

		/*
		 * If its already identified as SubjectConfiguration, and IDStoreProvider is not set, throw exception.
		 * If its already identified from other derived classes, then it is okay to not identify IDStoreProvider
		 */
		if (this.getClass().equals(SubjectConfiguration.class) && isNotSpecified(identityStoreServiceProvider))
		{
			throw new InvalidPropertyException(BaseMessageBundle.SUBJECTCONFIGURATION_NO_IDENTITY_STORE.format());
		}

		// The alias is checked before the password. For example, an identity store with an alias
		// but no password fails with the missing-password message.
		if (isSpecified(identityStoreServiceProvider))
		{
			if (isNotSpecified(keyAlias))
			{
				throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_KEY_ALIAS.format());
			}
			if (isNotSpecified(keyPassword))
			{
				throw new InvalidPropertyException(BaseMessageBundle.TRINITYCONFIG_NO_KEYPWD.format());
			}
		}

		// validate changes state here: any client-auth mode set earlier is replaced with none,
		// which changes what getSslClientAuth and getFields report afterwards.
		if (!isSpecified(getTrustStoreServiceProvider()))
		{
			sslClientAuth = SSLClientAuth.none;
		}
	}

	public String getIdentityStoreServiceProvider()
	{
		return identityStoreServiceProvider;
	}

	public void setIdentityStoreServiceProvider(String identityStoreServiceProvider)
	{
		this.identityStoreServiceProvider = identityStoreServiceProvider;
	}

	public String getSecurityTokenServiceProvider()
	{
		return securityTokenServiceProvider;
	}

	public void setSecurityTokenServiceProvider(String securityTokenServiceProvider)
	{
		this.securityTokenServiceProvider = securityTokenServiceProvider;
	}

	public String getKeyAlias()
	{
		return keyAlias;
	}

	public String getKeyPassword()
	{
		return keyPassword;
	}

	public void setKeyAlias(String keyAlias)
	{
		this.keyAlias = keyAlias;
	}

	public void setKeyPassword(String keyPassword)
	{
		this.keyPassword = keyPassword;
	}

	public Boolean getEnableCredentialStoreAccess()
	{
		return enableCredentialStoreAccess;
	}

	public void setEnableCredentialStoreAccess(Boolean enableCredentialStoreAccess)
	{
		// Passing null keeps the current value, which is false unless set before.
		if (enableCredentialStoreAccess != null)
		{
			this.enableCredentialStoreAccess = enableCredentialStoreAccess;
		}
	}

	public SSLClientAuth getSslClientAuth()
	{
		return sslClientAuth;
	}

	public void setSslClientAuth(SSLClientAuth sslClientAuth)
	{
		this.sslClientAuth = sslClientAuth;
	}

	public void setSslClientAuth(String sslClientAuth)
	{
		// Enum.valueOf matches names exactly, case included. An unknown name throws
		// IllegalArgumentException, and null throws NullPointerException.
		this.setSslClientAuth(SSLClientAuth.valueOf(sslClientAuth));
	}

	@Override
	protected Object[] getFields()
	{
		// These five values are joined with the superclass fields through concat. A new field
		// added to this class needs an entry here to appear in the returned array.
		return concat(super.getFields(), new Object[] {
			enableCredentialStoreAccess,
			identityStoreServiceProvider,
			keyAlias,
			keyPassword,
			sslClientAuth
		});
	}
}
