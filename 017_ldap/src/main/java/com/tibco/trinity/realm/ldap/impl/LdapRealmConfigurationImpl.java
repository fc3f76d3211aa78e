package com.tibco.trinity.realm.ldap.impl;

import com.tibco.trinity.realm.ldap.LdapRealmConfiguration;
import com.tibco.trinity.realm.ldap.LdapRealmPackage;
import com.tibco.trinity.securityprovider.impl.SecurityProviderConfigurationImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object. '<em><b>Ldap Realm Configuration</b></em>'. <!-- end-user-doc --> <p> The following features are implemented: </p> <ul> <li>{@link
 * LdapRealmConfigurationImpl#getServerURL <em>Server URL</em>}</li> <li>{@link LdapRealmConfigurationImpl#getSearchTimeOut <em>Search Time Out</em>}</li> <li>{@link LdapRealmConfigurationImpl#getUserAttributeUsersName <em>User Attribute Users Name</em>}</li> <li>{@link
 * LdapRealmConfigurationImpl#getUserAttributeGroupsName <em>User Attribute Groups Name</em>}</li> <li>{@link LdapRealmConfigurationImpl#getGroupAttributeGroupsName <em>Group Attribute Groups Name</em>}</li> <li>{@link LdapRealmConfigurationImpl#getGroupAttributeSubgroupsName
 * <em>Group Attribute Subgroups Name</em>}</li> <li>{@link LdapRealmConfigurationImpl#getGroupAttributeUsersName <em>Group Attribute Users Name</em>}</li> <li>{@link LdapRealmConfigurationImpl#getUserSearchBaseDN <em>User Search Base DN</em>}</li> <li>{@link
 * LdapRealmConfigurationImpl#isUserSearchScopeSubtree <em>User Search Scope Subtree</em>}</li> <li>{@link LdapRealmConfigurationImpl#getUserSearchExpression <em>User Search Expression</em>}</li> <li>{@link LdapRealmConfigurationImpl#getGroupSearchBaseDN <em>Group Search Base DN</em>}</li> <li>{@link
 * LdapRealmConfigurationImpl#getGroupSearchExpression <em>Group Search Expression</em>}</li> <li>{@link LdapRealmConfigurationImpl#isGroupSearchScopeSubtree <em>Group Search Scope Subtree</em>}</li> <li>{@link LdapRealmConfigurationImpl#getInitialCtxFactory
 * <em>Initial Ctx Factory</em>}</li> <li>{@link LdapRealmConfigurationImpl#getUserDNTemplate <em>User DN Template</em>}</li> <li>{@link LdapRealmConfigurationImpl#getKeyAlias <em>Key Alias</em>}</li> <li>{@link LdapRealmConfigurationImpl#getKeyPassword <em>Key Password</em>}</li> <li>{@link LdapRealmConfigurationImpl#getSecurityAuthentication <em>Security Authentication</em>}</li>
 * <li>{@link LdapRealmConfigurationImpl#isFollowReferals <em>Follow Referals</em>}</li> <li>{@link LdapRealmConfigurationImpl#getConnectionPools <em>Connection Pools</em>}</li> </ul> <!-- end-user-doc -->
 *
 * @generated
 */
public class LdapRealmConfigurationImpl extends SecurityProviderConfigurationImpl implements LdapRealmConfiguration
{
    /**
     * The default value of the '{@link #getServerURL() <em>Server URL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getServerURL()
     * @generated
     * @ordered
     */
    protected static final String SERVER_URL_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getServerURL() <em>Server URL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getServerURL()
     * @generated
     * @ordered
     */
    protected String serverURL = SERVER_URL_EDEFAULT;

    /**
     * The default value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSearchTimeOut()
     * @generated
     * @ordered
     */
    protected static final int SEARCH_TIME_OUT_EDEFAULT = -1;

    /**
     * The cached value of the '{@link #getSearchTimeOut() <em>Search Time Out</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSearchTimeOut()
     * @generated
     * @ordered
     */
    protected int searchTimeOut = SEARCH_TIME_OUT_EDEFAULT;

    /**
     * The default value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserAttributeUsersName()
     * @generated
     * @ordered
     */
    protected static final String USER_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserAttributeUsersName() <em>User Attribute Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserAttributeUsersName()
     * @generated
     * @ordered
     */
    protected String userAttributeUsersName = USER_ATTRIBUTE_USERS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserAttributeGroupsName()
     * @generated
     * @ordered
     */
    protected static final String USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserAttributeGroupsName() <em>User Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserAttributeGroupsName()
     * @generated
     * @ordered
     */
    protected String userAttributeGroupsName = USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeGroupsName()
     * @generated
     * @ordered
     */
    protected static final String GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGroupAttributeGroupsName() <em>Group Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeGroupsName()
     * @generated
     * @ordered
     */
    protected String groupAttributeGroupsName = GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeSubgroupsName()
     * @generated
     * @ordered
     */
    protected static final String GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGroupAttributeSubgroupsName() <em>Group Attribute Subgroups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeSubgroupsName()
     * @generated
     * @ordered
     */
    protected String groupAttributeSubgroupsName = GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeUsersName()
     * @generated
     * @ordered
     */
    protected static final String GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGroupAttributeUsersName() <em>Group Attribute Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupAttributeUsersName()
     * @generated
     * @ordered
     */
    protected String groupAttributeUsersName = GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT;

    /**
     * The default value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserSearchBaseDN()
     * @generated
     * @ordered
     */
    protected static final String USER_SEARCH_BASE_DN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserSearchBaseDN() <em>User Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserSearchBaseDN()
     * @generated
     * @ordered
     */
    protected String userSearchBaseDN = USER_SEARCH_BASE_DN_EDEFAULT;

    /**
     * The default value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isUserSearchScopeSubtree()
     * @generated
     * @ordered
     */
    protected static final boolean USER_SEARCH_SCOPE_SUBTREE_EDEFAULT = true;

    /**
     * The cached value of the '{@link #isUserSearchScopeSubtree() <em>User Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isUserSearchScopeSubtree()
     * @generated
     * @ordered
     */
    protected boolean userSearchScopeSubtree = USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;

    /**
     * The default value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserSearchExpression()
     * @generated
     * @ordered
     */
    protected static final String USER_SEARCH_EXPRESSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserSearchExpression() <em>User Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserSearchExpression()
     * @generated
     * @ordered
     */
    protected String userSearchExpression = USER_SEARCH_EXPRESSION_EDEFAULT;

    /**
     * The default value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupSearchBaseDN()
     * @generated
     * @ordered
     */
    protected static final String GROUP_SEARCH_BASE_DN_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGroupSearchBaseDN() <em>Group Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupSearchBaseDN()
     * @generated
     * @ordered
     */
    protected String groupSearchBaseDN = GROUP_SEARCH_BASE_DN_EDEFAULT;

    /**
     * The default value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupSearchExpression()
     * @generated
     * @ordered
     */
    protected static final String GROUP_SEARCH_EXPRESSION_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getGroupSearchExpression() <em>Group Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getGroupSearchExpression()
     * @generated
     * @ordered
     */
    protected String groupSearchExpression = GROUP_SEARCH_EXPRESSION_EDEFAULT;

    /**
     * The default value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isGroupSearchScopeSubtree()
     * @generated
     * @ordered
     */
    protected static final boolean GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isGroupSearchScopeSubtree() <em>Group Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isGroupSearchScopeSubtree()
     * @generated
     * @ordered
     */
    protected boolean groupSearchScopeSubtree = GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;

    /**
     * The default value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getInitialCtxFactory()
     * @generated
     * @ordered
     */
    protected static final String INITIAL_CTX_FACTORY_EDEFAULT = "com.sun.jndi.ldap.LdapCtxFactory";

    /**
     * The cached value of the '{@link #getInitialCtxFactory() <em>Initial Ctx Factory</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getInitialCtxFactory()
     * @generated
     * @ordered
     */
    protected String initialCtxFactory = INITIAL_CTX_FACTORY_EDEFAULT;

    /**
     * The default value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserDNTemplate()
     * @generated
     * @ordered
     */
    protected static final String USER_DN_TEMPLATE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getUserDNTemplate() <em>User DN Template</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getUserDNTemplate()
     * @generated
     * @ordered
     */
    protected String userDNTemplate = USER_DN_TEMPLATE_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getKeyAlias()
     * @generated
     * @ordered
     */
    protected static final String KEY_ALIAS_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyAlias() <em>Key Alias</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getKeyAlias()
     * @generated
     * @ordered
     */
    protected String keyAlias = KEY_ALIAS_EDEFAULT;

    /**
     * The default value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getKeyPassword()
     * @generated
     * @ordered
     */
    protected static final String KEY_PASSWORD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getKeyPassword() <em>Key Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getKeyPassword()
     * @generated
     * @ordered
     */
    protected String keyPassword = KEY_PASSWORD_EDEFAULT;

    /**
     * The default value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSecurityAuthentication()
     * @generated
     * @ordered
     */
    protected static final String SECURITY_AUTHENTICATION_EDEFAULT = "";

    /**
     * The cached value of the '{@link #getSecurityAuthentication() <em>Security Authentication</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getSecurityAuthentication()
     * @generated
     * @ordered
     */
    protected String securityAuthentication = SECURITY_AUTHENTICATION_EDEFAULT;

    /**
     * The default value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isFollowReferals()
     * @generated
     * @ordered
     */
    protected static final boolean FOLLOW_REFERALS_EDEFAULT = false;

    /**
     * The cached value of the '{@link #isFollowReferals() <em>Follow Referals</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #isFollowReferals()
     * @generated
     * @ordered
     */
    protected boolean followReferals = FOLLOW_REFERALS_EDEFAULT;

    /**
     * The default value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getConnectionPools()
     * @generated
     * @ordered
     */
    protected static final int CONNECTION_POOLS_EDEFAULT = 0;

    /**
     * The cached value of the '{@link #getConnectionPools() <em>Connection Pools</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     *
     * @see #getConnectionPools()
     * @generated
     * @ordered
     */
    protected int connectionPools = CONNECTION_POOLS_EDEFAULT;

    protected LdapRealmConfigurationImpl()
    {
        super();
    }

    @Override
    protected EClass eStaticClass()
    {
        return LdapRealmPackage.Literals.LDAP_REALM_CONFIGURATION;
    }

    @Override
    public String getServerURL()
    {
        return serverURL;
    }

    @Override
    public void setServerURL(String newServerURL)
    {
        String oldServerURL = serverURL;
        serverURL = newServerURL;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldServerURL, serverURL));
    }

    @Override
    public int getSearchTimeOut()
    {
        return searchTimeOut;
    }

    @Override
    public void setSearchTimeOut(int newSearchTimeOut)
    {
        int oldSearchTimeOut = searchTimeOut;
        searchTimeOut = newSearchTimeOut;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSearchTimeOut, searchTimeOut));
    }

    @Override
    public String getUserAttributeUsersName()
    {
        return userAttributeUsersName;
    }

    @Override
    public void setUserAttributeUsersName(String newUserAttributeUsersName)
    {
        String oldUserAttributeUsersName = userAttributeUsersName;
        userAttributeUsersName = newUserAttributeUsersName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldUserAttributeUsersName,
                    userAttributeUsersName));
    }

    @Override
    public String getUserAttributeGroupsName()
    {
        return userAttributeGroupsName;
    }

    @Override
    public void setUserAttributeGroupsName(String newUserAttributeGroupsName)
    {
        String oldUserAttributeGroupsName = userAttributeGroupsName;
        userAttributeGroupsName = newUserAttributeGroupsName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldUserAttributeGroupsName,
                    userAttributeGroupsName));
    }

    @Override
    public String getGroupAttributeGroupsName()
    {
        return groupAttributeGroupsName;
    }

    @Override
    public void setGroupAttributeGroupsName(String newGroupAttributeGroupsName)
    {
        String oldGroupAttributeGroupsName = groupAttributeGroupsName;
        groupAttributeGroupsName = newGroupAttributeGroupsName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldGroupAttributeGroupsName,
                    groupAttributeGroupsName));
    }

    @Override
    public String getGroupAttributeSubgroupsName()
    {
        return groupAttributeSubgroupsName;
    }

    @Override
    public void setGroupAttributeSubgroupsName(String newGroupAttributeSubgroupsName)
    {
        String oldGroupAttributeSubgroupsName = groupAttributeSubgroupsName;
        groupAttributeSubgroupsName = newGroupAttributeSubgroupsName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 6, oldGroupAttributeSubgroupsName,
                    groupAttributeSubgroupsName));
    }

    @Override
    public String getGroupAttributeUsersName()
    {
        return groupAttributeUsersName;
    }

    @Override
    public void setGroupAttributeUsersName(String newGroupAttributeUsersName)
    {
        String oldGroupAttributeUsersName = groupAttributeUsersName;
        groupAttributeUsersName = newGroupAttributeUsersName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 7, oldGroupAttributeUsersName,
                    groupAttributeUsersName));
    }

    @Override
    public String getUserSearchBaseDN()
    {
        return userSearchBaseDN;
    }

    @Override
    public void setUserSearchBaseDN(String newUserSearchBaseDN)
    {
        String oldUserSearchBaseDN = userSearchBaseDN;
        userSearchBaseDN = newUserSearchBaseDN;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 8, oldUserSearchBaseDN, userSearchBaseDN));
    }

    @Override
    public boolean isUserSearchScopeSubtree()
    {
        return userSearchScopeSubtree;
    }

    @Override
    public void setUserSearchScopeSubtree(boolean newUserSearchScopeSubtree)
    {
        boolean oldUserSearchScopeSubtree = userSearchScopeSubtree;
        userSearchScopeSubtree = newUserSearchScopeSubtree;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 9, oldUserSearchScopeSubtree,
                    userSearchScopeSubtree));
    }

    @Override
    public String getUserSearchExpression()
    {
        return userSearchExpression;
    }

    @Override
    public void setUserSearchExpression(String newUserSearchExpression)
    {
        String oldUserSearchExpression = userSearchExpression;
        userSearchExpression = newUserSearchExpression;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 10, oldUserSearchExpression, userSearchExpression));
    }

    @Override
    public String getGroupSearchBaseDN()
    {
        return groupSearchBaseDN;
    }

    @Override
    public void setGroupSearchBaseDN(String newGroupSearchBaseDN)
    {
        String oldGroupSearchBaseDN = groupSearchBaseDN;
        groupSearchBaseDN = newGroupSearchBaseDN;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 11, oldGroupSearchBaseDN, groupSearchBaseDN));
    }

    @Override
    public String getGroupSearchExpression()
    {
        return groupSearchExpression;
    }

    @Override
    public void setGroupSearchExpression(String newGroupSearchExpression)
    {
        String oldGroupSearchExpression = groupSearchExpression;
        groupSearchExpression = newGroupSearchExpression;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 12, oldGroupSearchExpression,
                    groupSearchExpression));
    }

    @Override
    public boolean isGroupSearchScopeSubtree()
    {
        return groupSearchScopeSubtree;
    }

    @Override
    public void setGroupSearchScopeSubtree(boolean newGroupSearchScopeSubtree)
    {
        boolean oldGroupSearchScopeSubtree = groupSearchScopeSubtree;
        groupSearchScopeSubtree = newGroupSearchScopeSubtree;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 13, oldGroupSearchScopeSubtree,
                    groupSearchScopeSubtree));
    }

    @Override
    public String getInitialCtxFactory()
    {
        return initialCtxFactory;
    }

    @Override
    public void setInitialCtxFactory(String newInitialCtxFactory)
    {
        String oldInitialCtxFactory = initialCtxFactory;
        initialCtxFactory = newInitialCtxFactory;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 14, oldInitialCtxFactory, initialCtxFactory));
    }

    @Override
    public String getUserDNTemplate()
    {
        return userDNTemplate;
    }

    @Override
    public void setUserDNTemplate(String newUserDNTemplate)
    {
        String oldUserDNTemplate = userDNTemplate;
        userDNTemplate = newUserDNTemplate;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 15, oldUserDNTemplate, userDNTemplate));
    }

    @Override
    public String getKeyAlias()
    {
        return keyAlias;
    }

    @Override
    public void setKeyAlias(String newKeyAlias)
    {
        String oldKeyAlias = keyAlias;
        keyAlias = newKeyAlias;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 16, oldKeyAlias, keyAlias));
    }

    @Override
    public String getKeyPassword()
    {
        return keyPassword;
    }

    @Override
    public void setKeyPassword(String newKeyPassword)
    {
        String oldKeyPassword = keyPassword;
        keyPassword = newKeyPassword;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 17, oldKeyPassword, keyPassword));
    }

    @Override
    public String getSecurityAuthentication()
    {
        return securityAuthentication;
    }

    @Override
    public void setSecurityAuthentication(String newSecurityAuthentication)
    {
        String oldSecurityAuthentication = securityAuthentication;
        securityAuthentication = newSecurityAuthentication;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 18, oldSecurityAuthentication,
                    securityAuthentication));
    }

    @Override
    public boolean isFollowReferals()
    {
        return followReferals;
    }

    @Override
    public void setFollowReferals(boolean newFollowReferals)
    {
        boolean oldFollowReferals = followReferals;
        followReferals = newFollowReferals;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 19, oldFollowReferals, followReferals));
    }

    @Override
    public int getConnectionPools()
    {
        return connectionPools;
    }

    @Override
    public void setConnectionPools(int newConnectionPools)
    {
        int oldConnectionPools = connectionPools;
        connectionPools = newConnectionPools;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 20, oldConnectionPools, connectionPools));
    }

    // Feature IDs 1 to 20 are this class's attributes in declaration order; others go to the superclass.
    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType)
    {
        switch(featureID)
        {
            case 1:
                return getServerURL();
            case 2:
                return getSearchTimeOut();
            case 3:
                return getUserAttributeUsersName();
            case 4:
                return getUserAttributeGroupsName();
            case 5:
                return getGroupAttributeGroupsName();
            case 6:
                return getGroupAttributeSubgroupsName();
            case 7:
                return getGroupAttributeUsersName();
            case 8:
                return getUserSearchBaseDN();
            case 9:
                return isUserSearchScopeSubtree();
            case 10:
                return getUserSearchExpression();
            case 11:
                return getGroupSearchBaseDN();
            case 12:
                return getGroupSearchExpression();
            case 13:
                return isGroupSearchScopeSubtree();
            case 14:
                return getInitialCtxFactory();
            case 15:
                return getUserDNTemplate();
            case 16:
                return getKeyAlias();
            case 17:
                return getKeyPassword();
            case 18:
                return getSecurityAuthentication();
            case 19:
                return isFollowReferals();
            case 20:
                return getConnectionPools();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue)
    {
        switch(featureID)
        {
            case 1:
                setServerURL((String) newValue);
                return;
            case 2:
                setSearchTimeOut((Integer) newValue);
                return;
            case 3:
                setUserAttributeUsersName((String) newValue);
                return;
            case 4:
                setUserAttributeGroupsName((String) newValue);
                return;
            case 5:
                setGroupAttributeGroupsName((String) newValue);
                return;
            case 6:
                setGroupAttributeSubgroupsName((String) newValue);
                return;
            case 7:
                setGroupAttributeUsersName((String) newValue);
                return;
            case 8:
                setUserSearchBaseDN((String) newValue);
                return;
            case 9:
                setUserSearchScopeSubtree((Boolean) newValue);
                return;
            case 10:
                setUserSearchExpression((String) newValue);
                return;
            case 11:
                setGroupSearchBaseDN((String) newValue);
                return;
            case 12:
                setGroupSearchExpression((String) newValue);
                return;
            case 13:
                setGroupSearchScopeSubtree((Boolean) newValue);
                return;
            case 14:
                setInitialCtxFactory((String) newValue);
                return;
            case 15:
                setUserDNTemplate((String) newValue);
                return;
            case 16:
                setKeyAlias((String) newValue);
                return;
            case 17:
                setKeyPassword((String) newValue);
                return;
            case 18:
                setSecurityAuthentication((String) newValue);
                return;
            case 19:
                setFollowReferals((Boolean) newValue);
                return;
            case 20:
                setConnectionPools((Integer) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID)
    {
        switch(featureID)
        {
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
                setUserAttributeGroupsName(USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
                return;
            case 5:
                setGroupAttributeGroupsName(GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT);
                return;
            case 6:
                setGroupAttributeSubgroupsName(GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT);
                return;
            case 7:
                setGroupAttributeUsersName(GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT);
                return;
            case 8:
                setUserSearchBaseDN(USER_SEARCH_BASE_DN_EDEFAULT);
                return;
            case 9:
                setUserSearchScopeSubtree(USER_SEARCH_SCOPE_SUBTREE_EDEFAULT);
                return;
            case 10:
                setUserSearchExpression(USER_SEARCH_EXPRESSION_EDEFAULT);
                return;
            case 11:
                setGroupSearchBaseDN(GROUP_SEARCH_BASE_DN_EDEFAULT);
                return;
            case 12:
                setGroupSearchExpression(GROUP_SEARCH_EXPRESSION_EDEFAULT);
                return;
            case 13:
                setGroupSearchScopeSubtree(GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT);
                return;
            case 14:
                setInitialCtxFactory(INITIAL_CTX_FACTORY_EDEFAULT);
                return;
            case 15:
                setUserDNTemplate(USER_DN_TEMPLATE_EDEFAULT);
                return;
            case 16:
                setKeyAlias(KEY_ALIAS_EDEFAULT);
                return;
            case 17:
                setKeyPassword(KEY_PASSWORD_EDEFAULT);
                return;
            case 18:
                setSecurityAuthentication(SECURITY_AUTHENTICATION_EDEFAULT);
                return;
            case 19:
                setFollowReferals(FOLLOW_REFERALS_EDEFAULT);
                return;
            case 20:
                setConnectionPools(CONNECTION_POOLS_EDEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID)
    {
        switch(featureID)
        {
            case 1:
                return SERVER_URL_EDEFAULT == null ? serverURL != null : !SERVER_URL_EDEFAULT.equals(serverURL);
            case 2:
                return searchTimeOut != SEARCH_TIME_OUT_EDEFAULT;
            case 3:
                return USER_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? userAttributeUsersName != null : !USER_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(userAttributeUsersName);
            case 4:
                return USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? userAttributeGroupsName != null : !USER_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(userAttributeGroupsName);
            case 5:
                return GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT == null ? groupAttributeGroupsName != null : !GROUP_ATTRIBUTE_GROUPS_NAME_EDEFAULT.equals(groupAttributeGroupsName);
            case 6:
                return GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT == null ? groupAttributeSubgroupsName != null : !GROUP_ATTRIBUTE_SUBGROUPS_NAME_EDEFAULT.equals(
                        groupAttributeSubgroupsName);
            case 7:
                return GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT == null ? groupAttributeUsersName != null : !GROUP_ATTRIBUTE_USERS_NAME_EDEFAULT.equals(groupAttributeUsersName);
            case 8:
                return USER_SEARCH_BASE_DN_EDEFAULT == null ? userSearchBaseDN != null : !USER_SEARCH_BASE_DN_EDEFAULT.equals(userSearchBaseDN);
            case 9:
                return userSearchScopeSubtree != USER_SEARCH_SCOPE_SUBTREE_EDEFAULT;
            case 10:
                return USER_SEARCH_EXPRESSION_EDEFAULT == null ? userSearchExpression != null : !USER_SEARCH_EXPRESSION_EDEFAULT.equals(userSearchExpression);
            case 11:
                return GROUP_SEARCH_BASE_DN_EDEFAULT == null ? groupSearchBaseDN != null : !GROUP_SEARCH_BASE_DN_EDEFAULT.equals(groupSearchBaseDN);
            case 12:
                return GROUP_SEARCH_EXPRESSION_EDEFAULT == null ? groupSearchExpression != null : !GROUP_SEARCH_EXPRESSION_EDEFAULT.equals(groupSearchExpression);
            case 13:
                return groupSearchScopeSubtree != GROUP_SEARCH_SCOPE_SUBTREE_EDEFAULT;
            case 14:
                return INITIAL_CTX_FACTORY_EDEFAULT == null ? initialCtxFactory != null : !INITIAL_CTX_FACTORY_EDEFAULT.equals(initialCtxFactory);
            case 15:
                return USER_DN_TEMPLATE_EDEFAULT == null ? userDNTemplate != null : !USER_DN_TEMPLATE_EDEFAULT.equals(userDNTemplate);
            case 16:
                return KEY_ALIAS_EDEFAULT == null ? keyAlias != null : !KEY_ALIAS_EDEFAULT.equals(keyAlias);
            case 17:
                return KEY_PASSWORD_EDEFAULT == null ? keyPassword != null : !KEY_PASSWORD_EDEFAULT.equals(keyPassword);
            case 18:
                return SECURITY_AUTHENTICATION_EDEFAULT == null ? securityAuthentication != null : !SECURITY_AUTHENTICATION_EDEFAULT.equals(securityAuthentication);
            case 19:
                return followReferals != FOLLOW_REFERALS_EDEFAULT;
            case 20:
                return connectionPools != CONNECTION_POOLS_EDEFAULT;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (serverURL: ");
        result.append(serverURL);
        result.append(", searchTimeOut: ");
        result.append(searchTimeOut);
        result.append(", userAttributeUsersName: ");
        result.append(userAttributeUsersName);
        result.append(", userAttributeGroupsName: ");
        result.append(userAttributeGroupsName);
        result.append(", groupAttributeGroupsName: ");
        result.append(groupAttributeGroupsName);
        result.append(", groupAttributeSubgroupsName: ");
        result.append(groupAttributeSubgroupsName);
        result.append(", groupAttributeUsersName: ");
        result.append(groupAttributeUsersName);
        result.append(", userSearchBaseDN: ");
        result.append(userSearchBaseDN);
        result.append(", userSearchScopeSubtree: ");
        result.append(userSearchScopeSubtree);
        result.append(", userSearchExpression: ");
        result.append(userSearchExpression);
        result.append(", groupSearchBaseDN: ");
        result.append(groupSearchBaseDN);
        result.append(", groupSearchExpression: ");
        result.append(groupSearchExpression);
        result.append(", groupSearchScopeSubtree: ");
        result.append(groupSearchScopeSubtree);
        result.append(", initialCtxFactory: ");
        result.append(initialCtxFactory);
        result.append(", userDNTemplate: ");
        result.append(userDNTemplate);
        result.append(", keyAlias: ");
        result.append(keyAlias);
        result.append(", keyPassword: ");
        result.append(keyPassword);
        result.append(", securityAuthentication: ");
        result.append(securityAuthentication);
        result.append(", followReferals: ");
        result.append(followReferals);
        result.append(", connectionPools: ");
        result.append(connectionPools);
        result.append(')');
        return result.toString();
    }

} //LdapRealmConfigurationImpl
