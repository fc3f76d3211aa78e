package com.tibco.trinity.runtime.core.wss.impl;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of Kerberos sessions, keyed by the thumbprint of their service ticket. An
 * expired session is dropped when it is looked up, and all expired ones when a session is added.
 */
public class KerberosSessionCache
{
   private static final KerberosSessionCache INSTANCE = new KerberosSessionCache();

   private final Map<String, KerberosSession> sessions = new ConcurrentHashMap<String, KerberosSession>();

   private KerberosSessionCache()
   {
   }

   public static KerberosSessionCache getInstance()
   {
      return INSTANCE;
   }

   /**
    * Null for a null thumbprint, an unknown one or an expired session.
    */
   public KerberosSession getSession(String thumbPrint)
   {
      KerberosSession session = thumbPrint == null ? null : sessions.get(thumbPrint);
      if (session != null && !session.isValid())
      {
         sessions.remove(thumbPrint, session);
         return null;
      }
      return session;
   }

   public void addSession(KerberosSession session)
   {
      for (Iterator<KerberosSession> it = sessions.values().iterator(); it.hasNext();)
      {
         if (!it.next().isValid())
            it.remove();
      }
      sessions.put(session.getThumbPrintEncoded(), session);
   }
}
