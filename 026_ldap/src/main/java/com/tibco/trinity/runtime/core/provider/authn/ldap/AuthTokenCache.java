/*
 * Keeps a bounded, thread-safe map from string keys to CachedCredentials. Each put also records
 * the key and value in a priority queue ordered by the credentials' own ordering. Once the map or
 * the queue grows past a size limit, the lowest-ordered queued entries are polled and their keys
 * are removed from the map. Reads go straight to the backing concurrent map, while putAll and the
 * collection views throw UnsupportedOperationException.
 */
package com.tibco.trinity.runtime.core.provider.authn.ldap;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.PriorityBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AuthTokenCache implements Map<String,CachedCredentials> {

    /**
     * Orders queue entries by CachedCredentials.compareTo on their values, so the head of the
     * priority queue, which is the next to be polled, is the lowest-ordered value.
     */
    static class EntryValueComparator implements Comparator<Entry<String,CachedCredentials>> {

        static final EntryValueComparator INSTANCE = new EntryValueComparator();

        private EntryValueComparator() {
            //non-instantiable from outside
        }

        @Override
        public int compare(Entry<String, CachedCredentials> x, Entry<String, CachedCredentials> y) {
            return x.getValue().compareTo(y.getValue());
        }
    }

    /**
     * Size limit read from a system property, defaulting to 10000; with the default, the map and
     * queue start with capacity 10000/2 = 5000.
     */
    private static final int MAX_SIZE = Integer.getInteger("com.tibco.trinity.maxAuthCacheSize", new Integer(10000 ));

        private final transient Map<String,CachedCredentials> cache;
        /**
         * Holds one entry per put, so a key stored twice has two queue entries, and remove or get
         * never touch it.
         */
        private final transient Queue<Entry<String,CachedCredentials>> queue;
        private final Logger LOG = LoggerFactory.getLogger("om.tibco.trinity.AuthTokenCache");

    AuthTokenCache() {
        // Setting the boolean system property selects a sorted skip-list map instead of a hash
        // map; both are concurrent, so callers need no locking.
        if ( Boolean.getBoolean("com.tibco.trinity.useSkipList") ) {
            cache = new ConcurrentSkipListMap<String, CachedCredentials>();
        }
        else {
            cache = new ConcurrentHashMap<String, CachedCredentials>(MAX_SIZE/2);
        }
        queue = new PriorityBlockingQueue<Entry<String,CachedCredentials>>(MAX_SIZE/2, EntryValueComparator.INSTANCE );
    }


    // evicts the lowest-valued entries until both cache and queue are within MAX_SIZE
    private void purge() {
            // The unlocked size test keeps the common under-limit put from taking the lock; the
            // loop re-tests inside the lock because another thread may already have purged.
            if ( cache.size() > MAX_SIZE || queue.size() > MAX_SIZE ) {
                if (!queue.isEmpty()) {
                    final boolean traceEnabled = LOG.isTraceEnabled();
                    synchronized( queue ) {
                        if ( traceEnabled ) {
                            LOG.trace("Cache size={}, queue size={}", cache.size(), queue.size());
                        }
                        // The loop runs while either collection is over the limit, because the
                        // queue can hold more entries than the map has keys. With the default
                        // limit, a put that makes the map 10001 polls one lowest entry, removes
                        // its key, and stops at 10000.
                        while ((cache.size() > MAX_SIZE || queue.size() > MAX_SIZE) && !queue.isEmpty()) {
                            Entry<String, CachedCredentials> old = queue.poll();
                            cache.remove(old.getKey());
                            if (traceEnabled) {
                                LOG.trace("purging {}", old);
                            }
                        }
                    }
                }
            }
    }

    @Override
    public int size() {
        return cache.size();
    }


    @Override
    public boolean isEmpty() {
        return cache.isEmpty();
    }


    @Override
    public boolean containsKey(Object key) {
        return cache.containsKey(key);
    }


    @Override
    public boolean containsValue(Object value) {
        return cache.containsValue(value);
    }


    @Override
    public CachedCredentials get(Object key) {
        return cache.get(key);
    }

    @Override
    public CachedCredentials put(String key, CachedCredentials value) {
        // Queues the entry before storing it so that the purge run by this same put can already
        // count it; the previous value for the key is returned as in Map.put.
        queue.add(new AbstractMap.SimpleImmutableEntry<String, CachedCredentials>(key,value));
        CachedCredentials answer = cache.put(key, value);
        purge();
        return answer;
    }


    @Override
    public CachedCredentials remove(Object key) {
        return cache.remove(key);
    }


    @Override
    public void putAll(Map<? extends String, ? extends CachedCredentials> m) {
        throw new UnsupportedOperationException();
    }


    @Override
    public void clear() {
        queue.clear();
        cache.clear();
    }

    @Override
    public Set<String> keySet() {
        throw new UnsupportedOperationException();
    }


    @Override
    public Collection<CachedCredentials> values() {
        throw new UnsupportedOperationException();
    }


    @Override
    public Set<Entry<String, CachedCredentials>> entrySet() {
        throw new UnsupportedOperationException();
    }
}
