/*
 * Exposes each LDAP provider setting as a getter/setter pair for a resource adapter and creates
 * the connection factories and managed connections built on those settings. The values live in the
 * inherited configuration, cast to LdapConfiguration. Every constructor hands the superclass a new
 * LdapConfiguration. The no-argument and boolean forms differ only in its in-JVM flag, while the
 * map form always sets that flag to true and also passes the options. createManagedConnection
 * gives every new connection the same configuration object, so values set later through the
 * setters are seen by connections that already exist.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import com.tibco.trinity.runtime.core.connector.j2ee.ConnectorManagedConnectionFactory;

import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class ConnectorManagedConnectionFactoryImpl
        extends ConnectorManagedConnectionFactory {

    private static final long serialVersionUID = 9174086272295937994L;

    /**
     * The accessors keep no state of their own: each casts configuration and forwards the call, so
     * a value read back is whatever LdapConfiguration currently holds.
     */
    public Boolean getEnableNestedGroupSearch() {
        return ((LdapConfiguration) configuration).getEnableNestedGroupSearch();
    }

    public void setEnableNestedGroupSearch(Boolean enableNestedGroupSearch) {
        ((LdapConfiguration) configuration).setEnableNestedGroupSearch(enableNestedGroupSearch);
    }

    /**
     * Fetches the manager through the inherited getConnectionManager, chosen by the
     * configuration's isJVM flag, and wraps it with this factory in a new
     * ConnectorConnectionFactory on every call.
     */
    public Object createConnectionFactory() throws ResourceException {
        ConnectionManager cm = getConnectionManager(((LdapConfiguration) configuration).isJVM());
        return new ConnectorConnectionFactory(this, cm);
    }

    /**
     * Works like the no-argument form but uses the caller's manager, skipping the isJVM-based
     * lookup.
     */
    public Object createConnectionFactory(ConnectionManager cm)
            throws ResourceException {
        return new ConnectorConnectionFactory(this, cm);
    }

    /**
     * The subject is not used. Options come from the request info and the isJVM flag, and each
     * call returns a new connection that shares this factory's configuration instance.
     */
    public ManagedConnection createManagedConnection(Subject subject,
            ConnectionRequestInfo cxRequestInfo) {
        Map options = getOptions(cxRequestInfo, ((LdapConfiguration) configuration).isJVM());
        return new ConnectorManagedConnectionImpl((LdapConfiguration) configuration, options);
    }

    /**
     * Delegates with false, so a factory built this way has its configuration's in-JVM flag off.
     */
    public ConnectorManagedConnectionFactoryImpl() {
        this(false);
    }

    /**
     * The raw Map cast lets the generic options reach the superclass; the flag is fixed at true
     * whatever the map holds.
     */
    public ConnectorManagedConnectionFactoryImpl(Map<String, ?> options) {
        super(new LdapConfiguration(true), (Map) options);
    }

    /**
     * Passes no options, unlike the map constructor.
     */
    public ConnectorManagedConnectionFactoryImpl(boolean justInJVM) {
        super(new LdapConfiguration(justInJVM));
    }

    /**
     * Names of attributes read on group entries; there are three such pairs: users, subgroups and
     * groups.
     */
    public String getGroupAttributeUsersName() {
        return ((LdapConfiguration) configuration).getGroupAttributeUsersName();
    }

    public void setGroupAttributeUsersName(String groupAttributeUsersName) {
        ((LdapConfiguration) configuration).setGroupAttributeUsersName(groupAttributeUsersName);
    }

    /**
     * The credential provider and the admin and SSL identity providers are passed through as plain
     * strings, with no checks at this level.
     */
    public String getCredentialProvider() {
        return ((LdapConfiguration) configuration).getCredentialProvider();
    }

    public void setCredentialProvider(String credentialProvider) {
        ((LdapConfiguration) configuration).setCredentialProvider(credentialProvider);
    }

    public String getAdminIdentityProvider() {
        return ((LdapConfiguration) configuration).getAdminIdentityProvider();
    }

    public void setAdminIdentityProvider(String adminIdentityProvider) {
        ((LdapConfiguration) configuration).setAdminIdentityProvider(adminIdentityProvider);
    }

    /**
     * The key alias pairs with the key password further down; both are forwarded separately, with
     * no cross-check.
     */
    public String getKeyAlias() {
        return ((LdapConfiguration) configuration).getKeyAlias();
    }

    public void setKeyAlias(String keyAlias) {
        ((LdapConfiguration) configuration).setKeyAlias(keyAlias);
    }

    public String getGroupAttributeSubgroupsName() {
        return ((LdapConfiguration) configuration).getGroupAttributeSubgroupsName();
    }

    public void setGroupAttributeSubgroupsName(String groupAttributeSubgroupsName) {
        ((LdapConfiguration) configuration).setGroupAttributeSubgroupsName(groupAttributeSubgroupsName);
    }

    /**
     * Returns the enum constant's name, so the value can be passed back to setGroupIndication
     * unchanged.
     */
    public String getGroupIndication() {
        return ((LdapConfiguration) configuration).getGroupIndication().toString();
    }

    /**
     * Enum.valueOf needs an exact, case-sensitive constant name. An unknown name throws
     * IllegalArgumentException and null throws NullPointerException, in both cases before the
     * configuration is touched, so the old value stays.
     */
    public void setGroupIndication(String groupIndication) {
        ((LdapConfiguration) configuration).setGroupIndication(LdapConfiguration.GroupIndication.valueOf(groupIndication));
    }

    /**
     * The pool count is an Integer wrapper and is forwarded without bounds checks here.
     */
    public Integer getConnectionPools() {
        return ((LdapConfiguration) configuration).getConnectionPools();
    }

    public void setConnectionPools(Integer connectionPools) {
        ((LdapConfiguration) configuration).setConnectionPools(connectionPools);
    }

    /**
     * The handler class is held only as a name string; it is not loaded here.
     */
    public String getExternalAttributesCallbackHandlerClass() {
        return ((LdapConfiguration) configuration).getExternalAttributesCallbackHandlerClass();
    }

    public void setExternalAttributesCallbackHandlerClass(
            String externalAttributesCallbackHandlerClass) {
        ((LdapConfiguration) configuration).setExternalAttributesCallbackHandlerClass(externalAttributesCallbackHandlerClass);
    }

    public String getGroupAttributeGroupsName() {
        return ((LdapConfiguration) configuration).getGroupAttributeGroupsName();
    }

    public void setGroupAttributeGroupsName(String groupAttributeGroupsName) {
        ((LdapConfiguration) configuration).setGroupAttributeGroupsName(groupAttributeGroupsName);
    }

    /**
     * The group base DN, search expression and subtree flag have user counterparts further down,
     * forwarded the same way.
     */
    public String getGroupSearchBaseDN() {
        return ((LdapConfiguration) configuration).getGroupSearchBaseDN();
    }

    public void setGroupSearchBaseDN(String groupSearchBaseDN) {
        ((LdapConfiguration) configuration).setGroupSearchBaseDN(groupSearchBaseDN);
    }

    public String getGroupSearchExpression() {
        return ((LdapConfiguration) configuration).getGroupSearchExpression();
    }

    public void setGroupSearchExpression(String groupSearchExpression) {
        ((LdapConfiguration) configuration).setGroupSearchExpression(groupSearchExpression);
    }

    /**
     * The initial context factory is named as a string; nothing here instantiates it.
     */
    public String getInitialCtxFactory() {
        return ((LdapConfiguration) configuration).getInitialCtxFactory();
    }

    public void setInitialCtxFactory(String initialCtxFactory) {
        ((LdapConfiguration) configuration).setInitialCtxFactory(initialCtxFactory);
    }

    /**
     * Calls toString on whatever the configuration returns, so a null key password throws
     * NullPointerException; the setter takes a String.
     */
    public String getKeyPassword() {
        return ((LdapConfiguration) configuration).getKeyPassword().toString();
    }

    public void setKeyPassword(String keyPassword) {
        ((LdapConfiguration) configuration).setKeyPassword(keyPassword);
    }

    public Integer getSamlValiditySeconds() {
        return ((LdapConfiguration) configuration).getSamlValiditySeconds();
    }

    /**
     * Any InvalidPropertyException comes from the LdapConfiguration setter, since nothing else in
     * this method throws it.
     */
    public void setSamlValiditySeconds(Integer samlValiditySeconds)
            throws InvalidPropertyException {
        ((LdapConfiguration) configuration).setSamlValiditySeconds(samlValiditySeconds);
    }

    /**
     * The timeout is forwarded as an Integer; its unit is set by LdapConfiguration, not here.
     */
    public Integer getSearchTimeOut() {
        return ((LdapConfiguration) configuration).getSearchTimeOut();
    }

    public void setSearchTimeOut(Integer searchTimeOut) {
        ((LdapConfiguration) configuration).setSearchTimeOut(searchTimeOut);
    }

    public String getSecurityAuthentication() {
        return ((LdapConfiguration) configuration).getSecurityAuthentication();
    }

    public void setSecurityAuthentication(String securityAuthentication) {
        ((LdapConfiguration) configuration).setSecurityAuthentication(securityAuthentication);
    }

    /**
     * The server URL is forwarded as given; no parsing or validation happens at this level.
     */
    public String getServerURL() {
        return ((LdapConfiguration) configuration).getServerURL();
    }

    public void setServerURL(String serverURL) {
        ((LdapConfiguration) configuration).setServerURL(serverURL);
    }

    public String getTokenSigningService() {
        return ((LdapConfiguration) configuration).getTokenSigningService();
    }

    /**
     * Likewise passes on any ResourceException from the configuration setter.
     */
    public void setTokenSigningService(String tokenSigningService)
            throws ResourceException {
        ((LdapConfiguration) configuration).setTokenSigningService(tokenSigningService);
    }

    public String getSslIdentityProvider() {
        return ((LdapConfiguration) configuration).getSslIdentityProvider();
    }

    public void setSslIdentityProvider(String sslIdentityProvider) {
        ((LdapConfiguration) configuration).setSslIdentityProvider(sslIdentityProvider);
    }

    /**
     * Names of attributes read on user entries; the group-entry counterparts appear above.
     */
    public String getUserAttributeGroupsName() {
        return ((LdapConfiguration) configuration).getUserAttributeGroupsName();
    }

    public void setUserAttributeGroupsName(String userAttributeGroupsName) {
        ((LdapConfiguration) configuration).setUserAttributeGroupsName(userAttributeGroupsName);
    }

    public String getUserAttributesExtra() {
        return ((LdapConfiguration) configuration).getUserAttributesExtra();
    }

    public void setUserAttributesExtra(String userAttributesExtra) {
        ((LdapConfiguration) configuration).setUserAttributesExtra(userAttributesExtra);
    }

    public String getUserAttributeUsersName() {
        return ((LdapConfiguration) configuration).getUserAttributeUsersName();
    }

    public void setUserAttributeUsersName(String userAttributeUsersName) {
        ((LdapConfiguration) configuration).setUserAttributeUsersName(userAttributeUsersName);
    }

    /**
     * The user DN template, search base and search expression are stored verbatim; any
     * substitution into them happens outside this class.
     */
    public String getUserDNTemplate() {
        return ((LdapConfiguration) configuration).getUserDNTemplate();
    }

    public void setUserDNTemplate(String userDNTemplate) {
        ((LdapConfiguration) configuration).setUserDNTemplate(userDNTemplate);
    }

    public String getUserSearchBaseDN() {
        return ((LdapConfiguration) configuration).getUserSearchBaseDN();
    }

    public void setUserSearchBaseDN(String userSearchBaseDN) {
        ((LdapConfiguration) configuration).setUserSearchBaseDN(userSearchBaseDN);
    }

    public String getUserSearchExpression() {
        return ((LdapConfiguration) configuration).getUserSearchExpression();
    }

    public void setUserSearchExpression(String userSearchExpression) {
        ((LdapConfiguration) configuration).setUserSearchExpression(userSearchExpression);
    }

    /**
     * The Boolean getters hand back whatever object the configuration returns, null included, with
     * no unboxing here.
     */
    public Boolean getFollowReferrals() {
        return ((LdapConfiguration) configuration).getFollowReferrals();
    }

    public void setFollowReferrals(Boolean followReferrals) {
        ((LdapConfiguration) configuration).setFollowReferrals(followReferrals);
    }

    /**
     * The SAML 1.1 and 2.0 switches are independent properties; neither setter touches the other.
     */
    public Boolean getEnableSAML11Assertion() {
        return ((LdapConfiguration) configuration).getEnableSAML11Assertion();
    }

    public void setEnableSAML11Assertion(Boolean enableSAML11Assertion) {
        ((LdapConfiguration) configuration).setEnableSAML11Assertion(enableSAML11Assertion);
    }

    public Boolean getEnableSAML20Assertion() {
        return ((LdapConfiguration) configuration).getEnableSAML20Assertion();
    }

    public void setEnableSAML20Assertion(Boolean enableSAML20Assertion) {
        ((LdapConfiguration) configuration).setEnableSAML20Assertion(enableSAML20Assertion);
    }

    public Boolean getGroupSearchScopeSubtree() {
        return ((LdapConfiguration) configuration).getGroupSearchScopeSubtree();
    }

    public void setGroupSearchScopeSubtree(Boolean groupSearchScopeSubtree) {
        ((LdapConfiguration) configuration).setGroupSearchScopeSubtree(groupSearchScopeSubtree);
    }

    public Boolean getUserSearchScopeSubtree() {
        return ((LdapConfiguration) configuration).getUserSearchScopeSubtree();
    }

    public void setUserSearchScopeSubtree(Boolean userSearchScopeSubtree) {
        ((LdapConfiguration) configuration).setUserSearchScopeSubtree(userSearchScopeSubtree);
    }
}
