/*
 * Maps camel-case option constants to the krb5 configuration keys they stand for, which value()
 * returns.
 */
package com.tibco.trinity.runtime.core.provider.authn.kerberos;

public enum KerberosKrb5ConfigOptionsEnum {
    tgsEncryptionTypes("default_tgs_enctypes"),

    tktEncryptionTypes("default_tkt_enctypes"),

    permittedEncryptionTypes("permitted_enctypes"),

    clockskew("clockskew"),

    dnsLookupKdc("dns_lookup_kdc"),

    dnsLookupRealm("dns_lookup_realm"),

    defaultDomain("default_domain"),

    ticketLifeTime("ticket_lifetime"),

    renewLifeTime("renew_lifetime"),

    noAddresses("noaddresses"),

    forwardable("forwardable"),

    proxiable("proxiable"),

    /**
     * The constant name and the key differ here: realm yields default_realm, just as keytab yields
     * default_keytab_name.
     */
    realm("default_realm"),

    kdc("kdc"),

    masterKdc("master_kdc"),

    keytab("default_keytab_name");

    private final String value;

    KerberosKrb5ConfigOptionsEnum(String v) {
        value = v;
    }

    /**
     * Use this, not name(), when writing a key.
     */
    public String value() {
        return value;
    }
}
