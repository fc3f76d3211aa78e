/*
 * Builds and registers the metamodel of the LDAP authentication model: one class,
 * LDAPConfiguration, with 22 attributes, and the GroupIndication enum with four literals. The
 * static init runs a fixed sequence. It first loads the security provider package, then calls
 * createPackageContents, which makes the bare class, attributes and enum. Next,
 * initializePackageContents gives them names, types, defaults and bounds and links the supertype,
 * and the package is then frozen and registered. Each attribute getter fetches its feature by
 * position in the class's feature list, so the getters depend on the call order in
 * createPackageContents.
 */
package com.tibco.trinity.authn.ldap.impl;

import com.tibco.trinity.authn.ldap.GroupIndication;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationFactory;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.trinity.authn.ldap.LDAPConfiguration;
import com.tibco.trinity.securityprovider.SecurityProviderPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class LDAPAuthenticationPackageImpl extends EPackageImpl implements LDAPAuthenticationPackage
{

  /**
   * Set only by createPackageContents and null until then, so the feature getters below throw a
   * NullPointerException if called before the contents exist.
   */
  private EClass ldapConfigurationEClass = null;
  private EEnum groupIndicationEEnum = null;
  /**
   * Private, so instances come only from init. It passes the namespace URI and the factory
   * singleton, which becomes this package's factory.
   */
  private LDAPAuthenticationPackageImpl()
  {
    super("http://xsd.tns.tibco.com/trinity/models/auth/ldap", LDAPAuthenticationFactory.eINSTANCE);
  }  private static boolean isInited = false;
  /**
   * The static isInited flag is set before the contents are built, so a nested call made during
   * the build returns whatever the registry holds and does not start a second build. An existing
   * registry entry is reused only if it is already an instance of this class; if it is absent or
   * some other object, a new package is constructed.
   */
  public static LDAPAuthenticationPackage init()
  {
    if (isInited) return (LDAPAuthenticationPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/auth/ldap");

    LDAPAuthenticationPackageImpl theLDAPAuthenticationPackage = (LDAPAuthenticationPackageImpl)(EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/auth/ldap") instanceof LDAPAuthenticationPackageImpl ? EPackage.Registry.INSTANCE.get("http://xsd.tns.tibco.com/trinity/models/auth/ldap") : new LDAPAuthenticationPackageImpl());

    isInited = true;

    // Accessing eINSTANCE loads the security provider package before initializePackageContents
    // runs. That method fetches the package from the registry to set the supertype, and the lookup
    // would otherwise give nothing to cast.
    SecurityProviderPackage.eINSTANCE.eClass();

    // Creation must precede initialisation, because the init step reads the class and enum fields
    // and fetches attributes by list position, all of which this step fills.
    theLDAPAuthenticationPackage.createPackageContents();

    theLDAPAuthenticationPackage.initializePackageContents();

    // Freezing tells EMF the metamodel is complete, so it happens only after both build steps.
    theLDAPAuthenticationPackage.freeze();

    // Registration comes last, so later init calls and registry lookups get the finished package.
    EPackage.Registry.INSTANCE.put("http://xsd.tns.tibco.com/trinity/models/auth/ldap", theLDAPAuthenticationPackage);
    return theLDAPAuthenticationPackage;
  }

  public EClass getLDAPConfiguration()
  {
    return ldapConfigurationEClass;
  }

  public EAttribute getLDAPConfiguration_ServerURL()
  {
    // The index is a position in getEStructuralFeatures, not the number passed to
    // createEAttribute: the first call, with 1, lands at position 0 because the list holds the
    // class's own features in creation order.
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getLDAPConfiguration_SearchTimeOut()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getLDAPConfiguration_UserAttributeUsersName()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getLDAPConfiguration_UserIndicatesGroups()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getLDAPConfiguration_UserAttributeGroupsName()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getLDAPConfiguration_UserAttributesExtraList()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getLDAPConfiguration_GroupAttributeUsersName()
  {
    // Positions do not follow the getter order: this getter uses 10 and the next uses 11, while
    // userSearchBaseDN is at 6 and groupAttributeGroupsName at 9. initializePackageContents
    // configures each attribute through these getters, so a wrong position gives an attribute
    // another one's name and type.
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(10);
  }

  public EAttribute getLDAPConfiguration_GroupAttributeSubgroupsName()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(11);
  }

  public EAttribute getLDAPConfiguration_UserSearchBaseDN()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getLDAPConfiguration_UserSearchScopeSubtree()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(7);
  }

  public EAttribute getLDAPConfiguration_UserSearchExpression()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(8);
  }

  public EAttribute getLDAPConfiguration_GroupAttributeGroupsName()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(9);
  }

  public EAttribute getLDAPConfiguration_GroupSearchBaseDN()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(12);
  }

  public EAttribute getLDAPConfiguration_GroupSearchExpression()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(13);
  }

  public EAttribute getLDAPConfiguration_GroupSearchScopeSubtree()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(14);
  }

  public EAttribute getLDAPConfiguration_InitialCtxFactory()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(15);
  }

  public EAttribute getLDAPConfiguration_SecurityAuthentication()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(16);
  }

  public EAttribute getLDAPConfiguration_FollowReferals()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(17);
  }

  public EAttribute getLDAPConfiguration_ConnectionPools()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(18);
  }

  public EAttribute getLDAPConfiguration_UserDNTemplate()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(19);
  }

  public EAttribute getLDAPConfiguration_KeyAlias()
  {
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(20);
  }

  public EAttribute getLDAPConfiguration_KeyPassword()
  {
    // Position 21 is the last of the 22 features, the one made by the createEAttribute call with
    // 22.
    return (EAttribute)ldapConfigurationEClass.getEStructuralFeatures().get(21);
  }

  public EEnum getGroupIndication()
  {
    return groupIndicationEEnum;
  }

  public LDAPAuthenticationFactory getLDAPAuthenticationFactory()
  {
    return (LDAPAuthenticationFactory)getEFactoryInstance();
  }

  private boolean isCreated = false;
  /**
   * Builds only the skeleton: one class with ID 0, 22 attributes with IDs 1 to 22 in that order,
   * and the enum with ID 1. Names, types and defaults come later. The isCreated flag makes repeat
   * calls do nothing.
   */
  public void createPackageContents()
  {
    if (isCreated) return;
    isCreated = true;

    // ID 0 matches case 0 in the factory's create method.
    ldapConfigurationEClass = createEClass(0);
    createEAttribute(ldapConfigurationEClass, 1);
    createEAttribute(ldapConfigurationEClass, 2);
    createEAttribute(ldapConfigurationEClass, 3);
    createEAttribute(ldapConfigurationEClass, 4);
    createEAttribute(ldapConfigurationEClass, 5);
    createEAttribute(ldapConfigurationEClass, 6);
    createEAttribute(ldapConfigurationEClass, 7);
    createEAttribute(ldapConfigurationEClass, 8);
    createEAttribute(ldapConfigurationEClass, 9);
    createEAttribute(ldapConfigurationEClass, 10);
    createEAttribute(ldapConfigurationEClass, 11);
    createEAttribute(ldapConfigurationEClass, 12);
    createEAttribute(ldapConfigurationEClass, 13);
    createEAttribute(ldapConfigurationEClass, 14);
    createEAttribute(ldapConfigurationEClass, 15);
    createEAttribute(ldapConfigurationEClass, 16);
    createEAttribute(ldapConfigurationEClass, 17);
    createEAttribute(ldapConfigurationEClass, 18);
    createEAttribute(ldapConfigurationEClass, 19);
    createEAttribute(ldapConfigurationEClass, 20);
    createEAttribute(ldapConfigurationEClass, 21);
    createEAttribute(ldapConfigurationEClass, 22);

    // ID 1 matches case 1 in the factory's createFromString and convertToString methods.
    groupIndicationEEnum = createEEnum(1);
  }

  private boolean isInitialized = false;
  /**
   * Fills in the skeleton made by createPackageContents, which must have run first. The
   * isInitialized flag makes this run at most once per instance.
   */
  public void initializePackageContents()
  {
    if (isInitialized) return;
    isInitialized = true;

    setName("ldap");
    setNsPrefix("ldapauth");
    setNsURI("http://xsd.tns.tibco.com/trinity/models/auth/ldap");

    // The lookup yields null if the security provider package is not registered, and the next line
    // would then fail. init loads that package beforehand.
    SecurityProviderPackage theSecurityProviderPackage = (SecurityProviderPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/trinity/models/securityprovider");

    // Makes the security provider configuration class the supertype, so every LDAPConfiguration is
    // also a security provider configuration.
    ldapConfigurationEClass.getESuperTypes().add(theSecurityProviderPackage.getSecurityProviderConfiguration());

    initEClass(ldapConfigurationEClass, LDAPConfiguration.class, "LDAPConfiguration", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // After the name come the default literal, the lower and upper bounds, then the feature flags.
    // serverURL has bounds 1 and 1, making it the only required attribute.
    initEAttribute(getLDAPConfiguration_ServerURL(), ecorePackage.getEString(), "serverURL", null, 1, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default literal "-1" is parsed as an int, so an unset timeout reads as -1.
    initEAttribute(getLDAPConfiguration_SearchTimeOut(), ecorePackage.getEInt(), "searchTimeOut", "-1", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_UserAttributeUsersName(), ecorePackage.getEString(), "userAttributeUsersName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default comes from the literal text "noGroupInfo", which is turned into a
    // GroupIndication value when read.
    initEAttribute(getLDAPConfiguration_UserIndicatesGroups(), this.getGroupIndication(), "userIndicatesGroups", "noGroupInfo", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_UserAttributeGroupsName(), ecorePackage.getEString(), "userAttributeGroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // An upper bound of -1 means unbounded, so this attribute is a list of strings. It is the only
    // attribute marked unordered.
    initEAttribute(getLDAPConfiguration_UserAttributesExtraList(), ecorePackage.getEString(), "userAttributesExtraList", null, 0, -1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
    // The search base DNs and userSearchExpression default to the empty string, while
    // groupSearchExpression defaults to null, so code reading them must handle both.
    initEAttribute(getLDAPConfiguration_UserSearchBaseDN(), ecorePackage.getEString(), "userSearchBaseDN", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_UserSearchScopeSubtree(), ecorePackage.getEBoolean(), "userSearchScopeSubtree", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_UserSearchExpression(), ecorePackage.getEString(), "userSearchExpression", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupAttributeGroupsName(), ecorePackage.getEString(), "groupAttributeGroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupAttributeUsersName(), ecorePackage.getEString(), "groupAttributeUsersName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupAttributeSubgroupsName(), ecorePackage.getEString(), "groupAttributeSubgroupsName", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupSearchBaseDN(), ecorePackage.getEString(), "groupSearchBaseDN", "", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupSearchExpression(), ecorePackage.getEString(), "groupSearchExpression", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_GroupSearchScopeSubtree(), ecorePackage.getEBoolean(), "groupSearchScopeSubtree", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default names the JNDI LDAP context factory class, which applies unless the
    // configuration sets another.
    initEAttribute(getLDAPConfiguration_InitialCtxFactory(), ecorePackage.getEString(), "initialCtxFactory", "com.sun.jndi.ldap.LdapCtxFactory", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_SecurityAuthentication(), ecorePackage.getEString(), "securityAuthentication", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Boolean defaults such as this one and the two search-scope flags are given as the literal
    // "true".
    initEAttribute(getLDAPConfiguration_FollowReferals(), ecorePackage.getEBoolean(), "followReferals", "true", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The pool count defaults to 10, parsed from the literal "10".
    initEAttribute(getLDAPConfiguration_ConnectionPools(), ecorePackage.getEInt(), "connectionPools", "10", 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_UserDNTemplate(), ecorePackage.getEString(), "userDNTemplate", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_KeyAlias(), ecorePackage.getEString(), "keyAlias", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getLDAPConfiguration_KeyPassword(), ecorePackage.getEString(), "keyPassword", null, 0, 1, LDAPConfiguration.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Literals are added in this order, which fixes their order within the EEnum.
    initEEnum(groupIndicationEEnum, GroupIndication.class, "GroupIndication");
    addEEnumLiteral(groupIndicationEEnum, GroupIndication.NO_GROUP_INFO);
    addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_HAS_GROUPS);
    addEEnumLiteral(groupIndicationEEnum, GroupIndication.USER_DN_HAS_GROUPS);
    addEEnumLiteral(groupIndicationEEnum, GroupIndication.GROUP_HAS_USERS);

    // Places the finished package in a new resource identified by its namespace URI.
    createResource("http://xsd.tns.tibco.com/trinity/models/auth/ldap");
  }

}
