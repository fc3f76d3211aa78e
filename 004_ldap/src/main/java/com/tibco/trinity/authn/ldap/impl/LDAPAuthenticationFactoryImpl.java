/*
 * Creates instances and converts values for the LDAP authentication model by switching on the
 * classifier IDs that LDAPAuthenticationPackageImpl assigns. ID 0 is the LDAPConfiguration class
 * and ID 1 is the GroupIndication enum. The static init reuses a factory already registered under
 * the package namespace URI, and builds a new one only when the registry has none. GroupIndication
 * text is read with the enum's own lookup and written with its toString, so a value converts to
 * text and back unchanged.
 */
package com.tibco.trinity.authn.ldap.impl;

import com.tibco.trinity.authn.ldap.GroupIndication;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationFactory;
import com.tibco.trinity.authn.ldap.LDAPAuthenticationPackage;
import com.tibco.trinity.authn.ldap.LDAPConfiguration;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class LDAPAuthenticationFactoryImpl extends EFactoryImpl implements LDAPAuthenticationFactory
{

  /**
   * An exception from the registry lookup or the cast is logged, not thrown. Both that case and a
   * null lookup fall through to a new instance, so callers always get a non-null factory.
   */
  public static LDAPAuthenticationFactory init()
  {
    try
    {
      LDAPAuthenticationFactory theLDAPAuthenticationFactory = (LDAPAuthenticationFactory)EPackage.Registry.INSTANCE.getEFactory("http://xsd.tns.tibco.com/trinity/models/auth/ldap"); 
      if (theLDAPAuthenticationFactory != null)
      {
        return theLDAPAuthenticationFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new LDAPAuthenticationFactoryImpl();
  }

  public LDAPAuthenticationFactoryImpl()
  {
    super();
  }

  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      // Case 0 matches createEClass(0) in the package class. Every other ID is rejected, including
      // the enum's ID 1, because enum values are not created as objects.
      case 0: return createLDAPConfiguration();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public Object createFromString(EDataType eDataType, String initialValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 1:
        return createGroupIndicationFromString(eDataType, initialValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public String convertToString(EDataType eDataType, Object instanceValue)
  {
    switch (eDataType.getClassifierID())
    {
      case 1:
        return convertGroupIndicationToString(eDataType, instanceValue);
      default:
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
  }

  public LDAPConfiguration createLDAPConfiguration()
  {
    LDAPConfigurationImpl ldapConfiguration = new LDAPConfigurationImpl();
    return ldapConfiguration;
  }

  public GroupIndication createGroupIndicationFromString(EDataType eDataType, String initialValue)
  {
    GroupIndication result = GroupIndication.get(initialValue);
    // GroupIndication.get returns null for text that matches no literal, for example a misspelt
    // value, so that case fails here instead of yielding null.
    if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    return result;
  }

  public String convertGroupIndicationToString(EDataType eDataType, Object instanceValue)
  {
    // Null passes through as null. Otherwise the enum's toString gives the text that
    // createGroupIndicationFromString reads back.
    return instanceValue == null ? null : instanceValue.toString();
  }

  public LDAPAuthenticationPackage getLDAPAuthenticationPackage()
  {
    return (LDAPAuthenticationPackage)getEPackage();
  }

  @Deprecated
  public static LDAPAuthenticationPackage getPackage()
  {
    return LDAPAuthenticationPackage.eINSTANCE;
  }

}
