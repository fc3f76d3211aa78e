package com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.SiteminderMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.attributes.spi.RoleResolver;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.w3c.dom.Element;

/**
 * This is the base implementation of claimed identity.  It can be used by itself though subclasses should be preferred
 * since they usually have additional stuff like XML attachments or resources to flush.
 *
 *
 * @see ClaimedIdentity
 */
public class BaseClaimedIdentity implements ClaimedIdentity {

	/**
	 * Starts UNCHECKED. setStatus may move it once to SUCCESS or FAILURE, after which it is fixed.
	 */
	private AuthenticationStatus status = AuthenticationStatus.UNCHECKED;
	private String failureReason;
	private String authenticatorName;
	private int level;
	private String role;
	private String identity;
	/**
	 * Sorted collections keep getRoles, getAttributes and toString in a stable order. Keys and
	 * roles must be mutually comparable Strings. Attribute values are a String or a Set of
	 * Strings.
	 */
	private final Set roles = new TreeSet();
	private X509Certificate certificate;
	private final Map attributes = new TreeMap();
	private final Map credentials = new TreeMap();
	private final List roleResolvers = new ArrayList();
	private String token;

	// Public Constructors.
	public BaseClaimedIdentity(String identity, String aname) {
		if (identity == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Identity"));
		}
		this.identity = identity;
		this.authenticatorName = aname;
	}


	public BaseClaimedIdentity(String identity, String aname, AuthenticationStatus status) {
		this(identity, aname);
		this.status = status;
	}

	public BaseClaimedIdentity(String identity, String aname, X509Certificate certificate) {
		this(identity, aname);
		if (certificate == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Certificate"));
		}
		this.certificate = certificate;
	}

	/**
	 * Status is FAILURE from the start, so any later setStatus call throws. A non-null reason also
	 * blocks setFailureReason.
	 */
	public BaseClaimedIdentity(String identity, String aname, String failureReason) {
		this(identity, aname);
		this.status = AuthenticationStatus.FAILURE;
		this.failureReason = failureReason;
	}

	public BaseClaimedIdentity(String identity) {
		// The cast picks the (String, String) overload. A bare null would be ambiguous with the
		// certificate constructor.
		this(identity, (String) null);
	}

	public BaseClaimedIdentity(String identity, X509Certificate certificate) {
		this(identity, (String) null);
		if (certificate == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Certificate"));
		}
		this.certificate = certificate;
	}

	/**
	 * The element is not read. authName becomes the identity, and the null check of the other
	 * constructors is skipped. The authenticator name stays null.
	 */
	public BaseClaimedIdentity(Element elem, String authName) {
		this.identity = authName;
	}

	// Protected no-argument constructor is for internal use by subclasses.
	protected BaseClaimedIdentity() {

	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ClaimedIdentity implementation.
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return the state of authentication
	 */
	@Override
	public AuthenticationStatus getStatus() {
		return status;
	}

	/**
	 * @return the reason the authentication failed, or null if it succeeded
	 */
	@Override
	public String getFailureReason() {
		return failureReason;
	}

	/**
	 * @return the identity String being authenticated
	 */
	@Override
	public String getIdentity() {
		return identity;
	}

	/**
	 * Sets the identity String.  Once, and only once.
	 *
	 * @param identity the identity to set
	 */
	protected void setIdentity(String identity) {
		// Succeeds only while identity is still null, as after the no-arg constructor or the
		// Element constructor given a null name.
		if (identity == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.no_null.format("Identity"));
		} else if (this.identity != null) {
			throw new IllegalStateException(SiteminderMessageBundle.identity_reset.format());
		}
		this.identity = identity;
	}

	/**
	 * @return the X.509 certificate for authentication, or null if not used
	 */
	@Override
	public X509Certificate getCertificate() {
		return certificate;
	}

	/**
	 * @param certificate the X.509 certificate to use for authentication
	 */
	public void setCertificate(final X509Certificate certificate) {
		this.certificate = certificate;
	}

	/**
	 * @return the claimed roles of this identity
	 */
	@Override
	public Set getRoles() {
		// Returns copies, so callers cannot change the stored roles, attributes, credentials or
		// resolvers. The copy of attributes is shallow, so any Set values inside it are shared.
		return new TreeSet(roles);
	}

	/**
	 * @return the attributes describing this identity
	 */
	@Override
	public Map getAttributes() {
		return new TreeMap(attributes);
	}

	/**
	 * Sets the status of the authentication.
	 *
	 * @param status the status to set
	 */
	@Override
	public void setStatus(AuthenticationStatus status) {
		// From UNCHECKED any status may be set. Once SUCCESS or FAILURE, every further call
		// throws, even one repeating the same value.
		if (AuthenticationStatus.SUCCESS == this.status || AuthenticationStatus.FAILURE == this.status) {
			throw new IllegalStateException(SiteminderMessageBundle.bad_state_transition.format(this.status));
		}
		this.status = status;
	}

	/**
	 * @param failureReason the reason that authentication failed.
	 */
	@Override
	public void setFailureReason(String failureReason) {
		// Can be set once. Passing null leaves it settable again.
		if (this.failureReason != null) {
			throw new IllegalStateException(SiteminderMessageBundle.failure_reason_reset.format());
		}
		this.failureReason = failureReason;
	}

	/**
	 * @return an informational String describing the facility used to authenticate the identity.  Usually this is the
	 *         name of user repository or a web agent configuration.
	 */
	@Override
	public String getAuthenticatorName() {
		return authenticatorName;
	}

	/**
	 * Sets the name of the facility used to authenticate the identity.  Usually this is the name of user repository or
	 * a web agent configuration.
	 *
	 * @param authenticatorName the name of the facility used to authenticate the identity.  Should be set once when
	 *                          the object is first created.
	 */
	@Override
	public void setAuthenticatorName(String authenticatorName) {
		// Once a non-null name is set, including by a constructor, further calls throw.
		if (this.authenticatorName != null) {
			throw new IllegalStateException(SiteminderMessageBundle.authenticator_reset.format());
		}
		this.authenticatorName = authenticatorName;
	}

	/**
	 * Set the level of a user.
	 *
	 * @param level the level of a user.
	 */
	@Override
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the level of a user
	 */
	@Override
	public int getLevel() {
		return this.level;
	}

	/**
	 * @return the role, if any, that the user used to authenticate
	 */
	@Override
	public String getRole() {
		return this.role;
	}

	/**
	 * Sets the role that the user used to authenticate.
	 *
	 * @param role the role, if any, that the user used to authenticate
	 */
	@Override
	public void setRole(String role) {
		this.role = role;
	}

	/**
	 * Adds a claimed role for the identity.
	 *
	 * @param role the role for the identity to claim
	 */
	@Override
	public void addRole(String role) {
		// Rejected here with a specific message. A sorted set cannot hold null anyway.
		if (role == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.add_null_role.format());
		}
		roles.add(role);
	}

	/**
	 * Adds an attribute to the identity for the specified attribute name.  If an existing value holds the same name,
	 * another value will be created along side it.  The resulting entry in the map will be a set of values.
	 *
	 * @param name  the name of the attribute
	 * @param value the value of the attribute
	 */
	@Override
	public void addAttribute(String name, String value) {
		if (name == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.add_null_attr_name.format());
		} else if (value == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.add_null_attr_value.format(name));
		}
		// Example: add("g","a") stores "a". Repeating it leaves "a" unchanged. add("g","b")
		// replaces it with {"a","b"}, and add("g","c") gives {"a","b","c"}.
		Object oldValue = attributes.get(name);
		if (oldValue == null) {
			// New name, value becomes single value.
			attributes.put(name, value);

		} else if (oldValue instanceof Set) {
			// Existing name has multiple set values.  Add to set and don't replace.
			((Set) oldValue).add(value);

		} else if (!value.equals(oldValue)) {
			// Existing name has a single different value.  Replace it with a set of both values.
			Set newSet = new TreeSet();
			newSet.add(oldValue);
			newSet.add(value);
			attributes.put(name, newSet);
		}
	}

	/**
	 * @return the credentials associated with this identity
	 */
	@Override
	public Map getCredentials() {
		return new TreeMap(credentials);
	}

	/**
	 * Adds a credential value for the specified credential name.
	 *
	 * @param name       the name of the credential name/value pair
	 * @param credential the credential value
	 */
	@Override
	public void addCredential(String name, Object credential) {
		if (name == null) {
			throw new IllegalArgumentException(SiteminderMessageBundle.add_null_cred_name.format());
		}
		// A later value for the same name replaces the earlier one. Null values are accepted.
		credentials.put(name, credential);
	}

	/**
	 * @return the role resolvers that are available to determine if roles belong in the claimed identity.
	 */
	@Override
	public List getRoleResolvers() {
		return new ArrayList(roleResolvers);
	}

	/**
	 * @param rr an instance to resolve role membership.
	 */
	@Override
	public void addRoleResolver(RoleResolver rr) {
		// Null and duplicate resolvers are both accepted.
		roleResolvers.add(rr);
	}

	/**
	 * {@inheritDoc}.
	 * <p/>
	 * This method may be overridden by derived classes to flush other resources.
	 */
	@Override
	public void flush() {
	}

	/**
	 * This method is used by external XML DOM representation providers.
	 *
	 * @param node the XML element node to extract information from.
	 * @return the node that was passed in
	 */
	@Override
	public Element attachToElement(Element node) {
		return node;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Basic methods insuring sane behavior in a data store.
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean equals(Object obj) {
		// Compares status, failure reason, authenticator name, identity, certificate, roles,
		// attributes and credentials. Level, role, token and resolvers are ignored. Because of the
		// instanceof check, subclass instances can equal base instances.
		if (this == obj) {
			return true;
		} else if (!(obj instanceof BaseClaimedIdentity)) {
			return false;
		}
		BaseClaimedIdentity that = (BaseClaimedIdentity) obj;

		// Maps and strings.
		if (this.attributes != null ? !this.attributes.equals(that.attributes) : that.attributes != null) return false;
		if (this.authenticatorName != null ? !this.authenticatorName.equals(that.authenticatorName) : that.authenticatorName != null)
			return false;
		if (this.status != null ? !this.status.equals(that.status) : that.status != null) return false;

		if (this.credentials != null ? !this.credentials.equals(that.credentials) : that.credentials != null)
			return false;
		if (this.failureReason != null ? !this.failureReason.equals(that.failureReason) : that.failureReason != null)
			return false;
		if (this.identity != null ? !this.identity.equals(that.identity) : that.identity != null) return false;

		// Certificates.
		if (this.certificate != null ? !this.certificate.equals(that.certificate) : that.certificate != null)
			return false;

		// Collections and Sets.
		if (this.roles != null ? !this.roles.equals(that.roles) : that.roles != null) return false;

		return true;
	}


	@Override
	public int hashCode() {
		// Hashes with multiplier 29 over the same fields equals uses, so equal objects hash alike.
		// Status is the innermost term, effectively scaled by 29^7, and the certificate is added
		// unscaled.
		return 29 * (
				29 * (
						29 * (
								29 * (
										29 * (
												29 * (
														29 * (status != null ? status.hashCode() : 0)
																+ (failureReason != null ? failureReason.hashCode() : 0)
												) + (authenticatorName != null ? authenticatorName.hashCode() : 0)
										) + (identity != null ? identity.hashCode() : 0)
								) + (roles != null ? roles.hashCode() : 0)
						) + (attributes != null ? attributes.hashCode() : 0)
				) + (credentials != null ? credentials.hashCode() : 0)
		) + (certificate != null ? certificate.hashCode() : 0);
	}


	@Override
	public String toString() {
		StringBuffer tsbuf = new StringBuffer("BaseClaimedIdentity");
		tsbuf.append("{authnStatus=").append(status);
		tsbuf.append(", failureReason='").append(failureReason).append('\'');
		tsbuf.append(", authenticatorName='").append(authenticatorName).append('\'');
		tsbuf.append(", identity='").append(identity).append('\'');
		// Only whether a certificate is present is printed, not its contents.
		tsbuf.append(", certificate='").append(certificate != null).append('\'');
		tsbuf.append(", roles=").append(roles);
		tsbuf.append(", attrs=(").append(formatAttributes()).append(')');
		tsbuf.append(", credentials=").append(credentials);
		tsbuf.append('}');

		return tsbuf.toString();
	}

	/**
	 * Example: {"a"="x", "b"={"1","2"}} formats as a='x';b=['1','2']. An empty set prints as
	 * (empty), and no attributes gives an empty string.
	 */
	private String formatAttributes() {

		final StringBuffer attrSb = new StringBuffer();
		for (Iterator attrItr = attributes.entrySet().iterator(); attrItr.hasNext();) {
			Map.Entry attrItem = (Map.Entry) attrItr.next();
			String valStr;
			final String name = (String) attrItem.getKey();
			Object valItem = attrItem.getValue();

			// Prepare value string.
			if (valItem == null) {
				valStr = "(null)";
			} else if (valItem instanceof Set) {
				Set valSet = (Set) attrItem.getValue();
				if (valSet.size() != 0) {
					StringBuffer valSb = new StringBuffer();
					valSb.append('[');
					for (Iterator valItr = valSet.iterator(); valItr.hasNext();) {
						valSb.append('\'').append(valItr.next()).append("',");
					}
					// Drops the trailing comma. This is safe because this branch only runs for a
					// non-empty set.
					valSb.setLength(valSb.length() - 1);
					valSb.append(']');
					valStr = valSb.toString();
				} else {
					valStr = "(empty)";
				}
			} else {
				valStr = new StringBuilder().append("'").append(valItem.toString()).append("'").toString();
			}

			// Append name and value string to string.
			attrSb.append(name).append('=').append(valStr).append(';');
		}
		// Trim off trailing semicolon.
		if (attrSb.length() > 0) {
			// Guarded so an empty attribute map does not produce a negative length.
			attrSb.setLength(attrSb.length() - 1);
		}
		return attrSb.toString();
	}

	@Override
	public String getToken() {
		return token;
	}

	@Override
	public void setToken(String token) {
		this.token = token;
	}
}
