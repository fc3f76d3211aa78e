package com.tibco.trinity.realm.ldap.util;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.trinity.realm.ldap.LdapRealmConfiguration;
import com.tibco.trinity.realm.ldap.LdapRealmPackage;
import com.tibco.trinity.securityprovider.SecurityProviderConfiguration;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy: {@link #doSwitch(EObject) doSwitch(object)}
 * calls the <code>caseXXX</code> method of the object's class, then of its supertypes, until one
 * returns a non-null result.
 * @see com.tibco.trinity.realm.ldap.LdapRealmPackage
 */
public class LdapRealmSwitch<T> extends Switch<T> {
	protected static LdapRealmPackage modelPackage;

	public LdapRealmSwitch() {
		if (modelPackage == null) {
			modelPackage = LdapRealmPackage.eINSTANCE;
		}
	}

	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case LdapRealmPackage.LDAP_REALM_CONFIGURATION: {
				LdapRealmConfiguration ldapRealmConfiguration = (LdapRealmConfiguration)theEObject;
				T result = caseLdapRealmConfiguration(ldapRealmConfiguration);
				if (result == null) result = caseSecurityProviderConfiguration(ldapRealmConfiguration);
				if (result == null) result = caseSubstitutableObject(ldapRealmConfiguration);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>LdapRealmConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseLdapRealmConfiguration(LdapRealmConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SecurityProviderConfiguration</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSecurityProviderConfiguration(SecurityProviderConfiguration object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>SubstitutableObject</em>'.
	 * This implementation returns null; returning a non-null result will terminate the switch.
	 */
	public T caseSubstitutableObject(SubstitutableObject object) {
		return null;
	}

	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //LdapRealmSwitch
