/*
 * Translates WS-SecurityPolicy algorithm names into the algorithm enum constants and URIs defined
 * in this package. The public string constants serve as lookup keys, and a static initializer
 * fills one shared map from each key to a two-slot array holding the enum constant (or null) and
 * the URI. getAlgo and getURI read the two slots and return null for a name that was never
 * registered, while getAllStrings exposes the key set read-only.
 */
package com.tibco.trinity.runtime.core.wss.enums;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class WSPolicyEnums {

    /**
     * Each constant is both the policy assertion name and the map key used by getAlgo and getURI,
     * so renaming one changes which input string is recognised.
     */
    public static final String HmacSha1 = "HmacSha1";
    public static final String RsaSha1 = "RsaSha1";
    public static final String RsaSha256 = "RsaSha256";
    public static final String RsaSha384 = "RsaSha384";
    public static final String RsaSha512 = "RsaSha512";

    public static final String Sha1 = "Sha1";
    public static final String Sha256 = "Sha256";
    public static final String Sha512 = "Sha512";

    public static final String Aes128 = "Aes128";
    public static final String Aes192 = "Aes192";
    public static final String Aes256 = "Aes256";
    public static final String Aes128gcm = "Aes128gcm";
    public static final String Aes192gcm = "Aes192gcm";
    public static final String Aes256gcm = "Aes256gcm";
    public static final String TripleDes = "TripleDes";

    public static final String KwAes128 = "KwAes128";
    public static final String KwAes192 = "KwAes192";
    public static final String KwAes256 = "KwAes256";
    public static final String KwTripleDes = "KwTripleDes";

    public static final String KwRsaOaep = "KwRsaOaep";
    public static final String KwRsa15 = "KwRsa15";

    public static final String PSha1 = "PSha1";
    public static final String PSha1L128 = "PSha1L128";
    public static final String PSha1L192 = "PSha1L192";
    public static final String PSha1L256 = "PSha1L256";

    public static final String XPath = "XPath";
    public static final String XPath20 = "XPath20";

    public static final String C14n = "C14n";
    public static final String ExC14n = "ExC14n";

    public static final String STRT10 = "STRT10";

    // policy name -> {algorithm enum or null, algorithm URI}
    private static final HashMap<String, Object[]> algos = new HashMap<String, Object[]>();

    static {
        // Filled once when the class loads; slot 0 must be an Enum or null and slot 1 a String,
        // since the accessors cast to those types without checks.
        algos.put(HmacSha1, new Object[]{SignAlgorEnum.HMAC_SHA1, "http://www.w3.org/2000/09/xmldsig#hmac-sha1"});
        algos.put(RsaSha1, new Object[]{SignAlgorEnum.RSA_SHA1, "http://www.w3.org/2000/09/xmldsig#rsa-sha1"});
        algos.put(RsaSha256, new Object[]{SignAlgorEnum.RSA_SHA256, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256"});
        algos.put(RsaSha384, new Object[]{SignAlgorEnum.RSA_SHA384, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384"});
        algos.put(RsaSha512, new Object[]{SignAlgorEnum.RSA_SHA512, "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512"});
        algos.put(Sha1, new Object[]{DigestAlgorEnum.SHA1, "http://www.w3.org/2000/09/xmldsig#sha1"});
        algos.put(Sha256, new Object[]{DigestAlgorEnum.SHA256, "http://www.w3.org/2001/04/xmlenc#sha256"});
        algos.put(Sha512, new Object[]{DigestAlgorEnum.SHA512, "http://www.w3.org/2001/04/xmlenc#sha512"});
        algos.put(Aes128, new Object[]{SymmEncryptAlgorEnum.AES_128, "http://www.w3.org/2001/04/xmlenc#aes128-cbc"});
        algos.put(Aes192, new Object[]{SymmEncryptAlgorEnum.AES_192, "http://www.w3.org/2001/04/xmlenc#aes192-cbc"});
        algos.put(Aes256, new Object[]{SymmEncryptAlgorEnum.AES_256, "http://www.w3.org/2001/04/xmlenc#aes256-cbc"});
        // The GCM entries take their URI from the enum's own value(), so they follow any change to
        // those constants, whereas the other entries repeat the URI as a literal that must be kept
        // in step by hand.
        algos.put(Aes128gcm, new Object[]{SymmEncryptAlgorEnum.AES_128_GCM, SymmEncryptAlgorEnum.AES_128_GCM.value()});
        algos.put(Aes192gcm, new Object[]{SymmEncryptAlgorEnum.AES_192_GCM, SymmEncryptAlgorEnum.AES_192_GCM.value()});
        algos.put(Aes256gcm, new Object[]{SymmEncryptAlgorEnum.AES_256_GCM, SymmEncryptAlgorEnum.AES_256_GCM.value()});
        algos.put(TripleDes, new Object[]{SymmEncryptAlgorEnum.TRIPLE_DES, "http://www.w3.org/2001/04/xmlenc#tripledes-cbc"});
        algos.put(KwAes128, new Object[]{KeyEncryptAlgorEnum.AES128, "http://www.w3.org/2001/04/xmlenc#kw-aes128"});
        algos.put(KwAes192, new Object[]{KeyEncryptAlgorEnum.AES192, "http://www.w3.org/2001/04/xmlenc#kw-aes192"});
        algos.put(KwAes256, new Object[]{KeyEncryptAlgorEnum.AES256, "http://www.w3.org/2001/04/xmlenc#kw-aes256"});
        algos.put(KwTripleDes, new Object[]{KeyEncryptAlgorEnum.TRIPLEDES, "http://www.w3.org/2001/04/xmlenc#kw-tripledes"});
        algos.put(KwRsaOaep, new Object[]{KeyEncryptAlgorEnum.RSAOEP, "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p"});
        algos.put(KwRsa15, new Object[]{KeyEncryptAlgorEnum.RSA15, "http://www.w3.org/2001/04/xmlenc#rsa-1_5"});
        // The four P_SHA1 names share one derived-key URI and have no enum, so getURI cannot tell
        // them apart and getAlgo returns null for each.
        algos.put(PSha1, new Object[]{null, "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/dk/p_sha1"});
        algos.put(PSha1L128, new Object[]{null, "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/dk/p_sha1"});
        algos.put(PSha1L192, new Object[]{null, "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/dk/p_sha1"});
        algos.put(PSha1L256, new Object[]{null, "http://docs.oasis-open.org/ws-sx/ws-secureconversation/200512/dk/p_sha1"});
        algos.put(XPath, new Object[]{null, "http://www.w3.org/TR/1999/REC-xpath-19991116"});
        algos.put(XPath20, new Object[]{null, "http://www.w3.org/2002/06/xmldsig-filter2"});
        algos.put(C14n, new Object[]{CanonAlgorEnum.XML_C14N, "http://www.w3.org/TR/2001/REC-xml-c14n-20010315"});
        algos.put(ExC14n, new Object[]{CanonAlgorEnum.XML_EXC_C14N, "http://www.w3.org/2001/10/xml-exc-c14n#"});
        // Like the XPath and P_SHA1 entries, the STR transform has only a URI, leaving getAlgo to
        // return null.
        algos.put(STRT10, new Object[]{null, "http://docs.oasis-open.org/wss/2004/xx/oasis-2004xx-wss-soap-message-security-1.0#STR-Transform"});
    }

    /**
     * Returns slot 0 cast to Enum; null means either an unknown name or a name registered without
     * an enum, so callers needing the difference must also check getURI. The result can be a
     * signature, digest, encryption, key-wrap or canonicalization constant, so callers must test
     * its type.
     */
    public static Enum<?> getAlgo(String name) {
        Object[] a = algos.get(name);
        return a == null ? null : (Enum<?>) a[0];
    }

    /**
     * Returns slot 1, the algorithm URI, or null when the name is not a key in the map.
     */
    public static String getURI(String name) {
        Object[] a = algos.get(name);
        return a == null ? null : (String) a[1];
    }

    /**
     * Returns a read-only view of the key set, so callers cannot add or remove mappings through
     * it; iteration order follows the HashMap and is not sorted.
     */
    public static Collection<String> getAllStrings() {
        return Collections.unmodifiableCollection(algos.keySet());
    }
}
