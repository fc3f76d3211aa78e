package com.tibco.trinity.realm.core.provider.authn.jdbc;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import javax.resource.spi.InvalidPropertyException;

/**
 * Configuration class for JDBC authentication.
 */
public class DatabaseConfiguration extends AuthNConfiguration {

    public static final String CONFIG_NAME = "com.tibco.trinity.realm.core.provider.authn.jdbc.CONFIG";

    public DatabaseConfiguration(boolean enabled) {
        super(enabled);
    }

    String jdbcResource;
    /**
     * The default is 10L * 1000 = 10000. The setter ignores null, so through the setter this never
     * becomes null, and validate() relies on that when it unboxes the value.
     */
    Long policyExpirationInterval = 10L * 1000;

    /**
     * @return the JDBC resource
     */
    public String getJdbcResource() {
        return jdbcResource;
    }

    /**
     * Set JDBC resource name.
     * @param jdbcResource JDBC connection resource jndi name
     */
    public void setJdbcResource(String jdbcResource) {
        this.jdbcResource = jdbcResource;
    }

    /**
     * Validates the JDBC authentication configuration.
     * @throws InvalidPropertyException if validation fails
     */
    @Override
    public void validate() throws InvalidPropertyException {
        super.validate();

        // jdbcResource has no default, so validation fails until it is set. An interval of zero
        // passes; only negative values are rejected.
        assertNotEmpty("jdbcResource", jdbcResource, BaseMessageBundle.REQUIRED);
        if (policyExpirationInterval < 0) {
            throw new InvalidPropertyException(
                    BaseMessageBundle.ILLEGAL_VALUE.format(policyExpirationInterval, "policyExpirationInterval"));
        }
    }

    /**
     * @return the policyExpirationInterval
     */
    public Long getPolicyExpirationInterval() {
        return policyExpirationInterval;
    }

    /**
     * @param interval the policyExpirationInterval to set
     */
    public void setPolicyExpirationInterval(Long interval) {
        // A null argument keeps the current value (10000 by default) instead of clearing it.
        if (interval != null) {
            this.policyExpirationInterval = interval;
        }
    }

    @Override
    protected Object[] getFields() {
        // The parent's fields come first, then this class's own. A new field must also be added
        // here, or getFields will not cover it.
        return concat(super.getFields(), new Object[] { policyExpirationInterval, jdbcResource });
    }
}
