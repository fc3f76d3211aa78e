package com.tibco.trinity.runtime.core.provider.authn.siteminder.identity;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi.RoleResolver;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Mutable record of an identity claimed during authentication. In BaseClaimedIdentity, the status
 * can change only while it is UNCHECKED. The failure reason and the authenticator name can each be
 * set only while still null. The getters for roles, attributes, credentials and attribute objects
 * return copies, so callers must use the add and put methods to change the identity. An attribute
 * value is a String, or a Set of Strings once a second distinct value is added under the same
 * name.
 */
public interface ClaimedIdentity {
    /**
     * @return account status at the moment
     */
    AuthenticationStatus getStatus();

    /**
     * @param status assigned status
     */
    void setStatus(AuthenticationStatus status);

    /**
     * @return failure reason
     */
    String getFailureReason();

    /**
     * @param failureReason failure reason
     */
    void setFailureReason(String failureReason);

    /**
     * @return Authenticator name, can be <code>null</code>
     */
    String getAuthenticatorName();

    /**
     * @param name Authenticator name, can be <code>null</code>
     */
    void setAuthenticatorName(String name);

    /**
     * @param level level of assurance which the authentication was performed at
     */
    void setLevel(int level);

    /**
     * @return level of assurance which the authentication was performed at
     */
    int getLevel();

    /**
     * @return authentication realm
     */
    String getRealm();

    /**
     * @param realm authentication realm
     */
    void setRealm(String realm);

    /**
     * To be used within authentication. Which values are reset depends on implementation.
     */
    void reset();

    /**
     * @return user identifier this object was created for
     */
    String getName();

    /**
     * @return client certificate assigned to this object
     */
    X509Certificate getCertificate();

    /**
     * @return roles assigned for the stored identity
     * @see #getAttributes()
     */
    Set<String> getRoles();

    /**
     * @param role role to add (authenticator specific or resolved)
     */
    void addRole(String role);

    /**
     * @return application-level identifier attributes assigned to this identity
     */
    Map<String, java.lang.Object> getAttributes();

    /**
     * @param name  identifier attribute name to add
     * @param value identifier attribute value to add
     */
    void addAttribute(String name, String value);

    /**
     * @return credentials assigned to this identity
     */
    Map<String, java.lang.Object> getCredentials();

    /**
     * Adds account credential as id-value pair
     *
     * @param name       credential name (alias)
     * @param credential credential value
     */
    void putCredential(String name, java.lang.Object credential);

    /**
     * @return authenticator specific attribute resolvers stored with the account
     */
    List<RoleResolver> getAttributeObjects();

    /**
     * Add new authenticator-specific attribute resolver
     *
     * @param attributeResolver authenticator specific role resolver to add
     */
    void addAttributeObject(RoleResolver attributeResolver);

    /**
     * Attaches itself to the parent element
     *
     * @param parent parent element
     * @return the same parent as passed if no changes were done to the parent element; an
     * element differing from the one passed if changes were done (to the original element, or replacement built upon it)
     */
    Element attachTo(Element parent);

    /**
     * @return returns assigned Secure Token to be attached to response
     */
    String getToken();

    /**
     * @param token Secure Token to be attached to response
     */
    void setToken(String token);
}
