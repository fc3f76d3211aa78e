/*
 * Holds one cached Kerberos session: the Base64 service ticket, its expiry, the session key, the
 * token id and the client and server principal names. Identity is the encoded ticket thumbprint:
 * equals and hashCode use only it, while compareTo orders sessions by expiry date. The thumbprint
 * is computed from the ticket when the caller passes none. The principal names combine into a
 * lookup key of the form client-server.
 */
package com.tibco.trinity.runtime.core.wss.impl;

import java.util.Date;

import javax.security.auth.kerberos.KerberosKey;

import org.apache.ws.security.WSSecurityException;

public class KerberosSession implements Comparable<KerberosSession>
{
   private final Date expiryDate;

   private final String thumbPrintEncoded;

   private String clientPrincipalName;

   private String serverPrincipalName;

   private final KerberosKey sessionKey;

   private String serviceTicket;

   private final String id;

   public KerberosSession(String serviceTicket, Date expiryDate, String thumbPrintEncoded, KerberosKey sessionKey,
         String id, String clientPrincipalName, String serverPrincipalName) throws WSSecurityException
   {
      this.clientPrincipalName = clientPrincipalName;
      this.serverPrincipalName = serverPrincipalName;
      this.serviceTicket = serviceTicket;
      this.expiryDate = expiryDate;
      this.sessionKey = sessionKey;
      this.id = id;
      // A supplied thumbprint is kept as is; only a null one is derived from the ticket.
      if (thumbPrintEncoded != null)
         this.thumbPrintEncoded = thumbPrintEncoded;
      else
         this.thumbPrintEncoded = WssUtils.getThumbPrintForServiceTicket(serviceTicket);
   }

   public void setClientPrincipalName(String clientPrincipalName)
   {
      this.clientPrincipalName = clientPrincipalName;
   }

   public void setServerPrincipalName(String serverPrincipalName)
   {
      this.serverPrincipalName = serverPrincipalName;
   }

   public void setServiceTicket(String serviceTicket)
   {
      this.serviceTicket = serviceTicket;
   }

   public String getClientPrincipalName()
   {
      return clientPrincipalName;
   }

   public String getServerPrincipalName()
   {
      return serverPrincipalName;
   }

   public String getServiceTicket()
   {
      return serviceTicket;
   }

   public boolean isValid()
   {
      Date currentDate = new Date();
      if (expiryDate != null)
      {
         // A session expiring exactly now still counts as valid; a null expiry never expires.
         return !expiryDate.before(currentDate);
      }
      return true;
   }

   public Date getExpiryDate()
   {
      return expiryDate;
   }

   public KerberosKey getSessionKey()
   {
      return sessionKey;
   }

   public String getId()
   {
      return id;
   }

   public String getThumbPrintEncoded()
   {
      return thumbPrintEncoded;
   }

   @Override
   public boolean equals(Object o)
   {
      if (o != null && o instanceof KerberosSession)
      {
         return ((KerberosSession) o).getThumbPrintEncoded().equals(thumbPrintEncoded);
      }
      else
      {
         return false;
      }
   }

   @Override
   public int hashCode()
   {
      return thumbPrintEncoded.hashCode();
   }

   public String getPrincipalKey()
   {
      return createPrincipalKey(clientPrincipalName, serverPrincipalName);
   }

   static public String createPrincipalKey(String clientPrincipalName, String serverPrincipalName)
   {
      // Example: client "svc" and server "HTTP/host" give "svc-HTTP/host"; null names appear as
      // the text null.
      return clientPrincipalName + "-" + serverPrincipalName;
   }

   @Override
   public int compareTo(KerberosSession ks)
   {
      // The earlier expiry sorts first; both expiry dates must be non-null.
      return this.expiryDate.compareTo(ks.expiryDate);
   }

}
