package com.tibco.trinity.authn.ldap;

import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.common.util.EList;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>LDAP Configuration</b></em>'. <!--
 * end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getServerURL <em>Server URL</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSearchTimeOut <em>Search Time Out</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeUsersName <em>User Attr Users Name
 * </em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserIndicatesGroups <em>User Indicates Groups
 * </em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeGroupsName <em>User Attribute Groups
 * Name</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributesExtraList <em>User Attributes Extra
 * List</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeUsersName <em>Group Attr Users Name
 * </em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeSubgroupsName <em>Group Attribute
 * Subgroups Name</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchBaseDN <em>User Search Base DN</em>}
 * </li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isUserSearchScopeSubtree <em>User Search Scope
 * Subtree</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchExpression <em>User Search Expression
 * </em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeGroupsName <em>Group Attribute Groups
 * Name</em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchBaseDN <em>Group Search Base DN</em>}
 * </li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchExpression <em>Group Search Expression
 * </em>}</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isGroupSearchScopeSubtree <em>Group Search Scope
 * Subtree</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getInitialCtxFactory <em>Initial Ctx Factory</em>
 * }</li>
 * <li>
 * {@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSecurityAuthentication <em>Security
 * Authentication</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isFollowReferals <em>Follow Referals</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getConnectionPools <em>Connection Pools</em>}
 * </li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserDNTemplate <em>User DN Template</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyAlias <em>Key Alias</em>}</li>
 * <li>{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyPassword <em>Key Password</em>}</li>
 * </ul>
 * </p>
 * 
 * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration()
 * @model kind="class" superTypes="com.tibco.trinity.securityprovider.SecurityProviderConfiguration<Subject>"
 * @generated */
public interface LDAPConfiguration extends SecurityProviderConfiguration {
    /**
     * Returns the value of the '<em><b>Server URL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Server URL</em>' attribute isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Server URL</em>' attribute.
     * @see #setServerURL(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_ServerURL()
     * @model required="true"
     * @generated
     */
    String getServerURL();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getServerURL
     * <em>Server URL</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Server URL</em>' attribute.
     * @see #getServerURL()
     * @generated
     */
    void setServerURL(String value);

    /**
     * Returns the value of the '<em><b>Search Time Out</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Search Time Out</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Search Time Out</em>' attribute.
     * @see #setSearchTimeOut(int)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_SearchTimeOut()
     * @model required="true"
     * @generated
     */
    int getSearchTimeOut();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSearchTimeOut
     * <em>Search Time Out</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Search Time Out</em>' attribute.
     * @see #getSearchTimeOut()
     * @generated
     */
    void setSearchTimeOut(int value);

    /**
     * Returns the value of the '<em><b>User Attr Users Name</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Attr Users Name</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Attr Users Name</em>' attribute.
     * @see #setUserAttributeUsersName(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserAttributeUsersName()
     * @model
     * @generated
     */
    String getUserAttributeUsersName();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeUsersName
     * <em>User Attr Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Attr Users Name</em>' attribute.
     * @see #getUserAttributeUsersName()
     * @generated
     */
    void setUserAttributeUsersName(String value);

    /**
     * Returns the value of the '<em><b>User Indicates Groups</b></em>' attribute.
     * The literals are from the enumeration {@link com.tibco.trinity.authn.ldap.GroupIndication}.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Indicates Groups</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Indicates Groups</em>' attribute.
     * @see com.tibco.trinity.authn.ldap.GroupIndication
     * @see #setUserIndicatesGroups(GroupIndication)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserIndicatesGroups()
     * @model required="true"
     * @generated
     */
    GroupIndication getUserIndicatesGroups();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserIndicatesGroups
     * <em>User Indicates Groups</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Indicates Groups</em>' attribute.
     * @see com.tibco.trinity.authn.ldap.GroupIndication
     * @see #getUserIndicatesGroups()
     * @generated
     */
    void setUserIndicatesGroups(GroupIndication value);

    /**
     * Returns the value of the '<em><b>User Attribute Groups Name</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Attribute Groups Name</em>' attribute isn't clear, there really should be more of
     * a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Attribute Groups Name</em>' attribute.
     * @see #setUserAttributeGroupsName(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserAttributeGroupsName()
     * @model required="true"
     * @generated
     */
    String getUserAttributeGroupsName();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeGroupsName
     * <em>User Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Attribute Groups Name</em>' attribute.
     * @see #getUserAttributeGroupsName()
     * @generated
     */
    void setUserAttributeGroupsName(String value);

    /**
     * Returns the value of the '<em><b>User Attributes Extra List</b></em>' attribute list. The list contents are of type
     * {@link java.lang.String}. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Attributes Extra List</em>' attribute list isn't clear, there really should be
     * more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Attributes Extra List</em>' attribute list.
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserAttributesExtraList()
     * @model
     * @generated */
	EList<String> getUserAttributesExtraList();

    /**
     * Returns the value of the '<em><b>Group Attr Users Name</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Attr Users Name</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Attr Users Name</em>' attribute.
     * @see #setGroupAttributeUsersName(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupAttributeUsersName()
     * @model required="true"
     * @generated
     */
    String getGroupAttributeUsersName();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeUsersName
     * <em>Group Attr Users Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Attr Users Name</em>' attribute.
     * @see #getGroupAttributeUsersName()
     * @generated
     */
    void setGroupAttributeUsersName(String value);

    /**
     * Returns the value of the '<em><b>Group Attribute Subgroups Name</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Attribute Subgroups Name</em>' attribute isn't clear, there really should be
     * more of a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Attribute Subgroups Name</em>' attribute.
     * @see #setGroupAttributeSubgroupsName(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupAttributeSubgroupsName()
     * @model required="true"
     * @generated
     */
    String getGroupAttributeSubgroupsName();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeSubgroupsName
     * <em>Group Attribute Subgroups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Attribute Subgroups Name</em>' attribute.
     * @see #getGroupAttributeSubgroupsName()
     * @generated
     */
    void setGroupAttributeSubgroupsName(String value);

    /**
     * Returns the value of the '<em><b>User Search Base DN</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Search Base DN</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Search Base DN</em>' attribute.
     * @see #setUserSearchBaseDN(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserSearchBaseDN()
     * @model required="true"
     * @generated
     */
    String getUserSearchBaseDN();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchBaseDN
     * <em>User Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Search Base DN</em>' attribute.
     * @see #getUserSearchBaseDN()
     * @generated
     */
    void setUserSearchBaseDN(String value);

    /**
     * Returns the value of the '<em><b>User Search Scope Subtree</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Search Scope Subtree</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Search Scope Subtree</em>' attribute.
     * @see #setUserSearchScopeSubtree(boolean)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserSearchScopeSubtree()
     * @model
     * @generated
     */
    boolean isUserSearchScopeSubtree();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isUserSearchScopeSubtree
     * <em>User Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Search Scope Subtree</em>' attribute.
     * @see #isUserSearchScopeSubtree()
     * @generated
     */
    void setUserSearchScopeSubtree(boolean value);

    /**
     * Returns the value of the '<em><b>User Search Expression</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User Search Expression</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User Search Expression</em>' attribute.
     * @see #setUserSearchExpression(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserSearchExpression()
     * @model required="true"
     * @generated
     */
    String getUserSearchExpression();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchExpression
     * <em>User Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User Search Expression</em>' attribute.
     * @see #getUserSearchExpression()
     * @generated
     */
    void setUserSearchExpression(String value);

    /**
     * Returns the value of the '<em><b>Group Attribute Groups Name</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Attribute Groups Name</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Attribute Groups Name</em>' attribute.
     * @see #setGroupAttributeGroupsName(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupAttributeGroupsName()
     * @model required="true"
     * @generated
     */
    String getGroupAttributeGroupsName();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeGroupsName
     * <em>Group Attribute Groups Name</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Attribute Groups Name</em>' attribute.
     * @see #getGroupAttributeGroupsName()
     * @generated
     */
    void setGroupAttributeGroupsName(String value);

    /**
     * Returns the value of the '<em><b>Group Search Base DN</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Search Base DN</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Search Base DN</em>' attribute.
     * @see #setGroupSearchBaseDN(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupSearchBaseDN()
     * @model required="true"
     * @generated
     */
    String getGroupSearchBaseDN();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchBaseDN
     * <em>Group Search Base DN</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Search Base DN</em>' attribute.
     * @see #getGroupSearchBaseDN()
     * @generated
     */
    void setGroupSearchBaseDN(String value);

    /**
     * Returns the value of the '<em><b>Group Search Expression</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Search Expression</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Search Expression</em>' attribute.
     * @see #setGroupSearchExpression(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupSearchExpression()
     * @model required="true"
     * @generated
     */
    String getGroupSearchExpression();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchExpression
     * <em>Group Search Expression</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Search Expression</em>' attribute.
     * @see #getGroupSearchExpression()
     * @generated
     */
    void setGroupSearchExpression(String value);

    /**
     * Returns the value of the '<em><b>Group Search Scope Subtree</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Group Search Scope Subtree</em>' attribute isn't clear, there really should be more of
     * a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Group Search Scope Subtree</em>' attribute.
     * @see #setGroupSearchScopeSubtree(boolean)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_GroupSearchScopeSubtree()
     * @model
     * @generated
     */
    boolean isGroupSearchScopeSubtree();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isGroupSearchScopeSubtree
     * <em>Group Search Scope Subtree</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Group Search Scope Subtree</em>' attribute.
     * @see #isGroupSearchScopeSubtree()
     * @generated
     */
    void setGroupSearchScopeSubtree(boolean value);

    /**
     * Returns the value of the '<em><b>Initial Ctx Factory</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Initial Ctx Factory</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Initial Ctx Factory</em>' attribute.
     * @see #setInitialCtxFactory(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_InitialCtxFactory()
     * @model required="true"
     * @generated
     */
    String getInitialCtxFactory();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getInitialCtxFactory
     * <em>Initial Ctx Factory</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Initial Ctx Factory</em>' attribute.
     * @see #getInitialCtxFactory()
     * @generated
     */
    void setInitialCtxFactory(String value);

    /**
     * Returns the value of the '<em><b>Security Authentication</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Security Authentication</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Security Authentication</em>' attribute.
     * @see #setSecurityAuthentication(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_SecurityAuthentication()
     * @model required="true"
     * @generated
     */
    String getSecurityAuthentication();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSecurityAuthentication
     * <em>Security Authentication</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Security Authentication</em>' attribute.
     * @see #getSecurityAuthentication()
     * @generated
     */
    void setSecurityAuthentication(String value);

    /**
     * Returns the value of the '<em><b>Follow Referals</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Follow Referals</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Follow Referals</em>' attribute.
     * @see #setFollowReferals(boolean)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_FollowReferals()
     * @model
     * @generated
     */
    boolean isFollowReferals();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isFollowReferals
     * <em>Follow Referals</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Follow Referals</em>' attribute.
     * @see #isFollowReferals()
     * @generated
     */
    void setFollowReferals(boolean value);

    /**
     * Returns the value of the '<em><b>Connection Pools</b></em>' attribute. <!--
     * begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Connection Pools</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Connection Pools</em>' attribute.
     * @see #setConnectionPools(int)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_ConnectionPools()
     * @model required="true"
     * @generated
     */
    int getConnectionPools();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getConnectionPools
     * <em>Connection Pools</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Connection Pools</em>' attribute.
     * @see #getConnectionPools()
     * @generated
     */
    void setConnectionPools(int value);

    /**
     * Returns the value of the '<em><b>User DN Template</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>User DN Template</em>' attribute isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>User DN Template</em>' attribute.
     * @see #setUserDNTemplate(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_UserDNTemplate()
     * @model
     * @generated
     */
    String getUserDNTemplate();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserDNTemplate
     * <em>User DN Template</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>User DN Template</em>' attribute.
     * @see #getUserDNTemplate()
     * @generated
     */
    void setUserDNTemplate(String value);

    /**
     * Returns the value of the '<em><b>Key Alias</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Key Alias</em>' attribute isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Key Alias</em>' attribute.
     * @see #setKeyAlias(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_KeyAlias()
     * @model
     * @generated
     */
    String getKeyAlias();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyAlias
     * <em>Key Alias</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Key Alias</em>' attribute.
     * @see #getKeyAlias()
     * @generated
     */
    void setKeyAlias(String value);

    /**
     * Returns the value of the '<em><b>Key Password</b></em>' attribute. <!-- begin-user-doc -->
     * <p>
     * If the meaning of the '<em>Key Password</em>' attribute isn't clear, there really should be more of a description
     * here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Key Password</em>' attribute.
     * @see #setKeyPassword(String)
     * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getLDAPConfiguration_KeyPassword()
     * @model
     * @generated
     */
    String getKeyPassword();

    /**
     * Sets the value of the '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyPassword
     * <em>Key Password</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Key Password</em>' attribute.
     * @see #getKeyPassword()
     * @generated
     */
    void setKeyPassword(String value);

} // LDAPConfiguration
