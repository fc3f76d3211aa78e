/*
 * Holds the settings of an LDAP authentication provider as bean properties and checks them
 * together in validate. Three setters do more than store: the two search-expression setters and
 * the user-DN-template setter also build a MessageFormat from the new pattern, and
 * setUserAttributesExtra splits its string into a read-only list. validate picks between two
 * modes. A specified credentialProvider means search mode, which needs a user search expression
 * and base DN. With none of the credential, SSL identity or admin identity providers set, it is
 * bind mode, which needs a userDNTemplate.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.base.BaseMessageBundle;
import com.tibco.trinity.runtime.core.provider.authn.AuthNConfiguration;

import java.text.Format;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.StringTokenizer;

import javax.resource.spi.InvalidPropertyException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class LdapConfiguration extends AuthNConfiguration
{
	public static final String CONFIG_NAME = "com.tibco.trinity.runtime.core.provider.authn.ldap.CONFIG";

	/**
	 * validate only treats groupHasUsers specially; the other values reach no check in this class.
	 */
	public static enum GroupIndication
	{
		noGroupInfo, userHasGroups, userDNHasGroups, groupHasUsers
	}

	String initialCtxFactory = "com.sun.jndi.ldap.LdapCtxFactory";
	String serverURL;
	/**
	 * -1 stays in place unless a non-null value is set, because setSearchTimeOut ignores null.
	 */
	Integer searchTimeOut = -1;
	String userAttributeUsersName;
	String userAttributeGroupsName;
	String userAttributesExtra;
	/**
	 * Kept in step with userAttributesExtra only through setUserAttributesExtra; assigning the
	 * string field directly leaves this list stale.
	 */
	Collection<String> userAttributesExtraList = Collections.emptyList();
	String groupAttributeGroupsName;
	/**
	 * Starts as the empty string, and validate turns a null back into it, so a validated
	 * configuration never holds null here.
	 */
	String userSearchBaseDN = "";
	Boolean userSearchScopeSubtree = Boolean.TRUE;
	String userSearchExpression = null;
	/**
	 * Stays null until setUserSearchExpression is first called, so getUserSearchExpressionFormat
	 * can return null before that.
	 */
	private Format userSearchExpressionFormat = null;
	String groupSearchBaseDN = "";
	Boolean enableNestedGroupSearch = Boolean.FALSE;
	String groupSearchExpression;
	private Format groupSearchExpressionFormat;
	Boolean groupSearchScopeSubtree = Boolean.TRUE;
	GroupIndication groupIndication = GroupIndication.noGroupInfo;
	String groupAttributeSubgroupsName;
	String groupAttributeUsersName;

	public String getGroupAttributeUsersName()
	{
		return groupAttributeUsersName;
	}

	public void setGroupAttributeUsersName(String s)
	{
		groupAttributeUsersName = s;
	}

	public String getGroupAttributeSubgroupsName()
	{
		return groupAttributeSubgroupsName;
	}

	public void setGroupAttributeSubgroupsName(String s)
	{
		groupAttributeSubgroupsName = s;
	}

	public GroupIndication getGroupIndication()
	{
		return groupIndication;
	}

	public void setGroupIndication(GroupIndication g)
	{
		groupIndication = g;
	}

	/**
	 * validate rejects any value below 1; setConnectionPools ignores null, which keeps the
	 * unboxing in validate from meeting null through the setter.
	 */
	Integer connectionPools = 10;
	private Format userDNTemplateFormat;
	String securityAuthentication;

	public Integer getConnectionPools()
	{
		return connectionPools;
	}

	public void setConnectionPools(Integer s)
	{
		if (s != null)
		{
			connectionPools = s;
		}
	}

	Boolean followReferrals = Boolean.FALSE;
	String sslIdentityProvider;
	String credentialProvider;
	String adminIdentityProvider;
	String keyPassword;
	String keyAlias;

	public String getKeyAlias()
	{
		return keyAlias;
	}

	public void setKeyAlias(String s)
	{
		keyAlias = s;
	}

	public String getSslIdentityProvider()
	{
		return sslIdentityProvider;
	}

	public void setSslIdentityProvider(String s)
	{
		sslIdentityProvider = s;
	}

	public String getCredentialProvider()
	{
		return credentialProvider;
	}

	public void setCredentialProvider(String s)
	{
		credentialProvider = s;
	}

	public String getAdminIdentityProvider()
	{
		return adminIdentityProvider;
	}

	public void setAdminIdentityProvider(String s)
	{
		adminIdentityProvider = s;
	}

	/**
	 * forDesignTime is only passed to the superclass; this class does not read it.
	 */
	public LdapConfiguration(boolean forDesignTime)
	{
		super(forDesignTime);
	}

	@Override
	public void validate() throws InvalidPropertyException
	{
		// The superclass checks run first, so their failures are reported before any LDAP-specific
		// one.
		super.validate();
		if (isSpecified(credentialProvider))
		{
			// These checks run before the null base DNs are replaced with "", so a null
			// userSearchBaseDN is still seen as null here in search mode.
			assertNotEmpty("userSearchExpression", userSearchExpression, LdapMessageBundle.LDAPCONF_REQD_IN_SEARCH_MODE);
			assertNotEmpty("userSearchBaseDN", userSearchBaseDN, LdapMessageBundle.LDAPCONF_REQD_IN_SEARCH_MODE);
		}
		if (userSearchBaseDN == null)
			userSearchBaseDN = "";
		if (groupSearchBaseDN == null)
			groupSearchBaseDN = "";
		// Runs in every mode; a template that is present must contain {0}, while an absent one
		// passes here and is only required in bind mode below.
		checkPlaceholder("UserDNTemplate", userDNTemplate);
		if (!isSpecified(sslIdentityProvider) && !isSpecified(credentialProvider) && !isSpecified(adminIdentityProvider))
		{
			assertNotEmpty("userDNTemplate", userDNTemplate, LdapMessageBundle.LDAPCONF_REQD_IN_BIND_MODE);
		}
		// The group search expression needs a {0} placeholder only when groups are not read from a
		// user attribute.
		if (!isSpecified(userAttributeGroupsName))
		{
			checkPlaceholder("GroupSearchExpression", groupSearchExpression);
		}
		assertNotEmpty("serverURL", serverURL, BaseMessageBundle.REQUIRED);
		assertNotEmpty("InitialCtxFactory", initialCtxFactory, BaseMessageBundle.REQUIRED);
		if (isSpecified(credentialProvider))
		{
			assertNotEmpty("UserSearchExpression", userSearchExpression, LdapMessageBundle.LDAPCONF_REQD_IN_SEARCH_MODE);
		}
		// Example: setConnectionPools(0) passes the setter but fails here, and the exception names
		// the ConnectionPools property.
		if (connectionPools < 1)
		{
			InvalidPropertyException x = new InvalidPropertyException(LdapMessageBundle.LDAPCONF_POSITIVE_POOLSIZE.format());
			addPropertyDesc(x, "ConnectionPools");
			throw x;
		}
		if (serverURL.toLowerCase().startsWith("ldaps"))
		{
			Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.authldap");
			logger.debug(BaseMessageBundle.JAVAKEYSTORE_USING_DEFAULT_HTTPS.format(serverURL));
		}
		else
		{
			// an SSL identity provider only makes sense for ldaps URLs
			assertEmpty("sslIdentityProvider", sslIdentityProvider, LdapMessageBundle.LDAPCONF_NOT_UNLESS_LDAPS);
		}
		// The group base DN is required only when groups list their users and nested group search
		// is on; the default for enableNestedGroupSearch, FALSE, skips it.
		if (groupIndication == GroupIndication.groupHasUsers)
		{
			if (enableNestedGroupSearch)
			{
				assertNotEmpty("groupSearchBaseDN", groupSearchBaseDN, LdapMessageBundle.LDAPLM_MISCONFIGURED_ERR);
			}
		}
	}

	/**
	 * A null value passes; otherwise the literal text {0} must appear. Example:
	 * "uid={0},ou=people" passes, but "uid=admin" throws with fieldName attached through
	 * addPropertyDesc.
	 */
	private void checkPlaceholder(String fieldName, String value) throws InvalidPropertyException
	{
		if ((value != null) && (!value.contains("{0}")))
		{
			InvalidPropertyException x = new InvalidPropertyException(LdapMessageBundle.LDAPCONF_NO_PLACEHOLDER.format(fieldName, value));
			addPropertyDesc(x, fieldName);
			throw x;
		}
	}

	public String getServerURL()
	{
		return serverURL;
	}

	public void setServerURL(String s)
	{
		serverURL = s;
	}

	public Integer getSearchTimeOut()
	{
		return searchTimeOut;
	}

	public void setSearchTimeOut(Integer l)
	{
		if (l != null)
		{
			searchTimeOut = l;
		}
	}

	public String getUserAttributeUsersName()
	{
		return userAttributeUsersName;
	}

	public void setUserAttributeUsersName(String s)
	{
		userAttributeUsersName = s;
	}

	public String getUserAttributeGroupsName()
	{
		return userAttributeGroupsName;
	}

	public void setUserAttributeGroupsName(String s)
	{
		userAttributeGroupsName = s;
	}

	/**
	 * Get the list of extra user attribute names for the logged in user that
	 * will be returned by search.
	 * 
	 * @return a Collection of attribute names to extract from search results
	 */
	public Collection<String> getUserAttributesExtraList()
	{
		return userAttributesExtraList;
	}

	/**
	 * Get the raw string value of the UserAttributesExtra field
	 * 
	 * @return the raw string value for UserAttributesExtra
	 */

	public String getUserAttributesExtra()
	{
		return userAttributesExtra;
	}

	/**
	 * Splits on commas and whitespace, and runs of delimiters make no empty entries. Example:
	 * "mail, cn\tsn" gives [mail, cn, sn]. null gives an empty list, and either result is
	 * unmodifiable.
	 */
	public void setUserAttributesExtra(String s)
	{
		this.userAttributesExtra = s;
		// reset the search attribute list
		if (s != null)
		{
			StringTokenizer st = new StringTokenizer(s, ", \t\r\n\f");
			Collection<String> v = new ArrayList<String>(st.countTokens());
			while (st.hasMoreTokens())
			{
				v.add(st.nextToken());
			}
			userAttributesExtraList = Collections.unmodifiableCollection(v);
		}
		else
		{
			userAttributesExtraList = Collections.emptyList();
		}
	}

	public String getGroupAttributeGroupsName()
	{
		return groupAttributeGroupsName;
	}

	public void setGroupAttributeGroupsName(String s)
	{
		groupAttributeGroupsName = s;
	}

	public String getUserSearchBaseDN()
	{
		return userSearchBaseDN;
	}

	public void setUserSearchBaseDN(String s)
	{
		userSearchBaseDN = s;
	}

	public Boolean getUserSearchScopeSubtree()
	{
		return userSearchScopeSubtree;
	}

	public void setUserSearchScopeSubtree(Boolean b)
	{
		if (b != null)
		{
			userSearchScopeSubtree = b;
		}
	}

	public String getUserSearchExpression()
	{
		return userSearchExpression;
	}

	/**
	 * The pattern follows MessageFormat syntax, so braces and single quotes are special, and a
	 * malformed pattern makes the MessageFormat constructor throw IllegalArgumentException. A null
	 * expression gives an empty pattern.
	 */
	public void setUserSearchExpression(String s)
	{
		userSearchExpression = s;
		if (s == null)
		{
			userSearchExpressionFormat = new MessageFormat("");
		}
		else
		{
			userSearchExpressionFormat = new MessageFormat(userSearchExpression);
		}
	}

	public Format getUserSearchExpressionFormat()
	{
		return userSearchExpressionFormat;
	}

	public String getGroupSearchBaseDN()
	{
		return groupSearchBaseDN;
	}

	public void setGroupSearchBaseDN(String s)
	{
		groupSearchBaseDN = s;
	}

	public Boolean getGroupSearchScopeSubtree()
	{
		return groupSearchScopeSubtree;
	}

	public void setGroupSearchScopeSubtree(Boolean b)
	{
		if (b != null)
		{
			groupSearchScopeSubtree = b;
		}
	}

	public Boolean getEnableNestedGroupSearch()
	{
		return enableNestedGroupSearch;
	}

	public void setEnableNestedGroupSearch(Boolean b)
	{
		if (b != null)
		{
			enableNestedGroupSearch = b;
		}
	}

	public String getInitialCtxFactory()
	{
		return initialCtxFactory;
	}

	public void setInitialCtxFactory(String s)
	{
		initialCtxFactory = s;
	}

	String userDNTemplate;

	public String getUserDNTemplate()
	{
		return userDNTemplate;
	}

	public Format getUserDNTemplateFormat()
	{
		return userDNTemplateFormat;
	}

	/**
	 * A null template falls back to the pattern "{0}", so formatting the argument "jdoe" yields
	 * just "jdoe".
	 */
	public void setUserDNTemplate(String s)
	{
		userDNTemplate = s;
		if (s == null)
		{
			userDNTemplateFormat = new MessageFormat("{0}");
		}
		else
		{
			userDNTemplateFormat = new MessageFormat(s);
		}
	}

	public String getSecurityAuthentication()
	{
		return securityAuthentication;
	}

	public void setSecurityAuthentication(String s)
	{
		securityAuthentication = s;
	}

	public String getGroupSearchExpression()
	{
		return groupSearchExpression;
	}

	/**
	 * Same scheme as setUserSearchExpression: a null expression compiles to an empty
	 * MessageFormat.
	 */
	public void setGroupSearchExpression(String s)
	{
		groupSearchExpression = s;
		if (s == null)
		{
			groupSearchExpressionFormat = new MessageFormat("");
		}
		else
		{
			groupSearchExpressionFormat = new MessageFormat(groupSearchExpression);
		}
	}

	public Format getGroupSearchExpressionFormat()
	{
		return groupSearchExpressionFormat;
	}

	public Boolean getFollowReferrals()
	{
		return followReferrals;
	}

	/**
	 * Unlike the other Boolean setters, this one stores null too.
	 */
	public void setFollowReferrals(Boolean b)
	{
		followReferrals = b;
	}

	@SuppressWarnings("nls")
	@Override
	protected Object[] getFields()
	{
		// Appends every setting this class declares to the array from the superclass.
		return concat(super.getFields(), new Object[] { connectionPools, credentialProvider, followReferrals, groupAttributeGroupsName,
				groupAttributeSubgroupsName, groupAttributeUsersName, groupIndication, groupSearchBaseDN, groupSearchExpression,
				enableNestedGroupSearch, groupSearchScopeSubtree, initialCtxFactory, keyAlias, keyPassword,
				searchTimeOut, securityAuthentication, serverURL, sslIdentityProvider, userAttributeGroupsName,
				userAttributesExtra, userAttributeUsersName, userDNTemplate, userSearchBaseDN, userSearchExpression,
				userSearchScopeSubtree }
		);
	}

	/**
	 * Search mode is decided only by credentialProvider, the same test validate uses for its
	 * search-mode checks.
	 */
	boolean isSearchMode()
	{
		return isSpecified(credentialProvider);
	}

	public String getKeyPassword()
	{
		return keyPassword;
	}

	public void setKeyPassword(String s)
	{
		keyPassword = s;
	}
}
