package com.tibco.trinity.authn.ldap;

import com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * 
 * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationFactory
 * @model kind="package"
 * @generated
 */
public interface LDAPAuthenticationPackage extends EPackage {
    /**
     * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNAME = "ldap"; //$NON-NLS-1$

    /**
     * The package namespace URI. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_URI = "http://xsd.tns.tibco.com/trinity/models/auth/ldap"; //$NON-NLS-1$

    /**
     * The package namespace name. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    String eNS_PREFIX = "ldapauth"; //$NON-NLS-1$

    /**
     * The singleton instance of the package. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    LDAPAuthenticationPackage eINSTANCE = LDAPAuthenticationPackageImpl.init();

    /**
     * The complex type qname for this element. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @model type="com.tibco.trinity.authn.ldap.LDAPConfiguration"
     * @generated
     */
    QName LDAP_CONFIGURATION_TYPE_QNAME = new QName(
            "http://xsd.tns.tibco.com/trinity/models/auth/ldap", "LDAPConfiguration", "ldapauth"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    public static final String NAMED_REF_KEY_CREDENTIAL_LOGIN_AS_ADMINISTRATOR = "loginAsAdministratorCredential"; //$NON-NLS-1$

    public static final String NAMED_REF_KEY_SUBJECT_LOGIN_AS_ADMINISTRATOR = "loginAsAdministratorSubject"; //$NON-NLS-1$

    /**
     * The meta object id for the '{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl
     * <em>LDAP Configuration</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl
     * @see com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl#getLDAPConfiguration()
     * @generated
     */
    int LDAP_CONFIGURATION = 0;

    /**
     * The feature id for the '<em><b>Substitution Bindings</b></em>' reference. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__SUBSTITUTION_BINDINGS = 0;

    /**
     * The feature id for the '<em><b>Server URL</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__SERVER_URL = 1;

    /**
     * The feature id for the '<em><b>Search Time Out</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__SEARCH_TIME_OUT = 2;

    /**
     * The feature id for the '<em><b>User Attr Users Name</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME = 3;

    /**
     * The feature id for the '<em><b>User Indicates Groups</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_INDICATES_GROUPS = 4;

    /**
     * The feature id for the '<em><b>User Attribute Groups Name</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME = 5;

    /**
     * The feature id for the '<em><b>User Attributes Extra List</b></em>' attribute list. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST = 6;

    /**
     * The feature id for the '<em><b>User Search Base DN</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_SEARCH_BASE_DN = 7;

    /**
     * The feature id for the '<em><b>User Search Scope Subtree</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE = 8;

    /**
     * The feature id for the '<em><b>User Search Expression</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION = 9;

    /**
     * The feature id for the '<em><b>Group Attribute Groups Name</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME = 10;

    /**
     * The feature id for the '<em><b>Group Attribute Users Name</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME = 11;

    /** The feature id for the '<em><b>Group Attribute Subgroups Name</b></em>' attribute. <!-- begin-user-doc -->
     * 
     * @generated NOT
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME = 12;

    /**
     * The feature id for the '<em><b>Group Search Base DN</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN = 13;

    /**
     * The feature id for the '<em><b>Group Search Expression</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION = 14;

    /**
     * The feature id for the '<em><b>Group Search Scope Subtree</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE = 15;

    /**
     * The feature id for the '<em><b>Initial Ctx Factory</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__INITIAL_CTX_FACTORY = 16;

    /**
     * The feature id for the '<em><b>Security Authentication</b></em>' attribute. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__SECURITY_AUTHENTICATION = 17;

    /**
     * The feature id for the '<em><b>Follow Referals</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__FOLLOW_REFERALS = 18;

    /**
     * The feature id for the '<em><b>Connection Pools</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__CONNECTION_POOLS = 19;

    /**
     * The feature id for the '<em><b>User DN Template</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__USER_DN_TEMPLATE = 20;

    /**
     * The feature id for the '<em><b>Key Alias</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__KEY_ALIAS = 21;

    /**
     * The feature id for the '<em><b>Key Password</b></em>' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION__KEY_PASSWORD = 22;

    /**
     * The number of structural features of the '<em>LDAP Configuration</em>' class. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     * @ordered
     */
    int LDAP_CONFIGURATION_FEATURE_COUNT = 23;

    /**
     * The meta object id for the '{@link com.tibco.trinity.authn.ldap.GroupIndication <em>Group Indication</em>}' enum.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see com.tibco.trinity.authn.ldap.GroupIndication
     * @see com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl#getGroupIndication()
     * @generated
     */
    int GROUP_INDICATION = 1;

    /**
     * Returns the meta object for class '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration
     * <em>LDAP Configuration</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for class '<em>LDAP Configuration</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration
     * @generated
     */
    EClass getLDAPConfiguration();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getServerURL
     * <em>Server URL</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Server URL</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getServerURL()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_ServerURL();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSearchTimeOut
     * <em>Search Time Out</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Search Time Out</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getSearchTimeOut()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_SearchTimeOut();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeUsersName
     * <em>User Attr Users Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Attr Users Name</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeUsersName()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserAttributeUsersName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserIndicatesGroups
     * <em>User Indicates Groups</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Indicates Groups</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserIndicatesGroups()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserIndicatesGroups();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeGroupsName
     * <em>User Attribute Groups Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Attribute Groups Name</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributeGroupsName()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserAttributeGroupsName();

    /**
     * Returns the meta object for the attribute list '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributesExtraList
     * <em>User Attributes Extra List</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute list '<em>User Attributes Extra List</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserAttributesExtraList()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserAttributesExtraList();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeUsersName
     * <em>Group Attr Users Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Attr Users Name</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeUsersName()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_GroupAttributeUsersName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeSubgroupsName
     * <em>Group Attribute Subgroups Name</em>}'. <!-- begin-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Attribute Subgroups Name</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeSubgroupsName()
     * @see #getLDAPConfiguration()
     * @generated NOT
     */
    EAttribute getLDAPConfiguration_GroupAttributeSubgroupsName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchBaseDN
     * <em>User Search Base DN</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Search Base DN</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchBaseDN()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserSearchBaseDN();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isUserSearchScopeSubtree
     * <em>User Search Scope Subtree</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Search Scope Subtree</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#isUserSearchScopeSubtree()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserSearchScopeSubtree();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchExpression
     * <em>User Search Expression</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User Search Expression</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserSearchExpression()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserSearchExpression();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeGroupsName
     * <em>Group Attribute Groups Name</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Attribute Groups Name</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupAttributeGroupsName()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_GroupAttributeGroupsName();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchBaseDN
     * <em>Group Search Base DN</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Search Base DN</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchBaseDN()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_GroupSearchBaseDN();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchExpression
     * <em>Group Search Expression</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Search Expression</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getGroupSearchExpression()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_GroupSearchExpression();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isGroupSearchScopeSubtree
     * <em>Group Search Scope Subtree</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Group Search Scope Subtree</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#isGroupSearchScopeSubtree()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_GroupSearchScopeSubtree();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getInitialCtxFactory
     * <em>Initial Ctx Factory</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Initial Ctx Factory</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getInitialCtxFactory()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_InitialCtxFactory();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getSecurityAuthentication
     * <em>Security Authentication</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Security Authentication</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getSecurityAuthentication()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_SecurityAuthentication();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#isFollowReferals
     * <em>Follow Referals</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Follow Referals</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#isFollowReferals()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_FollowReferals();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getConnectionPools
     * <em>Connection Pools</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Connection Pools</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getConnectionPools()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_ConnectionPools();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserDNTemplate
     * <em>User DN Template</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>User DN Template</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getUserDNTemplate()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_UserDNTemplate();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyAlias
     * <em>Key Alias</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Key Alias</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyAlias()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_KeyAlias();

    /**
     * Returns the meta object for the attribute '{@link com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyPassword
     * <em>Key Password</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for the attribute '<em>Key Password</em>'.
     * @see com.tibco.trinity.authn.ldap.LDAPConfiguration#getKeyPassword()
     * @see #getLDAPConfiguration()
     * @generated
     */
    EAttribute getLDAPConfiguration_KeyPassword();

    /**
     * Returns the meta object for enum '{@link com.tibco.trinity.authn.ldap.GroupIndication
     * <em>Group Indication</em>}'. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the meta object for enum '<em>Group Indication</em>'.
     * @see com.tibco.trinity.authn.ldap.GroupIndication
     * @generated
     */
    EEnum getGroupIndication();

    /**
     * Returns the factory that creates the instances of the model. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the factory that creates the instances of the model.
     * @generated
     */
    LDAPAuthenticationFactory getLDAPAuthenticationFactory();

    /**
     * <!-- begin-user-doc --> Defines literals for the meta objects that represent
     * <ul>
     * <li>each class,</li>
     * <li>each feature of each class,</li>
     * <li>each enum,</li>
     * <li>and each data type</li>
     * </ul>
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    interface Literals {
        /**
         * The meta object literal for the '{@link com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl
         * <em>LDAP Configuration</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.trinity.authn.ldap.impl.LDAPConfigurationImpl
         * @see com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl#getLDAPConfiguration()
         * @generated
         */
        EClass LDAP_CONFIGURATION = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration();

        /**
         * The meta object literal for the '<em><b>Server URL</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__SERVER_URL = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_ServerURL();

        /**
         * The meta object literal for the '<em><b>Search Time Out</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__SEARCH_TIME_OUT = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_SearchTimeOut();

        /**
         * The meta object literal for the '<em><b>User Attr Users Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTE_USERS_NAME = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserAttributeUsersName();

        /**
         * The meta object literal for the '<em><b>User Indicates Groups</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_INDICATES_GROUPS = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserIndicatesGroups();

        /**
         * The meta object literal for the '<em><b>User Attribute Groups Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTE_GROUPS_NAME = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserAttributeGroupsName();

        /**
         * The meta object literal for the '<em><b>User Attributes Extra List</b></em>' attribute list feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_ATTRIBUTES_EXTRA_LIST = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserAttributesExtraList();

        /**
         * The meta object literal for the '<em><b>Group Attr Users Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_USERS_NAME = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeUsersName();

        /**
         * The meta object literal for the '<em><b>Group Attribute Subgroups Name</b></em>' attribute feature. <!--
         * begin-user-doc -->
         * 
         * @generated NOT
         */
        EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_SUBGROUPS_NAME = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeSubgroupsName();

        /**
         * The meta object literal for the '<em><b>User Search Base DN</b></em>' attribute feature. <!-- begin-user-doc
         * --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_SEARCH_BASE_DN = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchBaseDN();

        /**
         * The meta object literal for the '<em><b>User Search Scope Subtree</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_SEARCH_SCOPE_SUBTREE = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchScopeSubtree();

        /**
         * The meta object literal for the '<em><b>User Search Expression</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_SEARCH_EXPRESSION = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserSearchExpression();

        /**
         * The meta object literal for the '<em><b>Group Attribute Groups Name</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__GROUP_ATTRIBUTE_GROUPS_NAME = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupAttributeGroupsName();

        /**
         * The meta object literal for the '<em><b>Group Search Base DN</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_BASE_DN = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchBaseDN();

        /**
         * The meta object literal for the '<em><b>Group Search Expression</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_EXPRESSION = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchExpression();

        /**
         * The meta object literal for the '<em><b>Group Search Scope Subtree</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__GROUP_SEARCH_SCOPE_SUBTREE = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_GroupSearchScopeSubtree();

        /**
         * The meta object literal for the '<em><b>Initial Ctx Factory</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__INITIAL_CTX_FACTORY = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_InitialCtxFactory();

        /**
         * The meta object literal for the '<em><b>Security Authentication</b></em>' attribute feature. <!--
         * begin-user-doc --> <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__SECURITY_AUTHENTICATION = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_SecurityAuthentication();

        /**
         * The meta object literal for the '<em><b>Follow Referals</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__FOLLOW_REFERALS = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_FollowReferals();

        /**
         * The meta object literal for the '<em><b>Connection Pools</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__CONNECTION_POOLS = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_ConnectionPools();

        /**
         * The meta object literal for the '<em><b>User DN Template</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__USER_DN_TEMPLATE = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_UserDNTemplate();

        /**
         * The meta object literal for the '<em><b>Key Alias</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__KEY_ALIAS = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_KeyAlias();

        /**
         * The meta object literal for the '<em><b>Key Password</b></em>' attribute feature. <!-- begin-user-doc -->
         * <!-- end-user-doc -->
         * 
         * @generated
         */
        EAttribute LDAP_CONFIGURATION__KEY_PASSWORD = LDAPAuthenticationPackage.eINSTANCE.getLDAPConfiguration_KeyPassword();

        /**
         * The meta object literal for the '{@link com.tibco.trinity.authn.ldap.GroupIndication <em>Group Indication</em>}' enum.
         * <!-- begin-user-doc --> <!-- end-user-doc -->
         * 
         * @see com.tibco.trinity.authn.ldap.GroupIndication
         * @see com.tibco.trinity.authn.ldap.impl.LDAPAuthenticationPackageImpl#getGroupIndication()
         * @generated
         */
        EEnum GROUP_INDICATION = LDAPAuthenticationPackage.eINSTANCE.getGroupIndication();

    }

} // LDAPAuthenticationPackage
