package com.tibco.trinity.authn.ldap.impl;

import com.tibco.trinity.authn.ldap.GroupIndication;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.trinity.authn.ldap.LDAPConfiguration;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Configuration</b></em>'.
 * <p>
 * The following features are implemented, with feature IDs 1 to 22 in this order:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getServerURL <em>Server URL</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getSearchTimeOut <em>Search Time Out</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributeUsersName <em>User Attribute Users Name</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserIndicatesGroups <em>User Indicates Groups</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributeGroupsName <em>User Attribute Groups Name</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserAttributesExtraList <em>User Attributes Extra List</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserSearchBaseDN <em>User Search Base DN</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#isUserSearchScopeSubtree <em>User Search Scope Subtree</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserSearchExpression <em>User Search Expression</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeGroupsName <em>Group Attribute Groups Name</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeUsersName <em>Group Attribute Users Name</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupAttributeSubgroupsName <em>Group Attribute Subgroups Name</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupSearchBaseDN <em>Group Search Base DN</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getGroupSearchExpression <em>Group Search Expression</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#isGroupSearchScopeSubtree <em>Group Search Scope Subtree</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getInitialCtxFactory <em>Initial Ctx Factory</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getSecurityAuthentication <em>Security Authentication</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#isFollowReferals <em>Follow Referals</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getConnectionPools <em>Connection Pools</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getUserDNTemplate <em>User DN Template</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getKeyAlias <em>Key Alias</em>}</li>
 *   <li>{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl#getKeyPassword <em>Key Password</em>}</li>
 * </ul>
 */
public class LDAPConfigurationImpl extends
		SecurityProviderConfigurationImpl implements LDAPConfiguration {
	/**
	 * The default value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
	 * @see #getServerURL()
	 */
	protected static final String SERVER_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerURL() <em>Server URL</em>}' attribute.
	 * @see #getServerURL()
	 */
	protected String serverURL = SERVER_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute.
	 * @see #getSearchTimeOut()
	 */
	protected static final int SEARCH_TIME_OUT_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute.
	 * @see #getSearchTimeOut()
	 */
	protected int searchTimeOut = SEARCH_TIME_OUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute.
	 * @see #getUserAttributeUsersName()
	 */
	protected static final String USER_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute.
	 * @see #getUserAttributeUsersName()
	 */
	protected String userAttributeUsersName = USER_ATTRIBUTE_USERS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserIndicatesGroups() <em>User Indicates Groups</em>}' attribute.
	 * @see #getUserIndicatesGroups()
	 */
	protected static final GroupIndication USER_INDICATES_GROUPS_EDEFAULT = GroupIndication.NO_GROUP_INFO;

	/**
	 * The cached value of the '{@link #getUserIndicatesGroups() <em>User Indicates Groups</em>}' attribute.
	 * @see #getUserIndicatesGroups()
	 */
	protected GroupIndication userIndicatesGroups = USER_INDICATES_GROUPS_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute.
	 * @see #getUserAttributeGroupsName()
	 */
	protected static final String USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute.
	 * @see #getUserAttributeGroupsName()
	 */
	protected String userAttributeGroupsName = USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getUserAttributesExtraList() <em>User Attributes Extra List</em>}' attribute list.
	 * @see #getUserAttributesExtraList()
	 */
	protected EList<String> userAttributesExtraList;

	/**
	 * The default value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute.
	 * @see #getUserSearchBaseDN()
	 */
	protected static final String USER_SEARCH_BASE_DN_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute.
	 * @see #getUserSearchBaseDN()
	 */
	protected String userSearchBaseDN = USER_SEARCH_BASE_DN_EDEFAULT;

	/**
	 * The default value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute.
	 * @see #isUserSearchScopeSubtree()
	 */
	protected static final boolean USER_SEARCH_SCOPE_SUBTREE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute.
	 * @see #isUserSearchScopeSubtree()
	 */
	protected boolean userSearchScopeSubtree = USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute.
	 * @see #getUserSearchExpression()
	 */
	protected static final String USER_SEARCH_EXPRESSION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute.
	 * @see #getUserSearchExpression()
	 */
	protected String userSearchExpression = USER_SEARCH_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute.
	 * @see #getGroupAttributeGroupsName()
	 */
	protected static final String GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute.
	 * @see #getGroupAttributeGroupsName()
	 */
	protected String groupAttributeGroupsName = GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute.
	 * @see #getGroupAttributeUsersName()
	 */
	protected static final String GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute.
	 * @see #getGroupAttributeUsersName()
	 */
	protected String groupAttributeUsersName = GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute.
	 * @see #getGroupAttributeSubgroupsName()
	 */
	protected static final String GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute.
	 * @see #getGroupAttributeSubgroupsName()
	 */
	protected String groupAttributeSubgroupsName = GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute.
	 * @see #getGroupSearchBaseDN()
	 */
	protected static final String GROUP_SEARCH_BASE_DN_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute.
	 * @see #getGroupSearchBaseDN()
	 */
	protected String groupSearchBaseDN = GROUP_SEARCH_BASE_DN_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute.
	 * @see #getGroupSearchExpression()
	 */
	protected static final String GROUP_SEARCH_EXPRESSION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute.
	 * @see #getGroupSearchExpression()
	 */
	protected String groupSearchExpression = GROUP_SEARCH_EXPRESSION_EDEFAULT;

	/**
	 * The default value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute.
	 * @see #isGroupSearchScopeSubtree()
	 */
	protected static final boolean GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute.
	 * @see #isGroupSearchScopeSubtree()
	 */
	protected boolean groupSearchScopeSubtree = GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;

	/**
	 * The default value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute.
	 * @see #getInitialCtxFactory()
	 */
	protected static final String INITIAL_CTX_FACTORY_EDEFAULT = "com.sun.jndi.ldap.LdapCtxFactory";

	/**
	 * The cached value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute.
	 * @see #getInitialCtxFactory()
	 */
	protected String initialCtxFactory = INITIAL_CTX_FACTORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute.
	 * @see #getSecurityAuthentication()
	 */
	protected static final String SECURITY_AUTHENTICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute.
	 * @see #getSecurityAuthentication()
	 */
	protected String securityAuthentication = SECURITY_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute.
	 * @see #isFollowReferals()
	 */
	protected static final boolean FOLLOW_REFERALS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute.
	 * @see #isFollowReferals()
	 */
	protected boolean followReferals = FOLLOW_REFERALS_EDEFAULT;

	/**
	 * The default value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute.
	 * @see #getConnectionPools()
	 */
	protected static final int CONNECTION_POOLS_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute.
	 * @see #getConnectionPools()
	 */
	protected int connectionPools = CONNECTION_POOLS_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute.
	 * @see #getUserDNTemplate()
	 */
	protected static final String USER_DN_TEMPLATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute.
	 * @see #getUserDNTemplate()
	 */
	protected String userDNTemplate = USER_DN_TEMPLATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 * @see #getKeyAlias()
	 */
	protected static final String KEY_ALIAS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute.
	 * @see #getKeyAlias()
	 */
	protected String keyAlias = KEY_ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * @see #getKeyPassword()
	 */
	protected static final String KEY_PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute.
	 * @see #getKeyPassword()
	 */
	protected String keyPassword = KEY_PASSWORD_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can construct it directly; every
	 * field starts at its *_EDEFAULT value, so a fresh instance reports no feature as set.
	 */
	protected LDAPConfigurationImpl() {
		super();
	}

	/**
	 * The metaclass returned here fixes what the numeric feature IDs mean: 1 to 22 in this class
	 * must line up with the feature order of LDAP_CONFIGURATION, and any reordering there has to
	 * be mirrored in every setter and in the eGet, eSet, eUnset and eIsSet switches.
	 */
	@Override
	protected EClass eStaticClass() {
		return LDAPAuthenticationPackage.Literals.LDAP_CONFIGURATION;
	}

	@Override
	public String getServerURL() {
		return serverURL;
	}

	@Override
	public void setServerURL(String newServerURL) {
		String oldServerURL = serverURL;
		serverURL = newServerURL;
		// The number passed here must equal the feature ID used for Server URL in the reflective
		// switches below, or listeners will see the change attributed to the wrong feature.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldServerURL, serverURL));
	}

	@Override
	public int getSearchTimeOut() {
		return searchTimeOut;
	}

	@Override
	public void setSearchTimeOut(int newSearchTimeOut) {
		int oldSearchTimeOut = searchTimeOut;
		searchTimeOut = newSearchTimeOut;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSearchTimeOut, searchTimeOut));
	}

	@Override
	public String getUserAttributeUsersName() {
		return userAttributeUsersName;
	}

	@Override
	public void setUserAttributeUsersName(String newUserAttributeUsersName) {
		String oldUserAttributeUsersName = userAttributeUsersName;
		userAttributeUsersName = newUserAttributeUsersName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUserAttributeUsersName, userAttributeUsersName));
	}

	@Override
	public GroupIndication getUserIndicatesGroups() {
		return userIndicatesGroups;
	}

	@Override
	public void setUserIndicatesGroups(GroupIndication newUserIndicatesGroups) {
		GroupIndication oldUserIndicatesGroups = userIndicatesGroups;
		userIndicatesGroups = newUserIndicatesGroups == null ? USER_INDICATES_GROUPS_EDEFAULT : newUserIndicatesGroups;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserIndicatesGroups, userIndicatesGroups));
	}

	@Override
	public String getUserAttributeGroupsName() {
		return userAttributeGroupsName;
	}

	@Override
	public void setUserAttributeGroupsName(String newUserAttributeGroupsName) {
		String oldUserAttributeGroupsName = userAttributeGroupsName;
		userAttributeGroupsName = newUserAttributeGroupsName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUserAttributeGroupsName, userAttributeGroupsName));
	}

	@Override
	public EList<String> getUserAttributesExtraList() {
		if (userAttributesExtraList == null) {
			userAttributesExtraList = new EDataTypeUniqueEList<String>(String.class, this, 6);
		}
		return userAttributesExtraList;
	}

	@Override
	public String getGroupAttributeUsersName() {
		return groupAttributeUsersName;
	}

	@Override
	public void setGroupAttributeUsersName(String newGroupAttributeUsersName) {
		String oldGroupAttributeUsersName = groupAttributeUsersName;
		groupAttributeUsersName = newGroupAttributeUsersName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldGroupAttributeUsersName, groupAttributeUsersName));
	}

	@Override
	public String getGroupAttributeSubgroupsName() {
		return groupAttributeSubgroupsName;
	}

	@Override
	public void setGroupAttributeSubgroupsName(String newGroupAttributeSubgroupsName) {
		String oldGroupAttributeSubgroupsName = groupAttributeSubgroupsName;
		groupAttributeSubgroupsName = newGroupAttributeSubgroupsName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldGroupAttributeSubgroupsName, groupAttributeSubgroupsName));
	}

	@Override
	public String getUserSearchBaseDN() {
		return userSearchBaseDN;
	}

	@Override
	public void setUserSearchBaseDN(String newUserSearchBaseDN) {
		String oldUserSearchBaseDN = userSearchBaseDN;
		userSearchBaseDN = newUserSearchBaseDN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUserSearchBaseDN, userSearchBaseDN));
	}

	@Override
	public boolean isUserSearchScopeSubtree() {
		return userSearchScopeSubtree;
	}

	@Override
	public void setUserSearchScopeSubtree(boolean newUserSearchScopeSubtree) {
		boolean oldUserSearchScopeSubtree = userSearchScopeSubtree;
		userSearchScopeSubtree = newUserSearchScopeSubtree;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUserSearchScopeSubtree, userSearchScopeSubtree));
	}

	@Override
	public String getUserSearchExpression() {
		return userSearchExpression;
	}

	@Override
	public void setUserSearchExpression(String newUserSearchExpression) {
		String oldUserSearchExpression = userSearchExpression;
		userSearchExpression = newUserSearchExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldUserSearchExpression, userSearchExpression));
	}

	@Override
	public String getGroupAttributeGroupsName() {
		return groupAttributeGroupsName;
	}

	@Override
	public void setGroupAttributeGroupsName(String newGroupAttributeGroupsName) {
		String oldGroupAttributeGroupsName = groupAttributeGroupsName;
		groupAttributeGroupsName = newGroupAttributeGroupsName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldGroupAttributeGroupsName, groupAttributeGroupsName));
	}

	@Override
	public String getGroupSearchBaseDN() {
		return groupSearchBaseDN;
	}

	@Override
	public void setGroupSearchBaseDN(String newGroupSearchBaseDN) {
		String oldGroupSearchBaseDN = groupSearchBaseDN;
		groupSearchBaseDN = newGroupSearchBaseDN;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldGroupSearchBaseDN, groupSearchBaseDN));
	}

	@Override
	public String getGroupSearchExpression() {
		return groupSearchExpression;
	}

	@Override
	public void setGroupSearchExpression(String newGroupSearchExpression) {
		String oldGroupSearchExpression = groupSearchExpression;
		groupSearchExpression = newGroupSearchExpression;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldGroupSearchExpression, groupSearchExpression));
	}

	@Override
	public boolean isGroupSearchScopeSubtree() {
		return groupSearchScopeSubtree;
	}

	@Override
	public void setGroupSearchScopeSubtree(boolean newGroupSearchScopeSubtree) {
		boolean oldGroupSearchScopeSubtree = groupSearchScopeSubtree;
		groupSearchScopeSubtree = newGroupSearchScopeSubtree;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldGroupSearchScopeSubtree, groupSearchScopeSubtree));
	}

	@Override
	public String getInitialCtxFactory() {
		return initialCtxFactory;
	}

	@Override
	public void setInitialCtxFactory(String newInitialCtxFactory) {
		String oldInitialCtxFactory = initialCtxFactory;
		initialCtxFactory = newInitialCtxFactory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldInitialCtxFactory, initialCtxFactory));
	}

	@Override
	public String getSecurityAuthentication() {
		return securityAuthentication;
	}

	@Override
	public void setSecurityAuthentication(String newSecurityAuthentication) {
		String oldSecurityAuthentication = securityAuthentication;
		securityAuthentication = newSecurityAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldSecurityAuthentication, securityAuthentication));
	}

	@Override
	public boolean isFollowReferals() {
		return followReferals;
	}

	@Override
	public void setFollowReferals(boolean newFollowReferals) {
		boolean oldFollowReferals = followReferals;
		followReferals = newFollowReferals;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldFollowReferals, followReferals));
	}

	@Override
	public int getConnectionPools() {
		return connectionPools;
	}

	@Override
	public void setConnectionPools(int newConnectionPools) {
		int oldConnectionPools = connectionPools;
		connectionPools = newConnectionPools;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldConnectionPools, connectionPools));
	}

	@Override
	public String getUserDNTemplate() {
		return userDNTemplate;
	}

	@Override
	public void setUserDNTemplate(String newUserDNTemplate) {
		String oldUserDNTemplate = userDNTemplate;
		userDNTemplate = newUserDNTemplate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldUserDNTemplate, userDNTemplate));
	}

	@Override
	public String getKeyAlias() {
		return keyAlias;
	}

	@Override
	public void setKeyAlias(String newKeyAlias) {
		String oldKeyAlias = keyAlias;
		keyAlias = newKeyAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldKeyAlias, keyAlias));
	}

	@Override
	public String getKeyPassword() {
		return keyPassword;
	}

	@Override
	public void setKeyPassword(String newKeyPassword) {
		String oldKeyPassword = keyPassword;
		keyPassword = newKeyPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldKeyPassword, keyPassword));
	}

	/**
	 * IDs 1 to 22 are answered here and all others go to the superclass. int and boolean features
	 * come back boxed. Case 6 returns the live list, creating it if needed, so changes made
	 * through the returned list change this object.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getServerURL();
			case 2:
				return getSearchTimeOut();
			case 3:
				return getUserAttributeUsersName();
			case 4:
				return getUserIndicatesGroups();
			case 5:
				return getUserAttributeGroupsName();
			case 6:
				return getUserAttributesExtraList();
			case 7:
				return getUserSearchBaseDN();
			case 8:
				return isUserSearchScopeSubtree();
			case 9:
				return getUserSearchExpression();
			case 10:
				return getGroupAttributeGroupsName();
			case 11:
				return getGroupAttributeUsersName();
			case 12:
				return getGroupAttributeSubgroupsName();
			case 13:
				return getGroupSearchBaseDN();
			case 14:
				return getGroupSearchExpression();
			case 15:
				return isGroupSearchScopeSubtree();
			case 16:
				return getInitialCtxFactory();
			case 17:
				return getSecurityAuthentication();
			case 18:
				return isFollowReferals();
			case 19:
				return getConnectionPools();
			case 20:
				return getUserDNTemplate();
			case 21:
				return getKeyAlias();
			case 22:
				return getKeyPassword();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast to the feature's type, so a value of the wrong type throws
		// ClassCastException. For the int and boolean features (2, 8, 15, 18, 19) a null value
		// also fails, on unboxing; eUnset is how those return to their defaults.
		switch (featureID) {
			case 1:
				setServerURL((String)newValue);
				return;
			case 2:
				setSearchTimeOut((Integer)newValue);
				return;
			case 3:
				setUserAttributeUsersName((String)newValue);
				return;
			case 4:
				setUserIndicatesGroups((GroupIndication)newValue);
				return;
			case 5:
				setUserAttributeGroupsName((String)newValue);
				return;
			case 6:
				// The list is replaced in place, cleared and then filled, so the list object seen
				// by holders of getUserAttributesExtraList stays the same, and listeners see a
				// clear followed by an add. Duplicates in the incoming collection are kept once.
				getUserAttributesExtraList().clear();
				getUserAttributesExtraList().addAll((Collection<? extends String>)newValue);
				return;
			case 7:
				setUserSearchBaseDN((String)newValue);
				return;
			case 8:
				setUserSearchScopeSubtree((Boolean)newValue);
				return;
			case 9:
				setUserSearchExpression((String)newValue);
				return;
			case 10:
				setGroupAttributeGroupsName((String)newValue);
				return;
			case 11:
				setGroupAttributeUsersName((String)newValue);
				return;
			case 12:
				setGroupAttributeSubgroupsName((String)newValue);
				return;
			case 13:
				setGroupSearchBaseDN((String)newValue);
				return;
			case 14:
				setGroupSearchExpression((String)newValue);
				return;
			case 15:
				setGroupSearchScopeSubtree((Boolean)newValue);
				return;
			case 16:
				setInitialCtxFactory((String)newValue);
				return;
			case 17:
				setSecurityAuthentication((String)newValue);
				return;
			case 18:
				setFollowReferals((Boolean)newValue);
				return;
			case 19:
				setConnectionPools((Integer)newValue);
				return;
			case 20:
				setUserDNTemplate((String)newValue);
				return;
			case 21:
				setKeyAlias((String)newValue);
				return;
			case 22:
				setKeyPassword((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each default is restored through its setter, not written to the field, so listeners get
		// the same SET notification as for any other change.
		switch (featureID) {
			case 1:
				setServerURL(SERVER_URL_EDEFAULT);
				return;
			case 2:
				setSearchTimeOut(SEARCH_TIME_OUT_EDEFAULT);
				return;
			case 3:
				setUserAttributeUsersName(USER_ATTRIBUTE_USERS_NAME_EDEFAULT);
				return;
			case 4:
				setUserIndicatesGroups(USER_INDICATES_GROUPS_EDEFAULT);
				return;
			case 5:
				setUserAttributeGroupsName(USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
				return;
			case 6:
				// The list is emptied but kept, and eIsSet treats an empty list the same as one
				// never created.
				getUserAttributesExtraList().clear();
				return;
			case 7:
				setUserSearchBaseDN(USER_SEARCH_BASE_DN_EDEFAULT);
				return;
			case 8:
				setUserSearchScopeSubtree(USER_SEARCH_SCOPE_SUBTREE_EDEFAULT);
				return;
			case 9:
				setUserSearchExpression(USER_SEARCH_EXPRESSION_EDEFAULT);
				return;
			case 10:
				setGroupAttributeGroupsName(GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
				return;
			case 11:
				setGroupAttributeUsersName(GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT);
				return;
			case 12:
				setGroupAttributeSubgroupsName(GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT);
				return;
			case 13:
				setGroupSearchBaseDN(GROUP_SEARCH_BASE_DN_EDEFAULT);
				return;
			case 14:
				setGroupSearchExpression(GROUP_SEARCH_EXPRESSION_EDEFAULT);
				return;
			case 15:
				setGroupSearchScopeSubtree(GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT);
				return;
			case 16:
				setInitialCtxFactory(INITIAL_CTX_FACTORY_EDEFAULT);
				return;
			case 17:
				setSecurityAuthentication(SECURITY_AUTHENTICATION_EDEFAULT);
				return;
			case 18:
				setFollowReferals(FOLLOW_REFERALS_EDEFAULT);
				return;
			case 19:
				setConnectionPools(CONNECTION_POOLS_EDEFAULT);
				return;
			case 20:
				setUserDNTemplate(USER_DN_TEMPLATE_EDEFAULT);
				return;
			case 21:
				setKeyAlias(KEY_ALIAS_EDEFAULT);
				return;
			case 22:
				setKeyPassword(KEY_PASSWORD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// "Set" means "differs from the default", not "was ever assigned". Assigning the default
		// explicitly therefore reads as unset. For example, setSearchTimeOut(-1) or
		// setConnectionPools(10) gives false, and setConnectionPools(5) gives true.
		switch (featureID) {
			case 1:
				// The null check on the default is needed because most string defaults are null;
				// in that case any non-null value, including "", counts as set.
				return SERVER_URL_EDEFAULT == null ? serverURL != null : !SERVER_URL_EDEFAULT.equals(serverURL);
			case 2:
				return searchTimeOut != SEARCH_TIME_OUT_EDEFAULT;
			case 3:
				return USER_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? userAttributeUsersName != null : !USER_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(userAttributeUsersName);
			case 4:
				// An identity comparison is enough because enum constants are singletons and the
				// setter never stores null.
				return userIndicatesGroups != USER_INDICATES_GROUPS_EDEFAULT;
			case 5:
				return USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? userAttributeGroupsName != null : !USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(userAttributeGroupsName);
			case 6:
				// The field is read directly instead of through the getter, so asking whether the
				// list is set never creates it.
				return userAttributesExtraList != null && !userAttributesExtraList.isEmpty();
			case 7:
				// This default is "" rather than null. Here an empty string reads as unset, while
				// setting null reads as set; feature 9 and feature 13 behave the same way.
				return USER_SEARCH_BASE_DN_EDEFAULT == null ? userSearchBaseDN != null : !USER_SEARCH_BASE_DN_EDEFAULT.equals(userSearchBaseDN);
			case 8:
				return userSearchScopeSubtree != USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;
			case 9:
				return USER_SEARCH_EXPRESSION_EDEFAULT == null ? userSearchExpression != null : !USER_SEARCH_EXPRESSION_EDEFAULT.equals(userSearchExpression);
			case 10:
				return GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? groupAttributeGroupsName != null : !GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(groupAttributeGroupsName);
			case 11:
				return GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? groupAttributeUsersName != null : !GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(groupAttributeUsersName);
			case 12:
				return GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT == null ? groupAttributeSubgroupsName != null : !GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT.equals(groupAttributeSubgroupsName);
			case 13:
				return GROUP_SEARCH_BASE_DN_EDEFAULT == null ? groupSearchBaseDN != null : !GROUP_SEARCH_BASE_DN_EDEFAULT.equals(groupSearchBaseDN);
			case 14:
				// Unlike feature 9, the group search expression defaults to null, so an empty
				// string counts as set here.
				return GROUP_SEARCH_EXPRESSION_EDEFAULT == null ? groupSearchExpression != null : !GROUP_SEARCH_EXPRESSION_EDEFAULT.equals(groupSearchExpression);
			case 15:
				return groupSearchScopeSubtree != GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;
			case 16:
				// The default is a non-null class name, so only a different name or null counts as
				// set; writing the same name again reads as unset.
				return INITIAL_CTX_FACTORY_EDEFAULT == null ? initialCtxFactory != null : !INITIAL_CTX_FACTORY_EDEFAULT.equals(initialCtxFactory);
			case 17:
				return SECURITY_AUTHENTICATION_EDEFAULT == null ? securityAuthentication != null : !SECURITY_AUTHENTICATION_EDEFAULT.equals(securityAuthentication);
			case 18:
				return followReferals != FOLLOW_REFERALS_EDEFAULT;
			case 19:
				return connectionPools != CONNECTION_POOLS_EDEFAULT;
			case 20:
				return USER_DN_TEMPLATE_EDEFAULT == null ? userDNTemplate != null : !USER_DN_TEMPLATE_EDEFAULT.equals(userDNTemplate);
			case 21:
				return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
			case 22:
				return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text, because its attribute fields have not been
		// loaded and would print as their defaults.
		if (eIsProxy()) return super.toString();

		// Fields are read directly, without getters, so the extra list prints as "null" until it
		// has been accessed once, and as "[]" once created and empty.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverURL: ");
		result.append(serverURL);
		result.append(", searchTimeOut: ");
		result.append(searchTimeOut);
		result.append(", userAttributeUsersName: ");
		result.append(userAttributeUsersName);
		result.append(", userIndicatesGroups: ");
		result.append(userIndicatesGroups);
		result.append(", userAttributeGroupsName: ");
		result.append(userAttributeGroupsName);
		result.append(", userAttributesExtraList: ");
		result.append(userAttributesExtraList);
		result.append(", userSearchBaseDN: ");
		result.append(userSearchBaseDN);
		result.append(", userSearchScopeSubtree: ");
		result.append(userSearchScopeSubtree);
		result.append(", userSearchExpression: ");
		result.append(userSearchExpression);
		result.append(", groupAttributeGroupsName: ");
		result.append(groupAttributeGroupsName);
		result.append(", groupAttributeUsersName: ");
		result.append(groupAttributeUsersName);
		result.append(", groupAttributeSubgroupsName: ");
		result.append(groupAttributeSubgroupsName);
		result.append(", groupSearchBaseDN: ");
		result.append(groupSearchBaseDN);
		result.append(", groupSearchExpression: ");
		result.append(groupSearchExpression);
		result.append(", groupSearchScopeSubtree: ");
		result.append(groupSearchScopeSubtree);
		result.append(", initialCtxFactory: ");
		result.append(initialCtxFactory);
		result.append(", securityAuthentication: ");
		result.append(securityAuthentication);
		result.append(", followReferals: ");
		result.append(followReferals);
		result.append(", connectionPools: ");
		result.append(connectionPools);
		result.append(", userDNTemplate: ");
		result.append(userDNTemplate);
		result.append(", keyAlias: ");
		result.append(keyAlias);
		result.append(", keyPassword: ");
		result.append(keyPassword);
		result.append(')');
		return result.toString();
	}

} //LDAPConfigurationImpl
