/*
 * Static helpers used around SiteMinder Java agent calls. They turn agent return codes into
 * localized messages, clean and read agent attribute lists, and copy session attributes into a
 * SessionDef. They also parse a certificate, choose a user name and name a realm's credential
 * collector. No helper keeps state; most report failure by returning null, so callers must check
 * for it.
 */
package com.tibco.trinity.runtime.core.provider.authn.siteminder;

import com.tibco.trinity.runtime.core.provider.authn.siteminder.security.identity.BaseClaimedIdentity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.StringTokenizer;

import netegrity.siteminder.javaagent.RealmDef;
import netegrity.siteminder.javaagent.SessionDef;
import netegrity.siteminder.javaagent.UserCredentials;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NetegrityProviderHelper
{
  private static final Logger logger = LoggerFactory.getLogger("com.tibco.amx.ra.siteminder");
  public static final String INPUT_PHASE = "input";
  
  private NetegrityProviderHelper() {}
  
  /**
   * Maps only the four codes listed here to message text; any other code yields null.
   */
  static String errorMessage(int errorCode)
  {
    switch (errorCode)
    {
    case -2: 
      return SiteminderMessageBundle.TIMEOUT.format();
    case -3: 
      return SiteminderMessageBundle.NOCONNECTION.format();
    case -55: 
      return SiteminderMessageBundle.INVALID_ATTRLIST.format();
    case -56: 
      return SiteminderMessageBundle.INVALID_MGMTCTXDEF.format();
    }
    return null;
  }
  
  /**
   * Splits a caret-separated role string and adds each piece as a role: for "admin^^user" the user
   * gets "admin" and "user", and no empty role.
   */
  static void addTokens(BaseClaimedIdentity aUser, String role)
  {
    StringTokenizer st = new StringTokenizer(role, "^");
    while (st.hasMoreTokens())
    {
      String token = st.nextToken();
      if (!"".equals(token)) {
        aUser.addRole(token);
      }
    }
  }
  
  /**
   * Removes a single trailing zero byte from each attribute value in place, so {65,0} becomes {65}
   * while {65,0,0} only becomes {65,0}. An exception stops the loop and is printed, leaving later
   * attributes untouched.
   */
  static void stripNullTerminators(netegrity.siteminder.javaagent.AttributeList attrList)
  {
    try
    {
      for (int i = 0; i < attrList.getAttributeCount(); i++)
      {
        netegrity.siteminder.javaagent.Attribute attribute = attrList.getAttributeAt(i);
        if ((attribute.value.length > 0) && (attribute.value[(attribute.value.length - 1)] == 0))
        {
          byte[] tmp = new byte[attribute.value.length - 1];
          System.arraycopy(attribute.value, 0, tmp, 0, attribute.value.length - 1);
          
          attribute.value = tmp;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Fills spec and id from the matching attribute ids. If an id repeats, the last one wins, and
   * bytes are decoded with the platform default charset. Fields with no matching attribute keep
   * their earlier values.
   */
  static void copySessionAttributes(SessionDef sd, netegrity.siteminder.javaagent.AttributeList sessionAttrList)
  {
    for (int i = 0; i < sessionAttrList.getAttributeCount(); i++)
    {
      netegrity.siteminder.javaagent.Attribute attribute = sessionAttrList.getAttributeAt(i);
      if (attribute.id == 209) {
        sd.spec = new String(attribute.value);
      }
      if (attribute.id == 205) {
        sd.id = new String(attribute.value);
      }
    }
  }
  
  /**
   * Parses one encoded X.509 certificate; on any error it logs a warning and returns null instead
   * of throwing.
   */
  public static X509Certificate getCertificate(byte[] ber)
  {
    try
    {
      InputStream is = new ByteArrayInputStream(ber);
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      
      return (X509Certificate)cf.generateCertificate(is);
    }
    catch (Exception ex)
    {
      if (logger.isWarnEnabled()) {
        logger.warn(SiteminderMessageBundle.cert_error.format(ex));
      }
    }
    return null;
  }
  
  /**
   * Returns the first non-null of the given name, the credentials' name, then the certificate
   * subject DN. userCredentials must not be null when userName is null, or this throws
   * NullPointerException.
   */
  static String resolveUserName(UserCredentials userCredentials, X509Certificate x509Cert, String userName)
  {
    if (userName != null) {
      return userName;
    }
    if (userCredentials.name != null) {
      return userCredentials.name;
    }
    if (x509Cert != null) {
      return x509Cert.getSubjectX500Principal().getName();
    }
    return null;
  }
  
  /**
   * Like isProtectedErrorMessage, but the caller supplies the operation name; code 3 gives a
   * message without the name, and unlisted codes give null.
   */
  static String errorMessageFor(int errorCode, String name)
  {
    switch (errorCode)
    {
    case -1: 
      return SiteminderMessageBundle.op_failure.format(name);
    case -2: 
      return SiteminderMessageBundle.op_timeout.format(name);
    case -3: 
      return SiteminderMessageBundle.op_no_connection.format(name);
    case -50: 
      return SiteminderMessageBundle.op_invalid_param.format(name, "resource context def");
    case -51: 
      return SiteminderMessageBundle.op_invalid_param.format(name, "realm def");
    case -53: 
      return SiteminderMessageBundle.op_invalid_param.format(name, "session def");
    case -55: 
      return SiteminderMessageBundle.op_invalid_param.format(name, "attribute list");
    case 3: 
      return SiteminderMessageBundle.challenge_reqd.format();
    }
    return null;
  }
  
  static String isProtectedErrorMessage(int errorCode)
  {
    switch (errorCode)
    {
    case -1: 
      return SiteminderMessageBundle.op_failure.format(new String[] { "IsProtected" });
    case -2: 
      return SiteminderMessageBundle.op_timeout.format(new String[] { "IsProtected" });
    case -3: 
      return SiteminderMessageBundle.op_no_connection.format(new String[] { "IsProtected" });
    case -50: 
      return SiteminderMessageBundle.op_invalid_param.format(new String[] { "IsProtected", "resource context def" });
    case -51: 
      return SiteminderMessageBundle.op_invalid_param.format(new String[] { "IsProtected", "realm def" });
    
    }
    return null;
  }
  
  static String getCredentialCollectorName(RealmDef realm)
  {
    // Tests the bits in a fixed order, so the first set bit wins: credentials with both 0x2000 and
    // 0x100 set return "WS-Security". A realm with none of the four bits yields null.
    if ((realm.credentials & 0x2000) == 8192) {
      return "WS-Security";
    }
    if ((realm.credentials & 0x100) == 256) {
      return "XML Document Credential Collector";
    }
    if ((realm.credentials & 0x200) == 512) {
      return "XML Digital Signature";
    }
    if ((realm.credentials & 0x800) == 2048) {
      return "SAML Session Ticket";
    }
    return null;
  }
  
  /**
   * Returns the first attribute with id 152, decoded with the default charset, or null when the
   * list has no enumeration or no such attribute.
   */
  public static String getUserUid(netegrity.siteminder.javaagent.AttributeList attrList)
  {
    Enumeration enumeration = attrList.attributes();
    if (enumeration != null) {
      while (enumeration.hasMoreElements())
      {
        netegrity.siteminder.javaagent.Attribute atr = (netegrity.siteminder.javaagent.Attribute)enumeration.nextElement();
        if (atr.id == 152) {
          return new String(atr.value);
        }
      }
    }
    return null;
  }
}
