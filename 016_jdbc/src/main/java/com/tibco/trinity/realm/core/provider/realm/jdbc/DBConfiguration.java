/*
 * Extends the realm configuration with a JDBC resource name, checks in validate that it is set,
 * and reports it from getFields as the only field this class adds.
 */
package com.tibco.trinity.realm.core.provider.realm.jdbc;

import com.tibco.trinity.realm.core.provider.jdbc.AuthMessageBundle;
import com.tibco.trinity.realm.core.provider.jdbc.CommonValidations;
import com.tibco.trinity.realm.core.provider.jdbc.RealmConfiguration;

import javax.resource.spi.InvalidPropertyException;

/**
 * Configuration Bean for Connector Provider
 *
 */
public class DBConfiguration extends RealmConfiguration
{
    /** The Constant CONFIG_NAME. */
    public static final String CONFIG_NAME = "com.tibco.trinity.realm.core.provider.realm.jdbc.CONFIG";

    /** The jdbc resource. */
	String jdbcResource;
	
	/**
	 * The flag goes straight to the superclass; the factory passes false by default and true when
	 * it is built from an options map.
	 */
	public DBConfiguration(boolean isJVM)
	{
	    super(isJVM);
	}

	public String getJdbcResource()
	{
		return jdbcResource;
	}

	@SuppressWarnings("javabean:patternname")
	public void setJdbcResource(String jdbcResource)
	{
		this.jdbcResource = jdbcResource;
	}
	
	/**
	 * Validate.
	 * 
	 * @throws InvalidPropertyException the invalid property exception
	 */
	public void validate() throws InvalidPropertyException
	{    	
		// Both null and empty values fail; for example, a factory whose setJdbcResource was never
		// called throws InvalidPropertyException from validate.
		if (!CommonValidations.isNotNullAndNotEmpty(jdbcResource)) 
		{
            throw new InvalidPropertyException(AuthMessageBundle.VALIDATION_CANNOT_BE_NULL_OR_EMPTY.format("JDBC"));
        }
	}
	
	protected Object[] getFields() 
	{
		return new Object[]{jdbcResource};
	}
}
