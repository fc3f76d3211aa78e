package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi.RoleResolver;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;

/**
 * Representation of an identity as an authentication context's state is established.  The claimed identity should store
 * the identity reference String, role(s) and its associated attributes, as well as any related credentials or
 * certificates.  Implementors should also keep track of authentication state including whether or not the
 * authentication succeeded, if not, the reason.  The authentication facility that produced the claimed identity should
 * also be recorded in case that information is needed to do some work later on.
 *
 */
public interface ClaimedIdentity {

    /**
     * @return the state of authentication
     */
    public AuthenticationStatus getStatus();

    /**
     * Set the state of the authentication.
     *
     * @param status the state of authentication to set
     */
    public void setStatus(AuthenticationStatus status);

    /**
     * @return the reason the authentication failed, or null if it succeeded
     */
    public String getFailureReason();

    /**
     * Sets the reason why authentication was unsuccesful.
     *
     * @param failureReason the reason for authentication failure
     */
    public void setFailureReason(String failureReason);

    /**
     * @return an informational String describing the facility used to authenticate the identity.  Usually this is the
     *         name of user repository or a web agent configuration.
     */
    public String getAuthenticatorName();

    /**
     * Sets the name of the facility used to authenticate the identity.  Usually this is the name of user repository or
     * a web agent configuration.
     *
     * @param name the name of the facility used to authenticate the identity.
     */
    public void setAuthenticatorName(String name);

    /**
     * Setter for the level.
     *
     * @param level The level to set.
     */
    void setLevel(int level);

    /**
     * @return the level of a user
     */
    int getLevel();

    /**
     * @return the role that user logged in as
     */
    String getRole();

    /**
     * Setter for role.
     *
     * @param role The role to set.
     */
    void setRole(String role);

    /**
     * @return the identity String being authenticated
     */
    public String getIdentity();

    /**
     * @return the X.509 certificate for authentication, or null if not used
     */
    public X509Certificate getCertificate();

    /**
     * @return the claimed roles of this identity
     */
    public Set getRoles();

    /**
     * Adds a claimed role for the identity.
     *
     * @param role the role for the identity to claim
     */
    public void addRole(String role);

    /**
     * @return the attributes describing this identity
     */
    public Map getAttributes();

    /**
     * Adds an attribute to the identity for the specified attribute name.  If an existing value holds the same name,
     * another value will be created along side it.  The resulting entry in the map will be a set of values.
     *
     * @param name  the name of the attribute
     * @param value the value of the attribute
     */
    public void addAttribute(String name, String value);

    /**
     * @return the credentials associated with this identity
     */
    public Map getCredentials();

    /**
     * Adds a credential value for the specified credential name.
     *
     * @param name       the name of the credential name/value pair
     * @param credential the credential value
     */
    public void addCredential(String name, Object credential);

    /**
     * @return the role resolvers that are available to determine if roles belong in the claimed identity.
     */
    public List getRoleResolvers();

    /**
     * @param roleResolver an instance to resolve role membership.
     */
    public void addRoleResolver(RoleResolver roleResolver);

    /**
     * Releases any resources held by the claimed identity.
     */
    public void flush();

    /**
     * Attaches the identity to the given XML DOM element.
     *
     * @param node the XML element to attach to.
     * @return the node that was passed in
     */
    public Element attachToElement(Element node);

    /**
     * @return the token associated with this identity
     */
    public String getToken();

    /**
     * @param token the token to associate with this identity
     */
    public void setToken(String token);
}
