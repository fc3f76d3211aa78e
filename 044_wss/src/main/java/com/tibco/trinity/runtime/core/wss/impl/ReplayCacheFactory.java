package com.tibco.trinity.runtime.core.wss.impl;

import com.tibco.trinity.runtime.core.wss.WssMessageBundle;

import org.apache.ws.security.cache.MemoryReplayCache;
import org.apache.ws.security.cache.ReplayCache;
import org.slf4j.LoggerFactory;

class ReplayCacheFactory
{
  /**
   * Returns null when replay caching is disabled, so callers must handle null. A configured class
   * must be loadable through the context class loader and expose a public static no-argument
   * getInstance().
   */
  static public ReplayCache getReplayCache()
  {
    // Replay caching can be disabled by a system property, and the
    // implementation can be replaced by a class with a static getInstance().
    if (Boolean.getBoolean("com.tibco.trinity.wss.NoReplayCache"))
    {
      return null;
    }

    final String replayCacheImplClsName = System.getProperty("com.tibco.trinity.wss.ReplayCacheImpl");

    if (replayCacheImplClsName != null)
    {
      try
      {
        final Class<?> replayCacheClass = Thread.currentThread().getContextClassLoader().loadClass(replayCacheImplClsName);
        return (ReplayCache) replayCacheClass.getMethod("getInstance").invoke(null);
      }
      catch (Exception e)
      {
        // Any failure to load, find, invoke or cast the configured class is only logged, and a new
        // in-memory cache is returned instead.
        LoggerFactory.getLogger("com.tibco.amx.ra.wss").info(
            WssMessageBundle.INSTANTIATE_REPLA_CACHE.format(replayCacheImplClsName, e), e);
      }
    }

    // Each call without a working custom class creates a new, separate MemoryReplayCache.
    return new MemoryReplayCache();
  }
}
