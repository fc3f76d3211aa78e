/*
 * Holds one claimed identity as a mutable record: a name, an authentication status, a failure
 * reason, an authenticator name, and sorted collections of roles, attributes and credentials.
 * Status, failure reason, authenticator name and name (via initName) can be set only under the
 * rules their setters check. The getters for collections return new copies, so callers change this
 * record only through the add and put methods. equals and hashCode use the same eight fields and
 * leave out token, level, realm and the resolver list.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder.identity;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi.RoleResolver;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.w3c.dom.Element;

/**
 * BaseClaimedIdentity holds the identity returned by authn provider together with its status,
 * roles, identifier attributes and credentials.
 */
public class BaseClaimedIdentity
        implements ClaimedIdentity {
    private String token;
    /**
     * Starts as UNCHECKED; setStatus accepts changes only while the status is neither SUCCESS nor
     * FAILURE.
     */
    private AuthenticationStatus status = AuthenticationStatus.UNCHECKED;
    private String failureReason;
    private String authenticatorName;
    private int level;
    private String realm;
    private String name;
    private final Set<String> roles = new TreeSet<>();
    private X509Certificate certificate;
    /**
     * Each value is either a single String or a Set<String> built by addAttribute; the TreeMap
     * keeps names sorted, so toString lists them in name order.
     */
    private final Map<String, java.lang.Object> attributes = new TreeMap<>();
    private final Map<String, java.lang.Object> credentials = new TreeMap<>();
    /**
     * Holds the RoleResolver instances in the order addAttributeObject received them, duplicates
     * included.
     */
    private final List<RoleResolver> attributeObjects = new ArrayList<>();

    /**
     * Creates new instance setting only its name and authenticator name
     *
     * @param name application-level user identifier, must not be <code>null</code>
     */
    public BaseClaimedIdentity(final String name, final String authnName) {
        if (name == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Identity"));
        }

        this.name = name;
        authenticatorName = authnName;
    }

    /**
     * The given status replaces the UNCHECKED default directly and does not pass the check in
     * setStatus.
     */
    public BaseClaimedIdentity(final String name, final String authnName, final AuthenticationStatus status) {
        this(name, authnName);
        this.status = status;
    }

    public BaseClaimedIdentity(final String name, final String authnName, final X509Certificate cert) {
        this(name, authnName);

        // Runs after the name check in this(...); unlike setCertificate, this constructor rejects
        // a null certificate.
        if (cert == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Certificate"));
        }

        certificate = cert;
    }

    public BaseClaimedIdentity(final String name, final String authnName, final String failureReason) {
        this(name, authnName);

        // Because status is already FAILURE, any later setStatus call throws, and setFailureReason
        // throws if the reason given here is non-null.
        status = AuthenticationStatus.FAILURE;
        this.failureReason = failureReason;
    }

    public BaseClaimedIdentity(final String name) {
        // The cast selects the (String, String) constructor, because a bare null would match both
        // it and the (String, X509Certificate) overload.
        this(name, (String) null);
    }

    /**
     * Called by subclasses. Sets nothing.
     */
    protected BaseClaimedIdentity() {
    }

    public BaseClaimedIdentity(final String name, final X509Certificate cert) {
        // The cast again selects the two-string constructor, leaving the authenticator name null
        // so setAuthenticatorName can still set it once.
        this(name, (String) null);

        if (cert == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Certificate"));
        }

        certificate = cert;
    }

    public BaseClaimedIdentity(Element identity, String attr) {
        // The element is not read; attr becomes the name as given, and the authenticator name
        // stays null.
        this.name = attr;
    }

    @Override
    public AuthenticationStatus getStatus() {
        return status;
    }

    @Override
    public String getFailureReason() {
        return failureReason;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * For subclasses built through the protected constructor: sets the name once, throwing on null
     * or if a name is already present.
     */
    protected void initName(final String name) {
        if (name == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Identity"));
        }

        if (this.name != null) {
            throw new IllegalStateException(SiteminderMessageBundle.identity_reset.format());
        }

        this.name = name;
    }

    @Override
    public X509Certificate getCertificate() {
        return certificate;
    }

    public void setCertificate(final X509Certificate cert) {
        certificate = cert;
    }

    @Override
    public Set<String> getRoles() {
        // Returns a copy, so roles change only through addRole.
        return new TreeSet<>(roles);
    }

    @Override
    public Map<String, java.lang.Object> getAttributes() {
        // The map is new, but any Set value in it is the same instance stored here.
        return new TreeMap<>(attributes);
    }

    @Override
    public void setStatus(final AuthenticationStatus status) {
        // From UNCHECKED, or from a null status given to a constructor, any value is accepted,
        // including UNCHECKED again; once SUCCESS or FAILURE, every call throws, even one
        // repeating the current status.
        if (AuthenticationStatus.SUCCESS == this.status || AuthenticationStatus.FAILURE == this.status) {
            throw new IllegalStateException(
                    SiteminderMessageBundle.bad_state_transition.format(this.status)
            );
        }

        this.status = status;
    }

    @Override
    public void setFailureReason(String failureReason) {
        // Write-once: passing null leaves the field null, so a later call can still set it.
        if (this.failureReason != null) {
            throw new IllegalStateException(SiteminderMessageBundle.failure_reason_reset.format());
        }

        this.failureReason = failureReason;
    }

    @Override
    public String getAuthenticatorName() {
        return authenticatorName;
    }

    @Override
    public void setAuthenticatorName(final String authenticatorName) {
        // Write-once, like the failure reason: set by a constructor or an earlier call, it can no
        // longer change.
        if (this.authenticatorName != null) {
            throw new IllegalStateException(SiteminderMessageBundle.authenticator_reset.format());
        }

        this.authenticatorName = authenticatorName;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getRealm() {
        return realm;
    }

    @Override
    public void setRealm(String realm) {
        this.realm = realm;
    }

    // Role-related methods

    @Override
    public void addRole(String role) {
        if (role == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.add_null_role.format());
        }

        // The TreeSet ignores a role that is already present.
        roles.add(role);
    }

    // Attribute-related methods

    /**
     * Adds an attribute value to the Identity. A further distinct value for the same name
     * turns the stored value into a set of values.
     *
     * @param attrName  attribute name
     * @param attrValue attribute value
     */
    @Override
    public void addAttribute(final String attrName, final String attrValue) {
        if (attrName == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.add_null_attr_name.format());
        }

        if (attrValue == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.add_null_attr_value.format(attrName));
        }

        // Example: adding "b" to an empty name stores "b"; adding "a" next replaces it with the
        // set {"a","b"}; adding "b" again then leaves the set unchanged.
        java.lang.Object currentValue = attributes.get(attrName);

        if (currentValue == null) {
            attributes.put(attrName, attrValue);
        } else if (currentValue instanceof Set) {
            // A Set here can only be the TreeSet created below, so it accepts further values.
            Set<String> values = (Set<String>) currentValue;
            values.add(attrValue);
        } else if (!attrValue.equals(currentValue)) {
            Set<String> values = new TreeSet<>();

            values.add((String) currentValue);
            values.add(attrValue);

            attributes.put(attrName, values);
        }
    }

    @Override
    public Map<String, java.lang.Object> getCredentials() {
        return new TreeMap<>(credentials);
    }

    @Override
    public void putCredential(final String attrName, final java.lang.Object attrValue) {
        if (attrName == null) {
            throw new IllegalArgumentException(SiteminderMessageBundle.add_null_cred_name.format());
        }

        // The value may be null; a second put under the same name replaces the first value.
        credentials.put(attrName, attrValue);
    }

    // AttributeObject methods

    @Override
    public List<RoleResolver> getAttributeObjects() {
        return new ArrayList<>(attributeObjects);
    }

    @Override
    public void addAttributeObject(final RoleResolver attrObject) {
        attributeObjects.add(attrObject);
    }

    /**
     * Does nothing.
     */
    @Override
    public void reset() {
        // No-op
    }

    /**
     * Does nothing
     *
     * @param parent the same parent as passed
     */
    @Override
    public Element attachTo(Element parent) {
        // Returning the same parent tells callers, under the interface contract, that nothing was
        // changed.
        return parent;
    }

    // Standard object methods

    @Override
    public boolean equals(final java.lang.Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof BaseClaimedIdentity)) {
            return false;
        }

        BaseClaimedIdentity identity = (BaseClaimedIdentity) o;

        // Each clause holds when both fields are null or both are equal, and all eight must hold;
        // because the check uses instanceof, a subclass instance can equal a plain
        // BaseClaimedIdentity.
        return !(attributes != null ? !attributes.equals(identity.attributes) : identity.attributes != null)
                && !(authenticatorName != null ? !authenticatorName.equals(identity.authenticatorName)
                : identity.authenticatorName != null)
                && !(status != null ? !status.equals(identity.status) : identity.status != null)
                && !(credentials != null ? !credentials.equals(identity.credentials) : identity.credentials != null)
                && !(failureReason != null ? !failureReason.equals(identity.failureReason) : identity.failureReason != null)
                && !(name != null ? !name.equals(identity.name) : identity.name != null)
                && !(certificate != null ? !certificate.equals(identity.certificate) : identity.certificate != null)
                && !(roles != null ? !roles.equals(identity.roles) : identity.roles != null);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals with multiplier 29, so equal objects get equal
        // hashes; int overflow simply wraps.
        int i = status != null ? status.hashCode() : 0;

        i = 29 * i + (failureReason != null ? failureReason.hashCode() : 0);
        i = 29 * i + (authenticatorName != null ? authenticatorName.hashCode() : 0);
        i = 29 * i + (name != null ? name.hashCode() : 0);
        i = 29 * i + (roles != null ? roles.hashCode() : 0);
        i = 29 * i + (attributes != null ? attributes.hashCode() : 0);
        i = 29 * i + (credentials != null ? credentials.hashCode() : 0);
        i = 29 * i + (certificate != null ? certificate.hashCode() : 0);
        return i;
    }

    @Override
    public String toString() {
        // The certificate is shown only as true or false, never its content, and the token is not
        // shown.
        StringBuffer buffer = new StringBuffer("BaseClaimedIdentity");

        buffer.append("{authnStatus=").append(status);
        buffer.append(", failureReason='").append(failureReason).append('\'');
        buffer.append(", authenticatorName='").append(authenticatorName).append('\'');
        buffer.append(", identity='").append(name).append('\'');
        buffer.append(", certificate='").append(certificate != null).append('\'');
        buffer.append(", roles=").append(roles);
        buffer.append(", attrs=(").append(formatAttributes()).append(')');
        buffer.append(", credentials=").append(credentials);
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Example: attributes {dept="x", group={"a","b"}} render as dept='x';group=['a','b'].
     */
    private String formatAttributes() {
        StringBuffer buffer = new StringBuffer();

        for (Map.Entry<String, java.lang.Object> entry : attributes.entrySet()) {
            String name = entry.getKey();
            java.lang.Object value = entry.getValue();
            String stringValue = null;

            if (value == null) {
                stringValue = "(null)";
            } else if (value instanceof Set) {
                Set<String> setValue = (Set<String>) entry.getValue();

                // An empty set is rendered as the marker instead of empty brackets.
                if (setValue.size() == 0) {
                    stringValue = "(empty)";
                } else {
                    StringBuffer sb = new StringBuffer();

                    sb.append('[');

                    // The set is non-empty here, so the loop leaves at least one trailing comma
                    // for the next step to trim.
                    for (String variant : setValue) {
                        sb.append('\'').append(variant).append("',");
                    }

                    // Remove last ','
                    sb.setLength(sb.length() - 1);

                    sb.append(']');

                    stringValue = sb.toString();
                }
            } else {
                stringValue = "'" + value.toString() + "'";
            }

            buffer.append(name).append('=').append(stringValue).append(';');
        }

        // With no attributes the buffer is empty and is returned as is; the check keeps setLength
        // from receiving -1, which would throw.
        if (buffer.length() > 0) {
            // remove last ';'
            buffer.setLength(buffer.length() - 1);
        }

        return buffer.toString();
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        // The token is not part of equals, hashCode or toString.
        this.token = token;
    }
}
