/*
 * Builds the list of suites to enable in two passes. First an insertion-ordered set is filled,
 * either from the explicit spec or by filtering the supported suites through accepts(). accepts()
 * relies on the key length that keyBits() reads from the suite name. Then, if asked, stream
 * ciphers are moved to the front. The output keeps the order of the supported array, or of the
 * spec for explicit lists.
 */
package com.tibco.trinity.runtime.base.provider.identity;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Selects the cipher suites to enable from those an SSL implementation supports, by a
 * <code>SSLCipherStrength</code> policy or, for <code>ExplicitCiphers</code>, by a list of suite
 * names separated by commas or spaces; a name prefixed with '-' is removed, one prefixed with '+'
 * (or none) is added. Unknown names are skipped, or refused when <code>strict</code> is set.
 */
public final class CipherSuites {

    private CipherSuites() {
    }

    /**
     * A null preferStreamCiphers counts as false.
     */
    public static String[] select(IdentityConfiguration cfg, String[] supported, boolean strict) {
        return select(cfg.getSslExplicitCiphers(), cfg.getSslCipherStrength(), supported, strict,
                Boolean.TRUE.equals(cfg.getPreferStreamCiphers()));
    }

    public static String[] select(String spec, SSLCipherStrength strength, String[] supported, boolean strict,
            boolean preferStreamCiphers) {
        // The set drops duplicates and keeps the order of first addition; a name removed and added
        // again moves to the end.
        Set<String> selected = new LinkedHashSet<String>();
        if (strength == SSLCipherStrength.ExplicitCiphers) {
            List<String> known = Arrays.asList(supported);
            // A null spec becomes an empty string, whose single empty token is skipped. Example: "
            // a, b c" splits into a, b and c.
            for (String name : (spec == null ? "" : spec.trim()).split("[,\\s]+")) {
                boolean remove = name.startsWith("-");
                // A bare "+" or "-" leaves an empty name, which the next check skips.
                if (remove || name.startsWith("+"))
                    name = name.substring(1);
                if (name.isEmpty())
                    continue;
                if (!known.contains(name)) {
                    // Unknown names are only refused when they would be added; removing an unknown
                    // name is ignored even in strict mode.
                    if (strict && !remove)
                        throw new IllegalArgumentException("unsupported cipher suite " + name);
                } else if (remove) {
                    selected.remove(name);
                } else {
                    selected.add(name);
                }
            }
        } else {
            for (String suite : supported) {
                // A null strength selects every supported suite.
                if (accepts(strength == null ? SSLCipherStrength.AllCiphers : strength, suite))
                    selected.add(suite);
            }
        }
        List<String> result = new ArrayList<String>(selected);
        if (preferStreamCiphers) {
            List<String> stream = new ArrayList<String>();
            for (String suite : result)
                if (suite.contains("_RC4_") || suite.contains("_CHACHA20_"))
                    stream.add(suite);
            result.removeAll(stream);
            // The stream suites go first in their original relative order, and the rest follow in
            // theirs.
            result.addAll(0, stream);
        }
        return result.toArray(new String[result.size()]);
    }

    private static boolean accepts(SSLCipherStrength strength, String suite) {
        int bits = keyBits(suite);
        switch (strength) {
        case NoExportableCiphers:
            // This checks only the name for _EXPORT, not the key length.
            return !suite.contains("_EXPORT");
        case AtLeast128Bit:
            return bits >= 128;
        case MoreThan128Bit:
            return bits > 128;
        case AtLeast256Bit:
            return bits >= 256;
        case FIPSCiphers:
            // FIPS selection is by name: AES or 3DES, excluding anonymous key exchange and MD5
            // MACs.
            return (suite.contains("_AES_") || suite.contains("_3DES_")) && !suite.contains("_anon_")
                    && !suite.endsWith("_MD5");
        // AllCiphers, and any strength without its own case, accepts every suite.
        default:
            return true;
        }
    }

    private static int keyBits(String suite) {
        // Checked first, so export and null suites count as 40 bits whatever else their name
        // holds; for example TLS_RSA_WITH_NULL_SHA gives 40.
        if (suite.contains("_EXPORT") || suite.contains("_NULL_") || suite.endsWith("_NULL") || suite.contains("_DES40_"))
            return 40;
        if (suite.contains("_AES_256_") || suite.contains("_CHACHA20_"))
            return 256;
        if (suite.contains("_3DES_EDE_"))
            return 168;
        if (suite.contains("_AES_128_") || suite.contains("_RC4_128_"))
            return 128;
        // Any name not matched above, such as a plain DES suite, counts as 56 bits and fails every
        // 128-bit threshold.
        return 56;
    }
}
