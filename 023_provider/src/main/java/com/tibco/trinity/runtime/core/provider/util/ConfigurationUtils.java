package com.tibco.trinity.runtime.core.provider.util;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *         This is a util class for get specific parameter
 */
public enum ConfigurationUtils {
    /**
     * The constant names are matched as key segments: filterOptions looks for "." + name() + ".",
     * so renaming a constant changes which keys match.
     */
    truststore, credentialstore, secretkeystore, privatekeystore, tcp;

    /**
     * Check params and return the value. The prefix param provide a valid
     * prefixs to filter the params
     *
     * @param params
     * @param prefixs
     * @param type
     * @return
     *
     */
    public static Map<String, ?> filterOptions(Map<String, ?> params, String[] prefixs, ConfigurationUtils type) {

        // A null params or type returns params itself, not a copy. prefixs must not be null once
        // both are set.
        if (params == null || type == null)
            return params;
        else {
            HashMap<String, Object> result = new HashMap<String, Object>(params);
            // This loops over params, not result, so result can change without a
            // ConcurrentModificationException. A shortened key can overwrite an existing key of
            // the same name.
            for (Map.Entry<String, ?> e : params.entrySet()) {
                if (matchesTypePrefix(e.getKey(), prefixs, type.name())) {
                    // For prefix "ssl" and type tcp, "ssl.tcp.port" becomes "ssl.port". Every
                    // ".tcp." in the key is replaced, not only the first.
                    result.put(e.getKey().replace('.' + type.name() + '.', "."), e.getValue());
                    result.remove(e.getKey());
                }
            }
            return result;
        }

    }

    /**
     * check the prefixStr with the prefixs and return true to take effect.
     *
     * @param prefixStr
     * @param prefixs
     * @param type
     * @return
     *
     */
    static boolean matchesTypePrefix(String prefixStr, String[] prefixs, String type) {
        String typeSuffix = '.' + type + '.';
        for (String prefix : prefixs) {
            // The ".type." segment must follow the prefix directly. "ssl.tcp.x" matches prefix
            // "ssl", but "ssl.x.tcp.y" does not.
            if (prefixStr.startsWith(prefix) && prefixStr.startsWith(typeSuffix, prefix.length()))
                return true;
        }
        return false;
    }

}
