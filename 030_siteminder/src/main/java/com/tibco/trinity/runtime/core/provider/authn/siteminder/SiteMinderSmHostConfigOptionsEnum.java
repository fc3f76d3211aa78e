/*
 * Lists the option keys of a host configuration; each constant carries the lower-case string that
 * value() returns.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

/**
 * Option names of the SiteMinder host configuration.
 */
public enum SiteMinderSmHostConfigOptionsEnum {
    /**
     * hostName differs in case from its string "hostname", so look options up through value()
     * rather than name().
     */
    hostName("hostname"), sharedsecret("sharedsecret"), sharedsecrettime("sharedsecrettime"), hostconfigobject("hostconfigobject"), policyserver("policyserver"), requesttimeout("requesttimeout"), cryptoprovider("cryptoprovider"), fipsmode("fipsmode");
    private final String value;

    SiteMinderSmHostConfigOptionsEnum(String v) {

        value = v;
    }

    public String value() {
        return value;
    }
}
