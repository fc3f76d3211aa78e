package com.tibco.trinity.authn.ldap;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc --> A representation of the literals of the enumeration '<em><b>Group Indication</b></em>', and
 * utility methods for working with them. <!-- end-user-doc -->
 * 
 * @see com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage#getGroupIndication()
 * @model
 * @generated
 */
public enum GroupIndication implements Enumerator {
    /**
     * The '<em><b>No Group Info</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #NO_GROUP_INFO_VALUE
     * @generated
     * @ordered
     */
    NO_GROUP_INFO(0, "noGroupInfo", "noGroupInfo"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>User Has Groups</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #USER_HAS_GROUPS_VALUE
     * @generated
     * @ordered
     */
    USER_HAS_GROUPS(1, "userHasGroups", "userHasGroups"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>User DN Has Groups</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #USER_DN_HAS_GROUPS_VALUE
     * @generated
     * @ordered
     */
    USER_DN_HAS_GROUPS(2, "userDNHasGroups", "userDNHasGroups"), //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>Group Has Users</b></em>' literal object.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @see #GROUP_HAS_USERS_VALUE
     * @generated
     * @ordered
     */
    GROUP_HAS_USERS(3, "groupHasUsers", "groupHasUsers"); //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * The '<em><b>No Group Info</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>No Group Info</b></em>' literal object isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #NO_GROUP_INFO
     * @model name="noGroupInfo"
     * @generated
     * @ordered
     */
    public static final int NO_GROUP_INFO_VALUE = 0;

    /**
     * The '<em><b>User Has Groups</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>User Has Groups</b></em>' literal object isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #USER_HAS_GROUPS
     * @model name="userHasGroups"
     * @generated
     * @ordered
     */
    public static final int USER_HAS_GROUPS_VALUE = 1;

    /**
     * The '<em><b>User DN Has Groups</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>User DN Has Groups</b></em>' literal object isn't clear, there really should be more of
     * a description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #USER_DN_HAS_GROUPS
     * @model name="userDNHasGroups"
     * @generated
     * @ordered
     */
    public static final int USER_DN_HAS_GROUPS_VALUE = 2;

    /**
     * The '<em><b>Group Has Users</b></em>' literal value.
     * <!-- begin-user-doc -->
     * <p>
     * If the meaning of '<em><b>Group Has Users</b></em>' literal object isn't clear, there really should be more of a
     * description here...
     * </p>
     * <!-- end-user-doc -->
     * 
     * @see #GROUP_HAS_USERS
     * @model name="groupHasUsers"
     * @generated
     * @ordered
     */
    public static final int GROUP_HAS_USERS_VALUE = 3;

    /**
     * An array of all the '<em><b>Group Indication</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    private static final GroupIndication[] VALUES_ARRAY = new GroupIndication[] {
        NO_GROUP_INFO,
        USER_HAS_GROUPS,
        USER_DN_HAS_GROUPS,
        GROUP_HAS_USERS,
    };

    /**
     * A public read-only list of all the '<em><b>Group Indication</b></em>' enumerators.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final List<GroupIndication> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Group Indication</b></em>' literal with the specified literal value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param literal
     *        the literal.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static GroupIndication get(String literal) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            GroupIndication result = VALUES_ARRAY[i];
            if (result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Group Indication</b></em>' literal with the specified name.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param name
     *        the name.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static GroupIndication getByName(String name) {
        for (int i = 0; i < VALUES_ARRAY.length; ++i) {
            GroupIndication result = VALUES_ARRAY[i];
            if (result.getName().equals(name)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Group Indication</b></em>' literal with the specified integer value.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @param value
     *        the integer value.
     * @return the matching enumerator or <code>null</code>.
     * @generated
     */
    public static GroupIndication get(int value) {
        switch (value) {
            case NO_GROUP_INFO_VALUE:
                return NO_GROUP_INFO;
            case USER_HAS_GROUPS_VALUE:
                return USER_HAS_GROUPS;
            case USER_DN_HAS_GROUPS_VALUE:
                return USER_DN_HAS_GROUPS;
            case GROUP_HAS_USERS_VALUE:
                return GROUP_HAS_USERS;
        }
        return null;
    }

    /**
     * The value of the '{@link GroupIndication} literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getValue()
     * @generated
     * @ordered
     */
    private final int value;

    /**
     * The name of the '{@link GroupIndication} literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getName()
     * @generated
     * @ordered
     */
    private final String name;

    /**
     * The literal value of the '{@link GroupIndication} literal object. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #toString()
     * @generated
     * @ordered
     */
    private final String literal;

    /**
     * Only this class can construct instances. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    private GroupIndication(int value, String name, String literal) {
        this.value = value;
        this.name = name;
        this.literal = literal;
    }

    /**
     * Returns the integer value of the '<em><b>Group Indication</b></em>' literal. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the integer value.
     * @generated
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns the name of the '<em><b>Group Indication</b></em>' literal. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the name.
     * @generated
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the literal value of the '<em><b>Group Indication</b></em>' literal. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the literal value.
     * @generated
     */
    public String getLiteral() {
        return literal;
    }

    /**
     * Returns the literal value of the enumerator, which is its string representation. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @generated
     */
    @Override
    public String toString() {
        return literal;
    }

} // GroupIndication
